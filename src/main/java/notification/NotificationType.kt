package notification

import veldetra.driver.sapost.R

/** The kinds of push notification: the channel each is posted on and the channel's description. */
enum class NotificationType(val channelId: String, val channelName: String, val descriptionResId: Int) {
    REMOTERIDE("remote_ride", "RemoteRide", R.string.remoteRideChannelDescription),
    REMOTERIDE_SAPOST("remote_ride_sapost", "RemoteRideSapost", R.string.remoteRideSapostChannelDescription),
    REMOTERIDE_GONE("remote_ride_gone", "RemoteRideGone", R.string.remoteRideGoneChannelDescription),
    GPS_ISSUE("gps_issue", "GpsIssue", R.string.gpsIssueChannelDescription),
}
