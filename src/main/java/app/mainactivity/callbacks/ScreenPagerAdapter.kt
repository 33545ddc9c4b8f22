/*
 * Supplies the pages of a ViewPager2 from a list of navigation items, creating for each position
 * the fragment that matches the item's type. The fragments live in the activity's support fragment
 * manager and follow its lifecycle. The page count is the size of the list.
 */
package app.mainactivity.callbacks

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.article2.ArticlePageFragment
import ui.search.ArticleFilterFragment
import app.content2.ContentPageFragment
import digital.riag.appsolution.articlesearch.presentation.ArticleSearchFragment
import helpcenter.ZendeskHelpCenterFragment
import navigation.ArticleCategoriesItem
import navigation.ArticlePageItem
import navigation.ArticleSearchItem
import navigation.ContentPageItem
import navigation.FilterItem
import navigation.NavigationItem
import navigation.ShoppingCartItem
import navigation.ShoppingListItem
import navigation.StoreFinderItem
import navigation.TabPageItem
import navigation.ZendeskHelpCenterItem
import shoppingcart.ShoppingCartFragment
import app.shoppinglist.ui.ShoppingListFragment
import app.storefinder.StoreFinderFragment
import tabpage.TabPageFragment

class ScreenPagerAdapter(activity: AppCompatActivity, val items: List<NavigationItem>) : FragmentStateAdapter(activity.getSupportFragmentManager(), activity.lifecycle) {
    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        // The position must lie within items; the pager asks only for positions below
        // getItemCount.
        val item = items[position]

        // The checks run in order and the first matching type wins, so an item that matches two
        // types gets the earlier fragment.
        return when {
            item is ShoppingCartItem -> ShoppingCartFragment()
            item is ShoppingListItem -> ShoppingListFragment()
            // Tab pages and article pages receive their codename through a CODENAME argument.
            // Content pages get it, together with their position, through newInstance.
            item is TabPageItem -> TabPageFragment().apply {
                arguments = Bundle().apply { putString("CODENAME", item.codename) }
            }
            item is ArticlePageItem -> ArticlePageFragment().apply {
                arguments = Bundle().apply { putString("CODENAME", item.codename) }
            }
            item is ContentPageItem -> ContentPageFragment.newInstance(position, item.codename)
            item is FilterItem -> ArticleFilterFragment()
            item is StoreFinderItem -> StoreFinderFragment()
            item is ZendeskHelpCenterItem -> ZendeskHelpCenterFragment()
            item is ArticleSearchItem -> ArticleSearchFragment()
            // Categories reuse the content page fragment with the fixed codename
            // articleCategories.
            item is ArticleCategoriesItem -> ContentPageFragment.newInstance(position, "articleCategories")
            else -> throw NoWhenBranchMatchedException() // ensure complete sealed branches
        }
    }
}
