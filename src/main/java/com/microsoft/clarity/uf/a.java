package com.microsoft.clarity.uf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_add_reminder (AddReminderActivity). */
public final class a {

    private final LinearLayout root;
    /** The back button. */
    public final View g;
    /** The submit button. */
    public final View c;
    /** The current mileage. */
    public final EditText d;
    /** The average monthly use. */
    public final EditText e_3;
    /** The car's name. */
    public final TextView l;
    /** The content, shown once the values are loaded. */
    public final View h;
    /** The reminder fields. */
    public final RecyclerView i;

    private a(LinearLayout root) {
        this.root = root;
        g = root.findViewById(R.id.add_reminder_txt_back);
        c = root.findViewById(R.id.add_reminder_btn_submit);
        d = root.findViewById(R.id.add_reminder_edt_mileage);
        e_3 = root.findViewById(R.id.add_reminder_edt_monthly_use);
        l = root.findViewById(R.id.add_reminder_txt_car_name);
        h = root.findViewById(R.id.add_reminder_ll_content);
        i = root.findViewById(R.id.add_reminder_rcv_fields);
    }

    public static a c(LayoutInflater inflater) {
        return new a((LinearLayout) inflater.inflate(R.layout.activity_add_reminder, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
