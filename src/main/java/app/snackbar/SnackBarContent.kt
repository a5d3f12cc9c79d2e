/*
 * Lays out a snackbar body as one full-width row. On the left are an optional icon and the label,
 * both coloured by borderColor. When message is non-null, a clickable text on the right calls
 * onActionClick. Here message acts as the action text, not the main text, so the icon appears only
 * when there is no action.
 */
package app.snackbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.TextStyles

@Composable
fun ColumnScope.SnackBarContent(
    message: String?,
    onActionClick:(()->Unit)?,
    borderColor:Color,
    iconResId: Int,
    tintColor:Color,
    label:String
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) gives the label the remaining width. This keeps the action text at the right
        // edge and lets the label wrap, up to 5 lines, instead of pushing the action text out.
        Row(modifier = Modifier.weight(1f),verticalAlignment = Alignment.CenterVertically) {
            // The icon is only shown when there is no action label
            if (message==null){
                Icon(
                    painter = painterResource(id = iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(25.dp),
                    tint = tintColor,
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(
                label,
                style = TextStyles.bodyStyle.copy(color = borderColor, fontSize = 12.sp),
                maxLines = 5
            )
        }

        if (message!=null){
            Text(
                message,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .clickable { onActionClick?.invoke() },
                style = TextStyles.titleStyle.copy(color = borderColor, fontSize = 13.sp)
            )
        }
    }
}
