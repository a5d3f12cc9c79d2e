/*
 * Reads a preferences value, or the given default when the key is missing.
 */
package app.calendar

import java.io.Serializable

fun <T : Serializable> androidx.datastore.preferences.core.Preferences.getValueOr(key: androidx.datastore.preferences.core.Preferences.Key<T>, def: T): Any =
    this@getValueOr[key] ?: def
