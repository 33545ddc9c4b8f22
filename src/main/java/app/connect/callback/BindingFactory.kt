/*
 * Builds the connect screen's view binding from an inflated root by looking up each required child
 * view by resource ID, one after another. Each lookup goes through SharedUtils.findChildViewById,
 * and the next lookup runs only if the current one returned non-null. If a view is absent, the
 * nested checks fall through to a NullPointerException naming that resource. One shared instance
 * is exposed through the companion object.
 */
package app.connect.callback

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import app.util.SharedUtils
import at.penny.app.R
import com.google.android.material.checkbox.MaterialCheckBox
import digital.riag.appsolution.common.view.StatusView
import digital.riag.appsolution.pelnerio.databinding.FragmentJoeLoginConnectBinding
import digital.riag.appsolution.pelnerio.presentation.connectaccounts.PelneRioConnectView

/**
 * Implementing Function1 lets the factory be passed wherever a View-to-binding function is
 * expected.
 */
class BindingFactory : Function1<View, FragmentJoeLoginConnectBinding> {
  override fun invoke(view: View): FragmentJoeLoginConnectBinding {
    // missingId is reassigned before each lookup, so after a fall-through it holds the first
    // absent ID; e.g. if the submit button exists but the checkbox does not, it holds
    // R.id.checkPelneRioConnect.
    var missingId: Int
    missingId = R.id.btnPelneRioConnectSubmit
    val submitButton = SharedUtils.findChildViewById(view, missingId) as Button?
    if (submitButton != null) {
      missingId = R.id.checkPelneRioConnect
      val checkPelneRioConnect = SharedUtils.findChildViewById(view, missingId) as MaterialCheckBox?
      if (checkPelneRioConnect != null) {
        missingId = R.id.pbPelneRioConnect
        val connectProgress = SharedUtils.findChildViewById(view, missingId) as ProgressBar?
        if (connectProgress != null) {
          missingId = R.id.pbPelneRioConnectSubmit
          val submitProgress = SharedUtils.findChildViewById(view, missingId) as ProgressBar?
          if (submitProgress != null) {
            missingId = R.id.rvPelneRioConnect
            val recyclerView = SharedUtils.findChildViewById(view, missingId) as PelneRioConnectView?
            if (recyclerView != null) {
              missingId = R.id.statusView
              val statusView = SharedUtils.findChildViewById(view, missingId) as StatusView?
              if (statusView != null) {
                missingId = R.id.tvPelneRioConnectConditions
                val tvPelneRioConnectConditions = SharedUtils.findChildViewById(view, missingId) as TextView?
                if (tvPelneRioConnectConditions != null) {
                  missingId = R.id.vPelneRioContent
                  val vPelneRioContent = SharedUtils.findChildViewById(view, missingId) as LinearLayout?
                  if (vPelneRioContent != null) {
                    // The root must itself be a ScrollView; any other root type throws
                    // ClassCastException instead of the missing-view message.
                    val rootView = view as ScrollView
                    // Reached only when all eight lookups returned a view.
                    return FragmentJoeLoginConnectBinding(submitButton, checkPelneRioConnect, connectProgress, submitProgress, recyclerView, statusView, tvPelneRioConnectConditions, vPelneRioContent)
                  }
                }
              }
            }
          }
        }
      }
    }
    // Converts the numeric ID into its resource name for the message; getResourceName throws
    // Resources.NotFoundException for an unknown ID.
    val missingIdName = view.getResources().getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + missingIdName)
  }

  companion object {
    @JvmField
    val INSTANCE = BindingFactory()
  }
}
