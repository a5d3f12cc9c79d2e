package permission;

import app.ui.PermissionComponents;

import e2.q_2;
import e2.x_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Function2 that draws PermissionRow for content. It takes the composer and an Integer, and the
 * variant is fixed by which constructor was used.
 */
public final class ComposableBlock implements Function2 {
    public final int variant;
    public final LocationRepository content;

    public ComposableBlock(LocationRepository locationRepository) {
        this.variant = 0;
        this.content = locationRepository;
    }

    // The int argument only selects this second variant; its value is not used.
    public ComposableBlock(LocationRepository locationRepository, int i) {
        this.variant = 1;
        this.content = locationRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                q_2 composer = (q_2) obj;
                int changed = ((Integer) obj2).intValue();
                // Variant 0 draws the row only when composer.N returns true, and calls
                // composer.Q() otherwise.
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    PermissionComponents.PermissionRow(this.content, composer, 0);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            default:
                q_2 composer2 = (q_2) obj;
                ((Integer) obj2).getClass();
                // Variant 1 always draws the row. The Integer is only dereferenced, so a null
                // throws NullPointerException.
                LocationRepository locationRepository = this.content;
                PermissionComponents.PermissionRow(locationRepository, composer2, x_2.B(1));
                return Unit.INSTANCE;
        }
    }
}
