/*
 * Draws one consignment section for a captured ConModel when Compose calls it with a Composer:
 * ScheduleSection for index 0, NoteSection for 1 and ConsignmentCard for any other value. Each
 * branch passes the result of x_2.B(1) as the last argument.
 */
package consignment;

import androidx.compose.runtime.Composer;

import cards.ConsignmentCardsKt;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import e2.x_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConsignmentCallbackLambda implements Function2 {
    public final int switchIndex;
    public final ConModel conModel;

    /**
     * changed is accepted but not stored, so every branch passes the same x_2.B(1) value
     * regardless of it.
     */
    public ConsignmentCallbackLambda(ConModel conModel, int changed, int switchIndex) {
        this.switchIndex = switchIndex;
        this.conModel = conModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchIndex) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = x_2.B(1);
                ConsignmentDetailsKt.ScheduleSection(this.conModel, composer, changedFlags);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = x_2.B(1);
                ConsignmentDetailsKt.NoteSection(this.conModel, composer2, changedFlags2);
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                ConsignmentCardsKt.ConsignmentCard(this.conModel, composer3, x_2.B(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
