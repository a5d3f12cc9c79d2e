package app.state2

import androidx.compose.ui.graphics.Color

/** A status badge: its label and its colours. */
data class StatusState(val label: String, val backgroundColor: Color, val contentColor: Color)
