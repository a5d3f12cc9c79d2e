/*
 * Navigation effect with no fields: every instance equals every other and hashes to 0, so
 * instances are interchangeable.
 */
package app.consignment.search;

public final class NavigateToGroupDeliveryScreen extends NavigationEvent {

    public boolean equals(Object obj) {
        return this == obj || obj instanceof NavigateToGroupDeliveryScreen;
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "NavigateToGroupDeliveryScreen(cn=)";
    }
}
