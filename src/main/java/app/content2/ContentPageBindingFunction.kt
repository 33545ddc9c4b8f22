package app.content2

import android.view.View
import databinding.FragmentContentpageBinding

class ContentPageBindingFunction : Function1<View, FragmentContentpageBinding> {
	// Binding fails with a NullPointerException naming the missing view id
	override operator fun invoke(view: View): FragmentContentpageBinding {
		return FragmentContentpageBinding.bind(view)
	}

	companion object {
		val INSTANCE = ContentPageBindingFunction()
	}
}
