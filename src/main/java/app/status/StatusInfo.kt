package app.status

/** A status badge: its icon and its title. */
data class StatusInfo(val iconRes: Int, val titleRes: Int)
