package util

import androidx.fragment.app.FragmentActivity

/**
 * Shows the fragment of class [name] in [containerId] under [tag], over the one shown there (back
 * returns to it); while one stands under [tag] already, nothing changes.
 */
fun FragmentActivity.showFragment(tag: String?, name: String?, containerId: Int) {
    if (name == null || supportFragmentManager.findFragmentByTag(tag) != null) return
    // The default factory throws when name is not a Fragment class with a public no-argument
    // constructor.
    val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
    supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit()
}
