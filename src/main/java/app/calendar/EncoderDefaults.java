/*
 * Holds one integer constant, zero, and no other members.
 */
package app.calendar;

public abstract class EncoderDefaults {
    public static final int DEFAULT_VALUE = 0;

}
