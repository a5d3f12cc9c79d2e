package app.text.style

import app.consignment.actions.StatusUiEvent

/** A group-delivery sheet or dialog to open or close; the screen tells them apart by [kind]. */
data class ConsTabEffect(val kind: Int) : StatusUiEvent()
