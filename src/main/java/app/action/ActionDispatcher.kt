package app.action

import app.consignee.PickupViewModel
// The events of the create screen and its sections, by the names these buttons give them.
import app.service.OnServiceConfirmClick as ConfirmDialog
import app.ui.event.OnDismissQuote as DismissDialog
import app.ui.event2.OnSenderBackClick as OpenCamera
import app.ui.event2.OnSenderConfirmClick as OpenGallery
import app.sinks.OnReceiverBackClick as NavigateBack
import app.sinks.OnReceiverConfirmClick as NavigateNext
import app.parcel.ParcelType
import app.parcel.OnParcelTypeBackClick as RefreshRequested
import app.parcel.OnParcelTypeConfirmClick as SubmitRequested
import app.ui.event.OnServiceClick as BarcodeScanned
import app.ui.event.OnParcelClick as CellInfoComparator
import app.ui.event.OnReceiverClick as ClearRequested
import app.ui.event.OnSenderClick as ScanRequested
import app.service.OnServiceBackClick as WitnessCleared
import app.ui.event.OnNavigateBack as WitnessLiveness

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

        // For VIRTUAL parcels the count must be non-empty and not exactly "0" (the weight has its
        // own rule, 5). Every other type needs at least one entry in physicalParcelInputHistoryFlow.
        4 -> if (viewModel.parcelTypeState.value == ParcelType.VIRTUAL) ((viewModel.parcelCountInput
            .value as CharSequence).length > 0) && viewModel.parcelCountInput.value != "0" else viewModel.physicalParcelInputHistoryFlow
            .isNotEmpty()

        // The parcel's details: a weight, a box, the count rule (4) and at least one content in
        // physicalParcelInputsFlow.
        5 -> (
                !(viewModel.weightState
                    .value as CharSequence).isBlank() && viewModel.selectedBox
                    .value != null && ActionDispatcher(viewModel, 4)() as Boolean && viewModel.physicalParcelInputsFlow
                    .isNotEmpty()
                )

        6 -> (
                viewModel.selectedServiceFlow.value != null && viewModel.selectedDeliveryFlow
                    .value != null && !(viewModel.parcelValue
                    .value as CharSequence).isBlank()
                )

        // True only when all four sections' rules hold (sender, receiver, parcel, service).
        7 -> (
                ActionDispatcher(viewModel, 2)() as Boolean && ActionDispatcher(viewModel, 3)() as Boolean &&
                    ActionDispatcher(viewModel, 5)() as Boolean && ActionDispatcher(viewModel, 6)() as Boolean
                )

        // The retries of the quote (8) and of the pickup request (9).
        8 -> viewModel.requestQuote()
        9 -> viewModel.submitPickupRequest()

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
