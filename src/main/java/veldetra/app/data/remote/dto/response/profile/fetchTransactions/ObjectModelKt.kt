/*
 * Builds a PageModel from a page and converts each row in order, so an empty rows list stays
 * empty.
 */
@file:JvmName("ObjectModelKt")

package veldetra.app.data.remote.dto.response.profile.fetchTransactions

import veldetra.app.domain.model.profile.wallet.transactions.PageModel

fun ObjectModelDto.toDomainModel() = PageModel(
    total = total,
    page = page,
    rows = rows.map { it.toDomainModel() }
)
