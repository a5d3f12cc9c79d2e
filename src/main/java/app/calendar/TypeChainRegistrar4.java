/*
 * Holds a singleton encoder. Its class initialization registers a six-layer binding chain for
 * Forbidden.class with EncoderRegistry, and its encode method always throws.
 */
package app.calendar;

public final class TypeChainRegistrar4 implements encoding.ObjectEncoder {

    /**
     * Assigned before the static block runs, because static initializers execute in textual order.
     */
    public static final TypeChainRegistrar4 INSTANCE = new TypeChainRegistrar4();

    static {
        // All five locals hold Forbidden.class, so every layer of the chain binds the same class.
        Class<Forbidden> LookaheadPlaceable = Forbidden.class;
        Class<Forbidden> LookaheadLayoutCoordinatesImpl = Forbidden.class;
        Class<Forbidden> LookaheadDelegate = Forbidden.class;
        Class<Forbidden> LayoutNodeWrapper = Forbidden.class;
        Class<Forbidden> LayoutNodeSubcompositionsState = Forbidden.class;
        // From the inside out, the innermost binding maps Forbidden.class to a new
        // LocationRepository(1). Each outer layer wraps the previous result at levels 2 through 6
        // and binds Forbidden.class again.
        unnamed.EncoderRegistry.register(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(Forbidden.class, com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.wrap(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(LayoutNodeSubcompositionsState, com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.wrap(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(LayoutNodeWrapper, com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.wrap(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(LookaheadDelegate, com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.wrap(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(LookaheadLayoutCoordinatesImpl, com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.wrap(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(LookaheadPlaceable, new LocationRepository(1)), 2)), 3)), 4)), 5)), 6)));

    }

    @Override
    public final void encode(Object value, Object context) {
        // Throws whatever EncoderSupport.fail returns for the value.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.fail(value);
    }
}
