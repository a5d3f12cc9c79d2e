/*
 * Builds switch lookup tables once, during class initialization. Each array is sized by its enum's
 * values() count and maps an ordinal to a case number starting at 1, and unwritten slots stay 0.
 * Each write sits in a try that ignores NoSuchFieldError, which a read of an enum constant raises
 * if that constant is absent at run time.
 */
package app.location;

/** Ordinal lookup tables for switches over the location enums. */
public abstract class EnumSwitchMaps {
    /**
     * Ends as {1, 2, 0, …}: ordinal 0 gives case 1 and ordinal 1 gives case 2.
     */
    public static final int[] providerTypeSwitchMap;

    static {
        int[] providerTypes = new int[ProviderType.values().length];
        try {
            providerTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ProviderType gps = ProviderType.GPS;
            providerTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        providerTypeSwitchMap = providerTypes;
        int[] truthStates = new int[TruthState.values().length];
        try {
            truthStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TruthState proven = TruthState.PROVEN;
            truthStates[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TruthState proven = TruthState.PROVEN;
            truthStates[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] witnessActions = new int[WitnessAction.values().length];
        // Case order differs here: ordinal 1 maps to 1, ordinal 2 to 2 and ordinal 0 to 3.
        try {
            witnessActions[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WitnessAction replace = WitnessAction.REPLACE;
            witnessActions[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WitnessAction replace = WitnessAction.REPLACE;
            witnessActions[0] = 3;
        } catch (NoSuchFieldError e) {}
        // Writes reach index 3, so fewer than four AccuracyTier constants would fail class
        // initialization with an uncaught index error.
        int[] accuracyTiers = new int[AccuracyTier.values().length];
        try {
            accuracyTiers[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AccuracyTier precise = AccuracyTier.PRECISE;
            accuracyTiers[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AccuracyTier precise = AccuracyTier.PRECISE;
            accuracyTiers[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AccuracyTier precise = AccuracyTier.PRECISE;
            accuracyTiers[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
