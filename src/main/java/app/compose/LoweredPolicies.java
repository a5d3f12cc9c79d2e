/*
 * Two static pass-throughs return the foundation library's Column and Row measure policies,
 * forwarding arrangement, alignment, composer and change flags unchanged. Callers must invoke them
 * during composition and pass their own composer.
 */
package app.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * The Column and Row measure policies for functions written in lowered form (composer passed by
 * hand): Kotlin cannot call the library's composable, internal originals; Java can.
 */
public final class LoweredPolicies {
    /**
     * No instances can be made: the class holds only static methods.
     */
    private LoweredPolicies() {
    }

    /**
     * changed is the caller's change bitmask, handed on exactly as received.
     */
    public static MeasurePolicy column(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy row(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
