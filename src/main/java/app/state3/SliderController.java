/*
 * Drives a stepped value in the 0 to 1 range, held in observable state cells. Each advanceFrame
 * call turns the time since the previous call into a fractional advance, moves targetValue in the
 * current direction and counts each pass beyond an end, up to a limit. setTargetValue stores the
 * raw target and publishes a copy in currentValue, snapped when snapToStep is set; getValue
 * exposes that copy. Nothing advances until stepParams holds a value.
 */
package app.state3;

import state.ComposeEffectHandler;
import state.DerivedViewState;
import state.MutableViewState;
import state.ObservableState;

import animation.StepParams;

import app.ui.CreateConsignmentScreen;

import sync.Mutex;

public final class SliderController implements ObservableState {
    public final MutableViewState dragging;
    public final MutableViewState count;
    public final MutableViewState maxCount;
    public final MutableViewState isFlinging;
    public final MutableViewState resultHolder;
    public final MutableViewState scale;
    public final MutableViewState snapToStep;
    public final DerivedViewState direction;
    public final MutableViewState stepParams;
    public final MutableViewState targetValue;
    public final MutableViewState currentValue;
    public final MutableViewState lastTimestamp;
    public final DerivedViewState maxValue;
    public final Mutex mutex;

    /**
     * Returns true while the value can keep moving and false once count would exceed limit, in
     * which case the value is parked at getMaxValue and count is set to limit. Count and target
     * are written through setCount and setTargetValue, so currentValue follows.
     */
    public static boolean advanceFrame(SliderController sliderController, int limit, long frameTimeNanos) {
        MutableViewState stepParams = sliderController.stepParams;
        MutableViewState result = sliderController.resultHolder;
        MutableViewState targetValue = sliderController.targetValue;
        DerivedViewState direction = sliderController.direction;
        MutableViewState lastTimestamp = sliderController.lastTimestamp;
        StepParams stepParams2 = (StepParams) stepParams.getValue();
        // Without step parameters it returns true and changes nothing, not even lastTimestamp.
        if (stepParams2 == null) {
            return true;
        }
        float maxValue;
        // The Long.MIN_VALUE sentinel means no earlier frame, so the first call measures zero
        // elapsed time and does not jump.
        long elapsed = ((Number) lastTimestamp.getValue()).longValue() == Long.MIN_VALUE ? 0L : frameTimeNanos - ((Number) lastTimestamp.getValue()).longValue();
        // Stored before the advance is computed, so the next call measures from this frame even if
        // this one hits the limit.
        lastTimestamp.setValue(frameTimeNanos);
        if (result.getValue() != null) {
            throw new ClassCastException();
        } else if (result.getValue() != null) {
            throw new ClassCastException();
        } else {
            // Elapsed nanoseconds become whole milliseconds, are divided by the step duration and
            // are signed by direction. For example, 48 ms over a 60 ms duration moving forward
            // gives 0.8.
            float delta = (elapsed / 1000000 / stepParams2.getDuration()) * ((Number) direction.getValue()).floatValue();
            // maxValue here is the overshoot past the end being approached. Forward with target
            // 0.4 and delta 0.8, it is 1.2 minus 1, which is 0.2; backward with target 0.3 and
            // delta -0.5, it is 0.2 past zero.
            if (((Number) direction.getValue()).floatValue() < 0.0f) {
                maxValue = 0.0f - (delta + ((Number) targetValue.getValue()).floatValue());
            } else {
                maxValue = (delta + ((Number) targetValue.getValue()).floatValue()) - 1.0f;
            }
            boolean advanced;
            // With no overshoot the target moves straight on. For example, 0.4 plus 0.3 becomes
            // 0.7, and the result is not clamped again.
            if (maxValue < 0.0f) {
                sliderController.setTargetValue(CreateConsignmentScreen.clamp(((Number) targetValue.getValue()).floatValue(), 0.0f, 1.0f) + delta);
                advanced = true;
            } else {
                // Truncation counts the whole extra spans crossed; the crossing itself adds one
                // more. An overshoot of 2.3 gives 2 wraps and 3 steps, leaving 0.3.
                int wraps = (int) (maxValue / 1.0f);
                int steps = wraps + 1;
                // If the steps would pass the limit, the value stops at the end and count is
                // capped instead of wrapping.
                if (sliderController.getCount() + steps > limit) {
                    sliderController.setTargetValue(sliderController.getMaxValue());
                    sliderController.setCount(limit);
                    advanced = false;
                } else {
                    sliderController.setCount(sliderController.getCount() + steps);
                    maxValue -= ((float) wraps) * 1.0f;
                    // Backward motion wraps from the top, so a 0.2 remainder lands at 0.8; forward
                    // motion lands at 0.2.
                    if (((Number) direction.getValue()).floatValue() < 0.0f) {
                        sliderController.setTargetValue(1.0f - maxValue);
                    } else {
                        sliderController.setTargetValue(0.0f + maxValue);
                    }
                    return true;
                }
            }
            return advanced;
        }
    }

