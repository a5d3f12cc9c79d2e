/*
 * Empty class that implements jd.c_2 and declares no fields or methods of its own.
 */
package app.coroutine;

public final class PlaceholderImpl implements jd.c_2 {
}
