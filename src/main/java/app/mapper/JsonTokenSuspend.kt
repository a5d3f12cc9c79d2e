/*
 * Reads one JSON element with a hand-built suspendable state machine. invoke makes a fresh
 * instance that holds the input and runs invokeSuspend. invokeSuspend peeks the next token and
 * reads a literal, a list or a nested value. Only the nested read can suspend, and label records
 * that step so a resume returns its result.
 */
package app.mapper

import app.coroutines.ContinuationImpl2
import app.coroutines.GnssStatusCallback
import app.json.JsonValue
import app.location.AgentSelected
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class JsonTokenSuspend(val reader: AgentSelected, continuation: Continuation<*>?) : ContinuationImpl2(3, continuation), Function3<JsonInput, Unit, Continuation<*>?, Any> {

    /**
     * Each call builds a new instance, so label starts at 0 and no state is shared between calls;
     * p1 is ignored.
     */
    override fun invoke(p0: JsonInput, p1: Unit, p2: Continuation<*>?): Any {
        return JsonTokenSuspend(reader, p2).apply {
            input = p0
        }.invokeSuspend(Unit)
    }

    private var input: JsonInput? = null

    // Reads one element, choosing how to read it by the next token.
    override fun invokeSuspend(p0: Any?): Any {
        val locationFactory = reader.source as LocationProviderFactory
        val hasLocationProviderOption = input
        val switch = COROUTINE_SUSPENDED
        return when (label) {
            1 -> {
                GnssStatusCallback.throwOnFailure(p0)
                p0 as JsonValue
            }
            0 -> {
                GnssStatusCallback.throwOnFailure(p0)

                when (locationFactory.peekToken()) {
                    // Token codes 1 and 0 read a literal with true and false, and that result is
                    // returned unchanged.
                    1.toByte() -> reader.readLiteral(true)
                    0.toByte() -> reader.readLiteral(false)
                    8.toByte() ->
                        return reader.readList()
                    6.toByte() -> {
                        // readNested receives the local copy taken above, so clearing the field
                        // does not change this call.
                        input = null

                        // Set before the call so that a resume of this continuation enters branch
                        // 1 and returns the nested result instead of peeking again.
                        label = 1
                        val receiver = AgentSelected.readNested(reader, hasLocationProviderOption, this)
                        if (receiver == switch) {
                            return switch
                        }
                        receiver as JsonValue
                    }
                    else -> locationFactory.fail("Can't begin reading element, unexpected token")
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    private var label: Int = 0
}
