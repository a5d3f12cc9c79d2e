package app.state2

import gc.NavigateEffect

/** Which transactions the list shows ("status" of /fetchDriverTransaction). */
enum class LocationFilter(val code: String) { All("0") }

/** The wallet's error dialog. */
enum class WalletErrorEvent { Hide }

/** To the consignments home. */
object GoToHome : NavigateEffect()

/** To the barcode scanner. */
object BarcodeScan : NavigateEffect()
