/*
 * Deletes a named preferences file through Context.deleteSharedPreferences and returns whether the
 * deletion succeeded.
 */
package app.prefs3

import android.content.Context

object SharedPrefsUtils {
    fun deletePreferences(context: Context, preferenceName: String): Boolean {
        return context.deleteSharedPreferences(preferenceName)
    }
}
