package app.mapper;

import app.serialization.SerializationException;
import app.support.FontPathBuilder;

public class UnknownFieldException extends SerializationException {
    public UnknownFieldException(String str) {
        super(str);
    }

    public UnknownFieldException(int i) {
        // The field index is combined with a fixed message text.
        super(FontPathBuilder.concat(i, "An unknown field for index "));
    }
}
