/*
 * Carries the typed mobile string; toString labels it OnSearchMobile.
 */
package app.ui.event2

data class SearchMobileEvent(val mobile: String) : UiEvent() {
    override fun toString(): String {
        return "OnSearchMobile(mobile=$mobile)"
    }
}