    public static void setDragging(SliderController sliderController, boolean dragging) {
        sliderController.dragging.setValue(dragging);
    }

    /**
     * count and maxCount start at 1, the values start at 0, and lastTimestamp starts at the
     * no-previous-frame sentinel that advanceFrame tests for.
     */
    public SliderController() {
        Boolean initialFlag = Boolean.valueOf(false);
        this.dragging = ComposeEffectHandler.mutableStateOf(initialFlag);
        this.count = ComposeEffectHandler.mutableStateOf(Integer.valueOf(1));
        this.maxCount = ComposeEffectHandler.mutableStateOf(Integer.valueOf(1));
        this.isFlinging = ComposeEffectHandler.mutableStateOf(initialFlag);
        this.resultHolder = ComposeEffectHandler.mutableStateOf(null);
        this.scale = ComposeEffectHandler.mutableStateOf(Float.valueOf(1.0f));
        this.snapToStep = ComposeEffectHandler.mutableStateOf(initialFlag);
        this.direction = ComposeEffectHandler.derivedStateOf(new ScaleCalculator(this, 1));
        this.stepParams = ComposeEffectHandler.mutableStateOf(null);
        Float zero = Float.valueOf(0.0f);
        this.targetValue = ComposeEffectHandler.mutableStateOf(zero);
        this.currentValue = ComposeEffectHandler.mutableStateOf(zero);
        this.lastTimestamp = ComposeEffectHandler.mutableStateOf(Long.valueOf(Long.MIN_VALUE));
        this.maxValue = ComposeEffectHandler.derivedStateOf(new ScaleCalculator(this, 0));
        ComposeEffectHandler.derivedStateOf(new ScaleCalculator(this, 2));
        this.mutex = new Mutex();
    }

    public final float getMaxValue() {
        return ((Number) this.maxValue.getValue()).floatValue();
    }

    public final int getCount() {
        return ((Number) this.count.getValue()).intValue();
    }

    public final void setCount(int value) {
        this.count.setValue(Integer.valueOf(value));
    }

    /**
     * Returns the published value, which may be snapped, not the raw targetValue.
     */
    @Override
    public final Object getValue() {
        return Float.valueOf(((Number) this.currentValue.getValue()).floatValue());
    }

    /**
     * targetValue always keeps the exact target, so later frames advance from it. Only
     * currentValue is snapped, and only when snapToStep is true and stepParams is set.
     */
    public final void setTargetValue(float target) {
        this.targetValue.setValue(Float.valueOf(target));
        boolean booleanValue = ((Boolean) this.snapToStep.getValue()).booleanValue();
        float forcePixel = target;
        if (booleanValue) {
            StepParams stepParams = (StepParams) this.stepParams.getValue();
            if (stepParams != null) {
                // snap to whole steps of the frame rate
                forcePixel -= forcePixel % (1 / stepParams.frameRate);
            }
        }
        // Snapping or not, currentValue is what getValue returns.
        this.currentValue.setValue(Float.valueOf(forcePixel));
    }
}
