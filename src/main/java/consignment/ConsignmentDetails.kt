/*
 * Builds the Compose pieces of a consignment detail screen: the sender or receiver block, the
 * invoice summary, the schedule rows, a status chip and a note. Every piece reads its values from
 * a ConModel and never changes it. User actions go back to the ConsignmentDetailViewModel as
 * events carrying a location or a phone number. Long-press handlers copy a value to the clipboard
 * and show it in a toast. Most text takes its style from ConsignmentDetailsScreen.labelStyle or
 * valueStyle, with black set as the colour for values.
 */
package consignment

import android.graphics.DashPathEffect
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposePathEffect as asComposePathEffect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.driver.sapost.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.LocationOn
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.OnLocationIconClick
import app.consignment.status.OnPhoneIconClick
import app.consignment.ui3.PartyRole as SampleOrigin
import app.status.StatusInfo
import app.ui.compose2.ActionButton
import app.calendar.DrawableIcon as AppIcon
import app.ui.components.AppText
import app.theme.AppColors
import app.theme.TextStyles
import app.util.formatAmount

/**
 * Stacks the party rows in a fixed order: address, name, mobile, phone, then national code. The
 * last three drop out when their value is blank, so the block's height changes from one
 * consignment to another. Only the address and name rows take the viewModel, because only they
 * carry action buttons.
 */
@Composable
fun ConsignmentParties(origin: SampleOrigin, model: ConModel, viewModel: ConsignmentDetailViewModel) {
    Column(modifier = Modifier.padding(horizontal = 17.dp)) {
        PartyAddress(origin = origin, model, viewModel)
        Spacer(modifier = Modifier.height(8.dp))
        PartyName(origin = origin, model = model, viewModel)
        PartyMobile(origin = origin, model = model)
        PartyPhone(origin = origin, model = model)
        PartyNationalCode(origin = origin, model = model)
    }
}

@Composable
fun PartyAddress(origin: SampleOrigin, model: ConModel, viewModel: ConsignmentDetailViewModel) {
    // Any role other than SENDER reads the receiver fields; the other party functions below choose
    // their fields the same way.
    val address = if (origin == SampleOrigin.SENDER) model.sender.address else model.receiver.address
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the address take all the width the button leaves, so a long address wraps
        // and the button stays at the row's end.
        AppText(
            modifier = Modifier
                .padding(start = 2.dp)
                .weight(1f),
            text = address,
            style = ConsignmentDetailsScreen.labelStyle.copy(color = Color.Black),
            textAlign = TextAlign.Start
        )
        // The geo value is chosen by role when the lambda runs and is sent as an
        // OnLocationIconClick event.
        ActionButton(onClick = { viewModel.sendEvent(OnLocationIconClick(if (origin == SampleOrigin.SENDER) model.sender.geo else model.receiver.geo)) }, icon = Icons.Filled.LocationOn)

    }
}


@Composable
fun DashedDivider(modifier: Modifier) {
    // Sets dashes of 20 px with 10 px gaps, starting at phase 0, and converts them to a Compose
    // path effect; the effect is built again on every recomposition.
    val dashPathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f).asComposePathEffect()
    // Draws at y = 0 across the full canvas width, so the line's length comes from the caller's
    // modifier, such as the weight given in InfoRow.
    Canvas(modifier = modifier.height(1.dp)) {
        drawLine(
            color = Color.Gray,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            pathEffect = dashPathEffect
        )
    }
}
/**
 * Shows a label with a " :" suffix, then the value. A long press on the value copies it to the
 * clipboard and shows it in a toast.
 */
@Composable
fun LabeledField(labelRes: Int, content: String) {
    // Both locals are read here in composition, because the gesture callback below is not
    // composable and cannot read them itself.
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    Row(modifier = Modifier.fillMaxWidth().padding(top=8.dp)) {
        AppText(
            text = stringResource(labelRes) + " :",
            style =ConsignmentDetailsScreen.labelStyle.copy(textAlign = TextAlign.Start),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.width(8.dp))
        AppText(
            modifier = Modifier
                .padding(start = 2.dp)
                .weight(1f)
                .pointerInput(content) {
                    // Long press copies the value
                    detectTapGestures(onLongPress = {
                        clipboardManager.setText(AnnotatedString(content))
                        Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
                    })
                },
            text = content,
            style = ConsignmentDetailsScreen.labelStyle.copy(color = Color.Black),
            textAlign = TextAlign.Start
        )
    }
}
/**
 * Lays out a label, a dashed filler, an optional clickable icon and then the value. The
 * onIconClick default does nothing, so rows with no icon need no handler.
 */
