/*
 * Routes one value from a UI callback to the manifest view model as an event, with the event type
 * chosen by the kind fixed at construction. Kinds 0, 1 and 2 wrap a status, agent or driver model,
 * kind 3 a checked barcode, and every other kind a consignment number.
 */
package app.dispatch

import veldetra.app.domain.model.util.agent.AgentModel
import veldetra.app.domain.model.util.driver.DriverModel
import veldetra.app.domain.model.util.status.StatusModel
import app.calendar.isValidBarcode
import app.manifest.flow.AgentSelected
import app.manifest.flow.OnBarcodeCaptured as BarcodeScanned
import app.manifest.flow.OnConsignmentValueChange as ConsNumberChanged
import app.manifest.flow.DriverSelected
import app.manifest.flow.LocationTracker
import app.manifest.flow.ManifestViewModel

class EventDispatcher(
    private val sink: ManifestViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // The cast in each branch must match the kind, because a value of any other type throws
        // ClassCastException before an event is sent.
        when (kind) {
            0 -> {
                val model = value as StatusModel
                sink.sendEvent(LocationTracker(status = model))
            }
            1 -> {
                val item = value as AgentModel
                sink.sendEvent(AgentSelected(agent = item))
            }
            2 -> {
                val item = value as DriverModel
                sink.sendEvent(DriverSelected(driver = item))
            }
            3 -> {
                val barcode = value as String

                // Only valid barcodes are passed on.
                if (isValidBarcode(barcode)) {
                    sink.sendEvent(BarcodeScanned(barcode = barcode))
                }

            }
            else -> {
                // Kinds below 0 or above 3 all land here.
                val barcode = value as String
                sink.sendEvent(ConsNumberChanged(con = barcode))
            }
        }
    }
}
