/*
 * Deferred call to RunsheetScreenKt.RouteMapList. It carries the view model, items, selection
 * state, field order, list state, marker and polyline lists and both info states captured at
 * construction. Each invoke supplies only the composer. The MutableState and list objects are the
 * same references the creator holds, so changes made through them are seen on every call.
 */
package app.consignment.ui2;

import app.consignments.map.ConsignmentsMapViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class RunsheetContentLambda implements Function2 {

    public final ConsignmentsMapViewModel viewModel;
    public final List items;
    public final MutableState selectedIndices;
    public final List fieldOrder;
    public final androidx.compose.foundation.lazy.LazyListState sheetState;
    public final List markers;
    public final List polylines;
    public final MutableState infoVisible;
    public final MutableState infoState;

    public RunsheetContentLambda(final ConsignmentsMapViewModel viewModel, final List items, final MutableState selectedIndices, final List fieldOrder, final androidx.compose.foundation.lazy.LazyListState sheetState, final List markers, final List polylines, final MutableState infoVisible, final MutableState infoState, final int flags) {
        this.viewModel = viewModel;
        this.items = items;
        this.selectedIndices = selectedIndices;
        this.fieldOrder = fieldOrder;
        this.sheetState = sheetState;
        this.markers = markers;
        this.polylines = polylines;
        this.infoVisible = infoVisible;
        this.infoState = infoState;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        final Composer composer = (Composer) composerArg;
        ((Integer) flags).getClass();
        // The changed flags come from a fixed constant through updateChangedFlags, not from the
        // captured state. The flags argument above is only cast and null-checked.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(113246593);
        // Arguments follow the field order exactly; reordering them would hand the wrong states to
        // RouteMapList.
        RunsheetScreenKt.RouteMapList(
                this.viewModel,
                this.items,
                this.selectedIndices,
                this.fieldOrder,
                this.sheetState,
                this.markers,
                this.polylines,
                this.infoVisible,
                this.infoState,
                composer,
                updatedFlags);
        return Unit.INSTANCE;
    }
}
