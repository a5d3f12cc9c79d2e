/*
 * Home action with no fields and a shared INSTANCE. equals holds for any instance of the type, and
 * hashCode returns one fixed constant, which keeps it consistent with equals.
 */
package app.consignment.search;

public final class OnGroupDeliveryBtnClick extends HomeAction {

    public static final OnGroupDeliveryBtnClick INSTANCE = new OnGroupDeliveryBtnClick();


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnGroupDeliveryBtnClick)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        return -583452322;
    }

    public String toString() {
        return "OnGroupDeliveryBtnClick";
    }
}
