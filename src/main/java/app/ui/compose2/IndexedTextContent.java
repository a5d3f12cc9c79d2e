/*
 * Composable lambda that shows index plus one as text through IndexedTextKt.IndexedText, styled
 * with a copy of the TextStyle read from the composer via w7_2.a.
 */
package app.ui.compose2;

import app.text.style.TextStyle;

import app.calendar.IndexedTextKt;

import app.coroutines.w7_2;

import e2.Composer;

import kk.Unit;

import zk.Function2;

public final class IndexedTextContent implements Function2 {

    /**
     * Zero-based position; for example, 0 is shown as "1".
     */
    public final int index;

    public IndexedTextContent(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The int argument holds change bits, and its low two bits feed composer.N; when N returns
        // false, the composer skips to the group end instead of drawing.
        if (composer.N(intValue & 1, (intValue & 3) != 2)) {

            // shows the one-based position
            IndexedTextKt.IndexedText(
                    androidx.compose.foundation.layout.c_2.a,
                    String.valueOf(index + 1),
                    TextStyle.a((TextStyle) composer.consume(w7_2.a), 0L, 0L, null, null, 0L, 3, 0L, null, null, 16744447),
                    3,
                    0,
                    3,
                    composer,
                    196614,
                    16
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
