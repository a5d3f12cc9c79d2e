/*
 * Runs one of three form actions chosen by id, casting value and extra to what that id needs. Any
 * other id does nothing and yields Unit.
 */
package app.navigation.ui

import android.graphics.Bitmap
import app.capture.CaptureViewModel
import app.consignee.PickupViewModel
import app.consignee.contract.Empty

/**
 * ActionLambda's app kinds whose members exist nowhere in the tree yet, moved here unchanged (out
 * of the build): 3 and 4 clear the create-consignment form (PickupViewModel's Empty event and
 * pickupCustomerName, not in the view model), 15 adds a photo to CaptureViewModel (no such class).
 */
class ActionLambdaAppKinds(private val id:Int, private val value:Any, private val extra:Any?){
	operator fun invoke() = when(id){
		// Clears the o2.p_2 value first, then sends Empty to the pickup view model.
		3->{
			(value as o2.p_2).clear()
			(extra as PickupViewModel).sendEvent(Empty)
		}
		// Runs the callback first, then sets both pickup fields to empty strings.
		4->{
			(value as()->Unit)()
			(extra as PickupViewModel).let {
				it.pickupCustomerName.value=""
				it.pickupNote.value=""}
		}
		15->{
			(value as CaptureViewModel).addBitmap(extra as Bitmap)
		}
		else -> Unit
	}
}
