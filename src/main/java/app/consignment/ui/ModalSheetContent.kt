package app.consignment.ui

import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import e2.q_2
import e2.x_2
import e2.z0_2
import gh.t1_2
import k1.u_2
import app.dispatch2.p_2
import q3.r1_2

/** Modal sheet body lambda. */
class ModalSheetContent(
    private val owner: ConsignmentDetailViewModel,
    private val data: ConsignmentType2,
    private val callbacks: p_2,
    private val isOpen: z0_2,
    private val isLoading: z0_2,
) : Function3<u_2, q_2, Int, Unit> {
    override operator fun invoke(scope: u_2, composer: q_2, changed: Int) {
        // When the check fails, only composer.Q() runs and nothing is emitted.
        if (!composer.N(changed and 1, changed and 0x11 != 16)) {
            composer.Q()
            return
        }

        val layoutDirection: m4.m_2 = t1_2.a(h4.d_2.a.j().b())

        // The screen content is wrapped in the layout direction computed above, so it follows that
        // direction and not the caller's.
        x_2.a(
            r1_2.n.a(layoutDirection),
            m2.i_2.d(958891098, ScreenLambda(owner, data, callbacks, isOpen, isLoading), composer),
            composer,
            56,
        )
    }
}
