/*
 * Holds a singleton encoder. Its class initialization registers a two-layer binding for
 * Forbidden.class with EncoderRegistry, and its encode method always throws.
 */
package app.calendar;

public final class TypeChainRegistrar5 implements encoding.ObjectEncoder {

    public static final TypeChainRegistrar5 INSTANCE = new TypeChainRegistrar5();

    static {
        Class<Forbidden> LayoutNodeWrapper = Forbidden.class;
        // Binds Forbidden.class to a level-2 wrap of another binding of Forbidden.class to a new
        // LocationRepository(1).
        unnamed.EncoderRegistry.register(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(Forbidden.class, com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.wrap(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(LayoutNodeWrapper, new LocationRepository(1)), 2)));

    }

    @Override
    public final void encode(Object value, Object context) {
        // Throws whatever EncoderSupport.fail returns for the value.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.fail(value);
    }
}
