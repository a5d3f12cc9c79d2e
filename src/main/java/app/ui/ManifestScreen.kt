/*
 * Draws the manifest panel: a header, then a rounded card with a tab strip and either a loading
 * placeholder or the list for the chosen tab. Every value comes from the view model's observed
 * state, so a change in the table state recomposes both the tabs and the list. The only write back
 * is a tab click, which sends OnConsHeaderSelect and leaves the view model to update the selected
 * tab. While the tables load, the list is replaced by shimmer bars and each tab shows an animation
 * instead of its count.
 */
package app.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AppText
import app.calendar.RawLottieAnimation as LoaderAnimation
import app.calendar.rememberShimmerBrush
import app.manifest.flow.ConsTab as ManifestTab
import app.manifest.flow.OnConsHeaderSelect
import app.manifest.flow.ManifestViewModel
import app.theme.ColorConstants
import app.theme.TextStyles
import veldetra.driver.sapost.R

@Composable
fun ManifestContent(
    manifestVm: ManifestViewModel,
) {
    // Reading through the delegate subscribes this composable to the state, so each new state
    // value recomposes the screen.
    val state by manifestVm.state
    val selectedSection = state.consTableState.selectedTab
    ManifestHeader(manifestVm)
    Spacer(Modifier.height(8.dp))
    // The card animates its height when it switches between the placeholder and the list. Clip
    // comes after background and border, so those are drawn in the rounded shape while the
    // children are cut to it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .background(ColorConstants.surfaceColor, RoundedCornerShape(8.dp))
            .border(0.5.dp, ColorConstants.borderColor, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The when expressions below cover three tabs with no else branch, so the enum has
            // exactly those three, and each tab takes a third of the strip through its weight.
            ManifestTab.entries.forEach { section ->
                ManifestSection(manifestVm = manifestVm, section = section)
            }
        }

        if (state.consTableState.isLoading) {
            Box(
                modifier = Modifier.animateContentSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Shimmer placeholders while the tables load
                    repeat(16) {
                        // Sixteen 30dp bars, each followed by a 16dp spacer, inside 16dp padding
                        // at top and bottom, make a placeholder 768dp tall.
                        Box(
                            modifier = Modifier
                                .width(300.dp)
                                .height(30.dp)
                                .background(rememberShimmerBrush(), RoundedCornerShape(12.dp))
                        )
                        Spacer(Modifier.height(16.dp))
                    }
                }
            }
        } else {
            Box(modifier = Modifier.fillMaxSize()) {
                LazyColumn(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    // The selected tab decides which list is shown. ManifestSection uses the same
                    // mapping for its counts, so a tab's count matches the length of the list it
                    // shows.
                    val conItems = when (selectedSection) {
                        ManifestTab.ALL_CONS -> state.consTableState.expectedCons
                        ManifestTab.SUBMITTED_CONS -> state.consTableState.approvedCons
                        ManifestTab.FAILED_CONS -> state.consTableState.failedCons
                    }
                    items(conItems) { conItem ->
                        ConItemRow(conItem = conItem.toString())
                    }
                }

                // The badge is overlaid on the list inside the full-size Box instead of pushing
                // the list down. It is centred with 80dp of bottom padding, so it sits 40dp above
                // the middle.
                if (state.barcodeMessageState.showMessage) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(bottom = 80.dp)
                    ) {
                        ManifestCodeBadge.renderCodeBadge(manifestVm = manifestVm)
                    }
                }
            }
        }
    }
}

/**
 * One tab cell. The selected tab uses the card's surface colour and selectedTextColor so it blends
 * into the card, while the others keep the primary colour with black text. Padding comes after
 * clickable, so the click area includes the vertical padding.
 */
@Composable
fun RowScope.ManifestSection(
    manifestVm: ManifestViewModel,
    section: ManifestTab
) {
    val state by manifestVm.state
    val backgroundColor = if (section == state.consTableState.selectedTab) {
        ColorConstants.surfaceColor
    } else MaterialTheme.colorScheme.primary
    Box(
        modifier = Modifier
            .weight(1f)
            .background(backgroundColor)
            .clickable { manifestVm.sendEvent(OnConsHeaderSelect(section)) }
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        val color = if (section == state.consTableState.selectedTab) {
            ColorConstants.selectedTextColor
        } else Color.Black
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is the length of the tab's list; for example, three failed items show as the
            // label followed by "(3)".
            val count = when (section) {
                ManifestTab.ALL_CONS -> {
                    state.consTableState.expectedCons.size
                }

                ManifestTab.SUBMITTED_CONS -> {
                    state.consTableState.approvedCons.size
                }

                ManifestTab.FAILED_CONS -> {
                    state.consTableState.failedCons.size
                }
            }
            val title = stringResource(section.labelId)
            AppText(
                text = title,
                style = TextStyles.bodyStyle.copy(
                    color = color,
                    fontSize = 14.sp
                )
            )
            Spacer(modifier = Modifier.width(4.dp))
            // While loading, a 25dp animation takes the place of the count, so a number appears
            // only once the lists have loaded.
            if (state.consTableState.isLoading) {
                LoaderAnimation(R.raw.three_dots_loader, Modifier.size(25.dp))
            } else {
                AppText(
                    text = "($count)",
                    style = TextStyles.bodyStyle.copy(
                        color = color,
                        fontSize = 14.sp
                    )
                )
            }
        }
    }
}
