/*
 * Builds suspend blocks that load one locally stored list chosen by kind and return its items as
 * an untyped List. Kinds 0 and 2 read DAO rows from the use case's database and map them into
 * model lists. The other kinds call a config read function on Dispatchers.IO and take its list
 * field.
 */
package app.consignee

import veldetra.app.domain.model.util.boxes.BoxListModel
import veldetra.app.domain.model.util.boxes.BoxModel
import veldetra.app.domain.model.util.content.ContentListModel
import veldetra.app.domain.model.util.content.ContentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend blocks of [PickupViewModel] that load a locally stored list:
 * boxes (0), cities (1), contents (2), customers (3), services (4) or states (any other [kind]).
 */
internal fun listLoader(viewModel: PickupViewModel, kind: Int): suspend CoroutineScope.() -> List<*> = {
    val useCase = viewModel.fetchInfrastructureLocalDataUseCase
    when (kind) {
        0 -> {
            // This read is not wrapped in withContext, so it runs on the dispatcher of the scope
            // that invokes the block.
            val boxes = useCase.config.database.contentDao().getAll()
            BoxListModel(
                boxes.map {
                    // Each row's first seven components fill BoxModel by position, so the row's
                    // field order must match the constructor's.
                    BoxModel(
                        it.component1(),
                        it.component2(),
                        it.component3(),
                        it.component4(),
                        it.component5(),
                        it.component6(),
                        it.component7()
                    )
                }
            ).list
        }
        1 -> withContext(Dispatchers.IO) { useCase.config.readCities() }.list
        2 -> {
            // Rows come from timeDifferenceDao, and only each row's first two components are kept.
            val contents = useCase.config.database.timeDifferenceDao().getAll()
            ContentListModel(
                contents.map { ContentModel(it.component1(), it.component2()) }
            ).list
        }
        3 -> withContext(Dispatchers.IO) { useCase.config.readCustomers() }.list
        4 -> withContext(Dispatchers.IO) { useCase.config.readServices() }.list
        else -> withContext(Dispatchers.IO) { useCase.config.readStates() }.list
    }
}
