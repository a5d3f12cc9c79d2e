/*
 * Immutable value of five boolean flags describing one recovery step: the next active state,
 * whether candidate recovery counts as attempted, and whether a witness poll is requested,
 * canonical candidates are reset and the log was cleared. equals, hashCode and toString give it
 * value semantics, and all three walk the fields in constructor order.
 */
package app.location;

public final class AcceptanceRecoveryTransition {
    public final boolean logCleared;
    public final boolean nextActive;
    public final boolean nextCandidateRecoveryAttempted;
    public final boolean requestWitnessPoll;
    public final boolean resetCanonicalCandidates;

    /**
     * Parameter order differs from field declaration order, with logCleared last here; with five
     * adjacent booleans, swapped arguments still compile.
     */
    public AcceptanceRecoveryTransition(boolean nextActive, boolean nextCandidateRecoveryAttempted,
            boolean requestWitnessPoll, boolean resetCanonicalCandidates, boolean logCleared) {
        this.nextActive = nextActive;
        this.nextCandidateRecoveryAttempted = nextCandidateRecoveryAttempted;
        this.requestWitnessPoll = requestWitnessPoll;
        this.resetCanonicalCandidates = resetCanonicalCandidates;
        this.logCleared = logCleared;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The class is final, so this instanceof test keeps equals symmetric; it also returns
        // false for null.
        if (!(obj instanceof AcceptanceRecoveryTransition)) return false;
        AcceptanceRecoveryTransition other = (AcceptanceRecoveryTransition) obj;
        if (this.nextActive != other.nextActive) return false;
        if (this.nextCandidateRecoveryAttempted != other.nextCandidateRecoveryAttempted) return false;
        if (this.requestWitnessPoll != other.requestWitnessPoll) return false;
        if (this.resetCanonicalCandidates != other.resetCanonicalCandidates) return false;
        if (this.logCleared != other.logCleared) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 1231 or 1237, as Boolean.hashCode does, combined with 31; all false runs
        // 1237 → 39584 → 1228341 → 38079808 → 1180475285, which stays within int range.
        return ((((this.nextActive ? 1231 : 1237)
                * 31 + (this.nextCandidateRecoveryAttempted ? 1231 : 1237))
                * 31 + (this.requestWitnessPoll ? 1231 : 1237))
                * 31 + (this.resetCanonicalCandidates ? 1231 : 1237))
                * 31 + (this.logCleared ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AcceptanceRecoveryTransition(nextActive=");
        builder.append(this.nextActive);
        builder.append(", nextCandidateRecoveryAttempted=");
        builder.append(this.nextCandidateRecoveryAttempted);
        builder.append(", requestWitnessPoll=");
        builder.append(this.requestWitnessPoll);
        builder.append(", resetCanonicalCandidates=");
        builder.append(this.resetCanonicalCandidates);
        builder.append(", logCleared=");
        builder.append(this.logCleared);
        builder.append(")");
        return builder.toString();
    }
}
