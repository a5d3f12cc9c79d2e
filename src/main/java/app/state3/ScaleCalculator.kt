/*
 * Computes one of three values from the controller, chosen by kind and returned boxed as Any.
 */
package app.state3

public class ScaleCalculator(private val controller: SliderController, private val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            // Kind 0 gives 0 without a composition. With a composition it gives 0 for a negative
            // scale and 1 otherwise; for example, scale -1.5 gives 0.0 and scale 2.0 gives 1.0.
            0 -> {
                val composition = controller.stepParams.value
                var factor = 0.0f
                if (composition != null) {
                    // Only an empty clip value is supported here.
                    if (controller.scale.value < 0.0f) {
                        if (controller.resultHolder.value != null) {
                            throw ClassCastException()
                        }
                    }else{
                        if (controller.resultHolder.value != null) {
                            throw ClassCastException()
                        }
                        factor=1.0f
                    }
                }
                factor
            }

            1 -> {
                // Kind 1 negates the scale on even counts while flinging; for example, scale 1.5
                // gives -1.5 at count 2 and 1.5 at count 3.
                if (controller.isFlinging.value && controller.getCount() % 2 == 0) {
                    -controller.scale.value
                } else {
                    controller.scale.value
                }
            }

            else -> {
                // Other kinds give true only when the count equals maxCount and the current value
                // equals the maximum value.
                val self = controller.getCount() == controller.maxCount.value
                val max = self && controller.currentValue.value == controller.getMaxValue()
                max
            }
        }
    }
}
