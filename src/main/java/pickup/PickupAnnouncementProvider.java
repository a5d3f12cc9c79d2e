package pickup;

import kotlin.coroutines.Continuation;

/**
 * The Continuation parameter makes this a Kotlin suspend function as seen from Java.
 */
public interface PickupAnnouncementProvider {
    Object fetchPickupAnnouncementRepository(Continuation continuation);
}
