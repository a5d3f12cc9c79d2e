/*
 * Sends one route event to the map view model when invoked. Kind 0 sends ShowRouteEvent, and any
 * other kind sends ClearRouteEvent.
 */
package app.consignment.ui2;

import app.consignments.map.ConsignmentsMapViewModel;
import app.consignments.presentation.ClearRouteEvent;
import app.consignments.presentation.ShowRouteEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MapActionLambda implements Function0 {

    public final ConsignmentsMapViewModel viewModel;
    public final int kind;

    public MapActionLambda(final ConsignmentsMapViewModel viewModel, final int kind) {
        this.kind=kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                viewModel.sendEvent(ShowRouteEvent.INSTANCE);
                break;
            }

            // Any kind other than 0, such as 1 or -1, lands here and sends ClearRouteEvent.
            default: {
                viewModel.sendEvent(ClearRouteEvent.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }
}
