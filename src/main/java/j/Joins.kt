/** Joins the shrunk names of AppCompat (androidx.appcompat.app) to the real API. */
package j

/**
 * AppCompatActivity under its shrunk name.
 */
typealias o_2 = androidx.appcompat.app.AppCompatActivity
