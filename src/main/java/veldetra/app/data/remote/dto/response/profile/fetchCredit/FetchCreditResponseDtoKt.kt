/*
 * Maps the credit reply to the domain model, dropping minimumAmount and passing amount as its
 * decimal text, so 1500 becomes "1500".
 */
package veldetra.app.data.remote.dto.response.profile.fetchCredit

import veldetra.app.domain.model.profile.wallet.credit.FetchCreditModel

fun FetchCreditResponseDto.toDomainModel(): FetchCreditModel {
    return FetchCreditModel(
        result = result,
        message = message,
        amount = objects.amount.toString()
    )
}
