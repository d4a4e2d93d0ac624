package features.store.modules.search_by_cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.microsoft.clarity.databinding.ActivitySearchByCarsBinding;
import com.microsoft.clarity.cars.MyCarsFragment;
import com.microsoft.clarity.cars.SearchCarsFragment;
import com.microsoft.clarity.res.IdRes;
import com.microsoft.clarity.res.LayoutRes;

/**
 * Activity with two tabs for searching by car: a general search and the user's own cars.
 */
public class SearchByCarsActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {

    // Binding object for the activity layout
    private ActivitySearchByCarsBinding binding;

    /**
     * Replaces each tab with a custom text view that shows the tab's title.
     */
    private void setupTabIcons() {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            // The cast requires the root of the tab item layout to be an AppCompatTextView.
            // Because it is inflated with no parent, that root's layout params are not applied.
            TextView tabView = (AppCompatTextView) LayoutInflater.from(this).inflate(LayoutRes.tabItem, null);
            tabView.setText(binding.tabLayout.getTabAt(i).getText().toString());
            binding.tabLayout.getTabAt(i).setCustomView(tabView);
        }
    }


    /**
     * Creates the ViewPager adapter, sets up tabs and fragments and hooks the TabLayout with ViewPager.
     */
    private void setupViewPager() {
        // Create adapter with support fragment manager
        com.microsoft.clarity.uk.y adapter = new com.microsoft.clarity.uk.y(getSupportFragmentManager());

        // Add fragments and their corresponding titles
        adapter.v(SearchCarsFragment.newInstance(), "جستجوی کلی");
        adapter.v(MyCarsFragment.newInstance(), "خودروهای من");

        // Keep all other pages loaded off-screen
        binding.viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        binding.viewPager.setAdapter(adapter);

        // Default selected tab: "My Cars" (the last one)
        binding.viewPager.setCurrentItem(adapter.getCount() - 1);

        // Connect TabLayout with ViewPager so swiping updates tabs and clicking tabs switches page
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // This must run after setupWithViewPager, which rebuilds the tabs from the adapter's page
        // titles. Before that call there are no tabs to customize, and any custom views set
        // earlier would be replaced.
        setupTabIcons();
    }


    /**
     * Assigns click listeners for navigation widgets.
     */
    private void setupListeners() {
        binding.backButton.setOnClickListener(this);
    }

    /**
     * Handles clicks for the back button.
     */
    @Override
    public void onClick(View view) {
        // Only the back button has this activity as its listener, so any other id is ignored.
        if (view.getId() == IdRes.searchByCarsBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate layout with view binding and set content view
        binding = ActivitySearchByCarsBinding.inflate(getLayoutInflater());
        // binding must be assigned before the setup calls below, because both of them dereference
        // it.
        setContentView(binding.getRoot());

        setupListeners();
        setupViewPager();
    }
}
