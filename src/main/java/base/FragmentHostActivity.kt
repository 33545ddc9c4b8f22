package base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** An activity whose content is one fragment, shown under a tag so it is found again after a restart. */
abstract class FragmentHostActivity : AppCompatActivity() {
    fun showFragment(fragment: Fragment, tag: String) {
        // This skips a fragment that is already added, since committing the same instance again
        // throws.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag).commit()
        }
    }
}
