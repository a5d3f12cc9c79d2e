/*
 * Hands a request's outcome on as ResourceLoading, as Success with its data, or as ErrorResult
 * with a FailureReason. Because Result is declared out T, the Nothing-typed ResourceLoading and
 * ErrorResult can stand for any Result<T>. Most reasons are singleton objects. ForbiddenFailure
 * carries a message that may be null. ApiException is both throwable and a reason, so a caught one
 * fits straight into ErrorResult.
 */
package app.result

/**
 * Outcome of a request as the repositories and use cases hand it on: still loading, its data, or why it
 * failed. Callers that import it from result, r7, apiresult, common, app.resource, resource, errors,
 * app.keyvalue or app.common.result are pointed here.
 */
sealed class Result<out T>

object ResourceLoading : Result<Nothing>()

class Success<out T>(@JvmField val data: T) : Result<T>()

class ErrorResult(@JvmField val error: FailureReason) : Result<Nothing>()

/** Why a request failed; ErrorMessageMapper turns it into the text the user sees. */
sealed interface FailureReason

object NoInternet : FailureReason

object TimeoutFailure : FailureReason

object ConnectionFailure : FailureReason

object ServerErrorFailure : FailureReason

object InvalidResponseFailure : FailureReason

object UnknownErrorResult : FailureReason

object Cancelled : FailureReason

/** HTTP 403, with the server's "message" when its body has one. */
class ForbiddenFailure(@JvmField val message: String?) : FailureReason

/** Thrown by a request that failed in a way the use cases catch and hand on as an ErrorResult. */
open class ApiException : Exception(), FailureReason

class NetworkException : ApiException()
