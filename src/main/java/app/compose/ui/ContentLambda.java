/*
 * A two-argument composable lambda. It renders the stored duration and block through
 * ContentRenderer unless the composer allows skipping, in which case it skips to the group end.
 * Every mode value takes the same path.
 */
package app.compose.ui;

import app.base.Unit;
import app.functions.Function2;
import app.runtime.Composer;

public final class ContentLambda implements Function2 {
    public final long duration;
    public final Function2 block;
    public final int mode;

    public ContentLambda(long j, Function2 function2, int i) {
        this.mode = i;
        this.duration = j;
        this.block = function2;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The low bit of changed, and whether its low two bits differ from 2, are passed
                // to shouldExecute. For example, changed 2 gives (0, false), and changed 3 gives
                // (1, true).
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ContentRenderer.render(this.duration, this.block, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
                    ContentRenderer.render(this.duration, this.block, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
