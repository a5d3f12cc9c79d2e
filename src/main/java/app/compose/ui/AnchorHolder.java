/*
 * Holds a set of draggable anchors and a coroutine Job together. Both are fixed at construction,
 * and the class does nothing else.
 */
package app.compose.ui;

import androidx.compose.foundation.gestures.DraggableAnchors;
import kotlinx.coroutines.Job;

public final class AnchorHolder {
    public final DraggableAnchors anchors;
    public final Job scope;

    public AnchorHolder(DraggableAnchors anchors, Job scope) {
        this.anchors = anchors;
        this.scope = scope;
    }
}
