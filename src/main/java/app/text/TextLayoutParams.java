/*
 * Value object for text layout settings: a TextPaint, a text direction heuristic, a break strategy
 * and a hyphenation frequency. It can be built from those four values or copied out of a
 * PrecomputedText.Params. equals compares the paint by its text-affecting properties rather than
 * by identity. equals, hashCode and toString all pick the locale API by SDK level: the LocaleList
 * from API 24 and the single Locale before that. toString lists the properties in a fixed order.
 */
package app.text;

import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams
{

	   public TextLayoutParams(TextPaint paint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
	      // On API 29 and up the settings are also passed through a PrecomputedText builder. The
	      // builder is not kept; only the four fields below back this object.
	      if (Build.VERSION.SDK_INT >= 29) {
	         new PrecomputedText.Params.Builder(paint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection).build();
	      }

	      this.paint = paint;
	      this.textDirection = textDirection;
	      this.breakStrategy = breakStrategy;
	      this.hyphenationFrequency = hyphenationFrequency;
	   }

	   /**
	    * PrecomputedText.Params exists only from API 28, so callers of this constructor need that
	    * level.
	    */
	   public TextLayoutParams(PrecomputedText.Params params) {
	      this.paint = params.getTextPaint();
	      this.textDirection = params.getTextDirection();
	      this.breakStrategy = params.getBreakStrategy();
	      this.hyphenationFrequency = params.getHyphenationFrequency();
	   }

	   @Override
	   public boolean equals(Object other) {
	      boolean result = true;
	      if (other == this) {
	         return true;
	      } else if (!(other instanceof TextLayoutParams)) {
	         return false;
	      } else {
	         TextLayoutParams params = (TextLayoutParams)other;
	         int sdk = Build.VERSION.SDK_INT;
	         // Cheap numeric and flag checks run first, and any mismatch returns false through the
	         // else branch. Floats are compared with ==, so NaN never matches and 0.0 equals -0.0.
	         // TextUtils.equals treats two null feature-setting strings as equal.
	         if (breakStrategy == params.breakStrategy
	            && hyphenationFrequency == params.hyphenationFrequency
	            && paint.getTextSize() == params.paint.getTextSize()
	            && paint.getTextScaleX() == params.paint.getTextScaleX()
	            && paint.getTextSkewX() == params.paint.getTextSkewX()
	            && paint.getLetterSpacing() == params.paint.getLetterSpacing()
	            && TextUtils.equals(paint.getFontFeatureSettings(), params.paint.getFontFeatureSettings())
	            && paint.getFlags() == params.paint.getFlags()) {
	            LocaleList locales;
	            // From API 24 the whole LocaleList must match; below that only the single locale
	            // is compared, because getTextLocales does not exist there.
	            if (sdk >= 24) {
	               locales = paint.getTextLocales();
	               if (!locales.equals(params.paint.getTextLocales())) {
	                  return false;
	               }
	            } else if (!paint.getTextLocale().equals(params.paint.getTextLocale())) {
	               return false;
	            }

	            // Two null typefaces count as equal, one null typeface is a mismatch, and
	            // otherwise equals decides.
	            if (paint.getTypeface() == null) {
	               if (params.paint.getTypeface() != null) {
	                  return false;
	               }
	            } else if (!paint.getTypeface().equals(params.paint.getTypeface())) {
	               return false;
	            }

	            // The direction heuristic is compared by reference, so only the same instance
	            // matches.
	            if (textDirection != params.textDirection) {
	               result = false;
	            }
	         } else {
	            result = false;
	         }

	         return result;
	      }
	   }

	   @Override
	   public int hashCode() {
	      // The locale value in the hash follows the same SDK split as equals: the LocaleList from
	      // API 24 and the single Locale before that.
	      int sdk = Build.VERSION.SDK_INT;
	      return sdk >= 24
	      ? Objects.hash(
	         paint.getTextSize(),
	         paint.getTextScaleX(),
	         paint.getTextSkewX(),
	         paint.getLetterSpacing(),
	         paint.getFlags(),
	         paint.getTextLocales(),
	         paint.getTypeface(),
	         paint.isElegantTextHeight(),
	         textDirection,
	         breakStrategy,
	         hyphenationFrequency
	      )
	      : Objects.hash(
	         paint.getTextSize(),
	         paint.getTextScaleX(),
	         paint.getTextSkewX(),
	         paint.getLetterSpacing(),
	         paint.getFlags(),
	         paint.getTextLocale(),
	         paint.getTypeface(),
	         paint.isElegantTextHeight(),
	         textDirection,
	         breakStrategy,
	         hyphenationFrequency
	      );
	   }

	   @Override
	   public String toString() {
	      // Produces a brace-wrapped, comma-separated list of name=value pairs.
	      StringBuilder builder = new StringBuilder("{");
	      StringBuilder part = new StringBuilder("textSize=");
	      part.append(paint.getTextSize());
	      builder.append(part.toString());
	      part = new StringBuilder(", textScaleX=");
	      part.append(paint.getTextScaleX());
	      builder.append(part.toString());
	      part = new StringBuilder(", textSkewX=");
	      part.append(paint.getTextSkewX());
	      builder.append(part.toString());
	      int sdk = Build.VERSION.SDK_INT;
	      part = new StringBuilder(", letterSpacing=");
	      part.append(paint.getLetterSpacing());
	      builder.append(part.toString());
	      part = new StringBuilder(", elegantTextHeight=");
	      part.append(paint.isElegantTextHeight());
	      builder.append(part.toString());
	      if (sdk >= 24) {
	         part = new StringBuilder(", textLocale=");
	         part.append(paint.getTextLocales());
	         builder.append(part.toString());
	      } else {
	         part = new StringBuilder(", textLocale=");
	         part.append(paint.getTextLocale());
	         builder.append(part.toString());
	      }

	      part = new StringBuilder(", typeface=");
	      part.append(paint.getTypeface());
	      builder.append(part.toString());
	      // getFontVariationSettings exists only from API 26, so older devices omit this entry.
	      if (sdk >= 26) {
	         part = new StringBuilder(", variationSettings=");
	         part.append(paint.getFontVariationSettings());
	         builder.append(part.toString());
	      }

	      StringBuilder tail = new StringBuilder(", textDir=");
	      tail.append(textDirection);
	      builder.append(tail.toString());
	      tail = new StringBuilder(", breakStrategy=");
	      tail.append(breakStrategy);
	      builder.append(tail.toString());
	      tail = new StringBuilder(", hyphenationFrequency=");
	      tail.append(hyphenationFrequency);
	      builder.append(tail.toString());
	      builder.append("}");
	      return builder.toString();
	   }

	   public final int breakStrategy;
	   public final int hyphenationFrequency;
	   /**
	    * The paint given to the first constructor is stored as is, so later changes to it show up
	    * in equals, hashCode and toString.
	    */
	   public final TextPaint paint;
	   public final TextDirectionHeuristic textDirection;
	}
