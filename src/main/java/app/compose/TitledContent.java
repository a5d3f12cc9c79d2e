/*
 * Acts as a two-argument callback over a title and two a_2 values, and the constructor used sets
 * the kind. The three-argument constructor gives kind 0, which draws a card: fillElement is
 * wrapped with a background, a border of width 1 and the value 10, and the result hosts a
 * ConsignmentCardContent built from title, content and footer. The four-argument constructor gives
 * kind 1, which forwards the same three values to ConsignmentScreensKt.showDeleteConfirmDialog.
 */
package app.compose;

import androidx.compose.foundation.layout.FillElement;

import app.consignment.actions2.ConsignmentCardContent;
import app.ui.ProfileScreenUtils;

import app.coroutines.g_2;

import e2.q_2;
import e2.x_2;

import kk.a0_2;

import m2.i_2;

import x2.r_2;

import zk.a_2;
import zk.e_2;

public final class TitledContent implements e_2 {
    public final a_2 content;
    public final a_2 footer;
    public final String title;
    public final int kind;

    public TitledContent(String title, a_2 content, a_2 footer) {
        this.kind = 0;
        this.title = title;
        this.content = content;
        this.footer = footer;
    }

    /**
     * The trailing int only selects this constructor; its value is ignored and kind is always 1.
     */
    public TitledContent(String title, a_2 content, a_2 footer, int i) {
        this.kind = 1;
        this.title = title;
        this.content = content;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                q_2 composer = (q_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Arguments are the low bit of the changed flags and whether the two low bits
                // differ from 2; for example, intValue 6 gives (0, false) and intValue 1 gives (1,
                // true).
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
                    // The one value 8 feeds both e_2.b calls, and surface is used for both colour
                    // arguments, so the inner and outer shapes use matching inputs.
                    float size = 8;
                    q1.d_2 dp = q1.e_2.b(size);
                    long surface = r_2.e;
                    g_2.b(androidx.compose.foundation.layout.a_2.k(ProfileScreenUtils.withBorder(androidx.compose.foundation.a_2.b(fillElement, surface, dp), 1, surface, q1.e_2.b(size)), 10), null, null, null, null, i_2.d(109495885, new ConsignmentCardContent(this.title, this.content, this.footer), composer), composer, 196608, 30);
                } else {
                    composer.Q();
                }
                return a0_2.a;
            default:
                q_2 dialogComposer = (q_2) composerArg;
                ((Integer) changedArg).intValue();
                // This branch ignores changedArg and always derives flags from 49.
                int changedFlags = x_2.B(49);
                ConsignmentScreensKt.showDeleteConfirmDialog(this.title, this.content, this.footer, dialogComposer, changedFlags);
                return a0_2.a;
        }
    }
}
