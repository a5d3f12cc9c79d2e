/*
 * Stores and reads the user's preferred language as a code string under one fixed key in a
 * preferences store. Reading takes the current stored value and maps it through TruthIntegrity.
 * Writing stores the language's code and gives the caller no signal if saving fails.
 */
package veldetra.app.data.remote.repository_impl.util.language

import app.prefs2.PrefsStore
import language.PreferredLanguageRepository
import kotlinx.coroutines.flow.first
import app.result.ErrorResult
import common.PreferredLanguage
import app.result.Result
import app.result.ServerErrorFailure
import app.result.Success
import common.TruthIntegrity
import app.result.UnknownErrorResult
import java.io.IOException

class PreferredLanguageRepositoryImpl(
    private val dataStoreHelper: PrefsStore,
) : PreferredLanguageRepository {

    override suspend fun getPreferredLanguage(): Result<PreferredLanguage?> {
        return try {
            // first() takes only the current stored value and suspends until the store emits once.
            val languageCode = dataStoreHelper.observe("PREFERRED_LANGUAGE_KEY").first()
            // An empty code means nothing is saved, which is reported as a successful null rather
            // than an error.
            if (languageCode.isNotEmpty()) {
                Success(TruthIntegrity.fromCode(languageCode))
            } else {
                Success(null)
            }
        } catch (e: IOException) {
            // I/O errors from the store map to ServerErrorFailure. Any other exception, including
            // one from the code lookup, maps to UnknownErrorResult.
            ErrorResult(ServerErrorFailure)
        } catch (e: Exception) {
            ErrorResult(UnknownErrorResult)
        }
    }

    override suspend fun setPreferredLanguage(language: PreferredLanguage) {
        try {
            val languageCode = language.code
            // The key must match the one read in getPreferredLanguage, or saved values will never
            // be found.
            dataStoreHelper.saveValue(
                key = "PREFERRED_LANGUAGE_KEY",
                newValue = languageCode
            )
        } catch (e: IOException) {
            // Failures while saving are ignored
        } catch (e: Exception) {
            // Failures while saving are ignored
        }
    }
}
