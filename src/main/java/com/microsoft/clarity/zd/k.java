package com.microsoft.clarity.zd;

import java.util.List;

/** The cons written for a store review, as chips (as sf.f). */
public class k extends com.microsoft.clarity.sf.f {

    public k(List<String> items) {
        super(items);
    }
}
