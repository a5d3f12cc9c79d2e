/*
 * Stands in for Firebase Cloud Messaging's token (com.google.firebase:firebase-messaging) under
 * Robolectric: Firebase's back end can't be had here (no FirebaseApp, no token service), so
 * FirebaseMessaging.getInstance() hands a messaging object with nothing behind it and getToken()
 * answers with this installation's token, one random id per process as the service issues one per
 * installation. Tests that reach the app's FCM token sync run with it
 * (@Config(shadows = [ShadowFirebaseMessaging::class])).
 */
package standin.firebase

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.UUID

@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(TOKEN)

    companion object {
        private val TOKEN = "standin-" + UUID.randomUUID()

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging {
            // The messaging object is made without its constructor, which needs a FirebaseApp, and
            // given this shadow as Robolectric's instrumentation would.
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
                .apply { isAccessible = true }.get(null)
            val messaging = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
                .invoke(unsafe, FirebaseMessaging::class.java) as FirebaseMessaging
            FirebaseMessaging::class.java.getDeclaredField("__robo_data__")
                .apply { isAccessible = true }.set(messaging, ShadowFirebaseMessaging())
            return messaging
        }
    }
}
