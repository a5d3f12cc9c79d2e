package app.session

import android.graphics.Bitmap
import app.capture.CapturedFrame
import app.consignment.actions.ConsignmentViewModel
import app.consignment.actions.OnPictureDeleted
import app.consignment.actions.OnPictureSelected
import app.consignment.actions.OnSearchConQueryChange
import app.consignment.actions.UpdateNegativeStatusAction
import app.consignment.actions.UpdateStaticStatusWithAttachment
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel

// Posts the callback argument to the view model as the action selected by kind.
class EventRouter(private val sink: ConsignmentViewModel, private val kind: Int) : (Any?) -> Any? {
	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(o: Any?): Any? {
		// Any kind other than 0 to 3 is treated as a status pick. A mismatched argument type
		// throws ClassCastException.
		when (kind) {
			// The List<String> cast is unchecked because element types are erased, so wrong elements
			// fail only when read later.
			0 -> sink.sendEvent(
				UpdateStaticStatusWithAttachment(
					o as List<String>
				)
			)
			1 -> sink.sendEvent(OnPictureDeleted(o as CapturedFrame))
			2 -> sink.sendEvent(OnPictureSelected(o as Bitmap, null))
			3 -> sink.sendEvent(OnSearchConQueryChange(o as String))
			else -> sink.sendEvent(
				UpdateNegativeStatusAction(
					(o as StatusModel)
				)
			)
		}
		return Unit
	}
}