@Composable
fun InfoRow(labelRes: Int, content: String, modifier: Modifier = Modifier.fillMaxWidth(), icon: Int? = null, onIconClick: () -> Unit = {},) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(text = stringResource(labelRes),
            style =ConsignmentDetailsScreen.labelStyle
        )
        // The weighted dashes take up the spare width, which pushes the icon and the value to the
        // row's end.
        DashedDivider(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 5.dp)
        )
        if (icon != null) {
            AppIcon(
                iconRes = icon,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(25.dp)
                    .clickable {
                        onIconClick()
                    },
                tint = AppColors.text
            )
        }
        AppText(
            text = content,
            style = ConsignmentDetailsScreen.valueStyle
        )
    }

}
@Composable
fun PartyName(origin: SampleOrigin, model: ConModel, viewModel: ConsignmentDetailViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A sender's name is labelled with shopTitle; any other role uses receiverNameTitle.
        val nameLabel = if (origin == SampleOrigin.SENDER) R.string.shopTitle else R.string.receiverNameTitle
        val mobile = if (origin == SampleOrigin.SENDER) model.sender.mobile else model.receiver.mobile
        AppText(
            text = stringResource(nameLabel),
            style = ConsignmentDetailsScreen.labelStyle.copy(textAlign = TextAlign.Start),
            textAlign = TextAlign.Start
        )
        val fullName = if (origin == SampleOrigin.SENDER) model.sender.fullName else model.receiver.fullName
        AppText(
            modifier = Modifier
                .padding(start = 2.dp)
                .weight(1f),
            text = fullName,
            style = ConsignmentDetailsScreen.labelStyle.copy(color = Color.Black),
            textAlign = TextAlign.Start
        )
        // The call button is enabled only when isValidMobile accepts the number; a blank mobile
        // makes the button disabled but still shown.
        ActionButton(
            onClick = { viewModel.sendEvent(OnPhoneIconClick(mobile)) },
            icon = Icons.Filled.Call,
            enabled = isValidMobile(mobile)
        )
    }
}


@Composable
fun PartyMobile(origin: SampleOrigin, model: ConModel) {
    val mobile = if (origin == SampleOrigin.SENDER) model.sender.mobile else model.receiver.mobile
    // isNotBlank treats a value made only of whitespace as absent, so the row is skipped.
    if (mobile.isNotBlank()) {
        LabeledField(labelRes = R.string.mobile,
            content = mobile)
    }
}

@Composable
fun PartyPhone(origin: SampleOrigin, model: ConModel) {
    val phone = if (origin == SampleOrigin.SENDER) model.sender.phone else model.receiver.phone
    if (phone.isNotBlank()) {
        LabeledField(labelRes =     R.string.telephone,
            content = phone

        )
    }
}

@Composable
fun PartyNationalCode(origin: SampleOrigin, model: ConModel ){
    val nationalCode = if (origin == SampleOrigin.SENDER) model.sender.nationalCode else model.receiver.nationalCode
    // The label is resolved before the blank check, so stringResource is called even when the row
    // is not shown.
    val nationalCodeLabel = stringResource(if (origin == SampleOrigin.SENDER) R.string.senderNationalCode else R.string.receiverNationalCode)

    if (nationalCode.isNotBlank()) {
        // Uses the same layout as LabeledField but has no long-press copy handler.
        Row(modifier = Modifier.fillMaxWidth().padding(top=8.dp)) {
            AppText(
                text = nationalCodeLabel + " :",
                style = ConsignmentDetailsScreen.labelStyle.copy(textAlign = TextAlign.Start),
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.width(8.dp))
            AppText(
                modifier = Modifier
                    .padding(start = 2.dp)
                    .weight(1f),
                text = nationalCode,
                style = ConsignmentDetailsScreen.labelStyle.copy(color = Color.Black),
                textAlign = TextAlign.Start
            )

        }
    }
}

/**
 * Shows the note as 12 sp body text, with no check for blank text.
 */
@Composable
fun NoteSection(model: ConModel) {
    Column(modifier = Modifier.padding(horizontal = 17.dp).fillMaxWidth()) {
        AppText(
            text = model.note,
            style = TextStyles.bodyStyle.copy(color = AppColors.text, fontSize = 12.sp),
            textAlign = TextAlign.Start
        )
    }
}

