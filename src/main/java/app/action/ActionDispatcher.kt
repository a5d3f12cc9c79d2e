package app.action

import app.consignee.PickupViewModel
import app.ui.event.OnDismissQuote as DismissDialog
import app.service.OnServiceConfirmClick as ConfirmDialog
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
     * Indexes 2 to 7 return a Boolean: the rule of each create-consignment section (sender,
     * receiver, parcel count, parcel details, service, all). All others send the view model's
     * event of one button (the event names are the screens' own) or run its call.
     */
    override fun invoke(): Any = when (index) {
        0 -> viewModel.sendEvent(DismissDialog)
        1 -> viewModel.sendEvent(ConfirmDialog)
        // The sender name must not be blank, the mobile needs more than 10 characters and a city
        // must be set. A 10-character mobile fails.
        2 -> (
                !(viewModel.senderFullName
                    .value as CharSequence).isBlank() && ((viewModel.senderMobile
                    .value as String).length > 10) && viewModel.senderCity
                    .value != null
                )

        // Same rule as the sender check, plus the receiver address must not be blank.
        3 -> (
                !(viewModel.recipientFullName
                    .value as CharSequence).isBlank() && ((viewModel.recipientMobile
                    .value as String).length > 10) && viewModel.recipientCity
                    .value != null && !(viewModel.recipientAddress
                    .value as CharSequence).isBlank()
                )

        // For VIRTUAL parcels the count text must be non-empty and not exactly "0". Every other
        // type needs at least one scanned parcel in physicalParcelInputList.
        4 -> if (viewModel.parcelType.value == ParcelType.VIRTUAL) ((viewModel.virtualParcelCount
            .value as CharSequence).length > 0) && viewModel.virtualParcelCount.value != "0" else viewModel.physicalParcelInputList
            .isNotEmpty()

        // The weight and a box, the parcel count rule (index 4) and at least one content.
        5 -> (
                !(viewModel.weight
                    .value as CharSequence).isBlank() && viewModel.selectedBox
                    .value != null && viewModel.isParcelInfoValid
                    .value as Boolean && viewModel.selectedContents
                    .isNotEmpty()
                )

        6 -> (
                viewModel.selectedService.value != null && viewModel.deliveryTiming
                    .value != null && !(viewModel.parcelValue
                    .value as CharSequence).isBlank()
                )

        // True only when all four sections are valid. A non-Boolean value fails its cast.
        7 -> (
                viewModel.isSenderInfoValid
                    .value as Boolean && viewModel.isRecipientInfoValid
                    .value as Boolean && viewModel.isBoxInfoValid
                    .value as Boolean && viewModel.isServiceSelected.value as Boolean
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
        19 -> { viewModel.parcelType.value = ParcelType.VIRTUAL }
        20 -> { viewModel.parcelType.value = ParcelType.PHYSICAL }

        21 -> viewModel.sendEvent(OpenCamera)
        22 -> viewModel.sendEvent(OpenGallery)
        23 -> viewModel.sendEvent(NavigateBack)
        else -> viewModel.sendEvent(NavigateNext)
    }


}
