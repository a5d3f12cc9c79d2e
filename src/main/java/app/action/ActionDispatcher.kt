package app.action

import app.consignee.PickupViewModel
import app.dialog.ConfirmDialog
import app.dialog.DismissDialog
import app.media.OpenCamera
import app.media.OpenGallery
import app.navigation.NavigateBack
import app.navigation.NavigateNext
import app.parcel.ParcelType
import app.submit.RefreshRequested
import app.submit.SubmitRequested
import app.ui.event.BarcodeScanned
import app.ui.event.CellInfoComparator
import app.ui.event.ClearRequested
import app.ui.event.ScanRequested
import app.ui.event.WitnessCleared
import app.ui.event.WitnessLiveness

class ActionDispatcher(private val viewModel: PickupViewModel, private val index: Int) :
    () -> Any {
    /**
     * Indexes 2 to 7 return a Boolean. All others return what their call returns, and any index
     * above 23 navigates next.
     */
    override fun invoke(): Any = when (index) {
        0 -> viewModel.sendEvent(DismissDialog)
        1 -> viewModel.sendEvent(ConfirmDialog)
        // The sender name must not be blank, the phone needs more than 10 characters and a city
        // must be set. A 10-character phone fails.
        2 -> (
                !(viewModel.senderFullNameFlow
                    .value as CharSequence).isBlank() && ((viewModel.senderPhoneFlow
                    .value as String).length > 10) && viewModel.senderCityFlow
                    .value != null
                )

        // Same rule as the sender check, plus the receiver address must not be blank.
        3 -> (
                !(viewModel.receiverFullNameFlow
                    .value as CharSequence).isBlank() && ((viewModel.receiverPhoneFlow
                    .value as String).length > 10) && viewModel.receiverCityFlow
                    .value != null && !(viewModel.receiverAddressFlow
                    .value as CharSequence).isBlank()
                )

        // For VIRTUAL parcels the weight text must be non-empty and not exactly "0". Every other
        // type needs at least one entry in physicalParcelInputHistoryFlow.
        4 -> if (viewModel.parcelTypeState.value == ParcelType.VIRTUAL) ((viewModel.weightState
            .value as CharSequence).length > 0) && viewModel.weightState.value != "0" else viewModel.physicalParcelInputHistoryFlow
            .isNotEmpty()

        // The discount flag must be true and physicalParcelInputsFlow must be non-empty.
        5 -> (
                !(viewModel.senderAddressFlow
                    .value as CharSequence).isBlank() && viewModel.selectedSenderFlow
                    .value != null && viewModel.quoteDiscountState
                    .value as Boolean && viewModel.physicalParcelInputsFlow
                    .isNotEmpty()
                )

        6 -> (
                viewModel.selectedServiceFlow.value != null && viewModel.selectedDeliveryFlow
                    .value != null && !(viewModel.couponCodeFlow
                    .value as CharSequence).isBlank()
                )

        // True only when all four quote flags are true. A non-Boolean value fails its cast.
        7 -> (
                viewModel.quoteSummaryState
                    .value as Boolean && viewModel.quoteTotalState
                    .value as Boolean && viewModel.quoteShippingState
                    .value as Boolean && viewModel.quoteTaxState.value as Boolean
                )

        // Indexes 8 and 9 both reload initial data.
        8 -> viewModel.loadInitialData()
        9 -> viewModel.loadInitialData()

        10 -> viewModel.sendEvent(ScanRequested)
        11 -> viewModel.sendEvent(ClearRequested)
        12 -> viewModel.sendEvent(CellInfoComparator)
        13 -> viewModel.sendEvent(BarcodeScanned)
        14 -> viewModel.sendEvent(WitnessCleared)
        // Indexes 15 and 16 send the same event.
        15 -> viewModel.sendEvent(WitnessLiveness)
        16 -> viewModel.sendEvent(WitnessLiveness)
        17 -> viewModel.sendEvent(RefreshRequested)

        18 -> viewModel.sendEvent(SubmitRequested)
        // Sets the parcel type directly without an event, which switches the branch that index 4
        // checks.
        19 -> { viewModel.mutableParcelTypeState.value = ParcelType.VIRTUAL }
        20 -> { viewModel.mutableParcelTypeState.value = ParcelType.PHYSICAL }

        21 -> viewModel.sendEvent(OpenCamera)
        22 -> viewModel.sendEvent(OpenGallery)
        23 -> viewModel.sendEvent(NavigateBack)
        else -> viewModel.sendEvent(NavigateNext)
    }


}
