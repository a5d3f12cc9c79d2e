/*
 * Defers rendering of ActiveStatusLabel for a captured completion flag. When a composer invokes
 * it, the stored changed flags are passed on with their low bit set, so 0 becomes 1 and 3 stays 3.
 */
package app.consignment.ui3;

import runtime.ComposeKeyHashing;
import runtime.Composer;

import base.Unit;

import functions.Function2;

public final class FlagContentLambda implements Function2 {
    public final boolean $isCompleted;
    public final int $$changed;

    public FlagContentLambda(boolean z, int i) {
        this.$isCompleted = z;
        this.$$changed = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = ComposeKeyHashing.updateChangedFlags(this.$$changed | 1);
        ConsignmentsScreen.ActiveStatusLabel(this.$isCompleted, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
