/*
 * Turns a bit mask into capture mode names joined by "|".
 */
package app.calendar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CaptureModeFlags {
    public static String describeFlags(int flags) {
        List<String> names = new ArrayList<>();
        // Names go in the order 4, 1, 2, not by bit value, so flags 7 gives
        // "IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE"; zero, or other bits alone, give an empty string.
        if ((flags & 4) != 0) names.add("IMAGE_CAPTURE");
        if ((flags & 1) != 0) names.add("PREVIEW");
        if ((flags & 2) != 0) names.add("VIDEO_CAPTURE");

        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = names.iterator();
        if (iterator.hasNext()) {
            builder.append((String) iterator.next());
            while (iterator.hasNext()) {
                builder.append("|").append((String) iterator.next());
            }
        }
        return builder.toString();
    }
}
