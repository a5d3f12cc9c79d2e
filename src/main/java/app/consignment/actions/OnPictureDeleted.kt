/*
 * Action carrying the captured frame the user removed from the pictures.
 */
package app.consignment.actions

import app.capture.CapturedFrame

data class OnPictureDeleted(val deletedAttachment: CapturedFrame) : LocationHealth()
