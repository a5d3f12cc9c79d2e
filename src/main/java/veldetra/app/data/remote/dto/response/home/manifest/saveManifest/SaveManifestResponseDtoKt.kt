/*
 * Flattens a save-manifest reply and its nested objects block into one domain model.
 */
package veldetra.app.data.remote.dto.response.home.manifest.saveManifest

import veldetra.app.domain.model.home.manifest.SaveManifestModel

fun SaveManifestResponseDto.toDomainModel(): SaveManifestModel =

    SaveManifestModel(
        result = this.result,
        message = this.message,
        success = this.objectsDto.success ?: emptyList(),
        errors = this.objectsDto.errors ?: emptyList(),
        runsheet = this.objectsDto.runsheet
    )
