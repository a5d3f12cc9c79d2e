/*
 * Shows each state of a Compose Transition as a stacked layer whose alpha fades toward 1 for the
 * target state and toward 0 for the others, and adds helpers for rounded rectangles.
 * AnimatedItemList keeps a list of visible states and a matching map of render lambdas in
 * remembered state. When the target changes it adds that state and rebuilds the map, and once
 * current and target states agree it drops every other state. CrossfadeContent drives it from a
 * Boolean transition. The corner helpers read and write radii as two float bit patterns packed in
 * one Long.
 */
package app.ui

import androidx.collection.mutableScatterMapOf
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

object ComposeUtils {
    @Composable
    fun <S> AnimatedItemList(
        transition: Transition<S>,
        modifier: Modifier,
        animationSpec: FiniteAnimationSpec<Float>,
        contentKey: (S) -> Any? = { it },
        content: @Composable (S) -> Unit,
    ) {
        // Seeded with the current state so the first frame shows it; list order is drawing order,
        // so a state added later is drawn above earlier ones.
        val visibleStates = remember {
            mutableStateListOf<S>().apply { add(transition.currentState) }
        }
        // Holds one cached render lambda per visible state, so each lambda captures the list as it
        // was when the map was last built.
        val contentMap = remember { mutableScatterMapOf<S, @Composable () -> Unit>() }
        if (transition.currentState == transition.targetState) {
            if (visibleStates.size != 1 || visibleStates[0] != transition.targetState) {
                // Once the transition has settled, only the target state stays visible.
                visibleStates.removeAll(remember<(S) -> Boolean>(transition) { { state: S -> state != transition.targetState } })
                // Emptying the map makes the check below miss the target, so the map is rebuilt in
                // this same pass for the single remaining state.
                contentMap.clear()
            }
        }
        // Example: visible [A], target becomes B, so the list grows to [A, B] and both get
        // lambdas; A fades 1 to 0 while B fades 0 to 1.
        if (!contentMap.contains(transition.targetState)) {
            val index = visibleStates.indexOfFirst { it == transition.targetState }
            if (index == -1) {
                visibleStates.add(transition.targetState)
            } else {
                // A target already in the list, such as going back to A mid-fade, is replaced in
                // place, so it keeps its position and no duplicate is added.
                visibleStates[index] = transition.targetState
            }
            contentMap.clear()
            for (i in 0 until visibleStates.size) {
                val stateKey = visibleStates[i]
                contentMap[stateKey] = {
                    val alpha by transition.animateFloat(transitionSpec = { animationSpec }) {
                        if (it == stateKey) 1f else 0f
                    }
                    Box(Modifier.graphicsLayer { this.alpha = alpha }) {
                        content(stateKey)
                    }
                }
            }
        }
        Box(modifier) {
            for (i in 0 until visibleStates.size) {
                val stateKey = visibleStates[i]
                // Keying by state ties each layer's composition and animation to its state rather
                // than its position, so pruning earlier entries does not restart the rest.
                key(stateKey) {
                    contentMap[stateKey]?.invoke()
                }
            }
        }
    }

    @Composable
    fun CrossfadeContent(
        targetState: Boolean,
        modifier: Modifier = Modifier,
        animationSpec: FiniteAnimationSpec<Float>,
        label: String = "Crossfade",
        content: @Composable (Boolean) -> Unit
    ) {
        // Because the state is a Boolean and the list never holds duplicates, at most two layers
        // exist at once.
        val transition = updateTransition(targetState, "Crossfade")
        AnimatedItemList(
            transition,
            modifier,
            animationSpec,
            content = content
        )
    }


    /**
     * packedValue holds x in the high 32 bits and y in the low 32 bits, so equal bits mean a
     * circular corner, e.g. CornerRadius(8f); all four corners must also match.
     */
    fun hasUniformCorners(shape: RoundRect): Boolean {
        val packed = shape.topLeftCornerRadius.packedValue
        val x = packed ushr 32
        val y = packed and 0xffffffffL
        return x == y &&
            shape.topLeftCornerRadius == shape.topRightCornerRadius &&
            shape.topLeftCornerRadius == shape.bottomRightCornerRadius &&
            shape.topLeftCornerRadius == shape.bottomLeftCornerRadius
    }
    /**
     * float is split into x and y float bits and packed again in the same layout, so all four
     * corners get one identical radius; x, y, z, s go to RoundRect as left, top, right, bottom.
     */
    fun createRoundedCorners(x: Float, y: Float, z: Float, s: Float, float: Long): RoundRect {
        val floatX: Float = Float.fromBits(((float shr 32).toInt()))
        val floatY: Float = Float.fromBits((float and 0xFFFFFFFF).toInt())

        val topLeftPacked: Long = (floatX.toRawBits().toLong() shl 32) or (floatY.toRawBits().toLong() and 0xFFFFFFFF)
        val topRightPacked: Long = topLeftPacked
        val bottomRightPacked: Long = topLeftPacked
        val bottomLeftPacked: Long = topLeftPacked
        return RoundRect(x,y,z,s,CornerRadius(topLeftPacked), CornerRadius(topRightPacked), CornerRadius(bottomRightPacked), CornerRadius(bottomLeftPacked))
    }
}
