/*
 * Immutable pair of a float accuracy value and a freshness flag.
 */
package app.location;

public final class AccuracyFreshPair {
    public final float accuracyM;
    public final boolean fresh;

    public AccuracyFreshPair(float accuracyM, boolean fresh) {
        this.accuracyM = accuracyM;
        this.fresh = fresh;
    }
}
