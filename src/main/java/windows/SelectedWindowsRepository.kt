package windows

import app.prefs2.PrefsStore
import com.google.gson.Gson
import veldetra.app.domain.model.util.selectedWindows.SelectedWindowsModel

/** The time window and time differences picked per sheet type, as JSON in DataStore. */
class SelectedWindowsRepository(private val dataStoreHelper: PrefsStore) {

    suspend fun save(model: SelectedWindowsModel) =
        dataStoreHelper.saveValue("SELECTED_WINDOWS_${model.consignmentType}", Gson().toJson(model))
}
