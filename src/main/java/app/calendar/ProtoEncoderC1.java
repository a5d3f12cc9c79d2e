/*
 * Shared d_2 instance; loading the class registers one nested value with EncoderRegistry, once.
 */
package app.calendar;

import unnamed.EncoderRegistry;

public final class ProtoEncoderC1 implements qh.d_2 {
    public static final ProtoEncoderC1 INSTANCE = new ProtoEncoderC1();

    static {
        // Three v0_2.q calls on Forbidden.class wrap new LocationRepository(1), linked by v0_2.j
        // with 2 and then 3.
        EncoderRegistry.register(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                new LocationRepository(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // a always ends by throwing v0_2.k(obj), ignoring obj2.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.k(obj);
    }
}
