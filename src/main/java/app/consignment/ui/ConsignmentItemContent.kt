package app.consignment.ui

import app.consignment.status.ConsignmentDetailViewModel
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import e2.q_2
import consignment.DetailsContent

/** Lazy list item content for a consignment, followed by a spacer. */
class ConsignmentItemContent(
    private val consignment: ConModel,
    private val handler: ConsignmentDetailViewModel,
    private val kind: Int,
) : Function3<m1.c_2, q_2, Int, Unit> {

    override operator fun invoke(scope: m1.c_2, composer: q_2, changed: Int) {
        // Kind 0 shows consignmentDetails followed by a 29f spacer. Every other kind shows
        // DetailsContent followed by a 16f spacer.
        when (kind) {
            0 -> {
                // When the check fails, composer.Q() runs instead, and neither the content nor the
                // spacer is emitted.
                if (composer.N(changed and 1, changed and 0x11 != 16)) {
                    consignmentDetails(consignment, handler, composer, 0)
                    k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(q2.o_2.b, 29f))
                } else {
                    composer.Q()
                }
            }

            else -> {
                if (composer.N(changed and 1, changed and 0x11 != 16)) {
                    DetailsContent(consignment, handler, composer, 0)
                    k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(q2.o_2.b, 16f))
                } else {
                    composer.Q()
                }
            }
        }
    }
}
