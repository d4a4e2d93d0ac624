package com.microsoft.clarity.zd;

import android.content.Context;

import shared.common.model.Document;

/** Document photo tiles as {@link DocumentTilesAdapter}, whose tap goes to {@link b#w}. */
public class p extends DocumentTilesAdapter<p.b> {

    public interface b {
        void w(Document document);
    }

    public p(Context context) {
        super(context);
    }

    @Override
    void tapped(Document document) {
        listener.w(document);
    }
}
