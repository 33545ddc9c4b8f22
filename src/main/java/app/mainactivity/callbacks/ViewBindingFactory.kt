/*
 * Builds a view binding for an activity's layout, with `type` choosing the layout. 0 is main, 1
 * and 2 are SimpleBinding, 3 is article search, 4 is the full-screen image, 5 is the content page,
 * 6 is the shopping list, and any other value is the tab page. Each branch inflates with no parent
 * and without attaching, then looks up the required child views in a fixed order. The first
 * missing view aborts with a NullPointerException naming that view's resource. The result is typed
 * Any, so the caller must cast it to the binding that matches `type`.
 */
package app.mainactivity.callbacks

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.widget.ViewPager2
import articlesearch.ArticleSearchBinding
import at.penny.app.R
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lansano.otpublishers.headless.databinding.b_2
import contentpage.ContentPageBinding
import digital.riag.appsolution.common.view.StatusView
import imageviewer.FullScreenImageBinding
import main.MainActivityBinding
import shoppinglist.ShoppingListBinding
import simple.SimpleBinding
import tabpage.TabPageBinding
import utils.AppUtils

class ViewBindingFactory(val activity: Activity, val type: Int):Function0<Any>{
    /**
     * A caller that casts to the wrong binding type for its `type` fails with ClassCastException
     * at the cast, not here.
     */
    override fun invoke(): Any {
        when(type) {
            0 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_main, null, false)
                // This cast runs before any lookup, so a layout with another root type fails with
                // ClassCastException instead of the missing-view error.
                val root = view as ConstraintLayout
                // id of the first required view that is missing, reported in the exception below
                var missingId = R.id.fragmentContainer
                // fragmentContainer and includedToolbar must exist but are not stored in the
                // binding.
                if ((AppUtils.findChildViewById(view, R.id.fragmentContainer) as FragmentContainerView?) != null) {
                    missingId = R.id.includedToolbar
                    if ((AppUtils.findChildViewById(view, R.id.includedToolbar) as AppBarLayout?) != null) {
                        missingId = R.id.navView
                        val navView = AppUtils.findChildViewById(view, R.id.navView) as BottomNavigationView?
                        if (navView != null) {
                            missingId = R.id.search
                            val search = AppUtils.findChildViewById(view, R.id.search) as TextView?
                            if (search != null) {
                                // Example: if navView and search are found but searchView is not,
                                // missingId already holds R.id.searchView, so the exception names
                                // searchView.
                                missingId = R.id.searchView
                                val searchView = AppUtils.findChildViewById(view, R.id.searchView) as LinearLayout?
                                if (searchView != null) {
                                    missingId = R.id.statusView
                                    val statusView = AppUtils.findChildViewById(view, R.id.statusView) as StatusView?
                                    if (statusView != null) {
                                        missingId = R.id.toolbar
                                        val toolbar = AppUtils.findChildViewById(view, R.id.toolbar) as Toolbar?
                                        if (toolbar != null) {
                                            missingId = R.id.viewPager
                                            val viewPager = AppUtils.findChildViewById(view, R.id.viewPager) as ViewPager2?
                                            if (viewPager != null) {
                                                // Reached only when all eight lookups above succeed.
                                                return MainActivityBinding(root, navView, search, searchView, statusView, toolbar, viewPager)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName returns the full "package:type/entry" form of the id, which
                // makes the message point at the exact view.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Types 1 and 2 produce the same SimpleBinding from the same inflater.
            1 -> return SimpleBinding.inflate(activity.layoutInflater)
            2 -> return SimpleBinding.inflate(activity.layoutInflater)
            3 -> {
                val view = activity.layoutInflater.inflate(R.layout.article_search_activity, null, false)
                // The app bar is only checked for null and stays an untyped View. It is then
                // passed to b_2.a, whose result becomes the second ArticleSearchBinding argument.
                val appBar = AppUtils.findChildViewById(view, R.id.app_bar)
                if (appBar == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.app_bar))
                }
                val appBarBinding = b_2.a(appBar)
                // The root is cast to LinearLayout only after the app bar is found, so a wrong
                // root type surfaces here as ClassCastException.
                return ArticleSearchBinding(view as LinearLayout, appBarBinding)
            }
            4 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_full_screen_image_viewer, null, false)
                // The close button is checked before the image, so if both are missing the message
                // names the close button.
                var missingId = R.id.ivCloseFullscreenImage
                val closeButton = AppUtils.findChildViewById(view, R.id.ivCloseFullscreenImage) as ImageView?
                if (closeButton != null) {
                    missingId = R.id.ivFullscreenImage
                    val image = AppUtils.findChildViewById(view, R.id.ivFullscreenImage) as PhotoView?
                    if (image != null) {
                        return FullScreenImageBinding(view as FrameLayout, closeButton, image)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            5 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_contentpage, null, false)
                var missingId = R.id.fragmentContainer
                // fragmentContainer is required but not kept, as in the main, shopping list and
                // tab page branches.
                if ((AppUtils.findChildViewById(view, R.id.fragmentContainer) as FragmentContainerView?) != null) {
                    missingId = R.id.toolbar
                    val toolbar = AppUtils.findChildViewById(view, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        return ContentPageBinding(view as CoordinatorLayout, toolbar)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            6 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_shopping_list, null, false)
                var missingId = R.id.fragmentContainer
                if ((AppUtils.findChildViewById(view, R.id.fragmentContainer) as FragmentContainerView?) != null) {
                    // The search text, its LinearLayout container and the toolbar are all passed
                    // to ShoppingListBinding, after fragmentContainer is checked.
                    missingId = R.id.search
                    val search = AppUtils.findChildViewById(view, R.id.search) as TextView?
                    if (search != null) {
                        missingId = R.id.searchView
                        val searchView = AppUtils.findChildViewById(view, R.id.searchView) as LinearLayout?
                        if (searchView != null) {
                            missingId = R.id.toolbar
                            val toolbar = AppUtils.findChildViewById(view, R.id.toolbar) as Toolbar?
                            if (toolbar != null) {
                                return ShoppingListBinding(view as CoordinatorLayout, search, searchView, toolbar)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else-> {
                // Any type outside 0 to 6, including negative values, falls through to the tab
                // page layout.
                val view = activity.layoutInflater.inflate(R.layout.activity_tabpage, null, false)
                var missingId = R.id.fragmentContainer
                if ((AppUtils.findChildViewById(view, R.id.fragmentContainer) as FragmentContainerView?) != null) {
                    missingId = R.id.toolbar
                    val toolbar = AppUtils.findChildViewById(view, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        return TabPageBinding(view as CoordinatorLayout, toolbar)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
