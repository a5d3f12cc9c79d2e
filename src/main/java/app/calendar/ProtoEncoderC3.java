/*
 * Shared d_2 instance whose class initialization registers one nested value with EncoderRegistry.
 */
package app.calendar;

import unnamed.EncoderRegistry;

public final class ProtoEncoderC3 implements qh.d_2 {
    public static final ProtoEncoderC3 INSTANCE = new ProtoEncoderC3();

    static {
        // From the inside out, new LocationRepository(1) sits in v0_2.q on Forbidden.class, then
        // v0_2.j with 2, then q, then j with 3, then q.
        EncoderRegistry.register(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                new LocationRepository(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // a never writes output; it throws v0_2.k(obj).
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.k(obj);
    }
}
