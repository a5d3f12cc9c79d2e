package consignment;

import androidx.compose.runtime.Composer;

import app.consignment.status.ConsignmentDetailViewModel;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import e2.x_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback shared by three party composables. switchIndex 0 renders PartyName, 1 renders
 * ConsignmentParties, and any other index renders PartyAddress.
 */
public final class ConsignmentActionLambda implements Function2 {
    public final int switchIndex;
    public final SampleOrigin origin;
    public final ConModel conModel;
    public final ConsignmentDetailViewModel viewModel;
    public final int changed;

    public ConsignmentActionLambda(SampleOrigin origin, ConModel conModel, ConsignmentDetailViewModel viewModel, int changed, int switchIndex) {
        this.switchIndex = switchIndex;
        this.origin = origin;
        this.conModel = conModel;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.switchIndex) {
            case 0:
                // Bit 0 of the stored changed flags is set before forwarding, the same in every
                // branch.
                int changedFlags = x_2.B(this.changed | 1);
                ConsignmentDetailsKt.PartyName(this.origin, this.conModel, this.viewModel, composer, changedFlags);
                break;
            case 1:
                int changedFlags2 = x_2.B(this.changed | 1);
                ConsignmentDetailsKt.ConsignmentParties(this.origin, this.conModel, this.viewModel, composer, changedFlags2);
                break;
            default:
                int changedFlags3 = x_2.B(this.changed | 1);
                ConsignmentDetailsKt.PartyAddress(this.origin, this.conModel, this.viewModel, composer, changedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
