/*
 * Holds one ResendPodRepository in a final field set at construction.
 */
package app.request2;

public final class EffectHolder {

    public final consignments.ResendPodRepository effect;

    public EffectHolder(consignments.ResendPodRepository effectSource) {
        effect = effectSource;
    }
}
