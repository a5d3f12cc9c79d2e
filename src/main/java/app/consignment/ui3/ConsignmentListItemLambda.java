/*
 * Holds a deferred call into ConsignmentsScreen for the consignment list. The four-argument
 * constructor yields variant 0, which renders ConsignmentsBody, and the three-argument constructor
 * yields variant 1, which renders SearchBar. Both keep the list view model and a one-argument
 * callback, but each uses the stored int differently.
 */
package app.consignment.ui3;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.consignment.search.ConsListViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ConsignmentListItemLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int $$dirty;
    public final ConsListViewModel $state;
    public final int $$changed;
    public final Function1 $onTokenFetched;

    public ConsignmentListItemLambda(ConsListViewModel consListViewModel, int i, Function1 oneArgFunction, int i2) {
        this.$$dirty = 0;
        this.$state = consListViewModel;
        // In variant 0 this int goes to ConsignmentsBody as an ordinary second argument, not as
        // changed flags. The fourth constructor argument is not stored.
        this.$$changed = i;
        this.$onTokenFetched = oneArgFunction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$$dirty;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Composer flags for the body come from the constant 1.
                ConsignmentsScreen.ConsignmentsBody(this.$state, this.$$changed, this.$onTokenFetched, composer, iUpdateChangedFlags);
                break;
            }
            default: {
                // In variant 1 the stored int is treated as the caller's changed flags and gets
                // its low bit set, so 2 becomes 3.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ConsignmentsScreen.SearchBar(this.$state, composer, iUpdateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ConsignmentListItemLambda(ConsListViewModel consListViewModel, Function1 oneArgFunction, int i) {
        this.$$dirty = 1;
        this.$state = consListViewModel;
        this.$onTokenFetched = oneArgFunction;
        this.$$changed = i;
    }
}
