/*
 * Pairs a status enum, which carries its raw text, with a composable that shows that text in the
 * secondary colour at 12 sp. When the text is empty, nothing is emitted, so the label takes no
 * space.
 */
package app.ui.wallet

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.components.AppText

/** A wallet transaction's status as /fetchDriverTransaction sends it ([value]); any other is DEFAULT. */
enum class TransactionStatus(val value: String) { DEFAULT("") }

/** The status under a transaction's amount, as sent (DEFAULT, an empty status, shows nothing). */
@Composable
fun TransactionStatusLabel(status: TransactionStatus) {
    if (status.value.isNotEmpty()) AppText(text = status.value, style = TextStyles.bodyStyle.copy(color = AppColors.secondaryText, fontSize = 12.sp))
}
