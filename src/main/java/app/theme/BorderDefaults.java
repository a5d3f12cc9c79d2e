/*
 * Builds one shared x5 value once, when the class is first initialized.
 */
package app.theme;

import app.coroutines.x5;

import q1.e_2;

public abstract class BorderDefaults {
    public static final x5 defaultBorder;

    static {
        float size = 4;
        defaultBorder = new x5(e_2.b(size), e_2.b(size), e_2.b(0), 17);
    }
}
