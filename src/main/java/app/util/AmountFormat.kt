package app.util

import java.text.NumberFormat
import java.util.Locale

/** An amount in whole Rials with grouped thousands ("1500000" -> "1,500,000"); other text as it is. */
fun formatAmount(amount: String): String =
    amount.trim().toLongOrNull()?.let { NumberFormat.getIntegerInstance(Locale.US).format(it) } ?: amount
