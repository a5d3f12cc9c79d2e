/*
 * Converts the price DTO into its domain model, and JvmName names the Java class that holds this
 * top-level function.
 */
@file:JvmName("PriceResponseDtoKt")

package veldetra.app.data.remote.dto.response.home.consignments.getQuote

import veldetra.app.domain.model.home.consignments.getQuoteModel.response.PriceResponseModel

/**
 * Copies all ten fields by name without parsing them.
 */
fun PriceResponseDto.toDomainModel() = PriceResponseModel(
    zone = this.zone,
    manualCost = this.manualCost,
    packCost = this.packCost,
    chargeCost = this.chargeCost,
    manualInsurance = this.manualInsurance,
    labCost = this.labCost,
    manualVat = this.manualVat,
    totalCost = this.totalCost,
    priceList = this.priceList,
    minIns = this.minIns
)
