/*
 * Converts one consignment DTO into the domain ConModel. Missing note, pickup range, delivery
 * range and reference become empty strings, and the nested sender, receiver and item details are
 * converted too.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

/**
 * Unnamed arguments are matched by position, so their order must follow ConModel's constructor
 * exactly.
 */
fun ConDto.toConObjectsModel() = ConModel(
    color, cod, cityFrom, cityTo, cityFromNo, note ?: "", cityToNo, consignmentNo, content, deliveryMan, eta, pickupRange ?: "", deliveryRange
        ?: "", extraFrom, extraTo, fuelCharge, insurance, invoiceNo, negative, packing, payable, pickupDate, pickupDateG, pickupMan, receiver.toCustomerModel(), reference ?: "", sender.toCustomerModel(), serviceType, serviceCharge, status, termsOfPayment, total,
    transport, vat, value, weight, isPickup, item, itemDetail.map { it.toItemDetailModel() }, replace, returnStatus, state,
    // the parameter after state keeps its default value
    timeDiffId = timeDiffId, timeWindowId = timeWindowId, needVendorUpdate = needVendorUpdate
)
