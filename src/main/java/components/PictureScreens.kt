/*
 * Hosts the camera route of the group delivery as a full-screen scanner in picture mode. A
 * captured picture goes to the group delivery view model through EventRouter with kind 2. Closing
 * the scanner pops the back stack of the hosting MainActivity's nav controller. LocalContext must
 * be a MainActivity, or the cast throws during composition.
 */
package components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.calendar.ScannerScreen
import app.camera.ScanMode
import app.consignment.actions.ConsignmentViewModel
import app.session.EventRouter
import veldetra.app.presentation.screens.activity.MainActivity

/** The group delivery's second screen (route GroupDelivery-screen). */
object PictureScreens {

    /** The camera for a picture of a failed group delivery: the picture joins the group's, then back. */
    @Composable
    fun pictureScreen(groupDeliveryVm: ConsignmentViewModel) {
        // The route is popped, not pressed back: the scanner's own back handler calls onCloseScanner.
        val navController = (LocalContext.current as MainActivity).navController
        // Barcode results are dropped here; only onPictureTaken passes data out of the scanner.
        ScannerScreen(
            Modifier.fillMaxSize(),
            onCloseScanner = { navController.popBackStack() },
            onCaptureBarcode = {},
            // The scanner closes itself after a picture (onCloseScanner): popping here too left the group screen.
            onPictureTaken = { EventRouter(groupDeliveryVm, 2)(it) },
            scanMode = ScanMode.PICTURE_CAPTURE,
        )
    }
}
