package com.microsoft.clarity.sf;

import java.util.List;

import ir.zalredor.kacharcar.R;

/** The cons written for a comment, as chips. */
public class f extends e {

    public f(List<String> items) {
        super(items, R.color.comments_con);
    }
}
