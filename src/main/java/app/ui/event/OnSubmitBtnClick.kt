/*
 * Event carrying the submitted text lines together with the sender's name.
 */
package app.ui.event

data class OnSubmitBtnClick(
    val lines: List<String>,
    val senderName : String
) : UiContentEvent()
