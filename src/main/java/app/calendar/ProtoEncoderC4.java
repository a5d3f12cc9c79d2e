/*
 * Shared d_2 instance that registers one nested value with EncoderRegistry when the class loads.
 */
package app.calendar;

import unnamed.EncoderRegistry;

public final class ProtoEncoderC4 implements qh.d_2 {
    public static final ProtoEncoderC4 INSTANCE = new ProtoEncoderC4();

    static {
        // Two v0_2.q calls on Forbidden.class wrap new LocationRepository(1), with v0_2.j and 2
        // between them.
        EncoderRegistry.register(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                new LocationRepository(1)), 2)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Always throws v0_2.k(obj).
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.k(obj);
    }
}
