package nb

/** A row's delete click (5: hands the row's barcode to the delete handler). */
class d_2(private val kind: Int, private val handler: (String) -> Unit, private val value: String) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> handler(value)
        }
    }
}
