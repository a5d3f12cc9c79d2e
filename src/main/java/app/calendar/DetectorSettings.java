/*
 * Immutable holder filled once from an e3_2 builder, copying its fields a through g into seven
 * typed public fields.
 */
package app.calendar;

import o.e3_2;

public final class DetectorSettings {
    public final Long timestampMillis;
    public final ImageFormat format;
    public final ImageInfo image;
    public final Integer width;
    public final Integer height;
    public final Integer rotation;
    public final Integer quality;

    /**
     * Each cast throws ClassCastException if a builder field holds another type; nulls pass
     * through, since every field here is a reference type.
     */
    public DetectorSettings(e3_2 settingsBuilder) {
        this.timestampMillis = (Long) settingsBuilder.a;
        this.format = (ImageFormat) settingsBuilder.b;
        this.image = (ImageInfo) settingsBuilder.c;
        this.width = (Integer) settingsBuilder.d;
        this.height = (Integer) settingsBuilder.e;
        this.rotation = (Integer) settingsBuilder.f;
        this.quality = (Integer) settingsBuilder.g;
    }
}
