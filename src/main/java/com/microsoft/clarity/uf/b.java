package com.microsoft.clarity.uf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** View binding of activity_car_reminder (CarReminderActivity). */
public final class b {

    private final LinearLayout root;
    /** "No car chosen yet", hidden once a car's reminders are shown. */
    public final View h;
    /** The reminders of the chosen car. */
    public final View i;
    /** Current mileage. */
    public final TextView w;
    /** Average monthly use. */
    public final TextView x;
    /** The chosen car's name. */
    public final TextView v;
    /** The state icons of reminder fields 1, 2, 6, 7 and 8. */
    public final ImageView m;
    public final ImageView l;
    public final ImageView n;
    public final ImageView r;
    public final ImageView q;
    /** Back, choose a car, add or edit the reminder values. */
    public final View k;
    public final View f;
    public final View c;

    private b(LinearLayout root) {
        this.root = root;
        h = root.findViewById(R.id.car_reminder_txt_no_car);
        i = root.findViewById(R.id.car_reminder_ll_content);
        w = root.findViewById(R.id.car_reminder_txt_mileage);
        x = root.findViewById(R.id.car_reminder_txt_monthly_use);
        v = root.findViewById(R.id.car_reminder_txt_car_name);
        m = root.findViewById(R.id.car_reminder_img_field_1);
        l = root.findViewById(R.id.car_reminder_img_field_2);
        n = root.findViewById(R.id.car_reminder_img_field_6);
        r = root.findViewById(R.id.car_reminder_img_field_7);
        q = root.findViewById(R.id.car_reminder_img_field_8);
        k = root.findViewById(R.id.car_reminder_txt_back);
        f = root.findViewById(R.id.car_reminder_btn_choose_car);
        c = root.findViewById(R.id.car_reminder_btn_add_reminder);
    }

    public static b c(LayoutInflater inflater) {
        return new b((LinearLayout) inflater.inflate(R.layout.activity_car_reminder, null, false));
    }

    public LinearLayout b() {
        return root;
    }
}
