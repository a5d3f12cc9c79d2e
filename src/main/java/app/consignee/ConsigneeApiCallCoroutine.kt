package app.consignee

import android.util.Log
import app.result.Result
import app.sinks.OnSearchMobile
import app.ui.event2.SearchMobileEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Suspend blocks of [PickupViewModel] that search by the mobile number carried by [event]
 * (the first page) and hand every result of the search to [ConsigneeStateCollector].
 */
@Suppress("UNCHECKED_CAST")
internal fun consigneeApiCall(
        viewModel: PickupViewModel,
        event: ScopeAction,
        kind: Int
): suspend CoroutineScope.() -> Unit = {
    Log.d("consigneeTest", "start api call")
    val repository = viewModel.searchConsigneeUseCase
    when (kind) {
        0 -> {
            // Throws ClassCastException unless kind 0 comes with an OnSearchMobile event.
            val mobile = (event as OnSearchMobile).mobile
            // collect() only drives the flow, and each result reaches the handler through onEach.
            // The same kind goes to both the search and the handler.
            repository(mobile, 1)
                    .onEach(ConsigneeStateCollector(viewModel, event, null, 0) as suspend (Result<*>) -> Unit)
                    .collect()
        }
        else -> {
            // Throws ClassCastException unless any other kind comes with a SearchMobileEvent.
            val mobile = (event as SearchMobileEvent).mobile
            repository(mobile, 1)
                    .onEach(ConsigneeStateCollector(viewModel, event, null, 1) as suspend (Result<*>) -> Unit)
                    .collect()
        }
    }
}
