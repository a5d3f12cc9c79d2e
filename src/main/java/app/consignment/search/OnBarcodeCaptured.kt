/*
 * Carries one captured barcode string as a HomeAction subtype.
 */
package app.consignment.search

data class OnBarcodeCaptured(val barcode: String) : HomeAction()
