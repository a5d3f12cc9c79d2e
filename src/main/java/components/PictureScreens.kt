package components

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.ScannerScreen
import app.camera.ScanMode
import app.consignment.actions.ConsignmentViewModel
import app.session.EventRouter

/** The group delivery's second screen (route GroupDelivery-screen). */
object PictureScreens {

    /** The camera for a picture of a failed group delivery: the picture joins the group's, then back. */
    @Composable
    fun pictureScreen(groupDeliveryVm: ConsignmentViewModel) {
        val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        ScannerScreen(
            Modifier.fillMaxSize(),
            onCloseScanner = { back?.onBackPressed() },
            onCaptureBarcode = {},
            onPictureTaken = {
                EventRouter(groupDeliveryVm, 2)(it)
                back?.onBackPressed()
            },
            scanMode = ScanMode.PICTURE_CAPTURE,
        )
    }
}
