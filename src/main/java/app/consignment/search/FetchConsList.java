/*
 * Home action carrying a tab number, with value equality: two instances are equal exactly when
 * their tabNumber matches.
 */
package app.consignment.search;


public final class FetchConsList extends HomeAction {

    public final int tabNumber;

    public FetchConsList(
            int tabNumber
    ) {
        super();
        this.tabNumber = tabNumber;
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FetchConsList)) {
            return false;
        }

        FetchConsList other = (FetchConsList) obj;
        return tabNumber == other.tabNumber;
    }

    public int hashCode() {
        // The hash is the tab number itself, consistent with equals comparing only that field.
        return tabNumber;
    }

    public String toString() {
        return "FetchConsList(tabNumber=" + tabNumber + ")";
    }
}
