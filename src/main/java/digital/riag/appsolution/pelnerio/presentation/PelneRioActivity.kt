/*
 * Hosts the login flow. onCreate gets the view-model factory from StoresModule, plays an open
 * transition, passes the MODE extra to the LoginViewModel, inflates the layout and makes the
 * toolbar's navigation button cancel. As PelneRioLandingCoordinator, it either moves the navHost
 * graph to the web login or opens registration in a Custom Tab. onPause plays the close transition
 * only while the activity is finishing.
 */
package digital.riag.appsolution.pelnerio.presentation

import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import at.penny.app.R
import app.connect.LoginViewModel
import app.deeplink.ButtonComposables
import connect.TransitionHelper
import helpers.ViewHelpers
import activities.LoginStep
import app.stores.di.StoresModule
import digital.riag.appsolution.pelnerio.presentation.landingpage.PelneRioLandingCoordinator

class PelneRioActivity : AppCompatActivity(), PelneRioLandingCoordinator {

  /**
   * Created on first access through viewModelFactory, so onCreate must assign the factory before
   * reading viewModel.
   */
  private val viewModel: LoginViewModel by viewModels { viewModelFactory }
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * DEFAULT_CODE is 0, the same value as Activity.RESULT_CANCELED.
   */
  fun cancelAndFinish() {
    setResult(PelneRioActivity.DEFAULT_CODE)
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val storesComponent = StoresModule.get(this)
    viewModelFactory = storesComponent.viewModelFactory.get()


    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      TransitionHelper.applyOpenTransition(this)
    } else {
      @Suppress("DEPRECATION")
      overridePendingTransition(R.anim.slide_in, R.anim.stay)
    }

    // A missing extra throws IllegalStateException; an extra of another type fails the cast with
    // ClassCastException.
    viewModel.mode = intent.getSerializableExtra("MODE") as LoginStep?
      ?: throw IllegalStateException("PelneRioActivity started without MODE extra")

    // No parent is given, so the root must be a LinearLayout for the cast when it is set as
    // content.
    val view = layoutInflater.inflate(R.layout.activity_joe_login, null, false)
    val toolbar = ViewHelpers.findChildViewById(view, R.id.toolbar) as Toolbar?
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")

    setContentView(view as LinearLayout)
    setSupportActionBar(toolbar)
    toolbar.setNavigationOnClickListener {
      cancelAndFinish()
    }

    setTitle("")
    ViewHelpers.trackScreen(key = "login", screenPath = "login")
  }

  override fun startLogin() = findNavController(R.id.navHost).navigate(R.id.action_landing_to_web)

  /** The registration page opens in a Custom Tab. */
  override fun startRegister() = ButtonComposables.openCustomTab(this, "https://www.loyalty.example/registrieren", null)

  override fun onPause() {
    super.onPause()
    // This keeps the slide-out for a real exit, so it does not run when another screen merely
    // covers this one.
    if (isFinishing) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        TransitionHelper.applyCloseTransition(this)
      } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.stay, R.anim.slide_out)
      }
    }
  }

  companion object {
    const val DEFAULT_CODE = 0
  }
}
