/*
 * Builds the Compose UI for one grouped consignment. GroupDeliveryCard wraps GroupConItem in a
 * shadowed white card. GroupConItem stacks GroupConsignmentCard above ConModelSummary, and the
 * summary draws a divider followed by ConModelRows, which lists the sender and then the receiver
 * parties. The same expanded flag adds the card border and switches the item background. The view
 * model is passed down each level only to reach ConsignmentParties, and no state is kept here.
 */
@file:JvmName("ConsignmentComposables")

package app.ui.consignments

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.consignment.actions.ConsignmentViewModel
import app.consignment.ui3.PartyRole as CanonicalCandidate
import app.theme.AppColors
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.groupModel.GroupConModel

/**
 * Both styles use AppColors.text and differ only in font size, 16 sp against 14 sp.
 */
val largeTextStyle = TextStyle(
    color = AppColors.text,
    fontSize = 16.sp
)

val smallTextStyle = TextStyle(
    color = AppColors.text,
    fontSize = 14.sp
)

@Composable
fun ConModelRows(model: ConModel, viewModel: ConsignmentViewModel) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, end = 16.dp)
    ) {
        // Sender parties always render before receiver parties, with a fixed 16 dp gap between the
        // two blocks.
        ConsignmentParties(CanonicalCandidate.SENDER, model, viewModel)
        Spacer(Modifier.height(16.dp))
        ConsignmentParties(CanonicalCandidate.RECEIVER, model, viewModel)
    }
}

@Composable
fun GroupConItem(
    viewModel: ConsignmentViewModel,
    model: GroupConModel,
    onRemoveItem: (GroupConModel) -> Unit,
    expanded: Boolean
) {
    // Light red tint blended over the theme color
    val selectedBg = Color(0xFFB7040D).copy(alpha = 0.1f)
        .compositeOver(MaterialTheme.colorScheme.primary)
    // Collapsed items are plain white. Expanded items get a 10 percent red blended over the
    // primary colour, which stays opaque whenever the primary colour is opaque.
    val itemBg = if (!expanded) Color.White else selectedBg
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = itemBg)
            .padding(top = 8.dp, bottom = 12.dp)
    ) {
        GroupConsignmentCard(model, onRemoveItem)
        ConModelSummary(viewModel, model.con)
    }
}

@Composable
fun ConModelSummary(viewModel: ConsignmentViewModel, model: ConModel) {
    Column {
        // The divider separates the group card above from the party rows below, inset 8.5 dp on
        // each side.
        HorizontalDivider(
            modifier = Modifier
                .padding(start = 8.5.dp, top = 8.dp, end = 8.5.dp),
            thickness = 1.dp,
            color = AppColors.divider
        )
        ConModelRows(model, viewModel)
    }
}

@Composable
fun GroupDeliveryCard(
    groupDeliveryVm: ConsignmentViewModel,
    model: GroupConModel,
    onRemoveItem: (GroupConModel) -> Unit,
    expanded: Boolean
) {
    val shape = RoundedCornerShape(4.dp)
    val baseModifier = Modifier
        .fillMaxWidth()
        .shadow(
            elevation = 10.dp,
            shape = shape,
            ambientColor = Color.Black.copy(alpha = 0.9f),
            spotColor = Color.Black.copy(alpha = 0.9f)
        )

    // The border is added only when expanded and reuses the 4 dp shape, so the outline follows the
    // same rounded corners as the shadow.
    val modifier = if (expanded) {
        baseModifier.border(1.dp, AppColors.borderColor, shape)
    } else {
        baseModifier
    }

    // The card's own 2 dp elevation is applied on top of the 10 dp shadow already set in the
    // modifier.
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        GroupConItem(groupDeliveryVm, model, onRemoveItem, expanded)
    }
}
