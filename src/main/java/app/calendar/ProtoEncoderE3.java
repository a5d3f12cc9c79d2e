/*
 * Shared d_2 instance that registers a value with EncoderRegistry on class load.
 */
package app.calendar;

import unnamed.EncoderRegistry;

public final class ProtoEncoderE3 implements qh.d_2 {
    public static final ProtoEncoderE3 INSTANCE = new ProtoEncoderE3();

    static {
        // One level only: v0_2.q on Forbidden.class and LocationRepository(1).
        EncoderRegistry.register(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(Forbidden.class, new LocationRepository(1)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Always throws v0_2.k(obj).
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.k(obj);
    }
}
