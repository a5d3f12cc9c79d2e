package app.consignments.map;

import app.consignments.presentation.ConsignmentSelected;
import app.consignments.presentation.Event;
import app.consignments.presentation.NavigateToConsignmentDetail;
import app.consignments.presentation.NavigateToOrderDetail;
import app.consignments.presentation.OnOrderDetailClick;

/**
 * The kind chooses the cast: 0 needs an OnOrderDetailClick source and any other value a
 * ConsignmentSelected, so a mismatched pair throws ClassCastException on invoke.
 */
public final class ConsignmentRequestFactory implements zk.a_2 {

    public final int kind;

    public final Event source;

    public ConsignmentRequestFactory(Event event, int i) {
        this.kind = i;
        this.source = event;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new NavigateToConsignmentDetail(((OnOrderDetailClick) this.source).consignment.getConsignmentNo());
            default:
                return new NavigateToOrderDetail(((ConsignmentSelected) this.source).consignment);
        }
    }
}
