package com.microsoft.clarity.zd;

import android.content.Context;

import features.store.model.Brand;

/** Brands as {@link StoreCardsAdapter}; a tap hands the item to {@link b#L}. */
public class d extends StoreCardsAdapter<Brand, d.b> {

    public interface b {
        void L(Brand item);
    }

    public d(Context context) {
        super(context);
    }

    @Override
    String title(Brand item) {
        return item.getName();
    }

    @Override
    String image(Brand item) {
        return item.getImage();
    }

    @Override
    void tapped(Brand item) {
        listener.L(item);
    }
}
