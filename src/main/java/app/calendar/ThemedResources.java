/*
 * Resolves color state lists and drawables for a context. getColorStateList first looks in a
 * sparse array keyed by the resources and theme, read under a shared lock. On a miss, it reads the
 * raw value through a per-thread TypedValue and inflates non-color values from XML. A successful
 * inflation is passed to v4.k_2.a with the same key; otherwise the framework lookup supplies the
 * result.
 */
package app.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

public abstract class ThemedResources {

    public static ColorStateList getColorStateList(Context context, int resId) {
        ColorStateList colorStateList = null;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        v4.i_2 cacheKey = new v4.i_2(resources, theme);
        ColorStateList cached = null;
        Object lock = v4.k_2.c;
        synchronized (lock) {
            SparseArray sparseArray = (SparseArray) v4.k_2.b.get(cacheKey);
            if (sparseArray != null && sparseArray.size() > 0) {
                v4.h_2 entry = (v4.h_2) sparseArray.get(resId);
                if (entry != null) {
                    // An entry counts only if it was made under an equal Configuration and the
                    // same theme hash, with 0 standing for no theme. Any other entry is removed,
                    // so the lookup below rebuilds it.
                    if (entry.b.equals(resources.getConfiguration()) && ((theme == null && entry.c == 0) || (theme != null && entry.c == theme.hashCode()))) {
                        cached = entry.a;
                    } else {
                        sparseArray.remove(resId);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        ThreadLocal threadLocal = v4.k_2.a;
        // One TypedValue is reused per thread, so concurrent callers never share the same
        // instance.
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        resources.getValue(resId, typedValue, true);
        int type = typedValue.type;
        // Types 28..31 are plain color values; anything else is inflated from XML.
        if (type < 28 || type > 31) {
            XmlResourceParser xml = resources.getXml(resId);
            try {
                colorStateList = v4.c_2.a(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (colorStateList != null) {
            v4.k_2.a(cacheKey, resId, colorStateList, theme);
        } else {
            colorStateList = resources.getColorStateList(resId, theme);
        }
        return colorStateList;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return o.l2_2.d().f(context, resId);
    }
}
