/*
 * Subclasses' toString yields their ApiGson JSON; being final, data classes cannot replace it.
 */
package veldetra.app.data.remote.util

open class BaseRequestModel {
    final override fun toString(): String = ApiGson.gson.toJson(this)
}
