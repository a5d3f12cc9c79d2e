/*
 * Flattens the version-check reply into the domain model.
 */
package veldetra.app.data.remote.dto.response.util.checkVersion

import veldetra.app.domain.model.util.checkVersion.CheckVersionModel

fun CheckVersionResponseDto.toDomainModel(): CheckVersionModel {
    return CheckVersionModel(
        result = this.result,
        version = this.objects?.version ?: 0,
        message = this.message,
        url = this.objects?.url ?: "",
    )
}
