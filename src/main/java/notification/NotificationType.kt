/*
 * Each constant carries a channel id, a display name and a description string resource; FcmService
 * picks a constant by matching a message's "type" value against the constant names.
 */
package notification

import veldetra.driver.sapost.R

/**
 * The kinds of push notification: the channel each is posted on and the channel's description. The
 * channel's id is its name with the "_V34" suffix, as NotificationHelper posts to it.
 */
enum class NotificationType(val channelId: String, val channelName: String, val descriptionResId: Int) {
    REMOTERIDE("RemoteRide_V34", "RemoteRide", R.string.remoteRideChannelDescription),
    /**
     * FcmService falls back to this constant when no name matches.
     */
    REMOTERIDE_SAPOST("RemoteRideSapost_V34", "RemoteRideSapost", R.string.remoteRideSapostChannelDescription),
    REMOTERIDE_GONE("RemoteRideGone_V34", "RemoteRideGone", R.string.remoteRideGoneChannelDescription),
    GPS_ISSUE("GpsIssue_V34", "GpsIssue", R.string.gpsIssueChannelDescription),
}
