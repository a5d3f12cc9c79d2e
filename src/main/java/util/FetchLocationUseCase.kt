package util

import location.TrackingService

/** The location tracking engine as the view models and the location service reach it. */
class FetchLocationUseCase(val repository: TrackingService)
