/*
 * Binds the PelneRio landing layout. It looks up the login button and the register text inside the
 * given root view and wraps them in a ButtonTextViewBinding.
 */
package login

import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import at.penny.app.R
import common.AppHelpers
import app.binding.ButtonTextViewBinding

object PelneRioLandingBinder : (View) -> ButtonTextViewBinding {
  override fun invoke(view: View): ButtonTextViewBinding {
    val btnPelneRioLandingLogin: Button?
    val tvPelneRioLandingRegister: TextView?
    btnPelneRioLandingLogin = AppHelpers.findChildViewById(view, R.id.btnPelneRioLandingLogin) as Button?
    if (btnPelneRioLandingLogin == null) {
      // A missing view throws a NullPointerException that names the resource, so a layout mismatch
      // fails at bind time.
      view.resources.getResourceName(R.id.btnPelneRioLandingLogin).let {
        throw NullPointerException("Missing required view with ID: ".plus(it))
      }
    }
    tvPelneRioLandingRegister = AppHelpers.findChildViewById(view, R.id.tvPelneRioLandingRegister) as TextView?
    if (tvPelneRioLandingRegister == null) {
      view.resources.getResourceName(R.id.tvPelneRioLandingRegister).let {
        throw NullPointerException("Missing required view with ID: ".plus(it))
      }
    }
    // The root view has to be a ScrollView.
    view as ScrollView
    // The cast above throws ClassCastException if the root is not a ScrollView, before the binding
    // is built.
    return ButtonTextViewBinding(btnPelneRioLandingLogin, tvPelneRioLandingRegister)
  }
}
