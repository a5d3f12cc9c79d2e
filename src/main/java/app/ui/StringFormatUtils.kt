/*
 * String helpers: an equality test that also accepts one outer pair of parentheses, a
 * line-per-element collection layout, and a lenient %s formatter that turns an Exception from an
 * argument's toString into text.
 */
package app.ui

import java.util.logging.Level
import java.util.logging.Logger

/**
 * بررسی برابری رشته‌هایی که ممکن است داخل پرانتز باشند.
 * @param current رشتهٔ اصلی
 * @param flightModeName رشته مقایسه شده
 * @return اگر رشته‌ها برابر باشند (چه در سطح اصلی و چه در پرانتز) `true` است.
 */
fun isParenthesizedEqual(current: String, flightModeName: String?): Boolean {
    if (current == flightModeName) {
        return true
    }
    if (current.isEmpty()) {
        return false
    }

    // Example: "( a )" checked against "a" passes the first-character check, reaches count 0 only
    // at the last index, and then compares the trimmed "a", so it returns true. "(a)(b)" returns
    // false at its first ")", and "((x)" ends at count 1 and returns false.
    var openCount = 0
    var isFirstChar = true

    current.forEachIndexed { index, char ->
        if (isFirstChar && char != '(') {
            return false
        }
        when {
            char == '(' -> openCount++
            char == ')' -> {
                openCount--
                if (openCount == 0 && index != current.length - 1) {
                    return false
                }
            }
        }
        isFirstChar = false
    }

    return if (openCount == 0) {
        // Only the outer pair is removed, so "((x))" is compared as "(x)".
        val innerText = current.substring(1, current.length - 1)
        innerText.trim() == flightModeName
    } else {
        false
    }
}

fun formatCollection(collection: Collection<*>): String {
    return if (collection.isNotEmpty()) {
        // Each element goes on its own indented line and the result ends with "},"; an empty
        // collection gives " }".
        collection.joinToString(",\n", "\n", "\n").prependIndent() + "},"
    } else {
        " }"
    }
}

/**
 * Copy from: [com.google.common.base.Strings]
 */
fun formatWithPlaceholders(template: String, vararg args: Any?): String {
    // آرگومان‌ها در همان آرایه با متن خود جایگزین می‌شوند
    @Suppress("UNCHECKED_CAST")
    val argsList = args as Array<Any?>
    for (index in argsList.indices) {
        val arg = argsList[index]
        argsList[index] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                // Only Exception is caught: the argument becomes "<Class@hash threw Name>" and a
                // warning is logged.
                val className = arg.javaClass.name
                val hashCodeHex = Integer.toHexString(System.identityHashCode(arg))
                val exceptionName = e.javaClass.name

                val errorMsg = "$className@$hashCodeHex"
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $errorMsg",
                        e
                    )
                "<$errorMsg threw $exceptionName>"
            }
        }
    }

    // Placeholders are filled from left to right, so ("a %s b", 1, 2) gives "a 1 b [2]". A %s with
    // no argument left stays in the text.
    val builder = StringBuilder(template.length + 16 * argsList.size)
    var templateStart = 0
    var i = 0
    while (i < argsList.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(argsList[i])
        templateStart = placeholderStart + 2
        i++
    }
    builder.append(template, templateStart, template.length)

    if (i < argsList.size) {
        builder.append(" [")
        builder.append(argsList[i])
        i++
        while (i < argsList.size) {
            builder.append(", ")
            builder.append(argsList[i])
            i++
        }
        builder.append(']')
    }

    return builder.toString()
}
