/*
 * Three stateless singleton events extending AbstractEventSink; because they are objects, each
 * compares by identity.
 */
package app.sinks

/** The receiver section's buttons and the clearing of its search. */
object OnReceiverBackClick : AbstractEventSink()

object OnReceiverConfirmClick : AbstractEventSink()

object OnClearReceiverSearch : AbstractEventSink()
