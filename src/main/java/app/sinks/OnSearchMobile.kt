/*
 * Event that carries the mobile number text to search for.
 */
package app.sinks

data class OnSearchMobile(val mobile: String) : AbstractEventSink()