@Composable
fun InvoiceSummary(model: ConModel, onIconClick: () -> Unit) {
    Column(modifier = Modifier.padding(horizontal = 17.dp).fillMaxWidth()) {
        // Highlight the invoice value when there is an amount to pay
        val summaryModifier = run {
            var m: Modifier = Modifier.fillMaxWidth()
            // parseInt throws on empty, decimal or grouped text, and each such case counts as not
            // payable. For example, "250" gives true, "0" and "-3" give false, and "12.5" or
            // "1,500" give false by way of the catch.
            val isPayable = try {
                Integer.parseInt(model.payable) > 0
            } catch (e: Exception) {
                false
            }
            if (isPayable) m = m
                .background(AppColors.payableBackground, RoundedCornerShape(8.dp))
                .border(1.5.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp))
                .padding(8.dp)
            m
        }

        // The refresh icon shows only when needVendorUpdate is set; a tap on it calls the caller's
        // onIconClick.
        val iconResId = if (model.needVendorUpdate) {
            R.drawable.ic_refresh
        } else null

        // formatAmount gets the raw payable string even when the parse above failed.
        InfoRow(
            labelRes = R.string.consignmentInvoiceValue,
            content = formatAmount(model.payable),
            modifier = summaryModifier,
            icon = iconResId,
            onIconClick = onIconClick
        )


        Spacer(modifier = Modifier.height(10.dp))

        // A termsOfPayment of 0 maps to beforeDelivery; every other value, including 1 or a
        // negative one, maps to afterDelivery.
        val paymentMethodText = if (model.termsOfPayment == 0) R.string.beforeDelivery
        else R.string.afterDelivery

        InfoRow(
            labelRes = R.string.paymentMethod,
            content = stringResource(paymentMethodText)
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Read once and shared by both long-press rows below.
        val clipboardManager = LocalClipboardManager.current
        val context = LocalContext.current

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(model.consignmentNo) {
                    detectTapGestures(onLongPress = {
                        clipboardManager.setText(AnnotatedString(model.consignmentNo))
                        Toast.makeText(context, model.consignmentNo, Toast.LENGTH_SHORT).show()
                    })
                }
        ) {
            InfoRow(
                labelRes = R.string.consignmentNo,
                content = model.consignmentNo
            )

        }

        Spacer(modifier = Modifier.height(10.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // A long press copies the reference and shows it in a toast.
                    detectTapGestures(onLongPress = {
                        clipboardManager.setText(AnnotatedString(model.reference))
                        Toast.makeText(context, model.reference, Toast.LENGTH_SHORT).show()
                    })
                }
        ) {
            InfoRow(
                labelRes = R.string.consignmentReference,
                content = model.reference
            )
        }
    }
}

/**
 * Draws a rounded status chip. The first padding acts as an outer margin, and the padding after
 * the background spaces the content inside the chip.
 */
@Composable
fun StatusHeader(status: StatusInfo) {
    Row(
        modifier = Modifier
            .padding(start = 9.dp)
            .background(AppColors.statusBackground, RoundedCornerShape(12.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppIcon(
            iconRes = status.iconRes,
            modifier = Modifier.padding(start = 4.dp),
            tint = AppColors.statusContent
        )
        // A 12 dp vertical rule, with 8 dp on each side, separates the status icon from its title.
        VerticalDivider(
            modifier = Modifier
                .height(12.dp)
                .padding(horizontal = 8.dp)
                .width(1.dp),
            color = AppColors.statusContent
        )
        AppText(
            text = stringResource(status.titleRes),
            style = TextStyles.bodyStyle.copy(color = AppColors.statusContent, fontSize = 12.sp)
        )

    }
}

/**
 * Shows the pickup date, then the eta in the delivery row, as raw strings with 10 dp between them.
 */
@Composable
fun ScheduleSection( model: ConModel) {
    Column(modifier = Modifier.padding(horizontal = 17.dp).fillMaxWidth()) {

        InfoRow(labelRes = R.string.pickupTimeTitle, content = model.pickupDate)
        Spacer(modifier = Modifier.height(10.dp))

        InfoRow(labelRes = R.string.deliveryTimeTitle, content = model.eta)
        Log.d("fieldsTest", model.pickupDate)
        Log.d("fieldsTest", model.eta)
    }
}


   /**
    * Returns false for null. It returns true for a 10-character value starting with "9" or an
    * 11-character value starting with "09", and checks only the length and the prefix. For
    * example, "09" followed by nine more characters has length 11 and passes, while an
    * 11-character value starting with "9" fails both branches.
    */
   fun isValidMobile(mobile: String?): Boolean {
       return if (mobile != null && mobile.length == 10 && mobile.startsWith("9")) true
       else if(mobile != null && mobile.length == 11 && mobile.startsWith("09")) true
       else false
}
