/*
 * Home action carrying the requested switch value; equality compares only enable.
 */
package app.consignment.search;

public final class OnSwitchEnableDisable extends HomeAction {

    public final boolean enable;

    public OnSwitchEnableDisable(
            boolean enable
    ) {
        super();

        this.enable = enable;
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSwitchEnableDisable)) {
            return false;
        }

        OnSwitchEnableDisable other = (OnSwitchEnableDisable) obj;
        return enable == other.enable;
    }

    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so this equals
        // Boolean.hashCode(enable).
        return ((enable) ? 1231 : 1237);
    }

    public String toString() {
        return "OnSwitchEnableDisable(enable=" + enable + ")";
    }
}
