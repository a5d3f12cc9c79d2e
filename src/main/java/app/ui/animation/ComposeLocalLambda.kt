/*
 * Acts as a one-argument function whose behaviour is picked by kind: kinds 0 and 2 pass the
 * argument to the function stored in stateHolder, while kind 1 and every other kind write a value
 * derived from the argument into stateHolder.
 */
package app.ui.animation

import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.layout.Transform
import app.render.Offset
import app.runtime.MutableValue

public class ComposeLocalLambda(val stateHolder: MutableValue<Any?>, val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(o: Any?): Any? {
        // Only kind 0 returns the stored function's result; every other branch returns Unit.
        when (this.kind) {
            0 -> {
                val floatValue = (o as Number).toFloat()
                return (this.stateHolder.value as Function1<Float, Float>).invoke(floatValue)
            }
            1 -> {
                // Stores a new copy of the incoming Configuration, not the object that was passed
                // in.
                val configuration1 = Configuration(o as Configuration)
                val a1 = AndroidCompositionLocals_androidKt.a
                this.stateHolder.value = configuration1
                return Unit
            }
            2 -> {
                val offset = o as Offset
                (this.stateHolder.value as Function1<Offset, Any?>).invoke(offset)
                return Unit
            }
            else -> {
                val y = o as Transform
                // Maps point 0L through the transform and keeps the result as an Offset.
                val l = y.transformPoint(0L)
                this.stateHolder.value = Offset(l)
                return Unit
            }
        }
    }
}
