/*
 * Action carrying a StatusOption for a static status update, compared by reference to the option.
 */
package app.consignment.actions;

public final class UpdateStaticStatusAction extends StatusAction {
    public final StatusOption status;

    public UpdateStaticStatusAction(StatusOption statusOption) {
        this.status = statusOption;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateStaticStatusAction)) {
            return false;
        }
        return this.status == ((UpdateStaticStatusAction) obj).status;
    }

    public final int hashCode() {
        // Objects that equals accepts share one option instance, so they always share this hash.
        return this.status.hashCode();
    }

    public final String toString() {
        return "UpdateStaticStatus(status=" + this.status + ")";
    }
}
