package com.microsoft.clarity.zd;

import android.content.Context;

/**
 * The store's blog posts: the super-app's blog cards (uk.b), at most {@code max}, with a last
 * "more posts" card when {@code showMore}; that card calls the listener's n().
 */
public class c extends com.microsoft.clarity.uk.b {

    public interface b extends com.microsoft.clarity.uk.b.b_2 {
    }

    public c(Context context, int max, boolean showMore) {
        super(context, max, showMore);
    }
}
