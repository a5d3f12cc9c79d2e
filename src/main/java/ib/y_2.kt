/*
 * A checkbox callback that ignores the checked value and passes its stored ContentModel to the
 * handler. Checking and unchecking therefore both go through the same call.
 */
package ib

import veldetra.app.domain.model.util.content.ContentModel

/** A checkbox's change (23: a content's check toggles that content through the item handler). */
class y_2(private val kind: Int, private val handler: (ContentModel) -> Unit, private val model: ContentModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        when (kind) {
            else -> handler(model)
        }
    }
}
