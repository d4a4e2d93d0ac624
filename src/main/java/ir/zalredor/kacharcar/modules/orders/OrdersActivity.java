/*
 * Shows a screen with a back button and a tab bar over a swipeable pager holding two fragment
 * pages. onCreate sets the layout, then bindViews looks up the pager and tab bar and wires the
 * back click, and then setupViewPager fills the adapter and links the tabs to the pager. The views
 * must be bound before the pager is set up. The first page shown comes from the TAB_INDEX intent
 * extra.
 */
package ir.zalredor.kacharcar.modules.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.microsoft.clarity.i.b;
import com.microsoft.clarity.uk.y;

import ir.zalredor.kacharcar.R;

/**
 * سفارش ها
 */
public class OrdersActivity extends b implements View.OnClickListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private void addCustomTabViews() {

        // This runs after setupWithViewPager, so the tabs already exist and carry their page
        // titles. Each title is copied into a freshly inflated custom view that replaces that
        // tab's default look.
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            TextView text = (AppCompatTextView) LayoutInflater.from(this).inflate(R.layout.item_custom_tab, null);
            text.setText(tabLayout.getTabAt(index).getText().toString());

            tabLayout.getTabAt(index).setCustomView(text);
        }
    }

    private void setupViewPager() {

        y adapter = new y(getSupportFragmentManager());
        adapter.v(com.microsoft.clarity.ii.c.x2(), "\u062e\u062f\u0645\u0627\u062a");

        adapter.v(com.microsoft.clarity.ii.b.z2(), "\u062e\u0631\u06cc\u062f\u0647\u0627");

        viewPager.setOffscreenPageLimit(adapter.d() - 1);
        viewPager.setAdapter(adapter);
        // If TAB_INDEX is absent, the fallback is one less than adapter.d(), the same value used
        // for the offscreen limit above.
        viewPager.setCurrentItem(getIntent().getIntExtra("TAB_INDEX", adapter.d() - 1));
        tabLayout.setupWithViewPager(viewPager);

        addCustomTabViews();
    }

    private void bindViews() {

        viewPager = findViewById(R.id.orders_vpg);
        tabLayout = findViewById(R.id.orders_tab);

        findViewById(R.id.orders_img_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.orders_img_back)
            onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        bindViews();
        setupViewPager();
    }
}
