/*
 * Draws a snackbar as an elevated, bordered card whose background, border and icon tint all come
 * from the snackBarType in its visuals.
 */
package app.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.snackbar.VeldetraSnackBarVisuals
import app.snackbar.SnackBarContent

@Composable
fun SnackBarContent(snackBarData: SnackbarData) {
    // The cast throws for any snackbar whose visuals are not VeldetraSnackBarVisuals.
    val visuals = snackBarData.visuals as VeldetraSnackBarVisuals
    // Padding placed after wrapContentHeight keeps 16.dp of space outside the card, whose height
    // follows its content.
    Card(
        modifier = Modifier.wrapContentHeight().padding(16.dp),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = visuals.snackBarType.backgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        border = BorderStroke(1.dp, visuals.snackBarType.contentColor)
    ) {
        // This resolves to the imported app.snackbar.SnackBarContent, since explicit imports
        // outrank same-package declarations, so it is not a recursive call; contentColor serves as
        // both the border colour and the tint.
        SnackBarContent(
            message = visuals.actionLabel,
            borderColor = visuals.snackBarType.contentColor,
            label = visuals.message,
            onActionClick = visuals.onActionClick,
            iconResId = visuals.snackBarType.iconResId,
            tintColor = visuals.snackBarType.contentColor
        )
    }
}
