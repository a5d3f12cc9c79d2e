/*
 * A top bar row with a tappable back arrow and a title, in two overloads: one takes the text, the
 * other takes a string resource id and delegates. Both can share the JVM name BackButton because
 * their parameter lists differ.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.TextStyles

/** A screen's top bar: back arrow (runs [onBack]) and [title]. */
@Composable
@JvmName("BackButton")
fun BackButton(title: String = "", modifier: Modifier = Modifier, color: Color = AppColors.title, onBack: () -> Unit) {
    // The row fills the width, adds 8dp above and below, and centres its children vertically.
    Row(modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Modifier order matters: size sets a 32dp touch target, clickable covers all of it, and
        // the inner 4dp padding leaves 32 − 2×4 = 24dp for the arrow.
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier.size(32.dp).clickable { onBack() }.padding(4.dp),
            tint = color,
        )
        // The arrow and title both take color; the title uses the weight-700 style at 16sp.
        Text(title, Modifier.padding(start = 8.dp), style = TextStyles.titleStyle.copy(color = color, fontSize = 16.sp))
    }
}

/** The same top bar with its title from a string resource. */
@Composable
@JvmName("BackButton")
fun BackButton(modifier: Modifier = Modifier, titleRes: Int, color: Color = AppColors.title, onBackClick: () -> Unit) {
    // In this positional call, the String first argument selects the text overload.
    BackButton(stringResource(titleRes), modifier, color, onBackClick)
}
