/*
 * A status action that asks for a static status update with these lines attached.
 */
package app.consignment.actions

internal data class UpdateStaticStatusWithAttachment(val lines: List<String>) : StatusAction()
