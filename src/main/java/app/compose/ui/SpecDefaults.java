/*
 * Holds one shared PlatformTextStyle built with its no-argument constructor.
 */
package app.compose.ui;

import app.text.style.PlatformTextStyle;

public abstract class SpecDefaults {
    public static final PlatformTextStyle DEFAULT = new PlatformTextStyle();
}
