/*
 * Progress supplier that always returns the float given at construction.
 */
package app.state3

public class ConstantFloatProvider(private val activity: Float) : Function0<Float> {

    override fun invoke(): Float {
        return this.activity
    }
}
