package com.microsoft.clarity.zd;

import android.content.Context;

import shared.common.model.Document;

/** Document photo tiles as {@link DocumentTilesAdapter}, whose tap goes to {@link b#T}. */
public class r extends DocumentTilesAdapter<r.b> {

    public interface b {
        void T(Document document);
    }

    public r(Context context) {
        super(context);
    }

    @Override
    void tapped(Document document) {
        listener.T(document);
    }
}
