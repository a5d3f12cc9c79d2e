package app.compose;

import veldetra.app.domain.model.util.content.ContentModel;

import kk.a0_2;

import zk.a_2;
import zk.c_2;

/**
 * On invoke, passes the stored model to handler; kind 0 and every other kind act the same.
 */
public final class ContentAction implements a_2 {
    public final c_2 handler;
    public final ContentModel model;
    public final int kind;

    public ContentAction(c_2 handler, ContentModel contentModel, int i) {
        this.kind = i;
        this.handler = handler;
        this.model = contentModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.handler.invoke(this.model);
                return a0_2.a;
            default:
                this.handler.invoke(this.model);
                return a0_2.a;
        }
    }
}
