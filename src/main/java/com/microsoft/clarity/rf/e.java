/*
 * Gives the view ids of the account, add-comment and home screens short names by copying each R.id
 * field once, when the class loads. The constants are grouped by screen, but their letters follow
 * no order, so find a view's constant by the R.id it holds.
 */
package com.microsoft.clarity.rf;

import ir.zalredor.kacharcar.R;

/** The super-app screens' ids, under the names the code uses. */
public final class e {
    // account screens
    public static final int a = R.id.activation_btn_resend;
    /**
     * Activation code screen: submit, code field, back, description and countdown text, with the
     * resend button just above.
     */
    public static final int b = R.id.activation_btn_submit;
    public static final int c = R.id.activation_edt_code;
    public static final int d = R.id.activation_txt_back;
    public static final int e = R.id.activation_txt_description;
    public static final int f = R.id.activation_txt_timer;
    /**
     * Password step: forgotten-password link, login button, password field and back.
     */
    public static final int A1 = R.id.insert_password_txt_forget;
    public static final int B1 = R.id.insert_password_btn_login;
    public static final int C1 = R.id.insert_password_edt_password;
    public static final int D1 = R.id.insert_password_txt_back;
    /**
     * Mobile number step: submit, terms checkbox, number field, back and the rules link.
     */
    public static final int v1 = R.id.insert_mobile_btn_submit;
    public static final int w1 = R.id.insert_mobile_chk_terms;
    public static final int x1 = R.id.insert_mobile_edt_mobile;
    public static final int y1 = R.id.insert_mobile_txt_back;
    public static final int z1 = R.id.insert_mobile_txt_rules;
    /**
     * Registration form: submit, name, password and email fields, back, and the city row with its
     * text.
     */
    public static final int h2 = R.id.register_btn_submit;
    public static final int i2 = R.id.register_edt_last_name;
    public static final int j2 = R.id.register_edt_first_name;
    public static final int k2 = R.id.register_edt_password;
    public static final int l2 = R.id.register_edt_password_confirm;
    public static final int m2 = R.id.register_edt_email;
    public static final int n2 = R.id.register_txt_back;
    public static final int o2 = R.id.register_lay_city;
    public static final int p2 = R.id.register_txt_city;
    /**
     * The reset and change password screens each have a new-password and a confirm field; only the
     * change screen also asks for the old one.
     */
    public static final int r2 = R.id.reset_password_btn_submit;
    public static final int s2 = R.id.reset_password_edt_password;
    public static final int t2 = R.id.reset_password_edt_password_confirm;
    public static final int u2 = R.id.reset_password_txt_back;
    public static final int C = R.id.change_password_btn_submit;
    public static final int D = R.id.change_password_edt_old;
    public static final int E = R.id.change_password_edt_new;
    public static final int F = R.id.change_password_edt_confirm;
    public static final int G = R.id.change_password_txt_back;
    /**
     * Edit name screen: save, field and back.
     */
    public static final int o0 = R.id.edit_name_btn_save;
    public static final int p0 = R.id.edit_name_edt_name;
    public static final int q0 = R.id.edit_name_txt_back;
    // add comment
    public static final int Z0 = R.id.add_comment_btn_back;
    public static final int k = R.id.add_comment_btn_submit;
    /**
     * The rating bar and the text shown with it.
     */
    public static final int v2 = R.id.add_comment_bar_rate;
    public static final int E3 = R.id.add_comment_txt_rate;
    /**
     * The recommendation buttons; their backgrounds are the recommend drawables in c: a yes, d no,
     * c not sure, b neutral.
     */
    public static final int I = R.id.add_comment_btn_recommend_yes;
    public static final int J = R.id.add_comment_btn_recommend_no;
    public static final int K = R.id.add_comment_btn_recommend_unsure;
    public static final int y0 = R.id.add_comment_edt_title;
    public static final int t0 = R.id.add_comment_edt_text;
    /**
     * Pros: a field, an add button and the list the added items go into; the cons below follow the
     * same pattern.
     */
    public static final int r0 = R.id.add_comment_edt_pro;
    public static final int Y0 = R.id.add_comment_btn_add_pro;
    public static final int V1 = R.id.add_comment_list_pros;
    public static final int u0 = R.id.add_comment_edt_con;
    public static final int f1 = R.id.add_comment_btn_add_con;
    public static final int Z1 = R.id.add_comment_list_cons;
    /**
     * The list of attached images.
     */
    public static final int f2 = R.id.add_comment_list_images;
    // home
    public static final int q2 = R.id.home_video_background;
    /**
     * Home: the main slider's pager, its indicator and the layout holding them; the customer
     * slider below repeats the trio.
     */
    public static final int I2 = R.id.home_pager_slider;
    public static final int F2 = R.id.home_indicator_slider;
    public static final int M1 = R.id.home_lay_slider;
    public static final int J2 = R.id.home_pager_customer_slider;
    public static final int G2 = R.id.home_indicator_customer_slider;
    public static final int N1 = R.id.home_lay_customer_slider;
    /**
     * The shop categories list and the blog section's header.
     */
    public static final int D2 = R.id.home_list_shop_categories;
    public static final int A2 = R.id.home_txt_blog_header;
}
