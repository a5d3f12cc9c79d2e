package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.call
import chat.ui.MessagesScreen as MessagesScreenLambda
import messages.MessagesViewModel
import app.snackbar.SnackBarUtil
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size

fun MessagesScreen(
    messagesVm: MessagesViewModel,
    snackBarUtil: SnackBarUtil,
    onNavigate: (Any?) -> Any?,
    composer: Composer,
    n: Int
) {
    composer.startRestartGroup(-1762033304)
    // All three argument flags are computed regardless of the bits the caller passed in n.
    val dirty = (if (composer.changedInstance(messagesVm)) 4 else 2) or n or
            (if (composer.changedInstance(snackBarUtil)) 32 else 16) or
            (if (composer.changedInstance(onNavigate)) 256 else 128)
    // 0x93 keeps bit 0 and the low bit of each of the three slots. 146 (0x92) means every argument
    // is unchanged.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val messageModifier = Modifier.fillMaxSize()
        val elevatedElevation = 0.0f
        val elevation = null
        composer.call { Surface(
            messageModifier,
            tonalElevation = elevatedElevation.dp,
            content = {
                (MessagesScreenLambda(messagesVm, onNavigate, snackBarUtil)
                    as (Composer, Int) -> Any?)(currentComposer, 0)
            },
        ) }
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // This four-argument form takes snackBarUtil before onNavigate and also gets n, unlike the
        // content lambda built above.
        endRestartGroup.updateScope(MessagesScreenLambda(messagesVm, snackBarUtil, onNavigate, n) as (Composer, Int) -> Unit)
    }
}

/**
 * محاسبهٔ اندازه محدود (Constrained Size) بر اساس Bounds یا ابعاد خودکار
 */
fun computeConstrainedSize(
    measuredWidth: Int,
    measuredHeight: Int,
    bounds: Size,
    scaleMode: Scale,
    constraints: Size
): Long {
    var width = measuredWidth
    var height = measuredHeight
    // When bounds equals Size.ORIGINAL, the measured size is kept as is.
    if (bounds != Size.ORIGINAL) {
        width = dimensionOrBound(bounds.width, scaleMode)
        height = dimensionOrBound(bounds.height, scaleMode)
    }

    val maxWidth = constraints.width
    val maxHeight = constraints.height

    // محدود کردن اندازه در صورتی که از `Dimension.Pixels` باشد و از مقادیر محدود استفاده شده باشد
    if (maxWidth is Dimension.Pixels && width != Int.MIN_VALUE && width != Int.MAX_VALUE) {
        if (width > maxWidth.px) {
            width = maxWidth.px
        }
    }
    if (maxHeight is Dimension.Pixels && height != Int.MIN_VALUE && height != Int.MAX_VALUE) {
        if (height > maxHeight.px) {
            height = maxHeight.px
        }
    }

    // Width goes in the high 32 bits and height in the low 32. Height is masked so a negative
    // value cannot sign-extend over the width. For example, 100 x 50 packs to 0x0000006400000032.
    return (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
}

/**
 * تعیین ضریب مقیاس (Scale Factor) بر اساس ابعاد
 */
fun computeScaleFactor(
    measuredWidth: Int,
    measuredHeight: Int,
    maxWidth: Int,
    maxHeight: Int,
    scaleMode: Scale
): Double {
    // Double division means a measured size of 0 yields Infinity rather than an exception. For
    // example, 200x100 fitted into 100x100 gives ratios 0.5 and 1.0: mode 0 returns 1.0 and mode 1
    // returns 0.5.
    val widthRatio = maxWidth.toDouble() / measuredWidth.toDouble()
    val heightRatio = maxHeight.toDouble() / measuredHeight.toDouble()

    return when (scaleMode.ordinal) {
        0 -> maxOf(widthRatio, heightRatio)  // مقیاس بزرگتر
        1 -> minOf(widthRatio, heightRatio)  // مقیاس کوچکتر
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * تعیین مقدار بعد بر اساس نوع Dimension
 */
fun dimensionOrBound(dimension: Dimension, scaleMode: Scale): Int {
    // Dimensions other than Dimension.Pixels become a sentinel chosen by scaleMode. Any ordinal above 1
    // throws.
    return when (dimension) {
        is Dimension.Pixels -> dimension.px  // مقدار واقعی Bound را استفاده می‌کند
        else -> when (scaleMode.ordinal) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
