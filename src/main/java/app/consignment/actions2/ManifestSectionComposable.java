package app.consignment.actions2;

import app.compose.ComposeEffectHandler;
import app.compose.Composer;
import app.core.UnitValue;
import app.functions.Function2;
import app.functions.OneArgFunction;
import app.ui.PaginationKt;

/**
 * Renders PaginationBar with fixed row and column values and a callback.
 */
public final class ManifestSectionComposable implements Function2 {
    public final int row;
    public final int column;
    public final OneArgFunction callback;

    public ManifestSectionComposable(int i, int i2, OneArgFunction oneArgFunction, int i3) {
        this.row = i;
        this.column = i2;
        this.callback = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming flags are only cast. PaginationBar always receives the flags derived from
        // 1.
        int flags = ComposeEffectHandler.updateChangedFlags(1);
        PaginationKt.PaginationBar(this.row, this.column, this.callback, composer, flags);
        return UnitValue.INSTANCE;
    }

}
