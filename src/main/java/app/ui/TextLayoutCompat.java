/*
 * Static helpers that adjust a TextView by API level, with no shared state and no required call
 * order. They wrap and unwrap action mode callbacks, and they set the first baseline, last
 * baseline and line height through padding and line spacing. They also build an app.text.a_2 from
 * the view's paint, direction, break strategy and hyphenation. On API 28 and above, the
 * first-baseline and parameter methods hand off to e_2, while below it they compute from font
 * metrics.
 */
package app.ui;

import android.graphics.Paint;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import a5.c_2;
import a5.e_2;
import app.text.a_2;
import i5.i_2;
import o.z0_2;

public abstract class TextLayoutCompat {
    /**
     * Wraps a callback only on API 26 or 27, and only when it is non-null and not already an i_2,
     * so repeated calls never nest wrappers. Every other callback is returned as passed.
     */
    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback callback, TextView textView) {
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 27 && !(callback instanceof i_2) && callback != null) {
            return new i_2(callback, textView);
        }
        return callback;
    }

    public static ActionMode.Callback unwrapActionModeCallback(ActionMode.Callback callback) {
        // On API 26 and above, returns field a of an i_2 wrapper, which is the callback that
        // wrapActionModeCallback wrapped. Any other callback comes back unchanged.
        return callback instanceof i_2 && Build.VERSION.SDK_INT >= 26 ? ((i_2) callback).a : callback;
    }

    /**
     * Negative heights throw. Below API 28, the top padding becomes height plus the negative top
     * or ascent metric: height 40 with ascent -30 gives padding 10. A height no larger than that
     * metric's magnitude leaves the padding as it was.
     */
    public static void setFirstBaselineOffset(TextView textView, int height) {
        if (height < 0) {
            throw new IllegalArgumentException();
        }
        if (Build.VERSION.SDK_INT >= 28) {
            e_2.p(textView, height);
            return;
        }
        Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();
        int top;
        if (textView.getIncludeFontPadding()) {
            top = fontMetrics.top;
        } else {
            top = fontMetrics.ascent;
        }
        if (height > Math.abs(top)) {
            textView.setPadding(textView.getPaddingLeft(), height + top, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    /**
     * Works the same way on every API level, and negative heights throw. The bottom padding
     * becomes height minus the bottom or descent metric: height 20 with descent 8 gives padding
     * 12. A height no larger than the metric leaves the padding unchanged.
     */
    public static void setLastBaselineOffset(TextView textView, int height) {
        if (height < 0) {
            throw new IllegalArgumentException();
        }
        Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();
        int bottom;
        if (textView.getIncludeFontPadding()) {
            bottom = fontMetrics.bottom;
        } else {
            bottom = fontMetrics.descent;
        }
        if (height > Math.abs(bottom)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), height - bottom);
        }
    }

    public static a_2 getTextLayoutParams(z0_2 textView) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            return new a_2(e_2.l(textView));
        }
        // Copies the paint, so later changes to the view's paint do not reach the returned
        // parameters.
        TextPaint paint = new TextPaint(textView.getPaint());
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = textView.getBreakStrategy();
        int hyphenationFrequency = textView.getHyphenationFrequency();
        // Password fields are always laid out left to right, whatever the view's text direction
        // is.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
        } else {
            int rtlLayout = 1;
            // Input class is phone
            if (sdkInt >= 28 && (textView.getInputType() & 0xf) == 3) {
                byte directionality = Character.getDirectionality(e_2.d(c_2.b(textView.getTextLocale()))[0]
                        .codePointAt(0));
                heuristic = directionality != 1 && directionality != 2 ? TextDirectionHeuristics.LTR
                        : TextDirectionHeuristics.RTL;
            } else {
                if (textView.getLayoutDirection() != 1) {
                    rtlLayout = 0;
                }
                // Text direction 2 maps to any-RTL, 3 to LTR, 4 to RTL, 5 to locale, 6 keeps
                // first-strong LTR and 7 to first-strong RTL. Other values follow the layout
                // direction and give first-strong RTL only when it is 1 (RTL).
                switch (textView.getTextDirection()) {
                    case 2:
                        heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case 3:
                        heuristic = TextDirectionHeuristics.LTR;
                        break;
                    case 4:
                        heuristic = TextDirectionHeuristics.RTL;
                        break;
                    case 5:
                        heuristic = TextDirectionHeuristics.LOCALE;
                        break;
                    case 6:
                        break;
                    case 7:
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    default:
                        if (rtlLayout != 0) {
                            heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        }
                        break;
                }
            }
        }
        return new a_2(paint, heuristic, breakStrategy, hyphenationFrequency);
    }

    /**
     * Adds height minus the font's recommended line spacing as extra spacing with multiplier 1:
     * height 24 with spacing 19 adds 5. Negative heights throw, and a height equal to the spacing
     * makes no call.
     */
    public static void setLineHeight(TextView textView, int height) {
        if (height < 0) {
            throw new IllegalArgumentException();
        }
        int fontHeight = textView.getPaint().getFontMetricsInt(null);
        if (height != fontHeight) {
            textView.setLineSpacing(height - fontHeight, 1.0F);
        }
    }
}
