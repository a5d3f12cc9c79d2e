/*
 * Converts one TransactionDto into a TransactionModel, turning the Long amount into its decimal
 * text, so 1500 becomes "1500".
 */
@file:JvmName("ObjectsModelKt")

package veldetra.app.data.remote.dto.response.profile.fetchTransactions

import veldetra.app.domain.model.profile.wallet.transactions.TransactionModel

fun TransactionDto.toDomainModel() = TransactionModel(
    description = description,
    value = value.toString(),
    type = type,
    date = date
)
