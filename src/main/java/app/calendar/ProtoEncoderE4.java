/*
 * Shared d_2 instance; its class initialization registers one nested value with EncoderRegistry,
 * and its a method never encodes.
 */
package app.calendar;

import unnamed.EncoderRegistry;

public final class ProtoEncoderE4 implements qh.d_2 {
    public static final ProtoEncoderE4 INSTANCE = new ProtoEncoderE4();

    static {
        // From the inside out, new LocationRepository(1) is wrapped by v0_2.q on Forbidden.class,
        // then alternately by v0_2.j with 2, 3, 4, 5 and by v0_2.q again, five q calls in all.
        EncoderRegistry.register(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.j(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class,
                new LocationRepository(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Throws v0_2.k(obj) each time; obj2 is not read.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.k(obj);
    }
}
