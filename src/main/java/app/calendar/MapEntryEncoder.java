/*
 * Encoder with two modes picked by kind, exposed as two shared instances. Kind 0 writes a
 * Map.Entry's key and value into an e_2 under EmptyResponse's MAP_KEY_FIELD and MAP_VALUE_FIELD;
 * any other kind rejects every object with b_2.
 */
package app.calendar;

import java.io.IOException;
import java.util.Map;
import qh.b_2;
import qh.d_2;
import qh.e_2;

public final class MapEntryEncoder implements d_2 {
    public static final MapEntryEncoder MAP_ENTRY_ENCODER = new MapEntryEncoder(0);
    public static final MapEntryEncoder FALLBACK_ENCODER = new MapEntryEncoder(1);
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a(Object object, Object output) throws IOException {
        switch (kind) {
            case 0:
                // Kind 0 needs a Map.Entry and an e_2, else the casts throw ClassCastException.
                Map.Entry entry = (Map.Entry) object;
                e_2 context = (e_2) output;
                context.a(EmptyResponse.MAP_KEY_FIELD, entry.getKey());
                context.a(EmptyResponse.MAP_VALUE_FIELD, entry.getValue());
                break;
            default:
                // getCanonicalName returns null for anonymous and local classes, which
                // String.valueOf puts in the message as "null".
                String canonicalName = object.getClass().getCanonicalName();
                StringBuilder sb = new StringBuilder("Couldn't find encoder for type ");
                sb.append(String.valueOf(canonicalName));
                throw new b_2(sb.toString());
        }
    }
}
