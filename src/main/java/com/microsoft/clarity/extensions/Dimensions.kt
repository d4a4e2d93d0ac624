package com.microsoft.clarity.extensions

import android.content.res.Resources

/** dp to pixels of this display. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
