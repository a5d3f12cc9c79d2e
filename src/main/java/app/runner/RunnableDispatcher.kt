/*
 * Runs one of four periodic loops, chosen by an integer tag, against a target object, and reposts
 * itself on that target's handler. Tag 5 checks a WitnessTracker for a stale fix, feeds it a
 * last-known network fix and may start a poll. Tag 4 runs SpoofDetector housekeeping. Tag 3 is a
 * LocationTracker watchdog that classifies health and may re-register the provider. Tag 2 logs a
 * GNSS summary. The target must match the tag's type or the cast throws, and any other tag does
 * nothing and is never reposted.
 */
package app.runner

import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import app.location.FixSource
import app.location.GnssLogger
import app.location.LocationHealth
import app.location.LocationTracker
import app.location.SpoofDetector
import app.location.WatchdogDecision
import app.location.WitnessTracker

/**
 * One instance holds one loop: the tag picks the branch and the type that target is cast to, and
 * each branch reposts this same object.
 */
class RunnableDispatcher(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
) : Runnable {
    override fun run() {
        when (tag) {
            // Runs every 8 s while the tracker is active. The recovery work happens only when the
            // primary fix is missing or older than 20 s; for example, a fix aged 25,000 ms counts
            // as stale.
            5 -> {
                val b = target as WitnessTracker
                // Returning here skips the postDelayed at the end, so an inactive tracker ends the
                // loop until something posts this runnable again.
                if (!b.active) return
                val c = b.primaryFix
                if (c == null || WitnessTracker.ageMs(c) > 20_000L) {
                    b.staleCount++
                    val providerEnabled = try {
                        b.locationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    } catch (_: Throwable) {
                        false
                    }

                    // A continuous listener is registered whenever none exists, so a stale period
                    // also restarts streaming updates.
                    if (b.continuousListener == null) b.startContinuousUpdates()
                    val last: Location? =
                        if (providerEnabled) {
                            try {
                                // The last-known network fix is read only when the network
                                // provider reports enabled; otherwise last stays null and
                                // unusedCount grows.
                                b.locationManager().getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                            } catch (_: Throwable) {
                                null
                            }
                        } else {
                            null
                        }
                    if (last == null) b.unusedCount++

                    val age = if (c != null) WitnessTracker.ageMs(c) else -1L
                    // Diagnostic text only; it is not handed to any sink here.
                    val requestMessage =
                        "WITNESS_REQUEST quietAgeMs=$age providerEnabled=$providerEnabled " +
                            "listenerRegistered=${b.continuousListener != null} " +
                            "sinceLastLiveMs=" +
                            (if (b.lastFreshMs > 0) SystemClock.elapsedRealtime() - b.lastFreshMs else -1L) +
                            " lastKnown=" +
                            (
                                if (last ==
                                    null
                                ) {
                                    "null"
                                } else {
                                    "ok(acc=${WitnessTracker.formatAccuracy(
                                        if (last.hasAccuracy()) {
                                            last.accuracy
                                        } else {
                                            -1.0f
                                        },
                                    )},ageMs=${(SystemClock.elapsedRealtimeNanos() - last.elapsedRealtimeNanos) / 1_000_000})"
                                }
                            )
                    if (last != null) {
                        // The last-known fix goes through the normal evaluation path under a
                        // diagnostic source, which may replace primaryFix.
                        b.evaluateFix(last, FixSource.LAST_KNOWN_DIAGNOSTIC)
                    }

                    // primaryFix is read again because evaluateFix above may have changed it.
                    val latest = b.primaryFix
                    // With no fix at all, quiet is Long.MAX_VALUE, so it exceeds every threshold
                    // below.
                    val quiet = if (latest != null) WitnessTracker.ageMs(latest) else Long.MAX_VALUE
                    val now = SystemClock.elapsedRealtime()
                    // An outage starts once quiet passes 180 s, and its start is backdated by the
                    // quiet time: quiet 200,000 at now 1,000,000 gives outageStartMs 800,000.
                    if (!b.outageActive && quiet > 180_000L) {
                        b.outageActive = true
                        b.outageStartMs = now - quiet
                        val outageMessage = "WITNESS_OUTAGE start quietAgeMs=$quiet mode=${b.mode}"
                    }
                    // During an outage a poll may follow 30 s after the last one instead of 120 s.
                    val minReq = if (b.outageActive) {
                        30_000L
                    } else {
                        120_000L
                    }
                    // A new poll needs both the one-shot listener and the cancellation signal to
                    // be null, so only one request is ever in flight.
                    val canveryNewFix = b.networkOneShotListener == null && b.cancellationSignal == null
                    // Example: provider enabled, no outage, quiet 90 s, last poll 130 s ago: a
                    // poll starts. If the last poll was 100 s ago, no poll starts.
                    if (providerEnabled && canveryNewFix && quiet > 60_000L &&
                        now - b.lastPollMs >= minReq
                    ) {
                        b.pollWitness(quiet, "healthLoop")
                    }
                }
                // This repost runs on every active tick, whether or not the fix was stale.
                b.handler.postDelayed(
                    this, 8_000L,
                )
            }

            4 -> {
                val b = target as SpoofDetector
                // A stopped detector returns before reposting, which ends the loop.
                if (!b.running) return
                // The four housekeeping steps run in this fixed order on every 8 s tick.
                b.pruneSamples()
                b.checkSuspectRelease()
                b.checkWitnessReach()
                b.updateHealth()

                val sinceLast = SystemClock.elapsedRealtime() - b.lastPollMs
                // Example: lastPollMs 310,000 ms ago logs a periodic summary. This branch does not
                // change lastPollMs.
                if (sinceLast >= 300_000L) {
                    b.logSessionSummary("periodic")
                }
                b.mainHandler.postDelayed(
                    this, 8_000L,
                )
            }

            3 -> {
                val b = target as LocationTracker
                // The whole watchdog body is inside one catch, so an exception only skips that
                // tick's checks. The repost below still runs.
                try {
                    val now = SystemClock.elapsedRealtime()
                    val sinceUsableGpsFix =
                        now - b.lastRestartMs
                    val sinceProviderCallback =
                        now - b.lastCallbackMs
                    val policy = b.spoofDetector
                    val sinceCanonicalAcceptance = policy.msSinceAcceptance()
                    // acceptanceAge is -1 when nothing has ever been accepted, which falls outside
                    // the 0..120000 range below and yields GPS_REJECTED_BY_POLICY.
                    val acceptanceAge =
                        if (policy
                                .lastAcceptanceMs >
                            0L
                        ) {
                            sinceCanonicalAcceptance
                        } else {
                            -1L
                        }
                    // Example: restart 60 s ago with acceptance 200 s ago gives
                    // GPS_REJECTED_BY_POLICY. Restart 300 s ago with the last callback 30 s ago
                    // gives CALLBACKS_UNUSABLE.
                    val health =
                        if (sinceUsableGpsFix <= 120_000L) {
                            if (acceptanceAge in 0L..120_000L) {
                                LocationHealth.HEALTHY
                            } else {
                                LocationHealth.GPS_REJECTED_BY_POLICY
                            }
                        } else if (sinceProviderCallback > 120_000L) {
                            LocationHealth.PROVIDER_SILENT
                        } else {
                            LocationHealth.CALLBACKS_UNUSABLE
                        }
                    val trackingRequested = b.trackingRequested
                    val sinceLastRecovery = SystemClock.elapsedRealtime() - b.lastRecoveryAt
                    val providerStarved = sinceProviderCallback > 120_000L
                    // Healthy needs a callback within 120 s and an acceptance under 180 s.
                    // Otherwise a stopped tracker is blocked. A starved provider recovers only if
                    // the last recovery was over 60 s ago: callbacks 150 s old with recovery 90 s
                    // ago recovers, with recovery 30 s ago is rate limited. Callbacks 10 s old
                    // with acceptance 200 s old is ACCEPTANCE_STARVED.
                    val decision =
                        if (!providerStarved && sinceCanonicalAcceptance < 180_000L) {
                            WatchdogDecision.HEALTHY
                        } else if (!trackingRequested) {
                            WatchdogDecision.BLOCKED_INTENTIONAL_STOP
                        } else if (providerStarved) {
                            if (sinceLastRecovery > 60_000L) {
                                WatchdogDecision.RECOVER_PROVIDER
                            } else {
                                WatchdogDecision.RATE_LIMITED
                            }
                        } else {
                            WatchdogDecision.ACCEPTANCE_STARVED
                        }
                    // The first flag ignores provider starvation. The second is true only when
                    // callbacks are arriving but acceptances are not.
                    b.spoofDetector.evaluateStarvation(
                        b.trackingRequested && sinceCanonicalAcceptance >= 180_000L,
                        decision == WatchdogDecision.ACCEPTANCE_STARVED,
                    )
                    if (decision == WatchdogDecision.HEALTHY) {
                        // Clearing the flag lets the next intentional-stop stretch log its blocked
                        // message once more.
                        b.blockedStopLogged = false
                    } else {
                        // Both provider checks only feed the log line and fall back to false on
                        // any exception.
                        val gpsEnabled = try {
                            b.getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER)
                        } catch (_: Throwable) {
                            false
                        }
                        val networkEnabled = try {
                            b.getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        } catch (_: Throwable) {
                            false
                        }
                        val gms = b.fusedAvailable
                        val batteryPct = b.getBatteryPercent()
                        val requested = b.trackingRequested
                        LocationTracker.log(
                            "LocationTruth",
                            "PROVIDER_STARVATION health=$health watchdogDecision=" +
                                "$decision sinceUsableGpsMs=$sinceUsableGpsFix sinceProviderCallbackMs=" +
                                "$sinceProviderCallback sinceCanonicalAcceptanceMs=" +
                                "$sinceCanonicalAcceptance " +
                                "acceptanceStarvedAfterMs=180000 " +
                                "gpsEnabled=$gpsEnabled networkEnabled=$networkEnabled gms=$gms " +
                                "batteryPct=$batteryPct " +
                                "trackingRequested=$requested",
                        )
                        when (decision) {
                            WatchdogDecision.RECOVER_PROVIDER -> {
                                // The recovery time is recorded before re-registering, so the next
                                // 60 s of starvation ticks are rate limited even if
                                // re-registration throws.
                                b.lastRecoveryAt = SystemClock.elapsedRealtime()
                                val gen = b.registrationGeneration
                                val runtime = b.runtimeActive
                                LocationTracker.log(
                                    "LocationTruth",
                                    "LOCATION_WATCHDOG_RECOVERY health=$health " +
                                        "sinceProviderCallbackMs=$sinceProviderCallback recoveryReason=" +
                                        "callback_starvation registrationGeneration=$gen " +
                                        "trackingRuntimeActive=$runtime",
                                )
                                b.reregisterProvider("watchdog_callback_starvation")
                            }

                            WatchdogDecision.BLOCKED_INTENTIONAL_STOP -> {
                                // Logged once per unhealthy stretch, until a healthy tick clears
                                // the flag.
                                if (!b.blockedStopLogged) {
                                    b.blockedStopLogged = true
                                    LocationTracker.log(
                                        "LocationTruth",
                                        "LOCATION_WATCHDOG_BLOCKED_INTENTIONAL_STOP " +
                                            "sinceFixMs=$sinceUsableGpsFix",
                                    )
                                }
                            }

                            else -> {
                                // Other decisions are only logged.
                            }
                        }
                    }
                } catch (_: Throwable) {
                    // fail-open: ignore
                }
                // Reposts every 60 s with no stop check, so this loop runs until its callbacks are
                // removed from the handler.
                b.handler.postDelayed(this, 60_000L)
            }

            2 -> {
                val logger = target as GnssLogger
                // Each map is rendered as comma-joined key:value pairs, and an empty map prints as
                // none.
                val stateBucket =
                    logger.usedInFixByConstellation.entries.joinToString(",") { "${it.key}:${it.value}" }
                        .ifEmpty { "none" }
                val stateCn0Bucket =
                    logger.cn0SumByConstellation.entries.joinToString(",") { "${it.key}:${it.value}" }
                        .ifEmpty { "none" }
                val basic =
                    logger.summary()
                val m =
                    "measCount=" + logger.measurementCount +
                        " basebandCn0Avg=${GnssLogger.formatDouble(logger.basebandCn0Avg)}" +
                        " carrierFreqCount=" + logger.l1Count +
                        " clockDriftNps=${GnssLogger.formatDouble(logger.driftNanosPerSecond)}" +
                        " clockBiasNanos=${GnssLogger.formatDouble(logger.biasNanos)}" +
                        " leapSec=" + (logger.leapSecond ?: -1)
                val agc =
                    logger.agcSumByBand.entries
                        .joinToString(
                            ",",
                        ) { "${it.key}:${it.value}" }
                        .ifEmpty { "none" }
                        .let { "agcByBand=[$it]" }
                // All parts go into one log line, followed by the two periodic snapshots.
                GnssLogger.log(
                    "GNSS_SUMMARY " + basic + " $m " + agc +
                        " usedByConstellation=[" + stateBucket +
                        "] cn0ByConstellation=[" + stateCn0Bucket + "]",
                )
                logger.logSatelliteSnapshot("periodic")
                logger.logMeasurementSnapshot("periodic")
                // Reposts every 30 s with no stop condition in this branch.
                logger.handler.postDelayed(this, 30_000L)
            }
        }
    }
}
