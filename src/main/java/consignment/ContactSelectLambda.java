/*
 * Click handler for a party's phone or location icon. It chooses the ConModel's sender or receiver
 * by PartyRole and sends the matching event to ConsignmentDetailViewModel. switchIndex 0 sends
 * OnPhoneIconClick with that party's mobile number. Any other index sends OnLocationIconClick with
 * that party's Geo.
 */
package consignment;

import app.consignment.status.ConsignmentDetailViewModel;
import app.consignment.status.OnLocationIconClick;
import app.consignment.status.OnPhoneIconClick;

import app.consignment.ui3.PartyRole;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;
import app.consignment.ui3.PartyRole;

import veldetra.app.domain.model.home.consignments.consignmentsList.Geo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContactSelectLambda implements Function0 {
    public final int switchIndex;
    public final PartyRole origin;
    public final ConModel conModel;
    public final ConsignmentDetailViewModel viewModel;

    public ContactSelectLambda(PartyRole origin, ConModel conModel, ConsignmentDetailViewModel viewModel, int switchIndex) {
        this.switchIndex = switchIndex;
        this.origin = origin;
        this.conModel = conModel;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.switchIndex) {
            case 0:
                PartyRole sampleOrigin = PartyRole.SENDER;
                // Only SENDER selects the sender; every other PartyRole, and a null origin, falls
                // through to the receiver.
                String mobile = this.origin == sampleOrigin ? this.conModel.getSender().getMobile() : this.conModel.getReceiver().getMobile();
                // The number is read from the captured ConModel at click time, not when the lambda
                // is built.
                this.viewModel.onEvent(new OnPhoneIconClick(mobile));
                unit = Unit.INSTANCE;
                break;
            default:
                PartyRole sampleOrigin2 = PartyRole.SENDER;
                // The same SENDER test picks whose Geo is sent, so phone and location always refer
                // to the same party.
                Geo geo = this.origin == sampleOrigin2 ? this.conModel.getSender().getGeo() : this.conModel.getReceiver().getGeo();
                this.viewModel.onEvent(new OnLocationIconClick(geo));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
