/*
 * Returns a gradient brush made of three alpha-varied shades of one base color. Its end offset
 * follows a float animated from 0 to 1000 on an infinite transition, so the brush differs each
 * time the animated value is read.
 */
package app.calendar;

import java.util.List;

public abstract class ShimmerBrushKt {

    public static final graphics.Brush rememberShimmerBrush(runtime.Composer composer) {
        // Balanced by endGroup just before the return.
        composer.startReplaceGroup(39832117);
        // The outer colors use alpha 0.6 and the middle one 0.2, so the brush fades toward its
        // center and back.
        List<graphics.ColorConstants> colors = CollectionUtil.listOf(new graphics.ColorConstants[]{new graphics.ColorConstants(graphics.ColorConstants.withAlpha(0.6f, graphics.ColorConstants.BASE)), new graphics.ColorConstants(graphics.ColorConstants.withAlpha(0.2f, graphics.ColorConstants.BASE)), new graphics.ColorConstants(graphics.ColorConstants.withAlpha(0.6f, graphics.ColorConstants.BASE))});
        animation.InfiniteTransition rememberInfiniteTransition = animation.AnimationSpecs.rememberTransition(0, composer);
        animation.TweenSpec tween = animation.AnimationSpecs.tween(800, 6, null);
        animation.RepeatMode repeatMode = animation.RepeatMode.Restart;
        animation.AnimatedFloat animateFloat = animation.AnimationSpecs.animateFloat(rememberInfiniteTransition, 0.0f, 1000.0f, animation.AnimationSpecs.infiniteRepeatable(tween, 4), composer, 28728, 0);
        float x = ((Number) animateFloat.valueState.getValue()).floatValue();
        // Both reads take the same state's current value, so x and y are equal.
        float y = ((Number) animateFloat.valueState.getValue()).floatValue();
        // Packs the animated value into both halves of the end offset.
        long end = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
        // Example: at animated value 500 the end is (500, 500). The start, 0L, holds 0.0f in both
        // halves, so the gradient spans from the origin to (500, 500).
        graphics.Brush brush = new graphics.Brush(colors, 0L, end, 0);
        composer.endGroup(false);
        return brush;
    }
}
