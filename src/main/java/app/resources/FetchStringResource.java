/*
 * Wraps a Context so that string resources can be looked up by id. Every instance and static form
 * ends in context.getString, so they all return the same text. An unknown id makes getString throw
 * Resources.NotFoundException, and a null resources argument to a static form throws
 * NullPointerException.
 */
package app.resources;

import android.content.Context;

/**
 * Reads the app's string resources for the view models. Java callers use the static forms
 * (fetch, resolve, get, getString with the instance first).
 */
public class FetchStringResource {
    public final Context context;

    public FetchStringResource(Context context) {
        this.context = context;
    }

    public String fetch(int id) {
        return context.getString(id);
    }

    public String getString(int id) {
        return context.getString(id);
    }

    public static String fetch(FetchStringResource resources, int id) {
        return resources.fetch(id);
    }

    public static String resolve(FetchStringResource resources, int id) {
        return resources.fetch(id);
    }

    public static String get(FetchStringResource resources, int id) {
        return resources.fetch(id);
    }

    public static String getString(FetchStringResource resources, int id) {
        return resources.fetch(id);
    }
}
