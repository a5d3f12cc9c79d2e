/*
 * Maps a number to one of the singleton navigation effects and returns the same object on every
 * call, so the effects compare by identity.
 */
package app.consignee

import app.consignment.parcel.ParcelSectionDone
import app.consignment.sections.ParcelSectionTap
import app.consignment.sections.ReceiverSectionTap
import app.consignment.sections.SectionBackEvent
import app.consignment.sections.SenderSectionTap
import app.consignment.sections.ServiceSectionTap
import app.consignment.service.ServiceSectionBack
import app.consignment.service.ServiceSectionNext
import app.ui.base.ViewModelEffect
import app.ui.event2.ReceiverSectionBack
import app.ui.event2.ReceiverSectionNext

/**
 * The navigation effects PickupViewModel sends, by number (its handleEvent names them so): the
 * create screen's rows and back (7 to 11, 16), the sections' back and next (12 to 15, 17, 18) and
 * the service section's done (19). Each screen's NavigationEffectHandler branch takes its own.
 */
class PickupEffects(private val kind: Int) : () -> ViewModelEffect {
    /**
     * Numbers 8 and 16 give the same SectionBackEvent. Any number not listed, 19 included, yields
     * ParcelSectionDone, so an unknown number still produces an effect.
     */
    override fun invoke(): ViewModelEffect = when (kind) {
        7 -> SenderSectionTap
        // The submit button and the create screen's back both leave the create screen.
        8 -> SectionBackEvent
        9 -> ReceiverSectionTap
        10 -> ParcelSectionTap
        11 -> ServiceSectionTap
        // The sender section goes on to the receiver section, the receiver section to the service
        // section, the parcel section to the sender section.
        12 -> ReceiverSectionBack
        13 -> ReceiverSectionNext
        14 -> ServiceSectionBack
        15 -> ServiceSectionNext
        16 -> SectionBackEvent
        // 17 and 18 come from SenderSectionEffect in this package, not from the sections or
        // service packages.
        17 -> SenderSectionBack
        18 -> SenderSectionNext
        else -> ParcelSectionDone
    }
}
