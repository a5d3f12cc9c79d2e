/*
 * A singleton whose b field is set to a fresh DefaultCollection before the instance is published
 * through INSTANCE.
 */
package app.mapper;

import app.collections.DefaultCollection;

public final class ProtobufDefaults extends androidx.datastore.preferences.protobuf.j {
    public static final ProtobufDefaults INSTANCE;

    static {
        ProtobufDefaults defaults = new ProtobufDefaults();
        defaults.b = new DefaultCollection();
        INSTANCE = defaults;
    }
}
