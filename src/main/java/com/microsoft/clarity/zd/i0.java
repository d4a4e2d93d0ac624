package com.microsoft.clarity.zd;

import features.store.model.Brand;

/** Search results: brands by name as {@link NameChipsAdapter}; a tap hands the brand to {@link a#p0}. */
public class i0 extends NameChipsAdapter<Brand, i0.a> {

    public interface a {
        void p0(Brand brand);
    }

    @Override
    String name(Brand brand) {
        return brand.getName();
    }

    @Override
    void tapped(Brand brand, int position) {
        listener.p0(brand);
    }
}
