/*
 * Shared d_2 instance; the static block runs once at class initialization, after INSTANCE is
 * built, and registers one nested value with EncoderRegistry.
 */
package app.calendar;

import unnamed.EncoderRegistry;

public final class ProtoEncoderC2 implements qh.d_2 {
    public static final ProtoEncoderC2 INSTANCE = new ProtoEncoderC2();

    static {
        // Four v0_2.q calls on Forbidden.class wrap new LocationRepository(1), linked by v0_2.j
        // with 2, 3 and 4 from the inside out.
        EncoderRegistry.register(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                new LocationRepository(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Throws v0_2.k(obj) on every call; obj2 is not read.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.k(obj);
    }
}
