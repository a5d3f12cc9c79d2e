/*
 * Replays either the WalletScreens withdraw button or VectorIcon with stored arguments when
 * Compose calls it with a Composer. The constructor overload picks the branch. The shared content
 * field holds either the click callback or the ImageVector, so the cast in invoke is only valid
 * for the overload that built the instance.
 */
package app.wallet;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.calendar.DrawableIconKt;

public final class TaskRunLambda implements Function2 {
    public final int switchIndex;
    /**
     * The same long is handed to whichever composable runs: first argument of withdrawButton,
     * third of VectorIcon.
     */
    public final long value;
    public final Object content;
    public final Modifier modifier;
    public final int changed;
    /**
     * Defaults mask forwarded unchanged, while changed gets bit 1 ORed in and goes through
     * updateChangedFlags.
     */
    public final int defaults;

    public TaskRunLambda(long value, Function0 content, Modifier modifier, int changed, int defaults) {
        this.switchIndex = 0;
        this.value = value;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchIndex) {
            case 0:
                Function0 onClick = (Function0) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                WalletScreens.withdrawButton(this.value, onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                ImageVector image = (ImageVector) this.content;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                DrawableIconKt.VectorIcon(this.modifier, image, this.value, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    public TaskRunLambda(Modifier modifier, ImageVector image, long value, int changed, int defaults) {
        this.switchIndex = 1;
        this.modifier = modifier;
        this.content = image;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }
}
