/*
 * Draws one party section: a list of parties with a header row on top holding a role label, an
 * editable name field and, when the list is non-empty, a delete icon. The list feeds the list
 * content, its pointer input handler, its list lambda and the icon's click handler. Each is built
 * with remember keyed on the list, so they are rebuilt only when a different list is passed. The
 * name lives in the caller's MutableState, read for the field's value and handed to the change
 * handler.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.PartyListContent
import app.consignment.ui3.PartyRole
import veldetra.driver.sapost.R
import app.consignment.ui4.ItemsActionHandler
import app.coroutines.SwitchedPointerInputHandler
import app.action.StateSetterHandler
import app.wallet.WalletListLambda
import app.theme.TextStyles
import app.coroutines.ThemeColors

@Composable
fun senderReceiverSection(
    list: List<Party>,
    modifier: Modifier,
    role: PartyRole,
    customerName: MutableState<String>
) {
    // The header Row comes after the list content in the Box, so it is drawn over it at the Box's
    // top-start corner.
    Box {
        PartyListContent(
            modifier.pointerInput(Unit, remember(list) { SwitchedPointerInputHandler(5, list) }),
            remember(list) { WalletListLambda(3, list) }
        )
        // Any role other than SENDER gets the receiver label.
        val label = if (role == PartyRole.SENDER) {
            stringResource(R.string.sender)
        } else {
            stringResource(R.string.receiver)
        }
        // IntrinsicSize.Min sizes this row to its tallest child's minimum intrinsic height, so the
        // icon and the name row share one height.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label and field all the width the optional 32dp icon leaves.
            Row(
                modifier = Modifier
                    .background(ThemeColors.Surface, RoundedCornerShape(bottomEnd = 12.dp))
                    .weight(1f)
                    .padding(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "$label : ",
                    style = TextStyles.bodyStyle.copy(color = Color.Black, fontSize = 15.sp)
                )
                // The shown text comes from customerName.value, so it follows whatever writes that
                // state. singleLine is false, so text can wrap to up to five lines.
                OutlinedTextFieldCompat(
                    modifier = Modifier.weight(1f).background(x2.r_2.h, RectangleShape),
                    value = customerName.value,
                    onValueChange = remember(customerName) { StateSetterHandler(customerName, 12) },
                    maxLines = 5,
                    textStyle = TextStyles.titleStyle.copy(fontSize = 15.sp),
                    maxLength = 40,
                    singleLine = false
                )
            }
            // With an empty list the icon is left out and the name row widens to the full width.
            if (list.isNotEmpty()) {
                Icon(
                    modifier = Modifier
                        .background(ThemeColors.DeleteButtonBackground, RectangleShape)
                        .width(32.dp)
                        .height(IntrinsicSize.Min)
                        .clickable(onClick = remember(list) { ItemsActionHandler(0, list) }),
                    imageVector = Icons.Filled.Delete
                )
            }
        }
    }
}
