/*
 * Maps each failure to a string resource read through the given context, except a forbidden
 * failure, whose own message is shown when present.
 */
package app.errors

import android.content.Context
import app.result.ConnectionFailure
import app.result.FailureReason
import app.result.ForbiddenFailure
import app.result.NetworkException
import app.result.NoInternet
import app.result.TimeoutFailure
import veldetra.driver.sapost.R

/** Turns why a request failed into the text the user sees. */
class ErrorMessageMapper(private val context: Context) {

    fun map(failure: FailureReason): String = when (failure) {
        // No internet, a connection failure and any network exception all share one network-error
        // text.
        NoInternet, ConnectionFailure, is NetworkException -> context.getString(R.string.networkError)
        TimeoutFailure -> context.getString(R.string.serverTimeoutError)
        is ForbiddenFailure -> failure.message ?: context.getString(R.string.unknownError)
        else -> context.getString(R.string.unknownError)
    }
}
