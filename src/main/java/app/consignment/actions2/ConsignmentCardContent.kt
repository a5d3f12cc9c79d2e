/*
 * Renders one of four bodies inside a column, chosen by kind: a picked-date row with a pick button
 * (0), checkbox menu entries (1), a yes/no confirmation (2), and, for any other value, a sender
 * row with location and call buttons. The three captured values are untyped and are cast inside
 * the branch for the chosen kind. Callers must pass them in the order and types that branch
 * expects, or the cast throws. The instance is itself the function of a column receiver, a
 * composer and an int, and invoke feeds that receiver into content.
 */
package app.consignment.actions2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.call
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import veldetra.driver.sapost.R
import app.ui.compose2.ActionButton
import app.consignment.isValidMobile
import app.sideeffects.ActionDispatcher
import app.theme.AppColors
import app.theme.TextStyles as AppTypography
import app.ui.actions.OpenConsignmentAction
import app.ui.compose2.ActionButton as AppButton
import app.ui.components.AppText
import app.calendar.DrawableIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.ui.unit.sp

/**
 * kind selects the branch in content, while capture1 to capture3 keep whatever the caller passed
 * and are only interpreted there, so the same slot means a different thing for each kind.
 */
class ConsignmentCardContent(
    private val capture1: Any?,
    private val capture2: Any?,
    private val capture3: Any?,
    private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * Builds the confirmation variant (kind 2) but stores onNo before onYes, because that branch
     * reads capture2 as the reject handler and capture3 as the accept handler; swapping these
     * arguments would wire the yes button to onNo.
     */
    constructor(text: String, onYes: () -> Unit, onNo: () -> Unit) : this(
        text,
        onNo,
        onYes,
        2)

    /**
     * Each branch re-reads and casts the captures on every composition, so a capture of the wrong
     * type fails with ClassCastException when the content is first drawn, not when the instance is
     * built.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable ColumnScope.() -> Unit = {
        when (kind) {
            0 -> {
                val arg1 = capture1 as String
                val arg2 = capture2 as String
                val arg3 = capture3 as () -> Unit
                val pickedDate = arg1
                val freightType = arg2
                val onPick = arg3
                Row(
                    modifier = Modifier.fillMaxWidth().height(45.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.padding(start = 5.dp), horizontalAlignment = Alignment.End) {
                        AppText(text = stringResource(R.string.pickedDate), style = AppTypography.bodyStyle.copy(fontSize = 14.sp))
                    }
                    // The fixed 100 dp width keeps the date column the same size whatever the
                    // lengths of the label and freight type beside it.
                    Column(modifier = Modifier.width(100.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        // The date is always laid out right-to-left
                        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                            AppText(text = pickedDate)
                        }
                    }
                    Column(modifier = Modifier.padding(end = 8.dp), horizontalAlignment = Alignment.Start) {
                        AppText(text = freightType, style = AppTypography.bodyStyle.copy(fontSize = 13.sp))
                    }
                    Column(modifier = Modifier.padding(start = 6.dp, end = 5.dp), horizontalAlignment = Alignment.End) {
                        // Clip comes before background so the fill takes the pill shape, and
                        // clickable comes before the horizontal padding so the padded area also
                        // reacts to taps. remember keyed on onPick keeps the same click lambda
                        // across recompositions until a different onPick arrives.
                        Box(
                            modifier = Modifier
                                .height(26.dp)
                                .clip(RoundedCornerShape(50))
                                .background(Color(0xFFD7BE8A))
                                .clickable(onClick = remember(onPick) {
                                    { onPick() }
                                })
                                .padding(horizontal = 10.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                                DrawableIcon(R.drawable.ic_calendar, Modifier.size(13.dp))
                                AppText(
                                    text = stringResource(R.string.pick),
                                    style = AppTypography.titleStyle.copy(color = Color.White, fontSize = 12.sp),
                                )
                            }
                        }
                    }
                }
            }
            // Emits one menu entry per element of customPickers, in that set's iteration order,
            // each labelled with the element's toString text.
            1 -> {
                val arg1 = capture1 as Set<TimeDifferenceModel>
                val arg2 = capture2 as Set<TimeDifferenceModel>
                val arg3 = capture3 as (TimeDifferenceModel) -> Unit
                val customPickers = arg1
                val selectedList = arg2
                val onSelected = arg3
                customPickers.forEach { btn ->
                    // True when this entry is the only selected one
                    val selected = selectedList.size == 1 && selectedList.contains(btn)
                    // The entry and its checkbox share the same guard. With selectedList = {A},
                    // tapping A does nothing. With {A, B}, tapping A calls onSelected(A), and
                    // tapping an unselected C calls onSelected(C) in either case. The checkbox
                    // still shows checked for the sole selected entry.
                    DropdownMenuItem(
                        text = { Text(btn.toString()) },
                        onClick = remember(selected, onSelected, btn) {
                            { if (!selected) onSelected(btn) }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        trailingIcon = {
                            Checkbox(
                                checked = selectedList.contains(btn),
                                onCheckedChange = { if (!selected) onSelected(btn) },
                            )
                        },
                    )
                }
            }
            // onReject and onAccept come from capture2 and capture3, which the secondary
            // constructor fills with onNo and onYes respectively.
            2 -> {
                val arg1 = capture1 as String
                val arg2 = capture2 as () -> Unit
                val arg3 = capture3 as () -> Unit
                val text = arg1
                val onReject = arg2
                val onAccept = arg3
                Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
                    AppText(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = text,
                        style = AppTypography.bodyStyle.copy(color = AppColors.primary),
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The message is a fixed string resource, unlike the title above it, which
                    // comes from text.
                    AppText(modifier = Modifier.align(Alignment.Start), text = stringResource(R.string.deleteBarcodeMessage))
                    Spacer(modifier = Modifier.height(8.dp))
                    Row {
                        // Yes is placed first and runs onAccept, then No runs onReject; each
                        // handler is wrapped in a lambda remembered on that handler.
                        AppButton(modifier = Modifier, onClick = remember(onAccept) {
                            { onAccept() }
                        }, text = stringResource(R.string.yes), height = 35.dp, fontSize = 11.sp)
                        Spacer(modifier = Modifier.width(10.dp))
                        AppButton(modifier = Modifier, onClick = remember(onReject) {
                            { onReject() }
                        }, text = stringResource(R.string.no), height = 35.dp, fontSize = 11.sp)
                    }
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, so the captures must be a ConModel, an
                // ActionDispatcher and a TextStyle in that order.
                val arg1 = capture1 as ConModel
                val arg2 = capture2 as ActionDispatcher
                val arg3 = capture3 as TextStyle
                val con = arg1
                val dispatcher = arg2
                val textStyle = arg3
                Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    val sender = con.sender
                    val address = sender.address
                    val phone = sender.mobile
                    val context = LocalContext.current
                    // weight(1f) gives this column all the width left after the two buttons and
                    // the spacer, so a long name or address wraps instead of pushing the buttons
                    // out. The name line is skipped when fullName is empty, but the address is
                    // always drawn, with textStyle merged over the body style so its specified
                    // values win.
                    Column(modifier = Modifier.weight(1f).padding(end = 5.dp)) {
                        if (sender.fullName.isNotEmpty()) {
                            AppText(
                                modifier = Modifier,
                                text = sender.fullName,
                                style = AppTypography.titleStyle.copy(color = MaterialTheme.colorScheme.primary, fontSize = 14.sp),
                                textAlign = TextAlign.Start,
                            )
                        }
                        AppText(
                            modifier = Modifier,
                            text = address,
                            style = AppTypography.bodyStyle.merge(textStyle),
                            textAlign = TextAlign.Start,
                        )
                    }
                    // Both buttons build an OpenConsignmentAction from the same dispatcher,
                    // consignment and context, differing only in the last argument: 0 for the
                    // location button and 1 for the call button. remember rebuilds each action
                    // only when one of those three keys changes.
                    ActionButton(onClick = remember(dispatcher, con, context) {
                        OpenConsignmentAction(dispatcher, con, context, 0)
                    }, icon = Icons.Filled.LocationOn)
                    Spacer(modifier = Modifier.width(16.dp))
                    // The call button is disabled whenever sender.mobile fails isValidMobile,
                    // while the location button is always enabled.
                    ActionButton(onClick = remember(dispatcher, con, context) {
                        OpenConsignmentAction(dispatcher, con, context, 1)
                    }, icon = Icons.Filled.Call, enabled = phone.isValidMobile())
                }
            }
        }
    }

    /**
     * p3 is not used; the content runs with p1 as its ColumnScope receiver, so the branch's
     * Column-scoped modifiers such as align and weight resolve against that scope.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // A composable lambda with a receiver compiles to a function of the receiver, the composer and the change flags
        // (the compiler keeps it as a ComposableLambda, which is run on this composer)
        p2.call { content(p1) }
    }
}
