/*
 * Value type wrapping a raw resource id; equality and hashing use only resId.
 */
package app.state3;

public final class RawRes {
    public final int resId;

    public RawRes(int resId) {
        this.resId = resId;
    }

    /**
     * Returning the id itself keeps equal instances hashing equally, since equals compares only
     * resId.
     */
    @Override
    public final int hashCode() {
        return this.resId;
    }

    @Override
    public final String toString() {
        return "RawRes(resId=" + this.resId + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RawRes)) {
            return false;
        }
        if (this.resId != ((RawRes) obj).resId) {
            return false;
        }
        return true;
    }
}
