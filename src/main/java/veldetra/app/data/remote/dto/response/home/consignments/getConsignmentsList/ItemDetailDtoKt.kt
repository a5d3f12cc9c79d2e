/*
 * Converts an item detail response into the domain ItemDetail, copying its scalar fields and
 * converting each reason with toReasonModel in its original order.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import veldetra.app.domain.model.home.consignments.consignmentsList.ItemDetail

fun ItemDetailDto.toItemDetailModel(): ItemDetail {
    return ItemDetail(
        name = this.name,
        oId = this.oId,
        pId = this.pId,
        qty = this.qty,
        reason = this.reason.map { it.toReasonModel() },
    )
}
