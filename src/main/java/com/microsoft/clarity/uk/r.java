package com.microsoft.clarity.uk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.Slider;

/** The pages of a slider: one image per slide; a tap hands the slide to the listener. */
public class r extends PagerAdapter {

    /** A tapped slide. */
    public interface a {
        void E0(Slider slider);
    }

    private final Context context;
    private final List<Slider> sliders = new ArrayList<>();
    private a listener;

    public r(Context context) {
        this.context = context;
    }

    public void v(a listener) {
        this.listener = listener;
    }

    /** Replaces the slides. */
    public void u(List<Slider> sliders) {
        this.sliders.clear();
        if (sliders != null) {
            this.sliders.addAll(sliders);
        }
        notifyDataSetChanged();
    }

    /** The number of slides. */
    public int d() {
        return getCount();
    }

    @Override
    public int getCount() {
        return sliders.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Slider slider = sliders.get(position);
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_slider, container, false);
        ImageView image = page.findViewById(R.id.item_home_slider_img);
        Glide.with(context).load(slider.getImage()).into(image);
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.E0(slider);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
