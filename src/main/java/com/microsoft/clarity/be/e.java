/*
 * Holds the installment widgets of the contracts screen. c inflates activity_contracts_main with
 * no parent, the private constructor finds the installment block and seven labels by id, and b
 * returns the LinearLayout root. The label ids match those of the confirm-docs binding under a
 * contracts_ prefix, without the guaranty label.
 */
package com.microsoft.clarity.be;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_contracts_main (ContractsMainActivity): the installment breakdown. */
public final class e {

    private final LinearLayout root;
    public final View l;
    /** Price, pre-payment, monthly profit, months, monthly payment, installation costs, total. */
    public final TextView z;
    public final TextView y;
    public final TextView A;
    public final TextView w;
    public final TextView x;
    public final TextView v;
    public final TextView u;

    /**
     * Each lookup is resolved once. Later changes to the view tree are not reflected in these
     * final fields.
     */
    private e(LinearLayout root) {
        this.root = root;
        l = root.findViewById(R.id.contracts_lay_installment);
        z = root.findViewById(R.id.contracts_txt_price);
        y = root.findViewById(R.id.contracts_txt_pre_payment);
        A = root.findViewById(R.id.contracts_txt_monthly_profit);
        w = root.findViewById(R.id.contracts_txt_months);
        x = root.findViewById(R.id.contracts_txt_monthly_payment);
        v = root.findViewById(R.id.contracts_txt_installation_costs);
        u = root.findViewById(R.id.contracts_txt_total_price);
    }

    public static e c(LayoutInflater inflater) {
        return new e((LinearLayout) inflater.inflate(R.layout.activity_contracts_main, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
