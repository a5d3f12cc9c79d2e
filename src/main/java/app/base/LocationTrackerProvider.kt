package app.base

/** The pickup announcements screen's events. */
sealed class LocationTrackerProvider : ContextualHandler()

/** Pull to refresh, retry or the empty list's retry: load the announcements again. */
object SampleOrigin : LocationTrackerProvider()
