/*
 * Gives the account and comment screens' layout resource ids short constant names for the code
 * that inflates them; each constant only aliases its R.layout entry, so a renamed layout must be
 * renamed here too.
 */
package com.microsoft.clarity.rf;

import ir.zalredor.kacharcar.R;

/** The super-app screens' layouts, under the names the code uses. */
public final class f {
    // account screens
    public static final int b = R.layout.activity_activation;
    public static final int f = R.layout.activity_change_password;
    public static final int i = R.layout.activity_edit_name;
    public static final int k = R.layout.activity_insert_mobile;
    public static final int l = R.layout.activity_insert_password;
    public static final int q = R.layout.activity_register;
    public static final int r = R.layout.activity_reset_password;
    // comments
    public static final int a = R.layout.item_comment_tab;
    public static final int c = R.layout.activity_add_comment;
}
