/*
 * Maps an update-status response onto a new ConDetailState, and kind decides whether the
 * response's result and message go into a dynamic or a static update-status sub-state. Each branch
 * copies the incoming state through copy$default, passing false first and a mask for the fields it
 * keeps.
 */
package app.consignment.status;

import veldetra.app.domain.model.home.consignments.consignmentDetail.UpdateStatusResponseModel;

public final class StatusUpdateReducer implements zk.c_2 {
    public final int kind;
    public final UpdateStatusResponseModel response;

    public StatusUpdateReducer(UpdateStatusResponseModel updateStatusResponseModel, int i) {
        this.kind = i;
        this.response = updateStatusResponseModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ConDetailState localState = (ConDetailState) obj;
                UpdateStatusResponseModel response = this.response;
                boolean result = response.getResult();
                String message = response.getMessage();
                // Kind 0 wraps the message and result in DynamicUpdateStatusState with 1 and
                // false, and places it in the fifth field slot.
                return ConDetailState.copy$default(localState, false, null, null, null, new DynamicUpdateStatusState(1, message, false, result), null, 95);
            default:
                ConDetailState localState2 = (ConDetailState) obj;
                UpdateStatusResponseModel response2 = this.response;
                boolean result2 = response2.getResult();
                String message2 = response2.getMessage();
                // Any other kind places StaticUpdateStatusState(false, result, message) in the
                // fourth slot instead and leaves the fifth slot null.
                return ConDetailState.copy$default(localState2, false, null, null, new StaticUpdateStatusState(false, result2, message2), null, null, 111);
        }
    }
}
