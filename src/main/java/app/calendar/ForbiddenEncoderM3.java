/*
 * Singleton whose a method always throws what v0_2.k builds from the value. Its static block runs
 * four nested q calls once, when the class loads.
 */
package app.calendar;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

public final class ForbiddenEncoderM3 implements qh.d_2 {
    public static final ForbiddenEncoderM3 INSTANCE = new ForbiddenEncoderM3();

    static {
        unnamed.a_2.u(v0_2.q(d_2.class, v0_2.j(v0_2.q(d_2.class, v0_2.j(v0_2.q(d_2.class, v0_2.j(v0_2.q(d_2.class, new a_2(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object obj, Object context) {
        throw v0_2.k(obj);
    }

}
