/*
 * Keeps one SelectedWindowsModel per consignment type in PrefsStore as Gson JSON, under a key
 * built from that type. save writes it, and read takes the current value once and falls back to an
 * empty model.
 */
package windows

import app.prefs2.PrefsStore
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import veldetra.app.domain.model.util.selectedWindows.SelectedWindowsModel

/** The time window and time differences picked per sheet type, as JSON in DataStore. */
class SelectedWindowsRepository(private val dataStoreHelper: PrefsStore) {

    /**
     * Saving again for the same type replaces the earlier JSON under that key.
     */
    suspend fun save(model: SelectedWindowsModel) =
        dataStoreHelper.saveValue("SELECTED_WINDOWS_${model.consignmentType}", Gson().toJson(model))

    /** What was saved for [consignmentType]; nothing saved yet: no window and no difference. */
    suspend fun read(consignmentType: Int): SelectedWindowsModel =
        dataStoreHelper.observe("SELECTED_WINDOWS_$consignmentType").first().let {
            if (it.isEmpty()) SelectedWindowsModel(consignmentType, null, emptySet())
            else Gson().fromJson(it, SelectedWindowsModel::class.java)
        }
}
