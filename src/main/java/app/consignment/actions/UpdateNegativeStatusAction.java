/*
 * Action carrying the chosen negative StatusModel, which StatusActionFactory reads to build either
 * an OTP step or a signature dialog.
 */
package app.consignment.actions;

import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel;

public final class UpdateNegativeStatusAction extends StatusAction {
    public final StatusModel status;

    public UpdateNegativeStatusAction(StatusModel statusOption) {
        this.status = statusOption;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateNegativeStatusAction)) {
            return false;
        }
        // Equal only when both hold the same StatusModel instance, because == compares
        // references, not equals.
        return this.status == ((UpdateNegativeStatusAction) obj).status;
    }

    public final int hashCode() {
        // hashCode uses the model's own hash, so a null status throws here even though equals
        // accepts it.
        return this.status.hashCode();
    }

    public final String toString() {
        return "UpdateNegativeStatus(status=" + this.status + ")";
    }
}
