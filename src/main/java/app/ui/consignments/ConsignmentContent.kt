/*
 * Draws consignment screens in Compose: a party block that shows either the sender's shop name or
 * the receiver's address with two action buttons, and a fixed-height group card with a
 * consignment's number and reference over its group color beside a tappable icon. The party block
 * reads a ConModel and routes button taps through ConsignmentPartyAction, passing the role, the
 * consignment, the view model and an index: 0 for the address button, 1 for the call button. The
 * group card keeps no state of its own and returns the whole GroupConModel through onItemClick
 * when its icon is tapped.
 */
package app.ui.consignments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.consignment.actions.ConsignmentViewModel
import app.consignment.ui3.PartyRole as ConsignmentParty
import app.ui.compose2.ActionButton
import app.calendar.VectorIcon as AppIcon
import app.ui.components.AppText
import app.theme.AppColors
import app.theme.TextStyles
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.groupModel.GroupConModel
import veldetra.driver.sapost.R
import consignment.isValidMobile

private val AddressIcon = Icons.Filled.LocationOn
private val CallIcon = Icons.Filled.Call
// The group card's icon takes the consignment out of the group.
private val DetailsIcon = Icons.Filled.Delete
private val PrimaryTextColor = AppColors.text
private val SecondaryTextColor = AppColors.secondaryText
/**
 * These title and value styles are merged over the theme's title and body styles, so only the
 * properties they set override the theme's.
 */
private val partyTitleStyle = largeTextStyle
private val partyValueStyle = smallTextStyle

/**
 * Any role other than SENDER takes the receiver branch, and only that branch offers actions.
 */
@Composable
fun ConsignmentParties(
    party: ConsignmentParty,
    consignment: ConModel,
    groupDeliveryVm: ConsignmentViewModel
) {
    // Only the receiver branch reads this number, where it decides whether the call button can be
    // used.
    val mobileNo = if (party == ConsignmentParty.SENDER) {
        consignment.sender.mobile
    } else {
        consignment.receiver.mobile
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        if (party == ConsignmentParty.SENDER) {
            val partyName = consignment.sender.fullName
            val partyStyle = TextStyles.bodyStyle.merge(partyValueStyle)
            AppText(
                text = stringResource(R.string.shopTitle),
                style = TextStyles.titleStyle.merge(partyTitleStyle),
                maxLines = 5
            )
            // The 4dp spacer indents the name. The name fills the rest of the row by weight and
            // wraps to at most five lines.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(4.dp))
                AppText(
                    modifier = Modifier.weight(1f),
                    text = partyName,
                    style = partyStyle,
                    maxLines = 5
                )
            }
        } else {
            val partyAddress = consignment.receiver.address
            val partyStyle = TextStyles.bodyStyle.merge(partyValueStyle)
            Column(modifier = Modifier.fillMaxWidth()) {
                AppText(
                    text = stringResource(R.string.destination),
                    style = TextStyles.titleStyle.merge(partyTitleStyle),
                    maxLines = 5
                )
                // Compose measures weighted children after the unweighted ones, so the address
                // gets whatever width the two buttons and the 16dp gap leave.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AppText(
                        modifier = Modifier.weight(1f),
                        text = partyAddress,
                        style = partyStyle,
                        maxLines = 5
                    )
                    // ConsignmentPartyAction's result is passed straight in as the click handler
                    // here. The call button instead builds it and invokes it inside its own
                    // lambda.
                    ActionButton(
                        onClick = ConsignmentPartyAction(party, consignment, groupDeliveryVm, 0),
                        icon = AddressIcon
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // enabled greys the button out for a number that fails isValidMobile, and the
                    // same check inside the lambda also guards the handler itself.
                    ActionButton(
                        onClick = {
                            if (isValidMobile(mobileNo)) {
                                // The view model dials the receiver's number.
                                ConsignmentPartyAction(party, consignment, groupDeliveryVm, 1)()
                            }
                        },
                        icon = CallIcon,
                        enabled = isValidMobile(mobileNo)
                    )
                }
            }
        }
    }
}

/**
 * The row is 50dp high. The info part weighs 1 against 0.27 for the icon box, so the width splits
 * about 1/1.27 ≈ 79% to 21%.
 */
@Composable
fun GroupConsignmentCard(
    group: GroupConModel,
    onItemClick: (GroupConModel) -> Unit
) {
    val accentColor = Color(0xFFB7040D)
    // Drawing 10% of the accent over white gives an opaque light tint, so the icon box's fill does
    // not depend on what lies behind the card.
    val accentBackground = accentColor.copy(alpha = 0.1f).compositeOver(Color.White)
    val labelStyle = TextStyle(color = SecondaryTextColor, fontSize = 12.sp)
    val valueStyle = TextStyle(color = PrimaryTextColor, fontSize = 16.sp)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
    ) {
        // The prefix assumes a six-digit hex value, so "FF0000" becomes ARGB 0x99FF0000. Text that
        // is not hex makes toLong throw NumberFormatException during composition. Padding comes
        // before background, so the rounded fill sits 8dp in from each side.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
                .fillMaxHeight()
                // Group color as hex RGB, drawn with 0x99 alpha
                .background(
                    Color(("99" + group.con.color).toLong(16)),
                    RoundedCornerShape(6.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The two columns share the info width equally by weight, with the divider between
            // them.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppText(
                    modifier = Modifier,
                    text = stringResource(R.string.consignmentNoTitle),
                    style = TextStyles.bodyStyle.merge(labelStyle)
                )
                AppText(
                    modifier = Modifier.padding(start = 6.dp),
                    text = group.con.consignmentNo,
                    style = TextStyles.titleStyle.merge(valueStyle)
                )
            }

            // With 11dp of vertical padding on each side of the 50dp row, the separator line is
            // 28dp tall.
            Divider(
                modifier = Modifier
                    .padding(vertical = 11.dp)
                    .fillMaxHeight()
                    .width(1.dp),
                color = SecondaryTextColor
            )

            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppText(
                    text = stringResource(R.string.referenceNo),
                    style = TextStyles.bodyStyle.merge(labelStyle)
                )
                // The reference is shown at 15sp, one size smaller than the consignment number's
                // 16sp.
                AppText(
                    modifier = Modifier,
                    text = group.con.reference,
                    style = TextStyles.titleStyle.merge(valueStyle).copy(fontSize = 15.sp)
                )
            }
        }

        // padding(end) comes before background, so the tinted box stops 8dp short of the card's
        // right edge.
        Row(
            modifier = Modifier
                .weight(0.27f)
                .fillMaxHeight()
                .padding(end = 8.dp)
                .background(accentBackground, RoundedCornerShape(6.dp)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only this 30dp icon has a click handler here. Tapping it passes the whole group, not
            // just its consignment, to onItemClick.
            AppIcon(
                modifier = Modifier
                    .size(30.dp)
                    .clickable { onItemClick(group) },
                imageVector = DetailsIcon,
                tint = accentColor
            )
        }
    }
}
