/*
 * Holds eight corner shapes, from extraSmall up to extraExtraLarge, each defaulting to its
 * DefaultShapes value, with equality and copy generated over all eight.
 */
package app.coroutines

import q1.CornerShape

data class Shapes(

    val extraSmall: CornerShape = DefaultShapes.extraSmall,
    val small: CornerShape = DefaultShapes.small,
    val medium: CornerShape = DefaultShapes.medium,
    val large: CornerShape = DefaultShapes.large,
    val extraLarge: CornerShape = DefaultShapes.extraLarge,
    val largeIncreased: CornerShape = DefaultShapes.largeIncreased,
    val extraLargeIncreased: CornerShape = DefaultShapes.extraLargeIncreased,
    val extraExtraLarge: CornerShape = DefaultShapes.extraExtraLarge
) {
    /**
     * Lists largeIncreased before extraLarge, unlike the constructor's order.
     */
    override fun toString(): String =
        "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, " +
            "largeIncreased=$largeIncreased, extraLarge=$extraLarge, " +
            "extralargeIncreased=$extraLargeIncreased, extraExtraLarge=$extraExtraLarge)"
}
