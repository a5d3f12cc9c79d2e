/*
 * The single FirebaseMessaging instance hands out a fresh random UUID as its token, which is kept
 * only in memory, whereas the token FCM issues persists across launches.
 */
package standin.firebase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in (Robolectric shadow) for Firebase Cloud Messaging's registration: the app has no Firebase
 * project here, so FirebaseMessaging.getInstance() cannot run. The instance hands out a registration
 * token of its own, as FCM issues one per installation; nothing is sent anywhere.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString();

    @Implementation
    protected static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = Shadow.newInstanceOf(FirebaseMessaging.class);
        return instance;
    }

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
