/*
 * Flattens the balance reply into the domain model: result and message are copied, and amount and
 * minimumAmount are lifted out of the nested object unchanged.
 */
package veldetra.app.data.remote.dto.response.profile.fetchCredit

import veldetra.app.domain.model.profile.wallet.credit.FetchAvailableBalanceModel

fun FetchAvailableBalanceResponseDto.toDomainModel(): FetchAvailableBalanceModel {
    return FetchAvailableBalanceModel(
        result = result,
        message = message,
        amount = objects.amount,
        minimumAmount = objects.minimumAmount
    )
}
