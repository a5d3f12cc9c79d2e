/*
 * Singleton whose a method always throws what v0_2.k builds from the value. Its static block makes
 * a single q call at class load.
 */
package app.calendar;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

public final class ForbiddenEncoderN5 implements qh.d_2 {
    public static final ForbiddenEncoderN5 INSTANCE = new ForbiddenEncoderN5();

    static {
        unnamed.a_2.u(v0_2.q(d_2.class, new a_2(1)));
    }

    @Override
    public final void a(Object obj, Object context) {
        throw v0_2.k(obj);
    }

}
