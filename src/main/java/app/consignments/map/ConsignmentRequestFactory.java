package app.consignments.map;

import app.consignments.presentation.Effect;
import app.consignments.presentation.Event;
import app.consignments.presentation.NavigateToConsignmentDetail;
import app.consignments.presentation.NavigateToOrderDetail;
import app.consignments.presentation.OnOrderClick;
import app.consignments.presentation.OnOrderDetailClick;

/**
 * The kind chooses the cast: 0 needs an OnOrderDetailClick source and any other value a
 * OnOrderClick, so a mismatched pair throws ClassCastException on invoke.
 */
public final class ConsignmentRequestFactory implements kotlin.jvm.functions.Function0<Effect> {

    public final int kind;

    public final Event source;

    public ConsignmentRequestFactory(Event event, int i) {
        this.kind = i;
        this.source = event;
    }

    @Override
    public final Effect invoke() {
        switch (this.kind) {
            case 0:
                return new NavigateToConsignmentDetail(((OnOrderDetailClick) this.source).getCon().getConsignmentNo());
            default:
                return new NavigateToOrderDetail(((OnOrderClick) this.source).getCon());
        }
    }
}
