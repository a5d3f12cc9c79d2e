/*
 * Holds a box's width, length and height, each read from JSON as a string.
 */
package veldetra.app.data.remote.dto.response.util.boxSize

import com.google.gson.annotations.SerializedName as b_2

data class VolumeDto(
    @b_2("width") val width: String,
    @b_2("length") val length: String,
    @b_2("height") val height:  String
)
