package com.microsoft.clarity.zd;

import java.util.List;

/** The pros written for a store review, as chips (as sf.e). */
public class j extends com.microsoft.clarity.sf.e {

    public j(List<String> items) {
        super(items);
    }
}
