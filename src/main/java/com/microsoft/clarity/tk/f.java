/*
 * Gives short aliases to view ids of the add-address, add-car, image-viewer, location-picker,
 * image-cropper and wallet screens. Each field holds the same int as its R.id entry, so screens
 * look views up through these names, and renaming an id in a layout means updating its alias here.
 */
package com.microsoft.clarity.tk;

import ir.zalredor.kacharcar.R;

/** The shared screens' ids, under the names the code uses. */
public final class f {
    // add address
    public static final int a = R.id.add_address_btn_submit;
    /**
     * The address, phone and title inputs of the add-address form.
     */
    public static final int b = R.id.add_address_edt_address;
    public static final int c = R.id.add_address_edt_phone;
    public static final int d = R.id.add_address_edt_title;
    public static final int e = R.id.add_address_btn_back;
    /**
     * The map image, the city row, the pick-location row and the embedded map fragment.
     */
    public static final int f = R.id.add_address_img_map;
    public static final int g = R.id.add_address_lay_city;
    public static final int h = R.id.add_address_lay_pick_location;
    public static final int i = R.id.add_address_fragment_map;
    public static final int j = R.id.add_address_txt_city;
    /**
     * k is a text label, kept apart from the submit button a.
     */
    public static final int k = R.id.add_address_txt_submit;
    // add car
    public static final int l = R.id.add_car_btn_submit;
    public static final int m = R.id.add_car_edt_name;
    public static final int n = R.id.add_car_btn_back;
    public static final int o = R.id.add_car_lay_brand;
    public static final int p = R.id.add_car_lay_model;
    public static final int q = R.id.add_car_lay_type;
    public static final int r = R.id.add_car_lay_trim;
    /**
     * s to v show the picked brand, model, type and trim, matching the tappable rows o to r.
     */
    public static final int s = R.id.add_car_txt_brand;
    public static final int t = R.id.add_car_txt_model;
    public static final int u = R.id.add_car_txt_type;
    public static final int v = R.id.add_car_txt_trim;
    // image viewer
    public static final int w0 = R.id.image_viewer_list_thumbs;
    public static final int x0 = R.id.image_viewer_lay_bottom;
    public static final int y0 = R.id.image_viewer_lay_top;
    public static final int z0 = R.id.image_viewer_btn_back;
    public static final int A0 = R.id.image_viewer_txt_title;
    public static final int B0 = R.id.image_viewer_pager;
    // location picker
    public static final int F1 = R.id.location_picker_btn_confirm;
    public static final int G1 = R.id.location_picker_card_results;
    public static final int H1 = R.id.location_picker_edt_search;
    public static final int I1 = R.id.location_picker_btn_my_location;
    public static final int J1 = R.id.location_picker_img_clear;
    public static final int K1 = R.id.location_picker_img_pin;
    public static final int L1 = R.id.location_picker_img_search;
    public static final int M1 = R.id.location_picker_fragment_map;
    public static final int N1 = R.id.location_picker_progress;
    public static final int O1 = R.id.location_picker_list_results;
    public static final int P1 = R.id.location_picker_btn_back;
    public static final int Q1 = R.id.location_picker_txt_title;
    public static final int R1 = R.id.location_picker_view_overlay;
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
