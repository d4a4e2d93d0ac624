/*
 * Collects a drawable, a text, an optional content view and a placeholder layout, then a()
 * rebuilds the placeholder as a centred column of a 64dp image over the text and shows it. f()
 * must be called before a(), since a() uses the placeholder without a null check.
 */
package com.microsoft.clarity.pl;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * An empty list's placeholder: {@code k.b().d(drawable).e(text).c(list).f(placeholder).a()} hides
 * the list and fills the placeholder with the picture and the text.
 */
public class k {

    private int drawable;
    private String text;
    private View content;
    private LinearLayoutCompat placeholder;

    public static k b() {
        return new k();
    }

    public k d(int drawable) {
        this.drawable = drawable;
        return this;
    }

    public k e(String text) {
        this.text = text;
        return this;
    }

    /** The view the placeholder stands in for. */
    public k c(View content) {
        this.content = content;
        return this;
    }

    public k f(LinearLayoutCompat placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public void a() {
        // content is optional; without c() only the placeholder changes.
        if (content != null) {
            content.setVisibility(View.GONE);
        }
        // Clearing first lets a() run again on the same placeholder without stacking a second
        // image and label.
        placeholder.removeAllViews();
        placeholder.setOrientation(LinearLayoutCompat.VERTICAL);
        placeholder.setGravity(Gravity.CENTER);
        // density turns dp into pixels: at 2.0 the image is 128 px square and the gap above the
        // text 16 px; the int cast truncates, so at 1.33 the image is 85 px.
        float density = placeholder.getResources().getDisplayMetrics().density;
        AppCompatImageView image = new AppCompatImageView(placeholder.getContext());
        image.setImageResource(drawable);
        int size = (int) (64 * density);
        placeholder.addView(image, new LinearLayout.LayoutParams(size, size));
        AppCompatTextView label = new AppCompatTextView(placeholder.getContext());
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, (int) (8 * density), 0, 0);
        placeholder.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        placeholder.setVisibility(View.VISIBLE);
    }
}
