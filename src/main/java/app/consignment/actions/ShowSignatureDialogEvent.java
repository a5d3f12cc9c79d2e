/*
 * UI effect that asks for the signature dialog for a chosen status, together with a visibility
 * flag; StatusActionFactory creates it with dialogVisible set to true.
 */
package app.consignment.actions;

import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel;

public final class ShowSignatureDialogEvent extends SignatureDialogEvent {
    public final StatusModel submittedStatus;
    public final boolean dialogVisible;

    public ShowSignatureDialogEvent(StatusModel statusOption, boolean z) {
        this.submittedStatus = statusOption;
        this.dialogVisible = z;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // The status is compared by reference, so two events holding equal but distinct
            // StatusModel objects are unequal.
            return (obj instanceof ShowSignatureDialogEvent) && this.submittedStatus == ((ShowSignatureDialogEvent) obj).submittedStatus && this.dialogVisible == ((ShowSignatureDialogEvent) obj).dialogVisible;
        }
        return true;
    }

    public final int hashCode() {
        // 1231 and 1237 are the Boolean.hashCode values for true and false, added to the status
        // hash multiplied by 31.
        return ((this.submittedStatus.hashCode() * 31) + (this.dialogVisible ? 1231 : 1237));
    }

    public final String toString() {
        return "ShowSignatureDialog(submittedStatus=" + this.submittedStatus + ", dialogVisible=" + this.dialogVisible + ")";
    }
}
