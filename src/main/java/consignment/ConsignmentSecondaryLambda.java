/*
 * Replays a party contact composable for a PartyRole and ConModel: PartyMobile for switchIndex 0,
 * PartyPhone for 1 and PartyNationalCode for anything else. Unlike ConsignmentActionLambda it
 * holds no view model, so these calls take only the role, the model, the Composer and the changed
 * mask.
 */
package consignment;

import androidx.compose.runtime.Composer;

import app.consignment.ui3.PartyRole;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConsignmentSecondaryLambda implements Function2 {
    public final int switchIndex;
    public final PartyRole origin;
    public final ConModel conModel;
    public final int changed;

    public ConsignmentSecondaryLambda(PartyRole origin, ConModel conModel, int changed, int switchIndex) {
        this.switchIndex = switchIndex;
        this.origin = origin;
        this.conModel = conModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts happen before branching; the Integer's value is discarded in favour of the
        // stored changed mask.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.switchIndex) {
            case 0:
                // Example: a stored changed of 6 becomes 7 after ORing in 1, and that forced mask
                // passes through updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ConsignmentDetailsKt.PartyMobile(this.origin, this.conModel, composer, changedFlags);
                break;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ConsignmentDetailsKt.PartyPhone(this.origin, this.conModel, composer, changedFlags2);
                break;
            default:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ConsignmentDetailsKt.PartyNationalCode(this.origin, this.conModel, composer, changedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
