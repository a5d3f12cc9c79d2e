package app.consignment.ui2;

import app.consignments.map.ConsignmentsMapViewModel;

import e2.Composer;
import e2.MutableState;
import e2.x_2;
import kk.Unit;
import zk.Function2;

import java.util.List;

/**
 * Deferred call to RunsheetScreenKt.RouteMapList with the captured view model, lists and states.
 */
public final class RunsheetContentLambda implements Function2 {

    public final ConsignmentsMapViewModel viewModel;
    public final List items;
    public final MutableState selectedIndices;
    public final List fieldOrder;
    public final m1.x_2 sheetState;
    public final List markers;
    public final List polylines;
    public final MutableState infoVisible;
    public final MutableState infoState;

    public RunsheetContentLambda(final ConsignmentsMapViewModel viewModel, final List items, final MutableState selectedIndices, final List fieldOrder, final m1.x_2 sheetState, final List markers, final List polylines, final MutableState infoVisible, final MutableState infoState, final int flags) {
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
        // x_2.B always gets the fixed 113246593, so the flags given to invoke never change what
        // RouteMapList receives. flags only has to be a non-null Integer.
        int updatedFlags = x_2.B(113246593);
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
        return Unit.a;
    }
}
