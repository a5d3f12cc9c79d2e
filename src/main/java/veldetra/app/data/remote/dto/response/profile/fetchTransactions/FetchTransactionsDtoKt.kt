/*
 * Converts the parsed transaction reply into a TransactionList and hands the page itself to
 * ObjectModelDto's mapper.
 */
@file:JvmName("FetchTransactionsDtoKt")

package veldetra.app.data.remote.dto.response.profile.fetchTransactions

import veldetra.app.domain.model.profile.wallet.transactions.TransactionList

fun FetchTransactionsDto.toDomainModel() = TransactionList(
    message = message,
    result = result,
    page = objects.toDomainModel(),
    total = objects.total
)
