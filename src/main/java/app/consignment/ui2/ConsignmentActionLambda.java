/*
 * Zero-argument action that hands its captured consignment to the captured one-argument callback
 * and returns Unit.
 */
package app.consignment.ui2;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConsignmentActionLambda implements Function0  {
    public final Function1 callback;
    public final ConModel consignment;
    public final int kind;

    /**
     * The first argument is stored as callback, and its result is discarded on each invoke.
     */
    public ConsignmentActionLambda(final Function1 rxModelList, final ConModel consignment, final int kind) {
        this.kind = kind;
        this.callback = rxModelList;
        this.consignment = consignment;
    }

    @Override
    public final Object invoke() {
        // Every kind takes the same path, whether 0, 1, 2 or any other value: the callback runs
        // once with the consignment. The kind never changes the outcome.
        switch (kind) {

            case 0: {
                callback.invoke(consignment);
                break;

            }
            case 1: {
                callback.invoke(consignment);
                break;

            }


            case 2: {
                callback.invoke(consignment);
                break;
            }

            default: {
                callback.invoke(consignment);
            }
        }
        return Unit.INSTANCE;
    }
}
