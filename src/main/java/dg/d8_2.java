/*
 * Attaches a CharSequence to a view: from API 26 through b3_2.a, below that through d3_2.
 */
package dg;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import o.b3_2;
import o.d3_2;

public abstract class d8_2 {
    public static void a(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            b3_2.a(view, charSequence);
            return;
        }
        // An existing d3_2.k for this view is cleared first; then non-empty text builds a new
        // d3_2, while null or empty text dismisses d3_2.l for this view and strips long-click and
        // hover handling.
        if (d3_2.k != null && d3_2.k.a == view) {
            d3_2.b(null);
        }
        if (!TextUtils.isEmpty(charSequence)) {
            new d3_2(view, charSequence);
            return;
        }
        d3_2 tooltipHandler = d3_2.l;
        if (tooltipHandler != null && tooltipHandler.a == view) {
            tooltipHandler.a();
        }
        view.setOnLongClickListener(null);
        view.setLongClickable(false);
        view.setOnHoverListener(null);
    }
}
