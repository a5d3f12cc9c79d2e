/*
 * Shared d_2 instance whose class load registers one nested value with EncoderRegistry.
 */
package app.calendar;

import unnamed.EncoderRegistry;

public final class ProtoEncoderB5 implements qh.d_2 {
    public static final ProtoEncoderB5 INSTANCE = new ProtoEncoderB5();

    static {
        // Three v0_2.q calls on Forbidden.class wrap new LocationRepository(3), linked by v0_2.j
        // with 4 and then 5.
        EncoderRegistry.register(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                new LocationRepository(3)), 4)), 5)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Every call throws v0_2.k(obj); obj2 is never read.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.k(obj);
    }
}
