/*
 * Packs two deferred composable calls into one Function2 that a composer later invokes with
 * (Composer, changed-int). Variant 0 draws an ActionButton from a click handler and an icon. Any
 * other variant draws a ConsignmentItem for a list view model and a consignment. The constructor
 * used fixes the variant, and invoke casts the shared Object fields back to the types that
 * constructor stored.
 */
package app.consignment.ui3;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import app.consignment.search.ConsListViewModel;

import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.ui.compose2.ActionButtonKt;

public final class ConsignmentActionLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int $$dirty;
    public final Object $actions;
    public final Object $item;
    public final boolean $isCompleted;
    public final int $$changed;

    public ConsignmentActionLambda(ConsListViewModel consListViewModel, ConModel conModel, boolean z, int i) {
        this.$$dirty = 1;
        this.$actions = consListViewModel;
        this.$item = conModel;
        this.$isCompleted = z;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$dirty) {
            case 0: {
                Function0 actionClickHandler = (Function0) this.$actions;
                ImageVector emptyResponse = (ImageVector) this.$item;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // The button's own flags come from the constant 1, while the stored value is
                // passed as the trailing ActionButton argument.
                ActionButtonKt.ActionButton(actionClickHandler, emptyResponse, this.$isCompleted, Modifier.Companion, composer, iUpdateChangedFlags, this.$$changed);
                break;
            }
            default: {
                ConsListViewModel consListViewModel = (ConsListViewModel) this.$actions;
                ConModel conModel = (ConModel) this.$item;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the low bit of the caller's flags before they are passed on, so a
                // stored 6 becomes 7.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ConsignmentsScreen.ConsignmentItem(consListViewModel, conModel, this.$isCompleted, composer, iUpdateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The fourth parameter is not stored; only the fifth becomes $$changed.
     */
    public ConsignmentActionLambda(Function0 actionClickHandler, ImageVector emptyResponse, boolean z, int i, int i2) {
        this.$$dirty = 0;
        this.$actions = actionClickHandler;
        this.$item = emptyResponse;
        this.$isCompleted = z;
        this.$$changed = i2;
    }
}
