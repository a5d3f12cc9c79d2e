/*
 * Two thin wrappers over Material's Icon: one loads a drawable resource through painterResource
 * and one takes an ImageVector. Both pass a null content description, which marks the icon as
 * decorative for accessibility services.
 */
package app.calendar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource

/** A drawable resource as an icon; untinted unless [tint] is given. */
@Composable
@JvmName("DrawableIcon")
fun DrawableIcon(iconRes: Int, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    // Color.Unspecified as the tint leaves the drawable's own colours untouched.
    Icon(painterResource(iconRes), contentDescription = null, modifier = modifier, tint = tint)
}

/** A vector icon in [tint]. */
@Composable
@JvmName("VectorIcon")
fun VectorIcon(modifier: Modifier = Modifier, imageVector: ImageVector, tint: Color = Color.Unspecified) {
    Icon(imageVector, contentDescription = null, modifier = modifier, tint = tint)
}
