/*
 * Measures its child at the given constraints and, when the child's size yields a new anchor set,
 * pushes the anchors into measureState and tries to snap its offset to the target. The measurer
 * maps the child's size and constraints to an (anchors, target) pair. The state's mutex guards the
 * snap, and when the mutex is already held only the target is stored. needsRemeasure stops
 * repeated lookahead passes from recomputing anchors until reset clears it, and the node's size is
 * always the child's.
 */
package app.compose.ui

import app.coroutines.TripleLambda
import app.gesture.SizeCache
import app.helpers.ComposeHelpers
import app.intrinsics.IntrinsicDefaults
import app.measure.Measurable
import app.measure.MeasureResult
import app.measure.MeasureScope
import app.modifier.SizeAnimationBase
import app.node.IntrinsicScope
import app.node.MeasurementNode
import app.unit.Constraints
import app.unit.IntSize

class SizeAnimationNode : SizeAnimationBase(), MeasurementNode {
    /**
     * These lateinit fields must be assigned before the first measure, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var measureState: AnimationStateHolder
    lateinit var measurer: Function2<IntSize, Constraints, Pair<Any?, Any?>>
    lateinit var cache: SizeCache

    @JvmField
    var needsRemeasure = false

    override fun maxIntrinsicWidth(
        scope: IntrinsicScope,
        measurable: Measurable,
        height: Int
    ): Int = IntrinsicDefaults.maxIntrinsicWidth(this, scope, measurable, height)

    override fun measure(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Trace: the first lookahead pass runs the update and then sets needsRemeasure; later
        // lookahead passes skip the update until reset, while ordinary passes always run it.
        if (!scope.isLookingAhead || !needsRemeasure) {
            val width = placeable.width
            // Width goes in the high 32 bits and height in the low 32, with height masked so the
            // Int does not sign-extend into the width bits.
            val layoutSize = IntSize((placeable.height.toLong() and 0xffffffffL) or (width.toLong() shl 32))
            val (newAnchors, target) = measurer.invoke(layoutSize, Constraints(constraints))
            val state = this.measureState
            val anchors = newAnchors as AnchorSet
            if (state.anchors() != anchors) {
                state.anchorsState.value = anchors
                val mutex = state.mutexHolder.mutex
                val locked = mutex.tryLock()
                if (locked) {
                    try {
                        val offsetState = state.offsetState
                        val position = state.anchors().positionOf(target)
                        // When positionOf gives NaN, the offset and the pending target are left as
                        // they are; current is set to target either way.
                        if (!position.isNaN()) {
                            ComposeHelpers.setFloatValue(offsetState, position)
                            state.setTarget(null)
                        }
                        state.setCurrent(target)
                    } finally {
                        // Unlock runs in finally, so an exception while updating state cannot
                        // leave the mutex held.
                        mutex.unlock(null)
                    }
                }
                // Another update holds the lock, so only the target is recorded.
                if (!locked) {
                    state.setTarget(target)
                }
            }
        }
        needsRemeasure = scope.isLookingAhead || needsRemeasure
        val width = placeable.width
        val height = placeable.height
        val placeBlock = TripleLambda(scope, this, placeable, 4)
        return scope.layout(width, height, emptyMap(), placeBlock)
    }

    override fun maxIntrinsicHeight(
        scope: IntrinsicScope,
        measurable: Measurable,
        width: Int
    ): Int = IntrinsicDefaults.maxIntrinsicHeight(this, scope, measurable, width)

    override fun minIntrinsicWidth(
        scope: IntrinsicScope,
        measurable: Measurable,
        height: Int
    ): Int = IntrinsicDefaults.minIntrinsicWidth(this, scope, measurable, height)

    override fun minIntrinsicHeight(
        scope: IntrinsicScope,
        measurable: Measurable,
        width: Int
    ): Int = IntrinsicDefaults.minIntrinsicHeight(this, scope, measurable, width)

    override fun reset() {
        // When this node is reused, ensure that any pending remeasure triggered by lookahead
        // scope is canceled.
        needsRemeasure = false
    }
}
