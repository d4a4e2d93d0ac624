package com.microsoft.clarity.zd;

import features.store.model.VendorItem;

/** A product's vendors for the cart: the count is how many the cart holds. Rows as {@link VendorRowsAdapter}. */
public class y0 extends VendorRowsAdapter<y0.b> {

    public interface b extends VendorRowsAdapter.Clicks {
        void l0(VendorItem item, int position);

        void x(VendorItem item, int position);

        void M0(VendorItem item, int position);
    }

    public y0(String unit) {
        super(unit);
    }

    @Override
    int count(VendorItem item) {
        return item.getCartCount();
    }

    @Override
    void add(VendorItem item, int position) {
        listener.l0(item, position);
    }

    @Override
    void plus(VendorItem item, int position) {
        listener.x(item, position);
    }

    @Override
    void minus(VendorItem item, int position) {
        listener.M0(item, position);
    }
}
