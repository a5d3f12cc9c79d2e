/*
 * Describes an HTTP request that cannot change except for its cache-control slot. It can be turned
 * back into a builder and printed for logs.
 */
package net.jalvovia

import app.text.style.RequestBuilder

/**
 * An HTTP request.
 */
class HttpRequest internal constructor(
    val url: HttpUrl,
    val method: String,
    val headers: Headers,
    val body: RequestBody?,
    internal val tags: Map<Any, Any>,
) {
    var cacheControl: CacheControl? = null

    fun toBuilder(): RequestBuilder {
        val builder = RequestBuilder(0)
        builder.tags = LinkedHashMap()
        builder.url = url
        builder.method = method
        builder.body = body
        // toMutableMap copies the tags, so edits made through the builder do not reach this
        // request's map.
        builder.tags = if (tags.isEmpty()) LinkedHashMap() else tags.toMutableMap()
        builder.headers = headers.newBuilder()
        return builder
    }

    override fun toString(): String = buildString {
        append("Request{method=").append(method)
        append(", url=").append(url)
        // Headers and tags are printed only when present, for example Request{method=GET, url=...,
        // headers=[Accept:text/plain]}.
        if (headers.size != 0) {
            append(", headers=[")
            headers.forEachIndexed { index, (name, value) ->
                if (index > 0) append(", ")
                append(name).append(':').append(value)
            }
            append(']')
        }
        if (tags.isNotEmpty()) {
            append(", tags=").append(tags)
        }
        append('}')
    }
}
