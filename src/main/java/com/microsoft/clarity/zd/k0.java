package com.microsoft.clarity.zd;

import shared.common.model.Category;

/** Search results: categories by name as {@link NameChipsAdapter}; a tap hands the category to {@link a#H0}. */
public class k0 extends NameChipsAdapter<Category, k0.a> {

    public interface a {
        void H0(Category category, int position);
    }

    @Override
    String name(Category category) {
        return category.getName();
    }

    @Override
    void tapped(Category category, int position) {
        listener.H0(category, position);
    }
}
