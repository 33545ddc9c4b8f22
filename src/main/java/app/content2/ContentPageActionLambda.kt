/*
 * Runs one of several page actions, picked by the index it was built with, as a zero-argument
 * function. Index 0 tests the fragment's CODENAME argument, indexes 1 to 4 go through
 * performAction and return Unit, and any other index returns the fragment's view model factory.
 */
package app.content2

import activities.IntentExtraSetter
import android.content.Intent
import extensions.stringArgument

class ContentPageActionLambda(private val fragment: ContentPageFragment, private val actionIndex: Int) : Function0<Any?> {

	override fun invoke(): Any? {
		return when (actionIndex) {
			0 -> fragment.stringArgument("CODENAME") == "articleCategories"
			1 -> {
				performAction()
			}
			2 -> {
				performAction()
			}
			3 -> {
				performAction()
			}
			4 -> {
				performAction()
			}
			else -> fragment.viewModelFactory
		}
	}

	private fun performAction() {
		when (actionIndex) {
			1 -> {
				fragment.binding.contentSuccessScreenView.refreshing = true
				// Both flags true force a new load even when a page is already shown, and show
				// Refreshing rather than the loading state.
				this.fragment.viewModel.loadContent(this.fragment.stringArgument("CODENAME"), true, true)
			}
			2 -> {
				val context = this.fragment.requireContext()
				val intentSetup: Function1<Intent, Unit> = SwitchLambda.OPENED_FROM_BANNER
				val intent = Intent("android.intent.action.VIEW").setClassName(context.packageName, "digital.riag.appsolution.serviceselection.presentation.ServiceSelectionActivity")
				// Applied before startActivity so its extras travel with the intent.
				intentSetup.invoke(intent)
				context.startActivity(intent)

			}
			3 -> {

				val context = this.fragment.requireContext()
				val intentSetup: Function1<Intent, Unit> = IntentExtraSetter.noOpFirst
				val intent = Intent("android.intent.action.VIEW").setClassName(context.packageName, "digital.riag.appsolution.timeslots.presentation.TimeslotsActivity")
				intentSetup.invoke(intent)
				context.startActivity(intent)
			}
			else -> {
				// Only index 4 reaches here: it clears the page's message back to Idle.
				this.fragment.viewModel.messageState.value = Idle
			}


		}
	}
}
