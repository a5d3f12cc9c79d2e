/*
 * Composable content lambda that picks one color from a ColorSet using two flags, animates toward
 * it and gives that color, with the label text style, to the wrapped content. When the composer
 * reports that nothing changed, it calls skipRest instead of recomposing.
 */
package app.coroutines;

import animation.ColorAnimations;
import content.ContentProviders;
import graphics.ColorValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ComposeContext;
import specs.MotionSpec;
import tokens.TypeTokens;
import typography.TextStyleValue;

public final class ConditionalContentLambda implements Function2 {
   public final ColorSet state;
   public final boolean showTop;
   public final boolean showBottom;
   public final MotionSpec colors;
   public final Function2 content;

   public ConditionalContentLambda(ColorSet state, boolean showTop, boolean showBottom, MotionSpec colors, Function2 content) {
      this.state = state;
      this.showTop = showTop;
      this.showBottom = showBottom;
      this.colors = colors;
      this.content = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ComposeContext composer = (ComposeContext) p1;
      int changed = ((Number) p2).intValue();
      // Bit 0 of changed, and whether the low two bits differ from 2, decide if this group runs;
      // otherwise skipRest keeps the earlier output.
      if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
         TextStyleValue style = TypeStyles.resolve(TypeTokens.LABEL_STYLE, composer);
         boolean showBottom = this.showBottom;
         ColorSet state = this.state;
         // If showBottom is false the color is fallbackColor. If showBottom is true, showTop true
         // gives primaryColor and showTop false gives secondaryColor. The current value of the
         // animated state is read at once and unwrapped to its color value.
         ContentProviders.provideColorAndStyle(
            ((ColorValue) ColorAnimations.animateColor(
                  !showBottom ? state.fallbackColor : this.showTop ? state.primaryColor : state.secondaryColor, this.colors, composer, 12
               )
               .getValue())
               .value,
            style,
            this.content,
            composer,
            0
         );
      } else {
         composer.skipRest();
      }

      return Unit.INSTANCE;
   }
}
