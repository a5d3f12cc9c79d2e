/*
 * A modifier node that uses MapHelper.apply with KinematicVerdict.KEY to apply an ActionLambda
 * when attached and a StateUpdateLambda over the receiver when semantics are requested. It reports
 * true for autoInvalidates and false for both descendant queries.
 */
package app.compose.ui;

import app.compose.actions.ActionLambda;
import app.compose.modifier.ModifierNode;
import app.compose.node.MapHelper;
import app.compose.node.WitnessHolder;
import app.compose.semantics.PropertyReceiver;
import app.coroutines.StateUpdateLambda;

public final class DragAnchorNode extends ModifierNode implements WitnessHolder {
    public ActionLambda scope;

    @Override
    public final void applySemantics(PropertyReceiver offset) {
        // The receiver is wrapped in a StateUpdateLambda with selector 6 before it is applied
        // under the key.
        MapHelper.apply(this, KinematicVerdict.KEY, new StateUpdateLambda(6, offset));
        // Dereferences scope, so a null scope throws here, after the apply call has already run.
        this.scope.getClass();
    }

    @Override
    public final boolean autoInvalidates() {
        return true;
    }

    @Override
    public final boolean mergesDescendants() {
        return false;
    }

    @Override
    public final boolean clearsDescendants() {
        return false;
    }

    @Override
    public final void onAttach() {
        MapHelper.apply(this, KinematicVerdict.KEY, new ActionLambda(14));
    }
}
