/*
 * Action carrying new search bar text, stored as searchbarText in state.
 */
package app.consignment.actions

data class OnSearchConQueryChange(val query: String) : LocationHealth()
