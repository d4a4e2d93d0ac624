/*
 * Inflates activity_certificates and holds its certificates list, empty view and back button, each
 * found once by id in the constructor. getRoot returns the LinearLayout to pass to setContentView.
 */
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_certificates: a mechanic's certificates, or the empty view. */
public final class ActivityCertificatesBinding {

    private final LinearLayout root;
    public final RecyclerView rvCertificates;
    public final View emptyView;
    public final View btnBack;

    /**
     * Each field is null when the layout lacks that id, because findViewById returns null.
     */
    private ActivityCertificatesBinding(LinearLayout root) {
        this.root = root;
        rvCertificates = root.findViewById(R.id.certificates_list_certificates);
        emptyView = root.findViewById(R.id.certificates_txt_empty);
        btnBack = root.findViewById(R.id.certificates_btn_back);
    }

    public static ActivityCertificatesBinding inflate(LayoutInflater inflater) {
        // The cast needs the layout's root to be a LinearLayout; with no parent, the root's
        // layout_ attributes are dropped.
        return new ActivityCertificatesBinding((LinearLayout) inflater.inflate(R.layout.activity_certificates, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
