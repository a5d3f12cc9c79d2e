package app.coroutines

/** Bound property references: kinds 0-2 read a state's value, any other kind the receiver's simple class name. */
class ValueGetterReference(
    flags: Int,
    val caseId: Int,
    owner: Class<*>,
    boundReceiver: Any?,
    name: String,
    signature: String
) : kotlin.jvm.internal.v_2(boundReceiver, owner, name, signature, flags), fl.g_2<Any?> {
    /**
     * The reference serves as its own reflected object.
     */
    override fun computeReflected(): fl.b_2<*> = this

    /**
     * Kinds 0, 1 and 2 read the same value. Any other kind needs a non-null receiver or throws
     * NullPointerException.
     */
    override fun get(): Any? = when (caseId) {
        0 -> (receiver as e2.r2_2).value
        1 -> (receiver as e2.r2_2).value
        2 -> (receiver as e2.r2_2).value
        else -> receiver!!.javaClass.simpleName
    }

    override fun invoke(): Any? = get()
}
