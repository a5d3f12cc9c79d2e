/*
 * Produces the next step of a negative status update when invoked: kind 0 gives a customer OTP
 * submission for the status id, and any other kind gives a visible signature dialog.
 */
package app.consignment.actions;

public final class StatusActionFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final StatusAction action;

    public StatusActionFactory(StatusAction statusAction, int i) {
        this.kind = i;
        this.action = statusAction;
    }

    @Override
    public final Object invoke() {
        // Both branches cast to UpdateNegativeStatusAction, so the stored action must be one, or
        // invoke throws ClassCastException.
        StatusAction action = this.action;
        switch (this.kind) {
            case 0:
                return new app.consignment.status.ToSubmitCustomerOtp(((UpdateNegativeStatusAction) action).status.getId());
            default:
                return new ShowSignatureDialogEvent(((UpdateNegativeStatusAction) action).status, true);
        }
    }
}
