/*
 * The getter wraps a possibly null language in Result; the setter stores one and returns nothing.
 */
package language

import app.result.Result
import common.PreferredLanguage

/** The language the user chose, kept in the preferences store. */
interface PreferredLanguageRepository {
    suspend fun getPreferredLanguage(): Result<PreferredLanguage?>

    suspend fun setPreferredLanguage(language: PreferredLanguage)
}
