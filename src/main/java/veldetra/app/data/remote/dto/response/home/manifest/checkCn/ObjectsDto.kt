/*
 * Nested check payload: a color string and the string list read from the JSON key package.
 */
package veldetra.app.data.remote.dto.response.home.manifest.checkCn

import com.google.gson.annotations.SerializedName as b_2

data class ObjectsDto(
    @b_2("color") val color: String,
    @b_2("package") val packageList: List<String>
)
