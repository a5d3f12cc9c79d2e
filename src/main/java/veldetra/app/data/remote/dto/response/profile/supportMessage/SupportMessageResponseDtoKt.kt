/*
 * Copies a support-message reply's flag and message unchanged into a SupportMessageModel for the
 * domain layer.
 */
@file:JvmName("SupportMessageResponseDtoKt")

package veldetra.app.data.remote.dto.response.profile.supportMessage

import veldetra.app.domain.model.profile.supportMessgae.SupportMessageModel

fun SupportMessageResponseDto.toDomainModel() = SupportMessageModel(
    result = result,
    message = message
)
