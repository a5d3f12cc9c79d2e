/*
 * Describes one box as a request body, with each field sent under the JSON key in its annotation.
 * Every field is a string except content, which goes out as a JSON array. Measurements, values and
 * pieces are text, so their number format is set by whoever builds the object.
 */
package veldetra.app.data.remote.dto.request.home.consignments.pickupRequest

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * Gson keeps the exact case of the "Extra_to" and "Extra_from" keys, unlike the lowercase names
 * around them.
 */
data class CnRequestModelDto(

    @b_2("box_id")
    val boxId: String,

    @b_2("width")
    val width: String,

    @b_2("length")
    val length: String,

    @b_2("height")
    val height: String,

    @b_2("weight")
    val weight: String,

    @b_2("assigned_pieces")
    val assignedPieces: String,

    @b_2("content")
    val content: List<String>,

    @b_2("reference")
    val reference: String,

    @b_2("note")
    val note: String,

    @b_2("value")
    val value: String,

    @b_2("inv_value")
    val invValue: String,

    @b_2("packing")
    val packing: String,

    @b_2("extra_service")
    val extraService: String,

    @b_2("Extra_to")
    val extraTo: String,

    @b_2("Extra_from")
    val extraFrom: String,

    @b_2("service")
    val service: String,

    @b_2("payment_term")
    val paymentTerm: String

): BaseRequestModel()
