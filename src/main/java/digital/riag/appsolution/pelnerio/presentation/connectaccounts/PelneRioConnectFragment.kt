/*
 * Shows the account-connect step. It has a conditions text whose terms and privacy phrases are
 * clickable, a consent checkbox, and a submit button enabled only when the box is checked and the
 * shared LoginViewModel's submitFlow holds a ConnectData with a valid user. onViewCreated starts
 * ConnectStarter on the view model's scope and two collectors on the view lifecycle scope, so the
 * collectors stop when the view is destroyed. completeAndFinish launches ConnectToggleSuspend,
 * sets RESULT_OK and finishes the host activity.
 */
package digital.riag.appsolution.pelnerio.presentation.connectaccounts

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import at.penny.app.R
import app.connect.callback.BindingFactory
import app.connect.callback.ConnectStateCollector
import app.connect.callback.ConnectToggleSuspend
import app.connect.callback.ShowInfoDialogAction
import app.connect.callback.SubmitStateCollector
import app.connect.ConnectData
import app.connect.ConnectStarter
import app.connect.LoginViewModel
import helpers.ViewHelpers
import app.stores.di.StoresModule
import app.logs.UiHelpers
import extensions.viewBinding

class PelneRioConnectFragment : Fragment(R.layout.fragment_joe_login_connect) {

  lateinit var viewModelFactory: ViewModelProvider.Factory
  /**
   * Scoped to the activity, so this fragment shares one LoginViewModel with PelneRioActivity and
   * its other fragments.
   */
  internal val viewModel: LoginViewModel by activityViewModels { viewModelFactory }
  val binding by viewBinding(BindingFactory.INSTANCE)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val storesComponent = StoresModule.get(requireContext())
    // This must run before the first read of viewModel below, because activityViewModels reads the
    // factory lazily.
    viewModelFactory = storesComponent.viewModelFactory.get()

    val termsToken = getString(R.string.pelneRio_connect_conditions_terms)
    val privacyToken = getString(R.string.pelneRio_connect_conditions_privacy)
    val termsText = getString(R.string.pelneRio_connect_conditions_text,
      termsToken,
      privacyToken
    )
    val termsUrl = getString(R.string.pelneRio_connect_conditions_terms_url)
    val privacyUrl = getString(R.string.pelneRio_connect_conditions_privacy_url)
    val spannedString = SpannableString(termsText).apply {
      // Each span covers the first match of its token. For example, the text "Accept Terms and
      // Privacy" with the token "Terms" gives a span from 7 to 12.
      val termsStart = termsText.indexOf(termsToken)
      UiHelpers.setClickableSpan(this, termsStart, termsStart + termsToken.length, ShowInfoDialogAction(this@PelneRioConnectFragment, termsUrl, termsToken, 0))
      val privacyStart = termsText.indexOf(privacyToken)
      UiHelpers.setClickableSpan(this, privacyStart, privacyStart + privacyToken.length, ShowInfoDialogAction(this@PelneRioConnectFragment, privacyUrl, privacyToken, 1))
    }
    binding.tvPelneRioConnectConditions.text = spannedString
    binding.tvPelneRioConnectConditions.movementMethod = LinkMovementMethod.getInstance()
    binding.tvPelneRioConnectConditions.highlightColor = Color.TRANSPARENT // disable flash on tap

    binding.checkPelneRioConnect.setOnCheckedChangeListener { _, isChecked -> updateConfirmButton(isChecked) }


    // This runs on the view model's scope, so it is tied to the view model rather than to this
    // view.
    UiHelpers.launch(viewModel.viewModelScope, null, 0, ConnectStarter(viewModel), 3)

    UiHelpers.launch(ViewHelpers.lifecycleScopeOf(viewLifecycleOwner), null, 0, ConnectStateCollector(this), 3)

    UiHelpers.launch(ViewHelpers.lifecycleScopeOf(viewLifecycleOwner), null, 0, SubmitStateCollector(this), 3)
  }

  /**
   * Both values have defaults, so the checkbox listener passes only its new state. For example,
   * checked with an invalid user gives a disabled button.
   */
  fun updateConfirmButton(checkboxChecked: Boolean = binding.checkPelneRioConnect.isChecked, validatedState: Boolean = (viewModel.submitFlow.value as? ConnectData)?.user?.isValid == true) {
    binding.btnPelneRioConnectSubmit.isEnabled = checkboxChecked && validatedState
  }

  companion object {
    fun completeAndFinish(fragment: PelneRioConnectFragment) {
      // This runs on the fragment's lifecycle scope, and the activity is finished right after the
      // launch, without waiting for it.
      UiHelpers.launch(ViewHelpers.lifecycleScopeOf(fragment), null, 0, ConnectToggleSuspend(), 3)

      // If the fragment is detached, activity is null and neither the result nor finish is
      // applied.
      fragment.activity?.setResult(Activity.RESULT_OK)
      fragment.activity?.finish()
    }
  }

}
