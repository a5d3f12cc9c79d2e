/*
 * Turns one UI input into a PickupViewModel update, picking the action by the kind fixed at
 * construction. Most kinds store the cast model in a view-model state holder or forward it as an
 * event. Kinds 1, 14, 25 and 27 instead return a list of matching suggestions. No cast is checked
 * against the kind, so passing the wrong type for a kind throws ClassCastException. Kind 28 also
 * keeps the selected receiver city consistent with the newly chosen state.
 */
package app.action

import android.graphics.Bitmap
import android.graphics.Matrix
import app.capture.CapturedFrame
import app.consignee.PickupViewModel
import java.util.Locale
import app.delivery.DeliveryTiming
import app.ui.event.OnAddDocumentClick
import app.ui.event.OnRemoveDocumentClick
import app.sinks.OnCustomerSelect
import app.sinks.OnSearchMobile
import app.sinks.OnSelectConsignee
import androidx.camera.core.ImageProxy
import veldetra.app.domain.model.home.consignments.consignee.ConsigneeModel
import veldetra.app.domain.model.util.boxes.BoxModel
import veldetra.app.domain.model.util.customers.CustomerModel
import veldetra.app.domain.model.util.services.ServiceModel
import veldetra.app.domain.model.util.states.CityModel
import veldetra.app.domain.model.util.states.StateModel
import androidx.core.text.isDigitsOnly
import common.matchesBarcodePattern

class ConsignmentFieldUpdater(
    private val viewModel: PickupViewModel,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(model: Any?): Any? {
        return when (kind) {
            0 -> { viewModel.serviceSearchInput.value = model as String }
            // The query is matched as given against the lowercased service name, so 'exp' finds
            // 'Express'. Only the first 5 matches are returned.
            1 -> viewModel.servicesList.filter { it.name.lowercase(Locale.getDefault()).contains(model as String) }.take(5)
            2 -> { viewModel.selectedService.value = model as ServiceModel? }
            // Kinds 3 and 4 ignore model and only switch the delivery timing.
            3 -> { viewModel.deliveryTiming.value = DeliveryTiming.BEFORE_DELIVERY }
            4 -> { viewModel.deliveryTiming.value = DeliveryTiming.AFTER_DELIVERY }
            5 -> { viewModel.codAmountInput.value = model as String }
            6 -> { viewModel.shippingCostInput.value = model as String }
            7 -> { viewModel.goodsValueInput.value = model as String }
            8 -> { viewModel.contentInput.value = model as String }
            9 -> { viewModel.sendEvent(OnRemoveDocumentClick(model as CapturedFrame)) }
            10 -> {
                val image: ImageProxy = model as ImageProxy
                val source: Bitmap = image.toBitmap()
                // Bakes the frame's rotation degrees into the pixels, e.g. 90 turns a
                // 640x480 frame into 480x640.
                val matrix = Matrix().apply { postRotate(image.imageInfo.rotationDegrees.toFloat()) }
                // The full source rectangle is passed, so only the rotation changes the output.
                val rotated: Bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                viewModel.sendEvent(OnAddDocumentClick(rotated, null))
            }
            11 -> {
                val barcode: String = model as String
                // Barcodes rejected by matchesBarcodePattern are dropped with no event sent.
                if (matchesBarcodePattern(barcode)) viewModel.addPhysicalParcel(barcode)
                // Kotlin rejects an if without else as a branch value, so the explicit Unit gives
                // this branch a valid result.
                Unit
            }
            12 -> { viewModel.parcelCountInput.value = model as String }
            13 -> { viewModel.weightInput.value = model as String }
            14 -> {
                val query: String = model as String
                // An empty query returns the whole box list, with no cap. Otherwise titles are
                // matched case-sensitively and capped at 5.
                if (query.isEmpty()) viewModel.boxList
                else viewModel.boxList.filter { it.title.contains(query) }.take(5)
            }
            15 -> { viewModel.setBoxDimensions(model as BoxModel) }
            16 -> { viewModel.lengthInput.value = model as String }
            17 -> { viewModel.widthInput.value = model as String }
            18 -> { viewModel.heightInput.value = model as String }
            19 -> { viewModel.postalCodeInput.value = model as String }
            20 -> { viewModel.receiverMobile.value = model as String }
            21 -> { viewModel.receiverEmail.value = model as String }
            22 -> { viewModel.selectedReceiverCity.value = model as CityModel? }
            23 -> { viewModel.sendEvent(OnSearchMobile(model as String)) }
            24 -> { viewModel.sendEvent(OnSelectConsignee(model as ConsigneeModel)) }
            25 -> {
                val q: String = model as String
                // A digit-only query such as '0912' is matched against userName as a phone.
                // Anything else is matched against the lowercased company name. isDigitsOnly is
                // also true for an empty string, so an empty query returns the first 5 customers.
                val isPhone: Boolean = q.isDigitsOnly()
                if (isPhone) viewModel.getCustomers().filter { it.userName.contains(q) }.take(5)
                else viewModel.getCustomers().filter { it.companyName.lowercase(Locale.getDefault()).contains(q) }.take(5)
            }
            26 -> {
                // A null customer clears the selection without sending OnCustomerSelect.
                viewModel.selectedReceiverCustomer.value = model as CustomerModel?
                if (model != null) viewModel.sendEvent(OnCustomerSelect(model))
                Unit
            }
            // Same pattern as kind 1: the query is matched against lowercased state names and the
            // first 5 matches are returned.
            27 -> viewModel.getStates().filter { it.name.lowercase(Locale.getDefault()).contains(model as String) }.take(5)
            28 -> {
                val selectedState: StateModel? = model as StateModel?
                viewModel.selectedReceiverState.value = selectedState
                // For example, a city with stateNo 3 is cleared when state no 5 or null is chosen,
                // and kept when state 3 is chosen.
                val currentCity: CityModel? = viewModel.selectedReceiverCity.value as CityModel?
                // the chosen city no longer belongs to the selected state
                if (currentCity != null && (selectedState == null || currentCity.stateNo != selectedState.no)) {
                    viewModel.selectedReceiverCity.value = null
                }
                Unit
            }
            else -> { viewModel.receiverName.value = model as String }
        }
    }
}
