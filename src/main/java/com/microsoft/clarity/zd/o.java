package com.microsoft.clarity.zd;

import android.content.Context;

/** A store review's pictures: the same tiles as a super-app comment's (sf.j). */
public class o extends com.microsoft.clarity.sf.j {

    public o(Context context) {
        super(context);
    }
}
