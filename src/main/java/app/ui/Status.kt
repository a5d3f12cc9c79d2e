/*
 * Holds two unrelated helpers. StatusBadge draws a StatusState's label in a fixed-size pill using
 * the state's own background and content colors. lenientFormat converts each argument to a string,
 * even when its toString throws, fills the arguments into the template's %s slots and appends any
 * leftovers in square brackets.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.state2.StatusState
import app.theme.TextStyles
import java.util.logging.Level
import java.util.logging.Logger

@Composable
fun StatusBadge(status: StatusState) {
    // RoundedCornerShape(50) means 50 percent corners, which gives a pill shape. Because clip
    // comes first, the rectangular background is cut to that pill. The size is fixed at 80 by 26
    // dp, so long labels have little room.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(status.backgroundColor, RectangleShape)
            .width(80.dp)
            .height(26.dp)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = status.label,
            style = TextStyles.titleStyle.copy(
                color = status.contentColor,
                fontSize = 12.sp
            )
        )
    }
}
/**
 * The template contains no %s, so every argument ends up in the bracketed tail. For example,
 * lenientFormat(1, "a") returns "expected a non-null reference [1, a]", and calling it with no
 * arguments returns the template alone.
 */
fun lenientFormat(vararg args: Any?): String {
    val template = "expected a non-null reference"
    // Arguments are replaced in place by their string forms
    @Suppress("UNCHECKED_CAST")
    val mutableArgs = args as Array<Any?>
    for (i in mutableArgs.indices) {
        val arg = mutableArgs[i]
        // A null argument becomes "null" through Kotlin's nullable toString. If toString throws, a
        // warning is logged and the slot holds a marker of the form <class name@identity hash
        // threw exception class>.
        mutableArgs[i] = try {
            arg.toString()
        } catch (t: Exception) {
            val objectToString = arg!!::class.java.name + '@' + Integer.toHexString(
                System.identityHashCode(
                    arg
                )
            )
            val logger = Logger.getLogger("com.google.common.base.Strings")
            logger.logp(
                Level.WARNING,
                "com.google.common.base.Strings",
                "lenientToString",
                "Exception during lenientFormat for $objectToString",
                t
            )
            "<" + objectToString + " threw " + t::class.java.name + ">"
        }
    }

    // The initial capacity is the template length plus 16 characters per argument, so two
    // arguments give 29 + 32 = 61.
    val builder = StringBuilder(template.length + 16 * mutableArgs.size)
    var templateStart = 0
    var i = 0
    // Each pass copies the template text up to the next %s and then one argument; the loop stops
    // at the first search that finds no placeholder.
    while (i < mutableArgs.size) {
        val placeholderStart: Int = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(mutableArgs[i++])
        templateStart = placeholderStart + 2
    }
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < mutableArgs.size) {
        builder.append(" [")
        builder.append(mutableArgs[i++])
        while (i < mutableArgs.size) {
            builder.append(", ")
            builder.append(mutableArgs[i++])
        }
        builder.append(']')
    }

    return builder.toString()
}
