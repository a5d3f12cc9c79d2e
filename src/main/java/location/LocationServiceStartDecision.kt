package location

/** What a request to start the location upload service comes to. */
enum class LocationServiceStartDecision { START_SERVICE, SKIP_ALREADY_RUNNING, SKIP_BLOCKED }
