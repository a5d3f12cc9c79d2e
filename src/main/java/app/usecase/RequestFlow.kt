/*
 * Wraps one suspend repository call in a cold Flow that use cases return.
 */
package app.usecase

import app.result.ApiException
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The use cases' request pattern: Loading first, then the repository's result; an ApiException
 * thrown by the request is handed on as its ErrorResult.
 */
fun <T> requestFlow(request: suspend () -> Result<T>): Flow<Result<T>> = flow {
    emit(ResourceLoading)
    // Only ApiException is caught, so any other exception reaches the collector. Because the flow
    // is cold, the request runs again on every collection.
    try {
        emit(request())
    } catch (e: ApiException) {
        emit(ErrorResult(e))
    }
}
