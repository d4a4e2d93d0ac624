/*
 * Inflates dialog_lottery_registration, looks up its text views, count field and register button
 * once into final fields, and exposes the root through getRoot. Callers fill and read the views
 * directly, and the binding keeps no other state.
 */
package com.microsoft.clarity.p6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** View binding of dialog_lottery_registration (taking chances in a lottery, LotteryRegistrationSheet). */
public final class i {

    private final LinearLayout root;
    public final TextView descriptionText;
    public final TextView expireTimeText;
    /** The user's points, the chances they may take, the points of one chance. */
    public final TextView currentChancesText;
    public final TextView availableChancesText;
    public final TextView requiredPointsText;
    /** How many chances, and what they cost in all. */
    public final EditText chanceCountInput;
    public final TextView totalPointsText;
    public final View registerButton;

    private i(LinearLayout root) {
        // Any id absent from the layout leaves its field null, because findViewById returns null.
        this.root = root;
        descriptionText = root.findViewById(R.id.lottery_registration_txt_description);
        expireTimeText = root.findViewById(R.id.lottery_registration_txt_expire);
        currentChancesText = root.findViewById(R.id.lottery_registration_txt_current);
        availableChancesText = root.findViewById(R.id.lottery_registration_txt_available);
        requiredPointsText = root.findViewById(R.id.lottery_registration_txt_required);
        chanceCountInput = root.findViewById(R.id.lottery_registration_edt_count);
        totalPointsText = root.findViewById(R.id.lottery_registration_txt_total);
        registerButton = root.findViewById(R.id.lottery_registration_btn_register);
    }

    public static i inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent supply the root's layout
        // parameters, while the next lines decide whether to attach.
        View view = inflater.inflate(R.layout.dialog_lottery_registration, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it.
            parent.addView(view);
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new i((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
