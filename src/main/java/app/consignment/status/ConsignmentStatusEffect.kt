/*
 * A closed set of two data-less destinations that the status screen can ask to navigate to.
 */
package app.consignment.status

/** The status screen's navigation (NavigationEffectHandler branch 4): back, or on to the consignments list. */
sealed class ConsignmentStatusEffect

object BackFromStatus : ConsignmentStatusEffect()

object ToConsignmentsList : ConsignmentStatusEffect()
