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
import article.ArticleItemKt
import at.penny.app.R
import app.connect.callback.BindingFactory
import app.connect.callback.ConnectStateObserver
import callback.ListItem
import app.connect.callback.ShowInfoDialogAction
import app.connect.callback.SubmitStateObserver
import connect.ConnectDataLoader
import connect.ConnectLoaded
import app.connect.LoginViewModel
import helpers.ViewHelpers
import injection.providers.AppDependencies
import app.stores.di.StoresModule
import app.toggle.CheckedChangeDispatcher
import app.logs.UiHelpers

class PelneRioConnectFragment : Fragment(R.layout.fragment_joe_login_connect) {

  lateinit var viewModelFactory: ViewModelProvider.Factory
  /**
   * Scoped to the activity, so this fragment shares one LoginViewModel with PelneRioActivity and
   * its other fragments.
   */
  private val viewModel: LoginViewModel by activityViewModels { viewModelFactory }
  private val binding by ArticleItemKt.viewBinding(this, BindingFactory.binder)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val storesComponent = StoresModule.holder.getInstance(requireContext()) as AppDependencies
    // Must be set before viewModel is first read, which happens further down in this method.
    viewModelFactory = storesComponent.userRepositoryProvider.get()

    val termsToken = getString(R.string.pelneRio_connect_conditions_terms)
    val privacyToken = getString(R.string.pelneRio_connect_conditions_privacy)
    val termsText = getString(R.string.pelneRio_connect_conditions_text,
      termsToken,
      privacyToken
    )
    val termsUrl = getString(R.string.pelneRio_connect_conditions_terms_url)
    val privacyUrl = getString(R.string.pelneRio_connect_conditions_privacy_url)
    val spannedString = SpannableString(termsText).apply {
      // The link range covers the first occurrence of the token in the formatted text; if a
      // translation omits the token, indexOf gives -1 and the span range is invalid.
      val termsStart = termsText.indexOf(termsToken)
      UiHelpers.setClickableSpan(this, termsStart, termsStart + termsToken.length, ShowInfoDialogAction(this@PelneRioConnectFragment, termsUrl, termsToken, 0))
      val privacyStart = termsText.indexOf(privacyToken)
      UiHelpers.setClickableSpan(this, privacyStart, privacyStart + privacyToken.length, ShowInfoDialogAction(this@PelneRioConnectFragment, privacyUrl, privacyToken, 1))
    }
    binding.conditionsText.text = spannedString
    binding.conditionsText.movementMethod = LinkMovementMethod.getInstance()
    binding.conditionsText.highlightColor = Color.TRANSPARENT // disable flash on tap

    binding.termsCheckbox.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 3))


    // This load runs in the view model scope, so it is not cancelled when the fragment view is
    // destroyed, unlike the two observers below.
    UiHelpers.launch(viewModel.viewModelScope, null, 0, ConnectDataLoader(viewModel, null), 3)

    UiHelpers.launch(ViewHelpers.lifecycleScopeOf(viewLifecycleOwner), null, 0, ConnectStateObserver(this, null), 3)

    UiHelpers.launch(ViewHelpers.lifecycleScopeOf(viewLifecycleOwner), null, 0, SubmitStateObserver(this, null), 3)
  }

  /**
   * The confirm button needs both the ticked checkbox and loaded data that passes isValid(); any
   * other state, or no loaded data, disables it.
   */
  fun updateConfirmButton(checkboxChecked: Boolean = binding.termsCheckbox.isChecked, validatedState: Boolean = (viewModel.state.value as? ConnectLoaded)?.data?.isValid() == true) {
    binding.confirmButton.isEnabled = checkboxChecked && validatedState
  }

  companion object {
    fun completeAndFinish(fragment: PelneRioConnectFragment) {
      UiHelpers.launch(ViewHelpers.lifecycleScopeOf(fragment), null, 0, ListItem(2, null), 3)

      // activity may be null once the fragment is detached, in which case no result is set and
      // nothing finishes.
      fragment.activity?.setResult(Activity.RESULT_OK)
      fragment.activity?.finish()
    }
  }

}
