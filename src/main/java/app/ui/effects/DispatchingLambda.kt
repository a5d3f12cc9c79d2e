/*
 * Holds up to four captured values and, for each kind, casts them and arg to the types that
 * callback needs. Kind 0 submits a consignment detail event, kind 1 sets a flag and then calls the
 * nav controller, and kind 2 registers a foreground notification receiver and clears
 * notifications. Every other kind updates the date, the count and a date set stored in
 * preferences. Kinds 0 and 1 return Unit, kind 2 returns an e1.k0_2 built from the context and the
 * receiver, and the rest return null.
 */
package app.ui.effects

import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import app.consignment.search.ConsListViewModel
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import app.consignment.status.OnSubmitBtnClick
import app.notification.ForegroundNotificationHandler
import app.receiver.NotificationReceiver
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Several one-argument callbacks in one class; [kind] picks the one to run. */
class DispatchingLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = first as ConsignmentDetailViewModel
                val type = second as ConsignmentType2
                val extra = third as o2.p_2
                val text = fourth as e2.z0_2<*>
                // inputText.value is cast to String, so a null or non-String value throws before
                // the event is sent.
                viewModel.onEvent(
                    OnSubmitBtnClick(type.id, viewModel.inputText.value as String, extra, text.value as String)
                )
            }
            1 -> {
                val navigated = first as Ref.BooleanRef
                val navController = second as j6.e_2
                val destination = third as g6.u_2
                val args = fourth as Bundle?
                val entry = arg as g6.j
                // The flag is set before navigating, so the captured BooleanRef reads true even if
                // the call after it throws.
                navigated.element = true
                navController.a(destination, args, entry, emptyList())
            }
            2 -> {
                val context = first as Context
                val scope = second as CoroutineScope
                val viewModel = third as ConsListViewModel
                val state = fourth as ke.n_2
                val receiver = NotificationReceiver(ForegroundNotificationHandler(scope, viewModel, state))
                // The receiver is registered before notifications are cleared, and the same
                // receiver goes into the returned e1.k0_2.
                u4.d_2.e(context, receiver, IntentFilter("com.veldetra.app.Receive_notification_foreground"), 4)
                // "notification" is the system service name for NotificationManager, and cancelAll
                // removes every notification this app has posted.
                val notificationManager = context.getSystemService("notification") as NotificationManager
                notificationManager.cancelAll()
                return e1.k0_2(7, context, receiver)
            }
            else -> {
                val storage = first as vh.g_2
                val date = second as String
                val userAgent = third as String
                @Suppress("UNCHECKED_CAST")
                val userAgentKey = fourth as q5.e_2<Set<String>>
                val preferences = arg as q5.b_2
                val lastDateKey = vh.g_2.d
                // When the stored last date equals date, only a changed user agent leads to work;
                // any other stored date takes the else branch.
                if ((dg.a8_2.a(preferences, lastDateKey, "") as String) == date) {
                    val storedKey = storage.e(preferences, date)
                    // Nothing happens when storage.e gives null for this date or when its a
                    // already equals userAgent.
                    if (storedKey != null && storedKey.a != userAgent) {
                        // Locking on storage keeps the storage.h call and the set rewrite from
                        // interleaving with another caller that locks the same object.
                        synchronized(storage) {
                            storage.h(preferences, date)
                            // A new HashSet copy gets the date, so the set read from preferences
                            // is not changed in place.
                            val set = HashSet(dg.a8_2.a(preferences, userAgentKey, HashSet<String>()))
                            set.add(date)
                            preferences.f(userAgentKey, set)
                        }
                    }
                } else {
                    val countKey = vh.g_2.c
                    val longValue = dg.a8_2.a(preferences, countKey, 0L) as Long
                    // The stored heart beats are cleaned up when the count reaches its limit
                    val count = if (longValue + 1L == 30L) storage.a(preferences) else longValue
                    val set = HashSet(dg.a8_2.a(preferences, userAgentKey, HashSet<String>()))
                    set.add(date)
                    preferences.f(userAgentKey, set)
                    preferences.f(countKey, count + 1L)
                    // lastDateKey gets date here, and this is the value the first branch compares
                    // against on a later call.
                    preferences.f(lastDateKey, date)
                }
                return null
            }
        }
        return Unit
    }
}
