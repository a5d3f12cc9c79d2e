/*
 * Holds a state that carries only a message, whose loading and result flags are printed as false
 * by toString; equality and hashing use the message alone.
 */
package app.consignment.actions;


public final class GroupStaticUpdateStatusState {
    public final String message;

    public GroupStaticUpdateStatusState() {
        this.message = "";
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof GroupStaticUpdateStatusState) && this.message.equals(((GroupStaticUpdateStatusState) obj).message);
        }
        return true;
    }

    public final int hashCode() {
        // A fixed constant is added to the message hash, so equal messages still give equal
        // hashes, as equals requires.
        return this.message.hashCode() + 1227104;
    }

    public final String toString() {
        return "GroupStaticUpdateStatusState(isLoading=false, result=false, message=" + this.message + ")";
    }
}
