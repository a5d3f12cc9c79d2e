package app.consignee

import android.util.Log
import app.flow.CellInfoComparator
import app.repository.ConsigneeSearch
import app.sinks.OnSearchMobile
import app.ui.event2.SearchMobileEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Suspend blocks of [PickupViewModel] that search by the mobile number carried by [event]
 * and hand every result of the search to [ConsigneeResultHandler].
 */
internal fun consigneeApiCall(
        viewModel: PickupViewModel,
        event: SearchEvent,
        kind: Int
): suspend CoroutineScope.() -> Unit = {
    Log.d("consigneeTest", "start api call")
    val repository = viewModel.consigneeRepository
    when (kind) {
        0 -> {
            // Throws ClassCastException unless kind 0 comes with an OnSearchMobile event.
            val mobile = (event as OnSearchMobile).mobile
            // collect() only drives the flow, and each result reaches the handler through onEach.
            // The same kind goes to both the search and the handler.
            CellInfoComparator(ConsigneeSearch(repository, mobile, 0, null))
                    .onEach(ConsigneeResultHandler(viewModel, event, null, 0))
                    .collect()
        }
        else -> {
            // Throws ClassCastException unless any other kind comes with a SearchMobileEvent.
            val mobile = (event as SearchMobileEvent).mobile
            CellInfoComparator(ConsigneeSearch(repository, mobile, 1, null))
                    .onEach(ConsigneeResultHandler(viewModel, event, null, 1))
                    .collect()
        }
    }
}
