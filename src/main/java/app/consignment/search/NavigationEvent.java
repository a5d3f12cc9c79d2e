/*
 * Marker base for navigation effects; it adds nothing to HomeEvent.
 */
package app.consignment.search;

public abstract class NavigationEvent extends HomeEvent {
}
