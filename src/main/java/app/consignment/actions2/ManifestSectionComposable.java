/*
 * A composable body that draws a PaginationBar from a stored row, column and callback, then
 * returns Unit.
 */
package app.consignment.actions2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.ui.PaginationKt;

public final class ManifestSectionComposable implements Function2 {
    public final int row;
    public final int column;
    /**
     * Handed to PaginationBar unchanged, so its argument type is whatever PaginationBar passes it.
     */
    public final Function1 callback;

    public ManifestSectionComposable(int i, int i2, Function1 oneArgFunction, int i3) {
        this.row = i;
        this.column = i2;
        this.callback = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from the constant 1 and not from obj2, so the bar gets the same flag
        // value whatever the caller passed.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        PaginationKt.PaginationBar(this.row, this.column, this.callback, composer, flags);
        return Unit.INSTANCE;
    }

}
