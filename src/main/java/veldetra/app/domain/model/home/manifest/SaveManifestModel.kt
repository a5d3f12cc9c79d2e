package veldetra.app.domain.model.home.manifest

/**
 * Holds a save outcome: result flag, message, success and errors string lists, and runsheet.
 */
data class SaveManifestModel(
    val result: Boolean,
    val message: String,
    val success: List<String>,
    val errors: List<String>,
    val runsheet: String
)
