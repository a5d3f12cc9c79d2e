package app.prefs2

import app.calendar.d9
import nl.g_2

class SwitchCollector(
    private val collector: g_2<Any?>,
    private val key: String,
    private val kind: Int
) : g_2<Any?> {
    // Kind 0 reads a boolean preference, any other kind a string one; the value is passed on downstream.
    override suspend fun b(value: Any?) {
        when (kind) {
            0 -> {
                val pref = value as q5.b_2
                val exKey = q5.e_2<Boolean>(key)
                // A missing key yields false rather than null, so downstream always receives a
                // Boolean.
                val exValue = pref.c(exKey) ?: false

                collector.b(exValue)
            }
            else -> {
                val pref = value as q5.b_2

                val exKey = d9.a(key)
                // A missing key likewise yields a default string instead of null.
                val exValue = pref.c(exKey) ?: ""

                collector.b(exValue)
            }

        }

    }
}
