package com.microsoft.clarity.tk;

import ir.zalredor.kacharcar.R;

/** The shared screens' ids, under the names the code uses. */
public final class f {
    // image cropper
    public static final int t0 = R.id.image_cropper_btn_crop;
    public static final int u0 = R.id.image_cropper_view_crop;
    public static final int v0 = R.id.image_cropper_btn_back;
    // wallet
    public static final int E0 = R.id.wallet_btn_back;
    public static final int y1 = R.id.wallet_btn_category;
    public static final int D1 = R.id.wallet_btn_sort;
    public static final int C = R.id.wallet_btn_recharge;
    public static final int G = R.id.wallet_btn_withdraw;
}
