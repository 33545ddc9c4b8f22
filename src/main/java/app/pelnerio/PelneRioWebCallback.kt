/*
 * Acts as a one-argument fragment callback chosen by kind: 0 takes an authorization code, shows
 * progress, logs in to push and navigates on, and any other kind reloads the page.
 */
package app.pelnerio

import android.view.View
import androidx.navigation.fragment.findNavController
import at.penny.app.R
import digital.riag.appsolution.pelnerio.presentation.loginwebview.PelneRioWebFragment

class PelneRioWebCallback(private val fragment: PelneRioWebFragment, private val kind: Int) : Function1<Any, Unit> {
    override operator fun invoke(p1: Any): Unit = when (kind) {
        0 -> {
            val authorizationCode: String = p1 as String
            fragment.showProgress()
            val viewModel = fragment.viewModel
            // The code is stored before the push login and navigation run.
            viewModel.errorFlow.value = authorizationCode
            viewModel.appSolutionPush.loginEmptySecretKey()
            fragment.findNavController().navigate(R.id.action_web_to_connect)
        }
        else -> {
            // Throws ClassCastException if the argument is not a View.
            p1 as View
            fragment.loadPage()
        }
    }
}
