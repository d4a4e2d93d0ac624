/*
 * Holds the summary widgets of the contract-confirmation screen. c inflates
 * activity_confirm_contract_docs unattached, the private constructor looks up eight labels and the
 * details block by id, and b returns the root. The fields are only references: this class sets no
 * text or visibility on them.
 */
package com.microsoft.clarity.be;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_confirm_contract_docs (ConfirmContractDocsActivity): the contract's summary. */
public final class d {

    private final LinearLayout root;
    /** Guaranty, price, pre-payment, monthly profit, months, monthly payment, installation costs, total. */
    public final TextView E;
    public final TextView C;
    public final TextView B;
    public final TextView D;
    public final TextView z;
    public final TextView A;
    public final TextView y;
    public final TextView x;
    /** The details block. */
    public final View o;

    /**
     * A view of another class at one of these ids makes the constructor throw ClassCastException.
     * A missing id leaves that field null.
     */
    private d(LinearLayout root) {
        this.root = root;
        E = root.findViewById(R.id.contract_docs_txt_guaranty);
        C = root.findViewById(R.id.contract_docs_txt_price);
        B = root.findViewById(R.id.contract_docs_txt_pre_payment);
        D = root.findViewById(R.id.contract_docs_txt_monthly_profit);
        z = root.findViewById(R.id.contract_docs_txt_months);
        A = root.findViewById(R.id.contract_docs_txt_monthly_payment);
        y = root.findViewById(R.id.contract_docs_txt_installation_costs);
        x = root.findViewById(R.id.contract_docs_txt_total_price);
        o = root.findViewById(R.id.contract_docs_lay_details);
    }

    public static d c(LayoutInflater inflater) {
        // Requires the layout's top element to be a LinearLayout, or the cast throws.
        return new d((LinearLayout) inflater.inflate(R.layout.activity_confirm_contract_docs, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
