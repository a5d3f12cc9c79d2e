/*
 * Builds composable lambdas for one tab item: one draws an icon whose tint animates between
 * disabled, selected and unselected colors, and the other wraps content in a selectable, centered
 * row with the Tab role. Each function only captures its arguments and returns a @Composable () ->
 * Unit, so nothing is composed until the caller invokes that lambda. The animated color state
 * lives in whatever composition runs the lambda, not in this object.
 */
package app.coroutines

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics

/**
 * Stateless factories: each call returns a new lambda, and the remembered animation state belongs
 * to the call site that composes it. Passing interactionSource = null to selectable leaves it to
 * manage its own interactions.
 */
object ScreenContentLambda2 {
    // Icon tinted with an animated color; its semantics are cleared when a label is present.
    fun iconContent(
        colors: ColorsHolder,
        selected: Boolean,
        enabled: Boolean,
        colorAnimationSpec: AnimationSpec<Color>,
        label: (@Composable () -> Unit)?,
        icon: @Composable () -> Unit,
    ): @Composable () -> Unit = {
        val iconColor by animateColorAsState(
            targetValue = if (!enabled) colors.disabledIconColor else if (selected) colors.selectedIconColor else colors.unselectedIconColor,
            animationSpec = colorAnimationSpec,
        )
        Box(modifier = if (label != null) Modifier.clearAndSetSemantics { } else Modifier) {
            // The color choice checks enabled first, so enabled=false with selected=true still
            // gives disabledIconColor. Providing LocalContentColor lets the icon composable pick
            // up the tint without taking it as a parameter. Clearing semantics when a label exists
            // keeps accessibility services from announcing the icon separately from the label.
            CompositionLocalProvider(LocalContentColor provides iconColor, content = icon)
        }
    }

    // Selectable, centered row that acts as a tab.
    fun selectableRowContent(
        modifier: Modifier,
        selected: Boolean,
        indication: SelectionIndication,
        enabled: Boolean,
        onClick: () -> Unit,
        content: @Composable RowScope.() -> Unit,
    ): @Composable () -> Unit = {
        Row(
            modifier = modifier
                .selectable(
                    selected = selected,
                    interactionSource = null,
                    indication = indication,
                    enabled = enabled,
                    role = Role.Tab,
                    onClick = onClick,
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}
