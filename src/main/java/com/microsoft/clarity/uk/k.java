/*
 * Feeds a ViewPager one ImageView page per image URL; the list is held as given, not copied, so
 * getCount follows that list. Each page view is its own page key: instantiateItem adds and returns
 * it, isViewFromObject matches by identity and destroyItem removes it.
 */
package com.microsoft.clarity.uk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import ir.zalredor.kacharcar.R;

/** One full-screen image per page; a tap on an image goes to the listener. */
public class k extends PagerAdapter {

    /** An image was tapped. */
    public interface a {
        void W();
    }

    private final Context context;
    private final List<String> images;
    private a listener;

    public k(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    public void s(a listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_image_viewer_page, container, false);
        // Glide loads the URL at this position into the page's image.
        Glide.with(context).load(images.get(position)).into(image);
        // The listener is read at tap time, so one set with s after pages exist still gets the
        // tap; no position is passed.
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.W();
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
