package com.microsoft.clarity.zd;

import android.content.Context;

import features.store.model.Car;

/** Popular cars as {@link StoreCardsAdapter}; a tap hands the car to {@link b#t0}. */
public class d0 extends StoreCardsAdapter<Car, d0.b> {

    public interface b {
        void t0(Car item);
    }

    public d0(Context context) {
        super(context);
    }

    @Override
    String title(Car item) {
        return item.getCar_name();
    }

    @Override
    String subtitle(Car item) {
        return item.getText();
    }

    @Override
    String image(Car item) {
        return item.getImage();
    }

    @Override
    void tapped(Car item) {
        listener.t0(item);
    }
}
