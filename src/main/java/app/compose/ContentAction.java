/*
 * Binds a one-argument handler to a fixed ContentModel so it can be fired later as a no-argument
 * Function0 that returns Unit.
 */
package app.compose;

import veldetra.app.domain.model.util.content.ContentModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContentAction implements Function0 {
    public final Function1 handler;
    public final ContentModel model;
    public final int kind;

    public ContentAction(Function1 handler, ContentModel contentModel, int i) {
        this.kind = i;
        this.handler = handler;
        this.model = contentModel;
    }

    @Override
    public final Object invoke() {
        // Both branches pass the same stored model to handler, so the kind picks between identical
        // paths and any int works.
        switch (this.kind) {
            case 0:
                this.handler.invoke(this.model);
                return Unit.INSTANCE;
            default:
                this.handler.invoke(this.model);
                return Unit.INSTANCE;
        }
    }
}
