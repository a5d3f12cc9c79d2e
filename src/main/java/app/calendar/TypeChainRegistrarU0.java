/*
 * Holds a singleton encoder. Its class initialization registers a three-layer binding chain for
 * Forbidden.class with EncoderRegistry, and its encode method always throws.
 */
package app.calendar;

public final class TypeChainRegistrarU0 implements encoding.ObjectEncoder {

    public static final TypeChainRegistrarU0 INSTANCE = new TypeChainRegistrarU0();

    static {
        // Both locals hold Forbidden.class, so each layer binds the same class.
        Class<Forbidden> LookaheadLayoutCoordinatesImpl = Forbidden.class;
        Class<Forbidden> LookaheadDelegate = Forbidden.class;
        // The innermost binding maps Forbidden.class to a new LocationRepository(1). It is wrapped
        // at level 2, bound again, wrapped at level 3, and bound a final time.
        unnamed.EncoderRegistry.register(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(Forbidden.class, com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.wrap(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(LookaheadDelegate, com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.wrap(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(LookaheadLayoutCoordinatesImpl, new LocationRepository(1)), 2)), 3)));

    }

    @Override
    public final void encode(Object value, Object context) {
        // Throws whatever EncoderSupport.fail returns for the value.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.fail(value);
    }
}
