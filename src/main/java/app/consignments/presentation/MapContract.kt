package app.consignments.presentation

import app.ui.base.ViewModelEffect
import app.ui.base.ViewModelEvent
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

/** What the run-sheet map screen sends to its view model. */
abstract class Event : ViewModelEvent

/** What the run-sheet map view model sends to its screen. */
abstract class Effect : ViewModelEffect

/** The map's navigation effects; NavigationEffectHandler turns them into routes. */
abstract class ScreenEvent : Effect()

/** Nothing to do. */
object OnIdle : Event()

/** The screen started: load the location, the consignments and the route. */
object OnStart : Event()

/** A numbered marker was tapped; position indexes filteredConsList. */
data class OnMarkerClick(val position: Int) : Event()

/** A card was dragged from one place in the list to another. */
data class OnMoveItem(val fromPosition: Int, val toPosition: Int) : Event()

/** The route panel's retry: fetch the selected consignment's route again. */
object ShowRouteEvent : Event()

/** A card's route was cleared from the map: fetch the selected consignment's route again. */
object ClearRouteEvent : Event()

/** The consignments changed: load them again. */
object ConsNumberChanged : Event()

/** Leave the consignment detail. */
object CloseConsignmentDetail : ScreenEvent()

/** Bring the picked marker's card into view. */
data class NavigateToOrderDetail(val consignment: ConModel) : Effect()

/** No consignment passes the filters. */
object ConsignmentsEmpty : Effect()
