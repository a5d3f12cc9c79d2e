/*
 * Builds a lookup table the size of FocusState's constants, mapping indices 0, 1 and 2 to 1, 2 and
 * 3 for switches over that enum. Each write sits in its own NoSuchFieldError catch, so that error
 * on one write leaves its slot at 0 without stopping the others.
 */
package app.compose.ui;

public abstract class EnumSwitchMaps {
    public static final int[] switchMap;

    static {
        int[] expansionOrdinals = new int[ExpansionState.values().length];
        try {
            expansionOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            expansionOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        int[] focusOrdinals = new int[FocusState.values().length];
        try {
            focusOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FocusState state = FocusState.Focused;
            focusOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FocusState state = FocusState.Focused;
            focusOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Only the FocusState table is published. The ExpansionState table is not stored in any
        // field.
        switchMap = focusOrdinals;
    }
}
