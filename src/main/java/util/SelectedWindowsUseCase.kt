/*
 * Suspends until the repository's save returns and hands back its result directly, with no flow
 * around it.
 */
package util

import veldetra.app.domain.model.util.selectedWindows.SelectedWindowsModel
import windows.SelectedWindowsRepository

/** The time window and time differences picked for a sheet, kept in DataStore. */
class SelectedWindowsUseCase(val repository: SelectedWindowsRepository) {
    suspend operator fun invoke(model: SelectedWindowsModel) = repository.save(model)
}
