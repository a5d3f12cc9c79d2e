/*
 * A kind-indexed callable that either returns an updated ConDetailState or sends an event to
 * ConsignmentDetailViewModel. Kinds 0 to 2 copy the input with the dynamic update loading flag set
 * or cleared. Kinds 3 to 8 and the fallback turn the input into picture or UpdateDynamicStatus
 * events, and kind 9 writes the view model's text. Only kinds 0 to 2 return a state, so callers
 * that cast the result to ConDetailState must use only those kinds.
 */
package app.consignment.status

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import app.capture.CapturedFrame
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel
import app.consignment.status.ConDetailState as State

class StateUpdateHandler(
    private val kind: Int,
    private val viewModel: ConsignmentDetailViewModel,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The nested dynamic state is read from the view model's current state value
                // rather than from input, so its other fields follow that snapshot.
                return (input as State).copy(
                    dynamicUpdateStatusState = (viewModel.state.value as State)
                        .dynamicUpdateStatusState.copy(isLoading = true),
                )
            }

            1 -> {
                // Kinds 1 and 2 produce the same copy, with loading cleared.
                return (input as State).copy(
                    dynamicUpdateStatusState = (viewModel.state.value as State)
                        .dynamicUpdateStatusState.copy(isLoading = false),
                )
            }

            2 -> {
                return (input as State).copy(
                    dynamicUpdateStatusState = (viewModel.state.value as State)
                        .dynamicUpdateStatusState.copy(isLoading = false),
                )
            }

            3 -> {
                // Kinds 3, 4 and 8 each send OnPictureDeleted; an input that is not a
                // CapturedFrame throws ClassCastException.
                viewModel.sendEvent(OnPictureDeleted(input as CapturedFrame))
            }

            4 -> {
                viewModel.sendEvent(OnPictureDeleted(input as CapturedFrame))
            }

            5 -> {
                viewModel.sendEvent(OnPictureSelected(sourceUri = null, selectedPic = input as Bitmap))
            }

            6 -> {
                viewModel.sendEvent(
                    UpdateDynamicStatus(
                        (input as StatusModel).code,
                    ),
                )
            }

            7 -> {
                // toBitmap keeps the sensor orientation, and rotationDegrees is applied through
                // the matrix. For example, 90 turns a 640x480 frame into 480x640.
                val targetBm = (input as ImageProxy).toBitmap()
                val rotateAngle = (input as ImageProxy).imageInfo
                val matrix = android.graphics.Matrix()
                matrix.postRotate(rotateAngle.rotationDegrees.toFloat())

                // Create a new Bitmap from the original image with matrix applied.
                val rotatedImage =
                    Bitmap.createBitmap(
                        targetBm, 0, 0, targetBm.width, targetBm.height,
                        matrix, true,
                    )
                viewModel.sendEvent(OnPictureSelected(sourceUri = null, selectedPic = rotatedImage))
            }

            8 -> {
                viewModel.sendEvent(
                    OnPictureDeleted(input as CapturedFrame),
                )
            }

            9 -> {
                // Writes the typed text directly instead of sending an event; input must be a
                // String.
                viewModel.text.value = (input as String)
            }

            else -> {
                // Performs the same rotation as kind 7, for every unmatched kind.
                val targetBm = (input as ImageProxy).toBitmap()
                val rotateAngle = (input as ImageProxy).imageInfo
                val matrix = android.graphics.Matrix()
                matrix.postRotate(rotateAngle.rotationDegrees.toFloat())

                // Create a new Bitmap from the original image with matrix applied.
                val rotatedImage =
                    Bitmap.createBitmap(
                        targetBm, 0, 0, targetBm.width, targetBm.height,
                        matrix, true,
                    )
                viewModel.sendEvent(OnPictureSelected(sourceUri = null, selectedPic = rotatedImage))
            }
        }
        // Reached only by kinds 3 onward, which have no state to return.
        return Unit
    }
}
