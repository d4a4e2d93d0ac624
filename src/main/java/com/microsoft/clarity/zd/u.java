/*
 * Pages product pictures in a PagerAdapter. u replaces the addresses and refreshes,
 * instantiateItem builds an ImageView per page and adds it to the container, and destroyItem
 * removes it again.
 */
package com.microsoft.clarity.zd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;

/** A product's pictures, one page each; a tap hands the picture's address to the listener. */
public class u extends PagerAdapter {

    public interface a {
        void z0(String imageUrl);
    }

    private final Activity activity;
    private final List<String> images = new ArrayList<>();
    private a listener;

    public u(Activity activity) {
        this.activity = activity;
    }

    public void v(a listener) {
        this.listener = listener;
    }

    public void u(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (220 * activity.getResources().getDisplayMetrics().density)));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = images.get(position);
        // Glide shows the placeholder while the picture loads.
        Glide.with(activity).load(url).placeholder(R.drawable.store_placeholder).into(image);
        // The tap reports the page's address, so the listener must be set with v first.
        image.setOnClickListener(v -> listener.z0(url));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
