package helpcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import zendesk.HelpCenter

/** The help center's tab: the help center SDK's view. */
class ZendeskHelpCenterFragment : Fragment() {
    /**
     * A new view from the help center SDK on each view creation, with no reference kept.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        HelpCenter.createView(requireContext())
}
