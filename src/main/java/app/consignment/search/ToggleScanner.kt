/*
 * Home action toggling the scanner, carrying a string callback and the enable flag.
 */
package app.consignment.search

data class ToggleScanner(val onShowScanner: (String) -> Unit, val enable: Boolean) :
    HomeAction()
