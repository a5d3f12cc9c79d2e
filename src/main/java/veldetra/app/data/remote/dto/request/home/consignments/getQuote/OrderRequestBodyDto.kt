/*
 * Holds every field of a quote order as a string, each written under the JSON key given in its
 * annotation. Weight, dimensions, value and item count travel as text, so the caller decides their
 * format before building this object.
 */
package veldetra.app.data.remote.dto.request.home.consignments.getQuote

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * Gson writes each key exactly as annotated, so "Extra_to" keeps its capital E while the other
 * keys stay in lowercase snake_case.
 */
data class OrderRequestBodyDto(

        @b_2("origin")
        val origin: String,

        @b_2("destination")
        val destination: String,

        @b_2("value")
        val value: String,

        @b_2("method")
        val method: String,

        @b_2("weight")
        val weight: String,

        @b_2("width")
        val width: String,

        @b_2("height")
        val height: String,

        @b_2("length")
        val length: String,

        @b_2("cod")
        val cod : String,

        @b_2("sender_code")
        val senderCode: String,

        @b_2("items_count")
        val itemsCount: String,

        @b_2("receiver_code")
        val receiverCode: String,

        @b_2("packing")
        val packing: String,

        @b_2("extra_service")
        val extraService: String,

        @b_2("Extra_to")
        val extraTo: String


): BaseRequestModel()
