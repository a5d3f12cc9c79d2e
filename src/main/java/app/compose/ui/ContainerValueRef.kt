/*
 * Wraps a MutableState as a zero-argument property reference: get and invoke both read the
 * receiver's current value on each call, and the reflective form comes from Reflection.property0.
 */
package app.compose.ui

import app.compose.MutableState

import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable
import kotlin.reflect.KProperty0

class ContainerValueRef : PropertyReference0Impl, KProperty0<Any?> {
    constructor(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : super(
        receiver,
        owner,
        name,
        signature,
        flags
    )

    override fun invoke(): Any? {
        return this.get()
    }

    override fun computeReflected(): KCallable<*> {
        return Reflection.property0(this)
    }

    /**
     * The receiver must be a MutableState; any other receiver throws ClassCastException here.
     */
    override fun get(): Any? {
        return (receiver as MutableState<*>).value
    }
}
