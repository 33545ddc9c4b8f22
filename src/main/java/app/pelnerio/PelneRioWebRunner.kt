/*
 * Turns fragment UI actions into no-argument functions chosen by kind. Kinds 0 to 2 switch which
 * of the progress bar, status view and web view is shown and return Unit; any other kind returns
 * the fragment's view model factory.
 */
package app.pelnerio

import app.binding.WebViewBinding as FragmentJoeLoginWebBinding
import digital.riag.appsolution.pelnerio.presentation.loginwebview.PelneRioWebFragment

class PelneRioWebRunner(private val fragment: PelneRioWebFragment, private val kind: Int) : () -> Any {
    override operator fun invoke(): Any = when (kind) {
        0 -> {
            updateViews()
            Unit
        }
        1 -> {
            updateViews()
            Unit
        }
        2 -> {
            updateViews()
            Unit
        }
        else -> fragment.viewModelFactory
    }

    // Kind 1 shows the web view, any other kind above 0 shows the status view.
    private fun updateViews() {
        // Kind 0 uses the fragment's own progress display instead of setting visibilities here.
        when (kind) {
            0 -> fragment.showProgress()
            1 -> {
                // The binding is only touched while the fragment has a view, so a call after the
                // view is gone does nothing.
                if (fragment.getView() != null) {
                    val binding: FragmentJoeLoginWebBinding = fragment.binding
                    // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the three views is
                    // left visible.
                    binding.pbPelneRioWeb.setVisibility(8)
                    binding.statusView.setVisibility(8)
                    binding.webPelneRio.setVisibility(0)
                }
            }
            else -> {
                if (fragment.getView() != null) {
                    val binding: FragmentJoeLoginWebBinding = fragment.binding
                    binding.pbPelneRioWeb.setVisibility(8)
                    binding.statusView.setVisibility(0)
                    binding.webPelneRio.setVisibility(8)
                }
            }
        }
    }
}
