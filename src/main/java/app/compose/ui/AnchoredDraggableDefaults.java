/*
 * Moves an animated Dp value to a target offset, either with one of three fixed tweens or by an
 * instant snap. The static block builds the tweens once. animateToAnchor chooses one from the
 * target state, falling back to the current state only when no target state is given. A suspension
 * from the underlying call is passed straight up to the caller.
 */
package app.compose.ui;

import app.animation.AnimatedValueHolder;
import app.animation.CubicBezierEasing;
import app.animation.Easings;
import app.animation.TweenSpec;
import app.base.Unit;
import app.continuations.ContinuationImpl;
import app.interaction.AnimationState;
import app.interaction.BeginState;
import app.interaction.CenterState;
import app.interaction.EndState;
import app.interaction.StartState;
import app.intrinsics.CoroutineState;
import app.units.Dp;

public abstract class AnchoredDraggableDefaults {
    public static final TweenSpec defaultSpec;
    public static final TweenSpec slowSpec;
    public static final TweenSpec fastSpec;

    /**
     * animationState is the current state and animationState2 the target. Only a null target lets
     * the current state choose the spec. For example, a null target with a current CenterState
     * picks fastSpec.
     */
    public static final Object animateToAnchor(AnimatedValueHolder animatedValueHolder, float f, AnimationState animationState, AnimationState animationState2, ContinuationImpl continuationImpl) {
        TweenSpec spec;
        boolean isStart = animationState2 instanceof StartState;
        TweenSpec defaultTween = defaultSpec;
        if (isStart || (animationState2 instanceof BeginState) || (animationState2 instanceof CenterState) || (animationState2 instanceof EndState)) {
            spec = defaultTween;
        } else if (animationState2 != null) {
            spec = null;
        } else {
            boolean wasStart = animationState instanceof StartState;
            TweenSpec slowTween = slowSpec;
            // With no target, StartState and BeginState get the slow tween, CenterState the fast
            // one, EndState the default one, and anything else snaps.
            if (wasStart || (animationState instanceof BeginState)) {
                spec = slowTween;
            } else if (animationState instanceof CenterState) {
                spec = fastSpec;
            } else {
                spec = animationState instanceof EndState ? defaultTween : null;
            }
        }
        // without a matching spec the value jumps straight to the target
        if (spec != null) {
            // COROUTINE_SUSPENDED is handed back unchanged so the caller suspends too. Any other
            // return means the move is done, and Unit is returned.
            Object c = AnimatedValueHolder.animateTo(animatedValueHolder, new Dp(f), spec, null, continuationImpl, 12);
            if (c == CoroutineState.COROUTINE_SUSPENDED) {
                return c;
            }
        } else {
            Object e = animatedValueHolder.snapTo(new Dp(f), continuationImpl);
            if (e == CoroutineState.COROUTINE_SUSPENDED) {
                return e;
            }
        }
        return Unit.INSTANCE;
    }

    static {
        // This easing is shared by slowSpec and fastSpec. They differ only in their first
        // argument, 150 against 120.
        CubicBezierEasing easing = new CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f);
        defaultSpec = new TweenSpec(120, 0, Easings.STANDARD);
        slowSpec = new TweenSpec(150, 0, easing);
        fastSpec = new TweenSpec(120, 0, easing);
    }
}
