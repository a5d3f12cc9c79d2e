package app.prefs2

import android.content.Context
import app.calendar.o8_2
import app.consignment.status.SideEffectCoroutine
import kotlin.reflect.KProperty1

class PrefsStore(private val context: Context) {

    private val dataStore: p5.b_2 = o8_2.a("MyDataStore", null, null, 14)
    fun getDataStore(context: Context): m5.g_2 {
        // This reads delegates, which is initialized after dataStore. Calling it during
        // construction would fail.
        val store = dataStore.a(context, delegates[0])
        return store
    }

    /**
     * This reads through the context given to the constructor, not a caller's context.
     */
    fun observe(key: String): PreferenceFlow {
        val store = getDataStore(context) as q5.c_2

        val f = store.a.a()
        return PreferenceFlow(f, key, 1)
    }

    suspend fun saveValue(firstArg: String, secondArg: String) {
        val ds = getDataStore(context)
        val latInvoke = SideEffectCoroutine(firstArg, secondArg, null)
        val latLongCoroutine = jd.k_2(latInvoke, null, 2)

        (ds as q5.c_2).b(latLongCoroutine)
    }

    // Property reference handed to the data store delegate.
    private val delegates = arrayOf<KProperty1<PrefsStore, p5.b_2>>(PrefsStore::dataStore)
}
