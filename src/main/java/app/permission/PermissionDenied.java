/*
 * Value type for a denied permission, compared, hashed and printed only by its rationale flag.
 */
package app.permission;

import h0.d1_2;

public final class PermissionDenied implements Forbidden {
    public final boolean shouldShowRationale;

    public PermissionDenied(boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionDenied)) {
            return false;
        }
        return this.shouldShowRationale == ((PermissionDenied) other).shouldShowRationale;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses, so equal instances always hash
        // alike.
        return this.shouldShowRationale ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // Hands d1_2.X the "Denied(" prefix builder, the flag and a closing parenthesis.
        return d1_2.X(new StringBuilder("Denied(shouldShowRationale="), this.shouldShowRationale, ')');
    }
}
