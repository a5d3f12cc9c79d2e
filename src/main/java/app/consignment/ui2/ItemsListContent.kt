/*
 * Draws a loading placeholder for a lazy list: a 200 by 180 dp box painted with the shimmer brush
 * in an 8 dp rounded rectangle.
 */
package app.consignment.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.rememberShimmerBrush

@Composable
fun LazyItemScope.ItemsListContent() {
    Box(
        modifier = Modifier
            .size(200.dp, 180.dp)
            .background(
                rememberShimmerBrush(),
                RoundedCornerShape(8.dp)
            )
    )
}
