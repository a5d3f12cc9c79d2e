package app.util;

import c3.b_2;

public interface BodyProvider {
    /**
     * May return null, as EmptyBody always does.
     */
    b_2 getBody();
}
