/*
 * Function object that binds an already inflated view to FragmentWebviewBinding, usable wherever a
 * View-to-binding function fits.
 */
package app.webview

import android.view.View
import digital.riag.appsolution.webview.databinding.FragmentWebviewBinding

object WebViewBindingFactory : (@JvmSuppressWildcards View) -> FragmentWebviewBinding {
  override operator fun invoke(p1: View): FragmentWebviewBinding = FragmentWebviewBinding.bind(p1)
}
