/*
 * Holds a SharedPreferences instance together with a nullable set of keys of any type.
 */
package app.prefs3

import android.content.SharedPreferences

class PrefsWithKeys(prefs: SharedPreferences, keys: Set<*>?) {


    val preferences: SharedPreferences = prefs
    val keys: Set<*>? = keys

}
