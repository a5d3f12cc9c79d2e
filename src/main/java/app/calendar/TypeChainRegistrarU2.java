/*
 * Holds a singleton encoder whose class initialization registers a single unwrapped binding for
 * Forbidden.class, and whose encode method always throws.
 */
package app.calendar;

public final class TypeChainRegistrarU2 implements encoding.ObjectEncoder {

    public static final TypeChainRegistrarU2 INSTANCE = new TypeChainRegistrarU2();

    static {
        // One binding maps Forbidden.class directly to a new LocationRepository(1), with no wrap
        // level.
        unnamed.EncoderRegistry.register(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.bind(Forbidden.class, new LocationRepository(1)));

    }

    @Override
    public final void encode(Object value, Object context) {
        // Throws whatever EncoderSupport.fail returns for the value.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderSupport.fail(value);
    }
}
