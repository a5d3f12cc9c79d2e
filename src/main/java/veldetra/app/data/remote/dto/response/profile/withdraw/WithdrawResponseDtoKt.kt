/*
 * Copies a withdraw reply's flag and message unchanged into the domain WithdrawModel.
 */
@file:JvmName("WithdrawResponseDtoKt")

package veldetra.app.data.remote.dto.response.profile.withdraw

import veldetra.app.domain.model.profile.wallet.withdraw.WithdrawModel

fun WithdrawResponseDto.toDomainModel() = WithdrawModel(
    result = result,
    message = message
)
