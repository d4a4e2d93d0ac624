package com.microsoft.clarity.zd;

import shared.common.model.Address;

/** The customer's addresses as a radio list as {@link PlaceRadioAdapter}: title and address. */
public class o0 extends PlaceRadioAdapter<Address, o0.a> {

    /** The address chosen. */
    public interface a {
        void a(Address address);
    }

    public o0(int selectedId) {
        super(selectedId);
    }

    @Override
    int id(Address address) {
        return address.getId();
    }

    @Override
    String title(Address address) {
        return address.getTitle();
    }

    @Override
    String detail(Address address) {
        return address.getAddress();
    }

    @Override
    void chosen(Address address) {
        listener.a(address);
    }
}
