/*
 * Holds the app's colour constants as public static longs, each made by passing a numeric literal
 * through h0_2.d when the class is first initialized. Readers get the stored results directly, so
 * a changed literal takes effect everywhere on the next launch.
 */
package app.theme;

import x2.h0_2;

public abstract class ColorPalette {
    /**
     * The fields are numbered rather than named, and several take the same literal: color02,
     * color06, color10, color15 and color19 share one input, as do color18 and color20.
     */
    public static final long color01;
    public static final long color02;
    public static final long color03;
    public static final long color04;
    public static final long color05;
    public static final long color06;
    public static final long color07;
    public static final long color08;
    public static final long color09;
    public static final long color10;
    public static final long color11;
    public static final long color12;
    public static final long color13;
    public static final long color14;
    public static final long color15;
    public static final long color16;
    public static final long color17;
    public static final long color18;
    public static final long color19;
    public static final long color20;
    public static final long color21;
    public static final long color22;
    public static final long color23;
    public static final long color24;
    public static final long color25;
    public static final long color26;
    public static final long color27;

    static {
        // The assignments run once, in source order, during static initialization; since the
        // fields are final, they cannot be reassigned later.
        color01 = h0_2.d(4291930726L);
        color02 = h0_2.d(4294967295L);
        color03 = h0_2.d(4290112511L);
        color04 = h0_2.d(4278198056L);
        color05 = h0_2.d(4280491808L);
        color06 = h0_2.d(4294967295L);
        color07 = h0_2.d(4288147711L);
        color08 = h0_2.d(4278198052L);
        color09 = h0_2.d(4284111998L);
        color10 = h0_2.d(4294967295L);
        color11 = h0_2.d(4292927743L);
        color12 = h0_2.d(4279638327L);
        color13 = h0_2.d(4290386458L);
        color14 = h0_2.d(4294957782L);
        color15 = h0_2.d(4294967295L);
        color16 = h0_2.d(4282449922L);
        color17 = h0_2.d(4294704382L);
        color18 = h0_2.d(4279835677L);
        color19 = h0_2.d(4294967295L);
        color20 = h0_2.d(4279835677L);
        color21 = h0_2.d(4294243572L);
        color22 = h0_2.d(4282402892L);
        color23 = h0_2.d(4285560956L);
        color24 = h0_2.d(4293915122L);
        color25 = h0_2.d(4281217330L);
        color26 = h0_2.d(4282898175L);
        // The remaining colors are computed but not stored.
        h0_2.d(4278190080L);
        // color27 is stored here even though it sits after the comment about unstored colours, and
        // after one call whose result is not kept; it takes its own literal, not the one on the
        // line above.
        color27 = h0_2.d(4278216574L);
        h0_2.d(4282898175L);
        h0_2.d(4278203715L);
        h0_2.d(4278210144L);
        h0_2.d(4290112511L);
        h0_2.d(4283422955L);
        h0_2.d(4278203965L);
        h0_2.d(4278210392L);
        h0_2.d(4288147711L);
        h0_2.d(4290954219L);
        h0_2.d(4281019981L);
        h0_2.d(4282532965L);
        h0_2.d(4292927743L);
        h0_2.d(4294948011L);
        h0_2.d(4287823882L);
        h0_2.d(4285071365L);
        h0_2.d(4294957782L);
        h0_2.d(4279835677L);
        h0_2.d(4292994020L);
        h0_2.d(4279835677L);
        h0_2.d(4292994020L);
        h0_2.d(4282402892L);
        h0_2.d(4290758860L);
        h0_2.d(4287271574L);
        h0_2.d(4279835677L);
        h0_2.d(4292994020L);
        h0_2.d(4278216574L);
        h0_2.d(4278190080L);
        h0_2.d(4282898175L);
        h0_2.d(4280533738L);
    }
}
