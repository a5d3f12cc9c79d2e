/*
 * Composable lambda that draws a PermissionRow for the stored permission type. The constructor
 * picks the path: the one-argument form gives the skippable variant 0, and the two-argument form
 * gives variant 1, which always redraws.
 */
package permission;

import app.ui.PermissionComponents;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.permission.PermissionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableBlock implements Function2 {
    public final int variant;
    public final PermissionType content;

    public ComposableBlock(PermissionType locationRepository) {
        this.variant = 0;
        this.content = locationRepository;
    }

    // The int argument only selects this second variant; its value is not used.
    public ComposableBlock(PermissionType locationRepository, int i) {
        this.variant = 1;
        this.content = locationRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // The low two bits of changed equal to 2 mean no input changed. For example,
                // changed = 2 passes false with force bit 0 and lets the composer skip to the
                // group end, while changed = 1 sets the force bit and draws the row.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    PermissionComponents.PermissionRow(this.content, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                PermissionType locationRepository = this.content;
                // updateChangedFlags(1) keeps the force bit set, so PermissionRow recomposes
                // rather than skips.
                PermissionComponents.PermissionRow(locationRepository, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
