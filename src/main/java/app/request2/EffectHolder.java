package app.request2;

/**
 * Holds the effect source passed in; the final reference is set once.
 */
public final class EffectHolder {

    public final app.data.EffectSource effect;

    public EffectHolder(app.data.EffectSource effectSource) {
        effect = effectSource;
    }
}
