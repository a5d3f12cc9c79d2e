package effect

import app.consignment.ui2.RouteModel
import app.consignments.presentation.Effect

/** The route the map draws (RoutePolylineSync); null clears the drawn one. */
data class PolylineEffect(val route: RouteModel?) : Effect()
