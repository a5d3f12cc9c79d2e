/*
 * Guards for custom kotlinx serializers that only work with the Json format; any other Encoder or
 * Decoder throws IllegalStateException through error().
 */
package app.ui

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * This only checks the type and discards the cast result, so callers that need a JsonEncoder still
 * cast it themselves.
 */
internal fun Encoder.requireJsonEncoder() {
    this as? JsonEncoder
        ?: error("This serializer can be used only with Json format." +
                "Expected Encoder to be JsonEncoder, got ${this::class}")
}

internal fun Decoder.asJsonDecoder(): JsonDecoder =
    this as? JsonDecoder
        ?: error("This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${this::class}")
