/*
 * Groups a list of Filter entries with a Price held as price_range. Both stay null until set, and
 * the setter keeps the caller's list reference.
 */
package features.store.model;

import java.util.List;

public class Options {
    private List<Filter> filters;
    private Price price_range;

    public List<Filter> getFilters() {
        return filters;
    }

    public Price getPrice_range() {
        return price_range;
    }


    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public void setPrice_range(Price price_range) {
        this.price_range = price_range;
    }
}
