/*
 * A serialization error for a field that is not recognised. It is built from a given message, or
 * from an index: for example, 3 gives "An unknown field for index 3".
 */
package app.mapper;

import kotlinx.serialization.SerializationException;

public class UnknownFieldException extends SerializationException {
    public UnknownFieldException(String str) {
        super(str);
    }

    public UnknownFieldException(int i) {
        super("An unknown field for index " + i);
    }
}
