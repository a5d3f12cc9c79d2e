/*
 * Replays a party detail composable from ConsignmentDetailsKt for one PartyRole, ConModel and
 * ConsignmentDetailViewModel. The caller-supplied switchIndex chooses PartyName for 0,
 * ConsignmentParties for 1 and PartyAddress for any other value. All three receive the same
 * arguments in the same order plus the recomputed changed mask.
 */
package consignment;

import androidx.compose.runtime.Composer;

import app.consignment.status.ConsignmentDetailViewModel;

import app.consignment.ui3.PartyRole;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConsignmentActionLambda implements Function2 {
    public final int switchIndex;
    public final PartyRole origin;
    public final ConModel conModel;
    public final ConsignmentDetailViewModel viewModel;
    public final int changed;

    public ConsignmentActionLambda(PartyRole origin, ConModel conModel, ConsignmentDetailViewModel viewModel, int changed, int switchIndex) {
        this.switchIndex = switchIndex;
        this.origin = origin;
        this.conModel = conModel;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts run before the switch, so a wrong argument type fails before any branch; the
        // incoming Integer is ignored in favour of the stored mask.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.switchIndex) {
            case 0:
                // Example: a stored changed of 4 becomes 5 after ORing in 1, setting the bit
                // Compose reads as a forced call; updateChangedFlags then prepares it for the
                // restarted call.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ConsignmentDetailsKt.PartyName(this.origin, this.conModel, this.viewModel, composer, changedFlags);
                break;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ConsignmentDetailsKt.ConsignmentParties(this.origin, this.conModel, this.viewModel, composer, changedFlags2);
                break;
            default:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ConsignmentDetailsKt.PartyAddress(this.origin, this.conModel, this.viewModel, composer, changedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
