package app.manifest.flow

import veldetra.app.domain.model.util.agent.AgentModel
import veldetra.app.domain.model.util.driver.DriverModel
import veldetra.app.domain.model.util.status.StatusModel

/** A status was picked. */
data class LocationTracker(val status: StatusModel) : ManifestDialog()

/** An agent was picked. */
data class AgentSelected(val agent: AgentModel) : ManifestDialog()

/** A driver was picked. */
data class DriverSelected(val driver: DriverModel) : ManifestDialog()

/** The status dialog's cancel. */
object ConsCancelClicked : ManifestDialog()

/** The save button: ask for the status. */
object ConsSaveClicked : ManifestDialog()

/** Clear the typed consignment number. */
object CellInfoComparator : ManifestScreen()

/** Edit the agent, status and driver. */
object TruthIntegrity : ManifestDialog()

/** Save the manifest (/update_status_multi). */
object GnssStatusCallback : ManifestScreen()

/** Load the expected consignments of the picked agent and status. */
object LocationSource : ManifestScreen()

/** Back from the basic-info form or the scanner. */
object LocationDiagnostics : ManifestScreen()

/** The edit-basic-info dialog's answers. */
sealed class SampleOrigin : ManifestDialog()

/** Leave the manifest. */
object EmptyResponse : SampleOrigin()

/** Keep editing. */
object Forbidden : SampleOrigin()

/** Dismissed. */
object FallbackReason : SampleOrigin()

/** Close the basic-info form. */
object SelectionBasis : ManifestScreen()

/** The screen came back to the front. */
object ScreenResumed : ManifestScreen()

/** Back to the scanner. */
object WitnessLiveness : ManifestScreen()
