/*
 * Wraps one keyed item. It tracks the item's position in the root, gives the content a
 * KeyedItemScope that reads that position on demand, and keeps the key in the state's
 * registeredKeys while enabled is true.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import app.ui.keyed.KeyedItemScope
import app.ui.keyed.KeyedItemsState

/**
 * ComposeStateHost.kt's provideKeyedState, moved here unchanged and left out of the build: a copy of
 * reorderable's item scope provider (ReorderableCollectionItemScopeImpl over its state's internal
 * reorderableKeys set); nothing calls it.
 */
@Composable
fun provideKeyedState(
    state: KeyedItemsState,
    key: Any,
    modifier: Modifier,
    enabled: Boolean,
    checked: Boolean,
    content: @Composable KeyedItemScope.(Boolean) -> Unit,
) {
    // Holds the item's last position in the root; it survives recomposition and is overwritten
    // after every layout pass.
    val itemOffset = remember { mutableStateOf(Offset.Zero) }
    // The caller's modifier is applied to this Box, so the recorded position is the Box's top-left
    // corner in root coordinates.
    Box(modifier.onGloballyPositioned { itemOffset.value = it.positionInRoot() }) {
        // The scope is rebuilt only when state or key changes; its lambda reads the offset when
        // called, so it always sees the latest position.
        val scope = remember(state, key) { KeyedItemScope(state, key) { itemOffset.value } }
        // The content receives checked as its Boolean; enabled only controls registration and is
        // not passed on.
        scope.content(checked)
    }
    // Reruns when the registeredKeys instance or enabled changes; turning enabled off removes the
    // key again.
    LaunchedEffect(state.registeredKeys, enabled) {
        // Running inside LaunchedEffect defers the change until after composition is applied, so
        // the collection is never modified while composing.
        if (enabled) state.registeredKeys.add(key) else state.registeredKeys.remove(key)
    }
}
