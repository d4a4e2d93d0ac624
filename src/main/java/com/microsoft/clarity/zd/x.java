/*
 * Plugs the limited-order vendor list into VendorRowsAdapter. count reads each vendor item's
 * limited count, and add, plus and minus each pass the item and its row position straight to b0,
 * P0 and W0 of the listener.
 */
package com.microsoft.clarity.zd;

import features.store.model.VendorItem;

/** A limited product's vendors: the count is the single-vendor order's. Rows as {@link VendorRowsAdapter}. */
public class x extends VendorRowsAdapter<x.b> {

    public interface b extends VendorRowsAdapter.Clicks {
        void b0(VendorItem item, int position);

        void P0(VendorItem item, int position);

        void W0(VendorItem item, int position);
    }

    public x(String unit) {
        super(unit);
    }

    @Override
    int count(VendorItem item) {
        return item.getLimitedCount();
    }

    @Override
    void add(VendorItem item, int position) {
        listener.b0(item, position);
    }

    @Override
    void plus(VendorItem item, int position) {
        listener.P0(item, position);
    }

    @Override
    void minus(VendorItem item, int position) {
        listener.W0(item, position);
    }
}
