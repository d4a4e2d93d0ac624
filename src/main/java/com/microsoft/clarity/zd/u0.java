package com.microsoft.clarity.zd;

import android.content.Context;

import shared.common.model.Tag;

/** The special tags as {@link StoreCardsAdapter}; a tap hands the item to {@link b#e0}. */
public class u0 extends StoreCardsAdapter<Tag, u0.b> {

    public interface b {
        void e0(Tag item);
    }

    public u0(Context context) {
        super(context);
    }

    @Override
    String title(Tag item) {
        return item.getName();
    }

    @Override
    String image(Tag item) {
        return item.getImage();
    }

    @Override
    void tapped(Tag item) {
        listener.e0(item);
    }
}
