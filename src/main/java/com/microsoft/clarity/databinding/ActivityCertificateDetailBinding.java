/*
 * Inflates activity_certificate_detail and keeps its title text, certificate image and back button
 * as fields, looked up once by id in the constructor. getRoot gives the view to pass to
 * setContentView.
 */
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_certificate_detail: a certificate's title and picture. */
public final class ActivityCertificateDetailBinding {

    private final LinearLayout root;
    public final TextView tvTitle;
    public final ImageView ivCertificate;
    public final View btnBack;

    private ActivityCertificateDetailBinding(LinearLayout root) {
        this.root = root;
        // Each field is null if the layout lacks that id, because findViewById returns null.
        tvTitle = root.findViewById(R.id.certificate_detail_txt_title);
        ivCertificate = root.findViewById(R.id.certificate_detail_img_certificate);
        btnBack = root.findViewById(R.id.certificate_detail_btn_back);
    }

    public static ActivityCertificateDetailBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the layout's root must be a LinearLayout and its layout_
        // attributes are ignored.
        return new ActivityCertificateDetailBinding((LinearLayout) inflater.inflate(R.layout.activity_certificate_detail, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
