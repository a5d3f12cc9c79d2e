/*
 * Null coordinates become "0", not "": null lat and lng give Geo("0", "0").
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import veldetra.app.domain.model.home.consignments.consignmentsList.Geo

fun GeoDto.toGeoModel() = Geo(lat ?: "0", lng ?: "0")
