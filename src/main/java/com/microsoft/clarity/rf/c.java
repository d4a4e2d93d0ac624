package com.microsoft.clarity.rf;

import ir.zalredor.kacharcar.R;

/** The super-app screens' drawables, under the names the code uses. */
public final class c {
    // car reminder state icons: due or past / due soon / fine, per field (1, 2, 6, 7, 8)
    public static final int t = R.drawable.ic_reminder_oil_due;
    public static final int j = R.drawable.ic_reminder_oil_soon;
    public static final int o = R.drawable.ic_reminder_oil_fine;
    public static final int s = R.drawable.ic_reminder_air_filter_due;
    public static final int i = R.drawable.ic_reminder_air_filter_soon;
    public static final int n = R.drawable.ic_reminder_air_filter_fine;
    public static final int u = R.drawable.ic_reminder_insurance_due;
    public static final int k = R.drawable.ic_reminder_insurance_soon;
    public static final int p = R.drawable.ic_reminder_insurance_fine;
    public static final int w = R.drawable.ic_reminder_inspection_due;
    public static final int m = R.drawable.ic_reminder_inspection_soon;
    public static final int r = R.drawable.ic_reminder_inspection_fine;
    public static final int v = R.drawable.ic_reminder_timing_belt_due;
    public static final int l = R.drawable.ic_reminder_timing_belt_soon;
    public static final int q = R.drawable.ic_reminder_timing_belt_fine;
    // add comment: recommendation options (1 yes, 2 no, 0 not sure, neutral)
    public static final int a = R.drawable.bg_comment_recommend_yes;
    public static final int d = R.drawable.bg_comment_recommend_no;
    public static final int c = R.drawable.bg_comment_recommend_unsure;
    public static final int b = R.drawable.bg_comment_recommend_neutral;
}
