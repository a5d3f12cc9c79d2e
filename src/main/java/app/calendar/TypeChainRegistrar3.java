/*
 * Holds a singleton encoder. Its class initialization registers one nested binding for
 * Forbidden.class with EncoderRegistry, and its encode method always throws.
 */
package app.calendar;

public final class TypeChainRegistrar3 implements encoding.ObjectEncoder {

    public static final TypeChainRegistrar3 INSTANCE = new TypeChainRegistrar3();

    static {
        Class<Forbidden> LazyRowScopeImpl = Forbidden.class;
        // Binds Forbidden.class to a level-2 wrap of another binding of Forbidden.class to a new
        // LocationRepository(1).
        unnamed.EncoderRegistry.register(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(Forbidden.class, com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.wrap(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(LazyRowScopeImpl, new LocationRepository(1)), 2)));

    }

    @Override
    public final void encode(Object value, Object context) {
        // Throws whatever EncoderSupport.fail returns for the value, so this encoder never writes
        // anything.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.fail(value);
    }
}
