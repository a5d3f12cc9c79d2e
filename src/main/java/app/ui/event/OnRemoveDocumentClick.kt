/*
 * Event asking to remove one CapturedFrame attachment from the content.
 */
package app.ui.event

import app.capture.CapturedFrame

data class OnRemoveDocumentClick(
    val attachment: CapturedFrame,
) : UiContentEvent()
