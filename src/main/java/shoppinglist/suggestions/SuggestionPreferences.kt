/*
 * Wraps the SharedPreferences instance where the repository keeps suggestions and their timestamp.
 */
package shoppinglist.suggestions

import android.content.SharedPreferences

class SuggestionPreferences(val sharedPrefs: SharedPreferences)
