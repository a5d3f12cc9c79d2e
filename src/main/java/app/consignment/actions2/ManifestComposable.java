/*
 * A composable body of two arguments, a Composer and an int of change flags, that renders one
 * stored string in a style picked by kind. Kinds 0 and 1 draw StyledText from the title style at
 * different sizes, and kind 1 adds a colour. Kinds 2 and 3 hand the string to ConItemRow and
 * LabelText, and any other value hands it to ValueText.
 */
package app.consignment.actions2;

import app.calendar.StyledTextKt;
import app.calendar.TextUnits;
import app.compose.ComposeEffectHandler;
import app.compose.Composer;
import app.core.UnitValue;
import app.functions.Function2;
import app.graphics.Colors;
import app.text.style.TextStyleSpec;
import app.theme.TextStyles;
import app.ui.ConItemText;
import app.ui.LabelTextKt;
import app.ui.ValueTextKt;

public final class ManifestComposable implements Function2 {
    public final int kind;
    public final String message;

    /**
     * This constructor takes kind from its second argument, while the overload below takes it from
     * its third and does not keep the middle int.
     */
    public ManifestComposable(String str, int i) {
        this.kind = i;
        this.message = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                int i = (Integer) obj2;
                // The body runs only when shouldExecute allows it, given bit 0 and whether the low
                // two bits differ from 2; for flags equal to 2 the second argument is false. When
                // it does not run, skipToGroupEnd keeps the composer in step with the group it
                // opened.
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    // Copies titleStyle at 13 sp, and the final bitmask chooses which fields of
                    // the copy take the passed values.
                    StyledTextKt.StyledText(null, this.message, TextStyleSpec.copy(TextStyles.titleStyle, 0L, TextUnits.sp(13), null, null, 0L, 0, 0L, null, null, 16777213), 0, 0, 0, composer, 0, 57);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 1:
                int i2 = (Integer) obj2;
                if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
                    // Same as kind 0, but at 12 sp with a fixed ARGB colour.
                    StyledTextKt.StyledText(null, this.message, TextStyleSpec.copy(TextStyles.titleStyle, Colors.fromArgb(4286019447L), TextUnits.sp(12), null, null, 0L, 0, 0L, null, null, 16777212), 0, 0, 0, composer, 0, 57);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                int flags = ComposeEffectHandler.updateChangedFlags(1);
                ConItemText.ConItemRow(this.message, composer, flags);
                return UnitValue.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                int flags3 = ComposeEffectHandler.updateChangedFlags(1);
                LabelTextKt.LabelText(this.message, composer, flags3);
                return UnitValue.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int flags4 = ComposeEffectHandler.updateChangedFlags(1);
                ValueTextKt.ValueText(this.message, composer, flags4);
                return UnitValue.INSTANCE;
        }
    }

    public ManifestComposable(String str, int i, int i1) {
        this.kind = i1;
        this.message = str;
    }

}
