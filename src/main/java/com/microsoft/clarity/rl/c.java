/*
 * Builds a title-less message dialog in a fluent style: the static factory g creates it, and each
 * setter fills one view and returns the same dialog so calls chain before show(). The icon, title
 * and button setters also make their view visible. Both buttons go through one helper that wires a
 * click to the given action and hands it the dialog; a click does not dismiss the dialog, so an
 * action that should close it calls dismiss itself.
 */
package com.microsoft.clarity.rl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;

/** Message dialog: a title, a message and up to two buttons; also the requests' error dialog. */
public class c extends Dialog {

    /** A button's action. */
    public interface a {
        void a(c dialog);
    }

    private final ImageView icon;
    private final TextView title;
    private final TextView message;
    private final Button positive;
    private final Button negative;

    private c(Context context, boolean cancelable) {
        super(context);
        // Requested before setContentView, since Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        setCancelable(cancelable);
        icon = findViewById(R.id.dialog_message_img_icon);
        title = findViewById(R.id.dialog_message_txt_title);
        message = findViewById(R.id.dialog_message_txt_message);
        positive = findViewById(R.id.dialog_message_btn_positive);
        negative = findViewById(R.id.dialog_message_btn_negative);
    }

    public static c g(Context context, boolean cancelable) {
        return new c(context, cancelable);
    }

    /** Shows an icon above the title. */
    public c a(int drawable) {
        icon.setImageResource(drawable);
        icon.setVisibility(View.VISIBLE);
        return this;
    }

    /** Shows an icon above the title, tinted with a colour resource. */
    public c b(int drawable, int colour) {
        // Goes through a so the icon is also made visible; colour is a resource id resolved to a
        // colour against the dialog's context.
        a(drawable);
        icon.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), colour));
        return this;
    }

    public c f(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public c c(String text) {
        message.setText(text);
        return this;
    }

    public c e(String text, a action) {
        return button(positive, text, action);
    }

    public c d(String text, a action) {
        return button(negative, text, action);
    }

    private c button(Button button, String text, a action) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // action must not be null; it runs only on the click and receives this dialog.
        button.setOnClickListener(v -> action.a(this));
        return this;
    }
}
