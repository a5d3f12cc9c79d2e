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

/* A copy of Coil's decode sizing (Size, Dimension, Scale under od.*), used by the image decoder copy in
   app/imagedecode; it joins the build with that copy, pointed at coil.size.

/**
 * محاسبهٔ اندازه محدود (Constrained Size) بر اساس Bounds یا ابعاد خودکار
 */
fun computeConstrainedSize(
    measuredWidth: Int,
    measuredHeight: Int,
    bounds: od.h_2,
    scaleMode: od.g_2,
    constraints: od.h_2
): Long {
    var width = measuredWidth
    var height = measuredHeight
    // When bounds equals od.h_2.c, the measured size is kept as is.
    if (bounds != od.h_2.c) {
        width = dimensionOrBound(bounds.a, scaleMode)
        height = dimensionOrBound(bounds.b, scaleMode)
    }

    val maxWidth = constraints.a
    val maxHeight = constraints.b

    // محدود کردن اندازه در صورتی که از `od.a_2` باشد و از مقادیر محدود استفاده شده باشد
    if (maxWidth is od.a_2 && width != Int.MIN_VALUE && width != Int.MAX_VALUE) {
        if (width > maxWidth.a) {
            width = maxWidth.a
        }
    }
    if (maxHeight is od.a_2 && height != Int.MIN_VALUE && height != Int.MAX_VALUE) {
        if (height > maxHeight.a) {
            height = maxHeight.a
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
    scaleMode: od.g_2
): Double {
    // Double division means a measured size of 0 yields Infinity rather than an exception. For
    // example, 200x100 fitted into 100x100 gives ratios 0.5 and 1.0: mode 0 returns 1.0 and mode 1
    // returns 0.5.
    val widthRatio = maxWidth.toDouble() / measuredWidth.toDouble()
    val heightRatio = maxHeight.toDouble() / measuredHeight.toDouble()

    return when (scaleMode.ordinal) {
        0 -> maxOf(widthRatio, heightRatio)  // مقیاس بزرگتر
        1 -> minOf(widthRatio, heightRatio)  // مقیاس کوچکتر
        else -> throw a5.l_2()
    }
}

/**
 * تعیین مقدار بعد بر اساس نوع Dimension
 */
fun dimensionOrBound(dimension: od.c_2, scaleMode: od.g_2): Int {
    // Dimensions other than od.a_2 become a sentinel chosen by scaleMode. Any ordinal above 1
    // throws.
    return when (dimension) {
        is od.a_2 -> dimension.a  // مقدار واقعی Bound را استفاده می‌کند
        else -> when (scaleMode.ordinal) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw a5.l_2()
        }
    }
}
*/
