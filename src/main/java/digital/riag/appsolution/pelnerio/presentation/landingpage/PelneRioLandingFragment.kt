/*
 * Shows a landing screen with a register link embedded in a sentence and a login button, and both
 * hand control to the hosting activity.
 */
package digital.riag.appsolution.pelnerio.presentation.landingpage

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import at.penny.app.R
import app.stores.di.StoresComponent
import app.stores.di.StoresModule
import app.logs.UiHelpers
import login.PelneRioLandingBinder
import extensions.viewBinding

class PelneRioLandingFragment : Fragment(R.layout.fragment_joe_login_landing) {

    private val binding by viewBinding(PelneRioLandingBinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only resolves the component; nothing is injected into this fragment
        StoresModule.get(requireContext()) as StoresComponent

        val clickableText = getString( R.string.pelneRio_landing_register_clickableText)
        // The clickable phrase is substituted into the full text, so it can be found there again
        // to place the span.
        val text = getString( R.string.pelneRio_landing_register_text, clickableText)

        val spannableString = SpannableString(text)
        val startIndex = text.indexOf(clickableText)
        // For text "No account? Register" and phrase "Register", startIndex is 12 and endIndex is
        // 20.
        val endIndex = clickableText.length + startIndex
        // The span is bound to the hosting activity, which must implement
        // PelneRioLandingCoordinator or the click throws ClassCastException.
        UiHelpers.setClickableSpan(spannableString, startIndex, endIndex) {
            (requireActivity() as PelneRioLandingCoordinator).startRegister()
        }
        binding.textView.setText(spannableString)
        // Without LinkMovementMethod the span would not receive taps.
        binding.textView.movementMethod = LinkMovementMethod.getInstance()
        // Keeps the tapped span from being painted with a highlight background.
        binding.textView.highlightColor = Color.TRANSPARENT

        // The login button relies on the same activity contract as the span.
        binding.button.setOnClickListener {
            (requireActivity() as PelneRioLandingCoordinator).startLogin()
        }
    }
}
