package com.microsoft.clarity.uk;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/** The pages of a ViewPager2, each a fragment with a tab title: {@code T(fragment, title)}. */
public class x extends FragmentStateAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public x(@NonNull FragmentActivity activity) {
        super(activity);
    }

    /** Adds a page. */
    public void T(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /** The page's tab title. */
    public CharSequence U(int position) {
        return titles.get(position);
    }

    /** The number of pages. */
    public int g() {
        return getItemCount();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
