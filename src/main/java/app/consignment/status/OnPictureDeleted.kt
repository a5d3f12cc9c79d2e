/*
 * A ConsignmentDetailState subtype naming the CapturedFrame to remove; StateUpdateHandler sends
 * it.
 */
package app.consignment.status

import app.capture.CapturedFrame

data class OnPictureDeleted(val deletedAttachment: CapturedFrame) : ConsignmentDetailState()
