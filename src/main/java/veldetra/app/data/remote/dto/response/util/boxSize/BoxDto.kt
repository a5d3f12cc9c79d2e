/*
 * Holds one box size record from JSON, with its dimensions read from a nested volume object.
 */
package veldetra.app.data.remote.dto.response.util.boxSize

import com.google.gson.annotations.SerializedName as b_2

data class BoxDto(
    @b_2("id") val id: String,
    @b_2("size") val size: String,
    @b_2("title") val title: String,
    @b_2("weight") val weight: String,
    @b_2("volume") val volumeDto: VolumeDto
)
