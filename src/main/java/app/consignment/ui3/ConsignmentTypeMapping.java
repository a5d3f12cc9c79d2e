/*
 * Builds a lookup from ConsignmentType ordinal to a small case number so a switch can branch on
 * the type. PICKUP_SHEET maps to 1, RUNSHEET to 2, and every other constant stays 0.
 */
package app.consignment.ui3;

import veldetra.app.domain.model.util.conType.ConsignmentType;

// Maps ConsignmentType constants to switch case indices.
public abstract class ConsignmentTypeMapping {
    public static final int[] $SwitchMap$veldetra$app$domain$model$util$conType$ConsignmentType;

    static {
        int[] ordinals = new int[ConsignmentType.values().length];
        try {
            ordinals[ConsignmentType.PICKUP_SHEET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsignmentType.RUNSHEET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$veldetra$app$domain$model$util$conType$ConsignmentType = ordinals;
    }
}
