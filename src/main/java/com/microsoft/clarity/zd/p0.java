package com.microsoft.clarity.zd;

import features.store.model.Agency;

/** The agencies that install at their place, as a radio list as {@link PlaceRadioAdapter}: name and address. */
public class p0 extends PlaceRadioAdapter<Agency, p0.a> {

    /** The agency chosen. */
    public interface a {
        void c(Agency agency);
    }

    public p0(int selectedId) {
        super(selectedId);
    }

    @Override
    int id(Agency agency) {
        return agency.getId();
    }

    @Override
    String title(Agency agency) {
        return agency.getName();
    }

    @Override
    String detail(Agency agency) {
        return agency.getAddress();
    }

    @Override
    void chosen(Agency agency) {
        listener.c(agency);
    }
}
