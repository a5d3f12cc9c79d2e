/*
 * Builds the app's text styles once, during static initialization. Only bodyStyle, displayStyle
 * and titleStyle are kept in fields, and all three share one m_2 built from a single x_2 entry.
 * Further local styles are copied from d0_2.a through r0_2.a with different numeric inputs, then
 * each is passed with defaultFamily to d0_2.a.
 */
package app.theme;

import app.text.style.r0_2;

import app.calendar.f7_2;

import e4.g_2;
import e4.j;
import e4.m_2;
import e4.p_2;
import e4.s_2;
import e4.t_2;
import e4.x_2;

import lk.k_2;

import w1.d0_2;

public abstract class TextStyles {
    /**
     * Built with t_2(500); titleStyle uses 700 and displayStyle 400, and otherwise the three take
     * identical arguments.
     */
    public static final r0_2 bodyStyle;
    public static final r0_2 displayStyle;
    public static final r0_2 titleStyle;

    static {
        t_2 regular = t_2.f;
        x_2[] entry = {new x_2(regular, new s_2())};
        // truthIntegrity is built once and shared by the three public styles and by familyStyle,
        // so changing its entry changes all four.
        m_2 truthIntegrity = new m_2(k_2.b(entry));
        displayStyle = new r0_2(0L, 0L, new t_2(400), new p_2(0), truthIntegrity, 0L, 0, 0L, 16777171);
        titleStyle = new r0_2(0L, 0L, new t_2(700), new p_2(0), truthIntegrity, 0L, 0, 0L, 16777171);
        bodyStyle = new r0_2(0L, 0L, new t_2(500), new p_2(0), truthIntegrity, 0L, 0, 0L, 16777171);
        // Unlike the public styles, familyStyle passes null for the t_2 and p_2 slots and uses
        // 16777183 as its last argument instead of 16777171.
        r0_2 familyStyle = new r0_2(0L, 0L, null, null, truthIntegrity, 0L, 0, 0L, 16777183);
        long defaultFontSize = f7_2.b(16);
        g_2 defaultFamily = j.a;
        // This style takes the same f7_2.b(16) and regular value as the inputs further down, but
        // it uses j.a rather than truthIntegrity and ends with 16777177.
        r0_2 defaultFamilyStyle = new r0_2(0L, defaultFontSize, regular, null, defaultFamily, 0L, 0, 0L, 16777177);
        r0_2 baseStyle = d0_2.a;
        t_2 largeTextWeight = t_2.e;
        long size96FontSize = f7_2.b(96);
        long size96LineHeight = f7_2.b(112);
        // Each sized style copies baseStyle with three f7_2 inputs; here they are 96, line value
        // 112 and spacing value -1.5, and every copy ends with 16646009.
        r0_2 size96Style = r0_2.a(baseStyle, 0L, size96FontSize, largeTextWeight, null, f7_2.a(-1.5), 0, size96LineHeight, null, null, 16646009);
        long size60FontSize = f7_2.b(60);
        long size60LineHeight = f7_2.b(72);
        r0_2 size60Style = r0_2.a(baseStyle, 0L, size60FontSize, largeTextWeight, null, f7_2.a(-0.5), 0, size60LineHeight, null, null, 16646009);
        long size48FontSize = f7_2.b(48);
        long size48LineHeight = f7_2.b(56);
        // Where the spacing value is zero, f7_2.b(0) replaces f7_2.a, as in the 48 and 24 entries.
        r0_2 size48Style = r0_2.a(baseStyle, 0L, size48FontSize, regular, null, f7_2.b(0), 0, size48LineHeight, null, null, 16646009);
        long size34FontSize = f7_2.b(34);
        long size34LineHeight = f7_2.b(36);
        r0_2 size34Style = r0_2.a(baseStyle, 0L, size34FontSize, regular, null, f7_2.a(0.25), 0, size34LineHeight, null, null, 16646009);
        long size24FontSize = f7_2.b(24);
        long size24LineHeight = f7_2.b(24);
        r0_2 size24Style = r0_2.a(baseStyle, 0L, size24FontSize, regular, null, f7_2.b(0), 0, size24LineHeight, null, null, 16646009);
        long size16FontSize = f7_2.b(16);
        long size16LineHeight = f7_2.b(24);
        r0_2 size16Style = r0_2.a(baseStyle, 0L, size16FontSize, regular, null, f7_2.a(0.15), 0, size16LineHeight, null, null, 16646009);
        // accentWeight is used only in the two 14 entries with spacing 0.1 and 1.25, and
        // largeTextWeight only in the 96 and 60 entries; every other entry uses regular.
        t_2 accentWeight = t_2.g;
        long size14AccentFontSize = f7_2.b(14);
        long size14AccentLineHeight = f7_2.b(24);
        r0_2 size14AccentStyle = r0_2.a(baseStyle, 0L, size14AccentFontSize, accentWeight, null, f7_2.a(0.1), 0, size14AccentLineHeight, null, null, 16646009);
        long size14FontSize = f7_2.b(14);
        long size14LineHeight = f7_2.b(20);
        r0_2 size14Style = r0_2.a(baseStyle, 0L, size14FontSize, regular, null, f7_2.a(0.25), 0, size14LineHeight, null, null, 16646009);
        long size14WideFontSize = f7_2.b(14);
        long size14WideLineHeight = f7_2.b(16);
        r0_2 size14WideStyle = r0_2.a(baseStyle, 0L, size14WideFontSize, accentWeight, null, f7_2.a(1.25), 0, size14WideLineHeight, null, null, 16646009);
        long size12FontSize = f7_2.b(12);
        long size12LineHeight = f7_2.b(16);
        r0_2 size12Style = r0_2.a(baseStyle, 0L, size12FontSize, regular, null, f7_2.a(0.4), 0, size12LineHeight, null, null, 16646009);
        long size10FontSize = f7_2.b(10);
        long size10LineHeight = f7_2.b(16);
        r0_2 size10Style = r0_2.a(baseStyle, 0L, size10FontSize, regular, null, f7_2.a(1.5), 0, size10LineHeight, null, null, 16646009);
        // The results of these calls are not kept.
        d0_2.a(size96Style, defaultFamily);
        d0_2.a(size60Style, defaultFamily);
        d0_2.a(size48Style, defaultFamily);
        d0_2.a(size34Style, defaultFamily);
        d0_2.a(size24Style, defaultFamily);
        d0_2.a(familyStyle, defaultFamily);
        d0_2.a(size16Style, defaultFamily);
        d0_2.a(size14AccentStyle, defaultFamily);
        d0_2.a(defaultFamilyStyle, defaultFamily);
        d0_2.a(size14Style, defaultFamily);
        d0_2.a(size14WideStyle, defaultFamily);
        d0_2.a(size12Style, defaultFamily);
        d0_2.a(size10Style, defaultFamily);
    }
}
