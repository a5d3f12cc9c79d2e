/*
 * Exposes ViewParent.getParent as a reusable one-argument function, with the member's name and JVM
 * signature recorded as reference metadata.
 */
package view

import android.view.ViewParent
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to [ViewParent.getParent]. */
object ViewParentGetter : FunctionReferenceImpl(
    1,
    ViewParent::class.java,
    "getParent",
    "getParent()Landroid/view/ViewParent;",
    0
), (ViewParent) -> Any? {
    override fun invoke(view: ViewParent): ViewParent? {
        return view.parent
    }
}
