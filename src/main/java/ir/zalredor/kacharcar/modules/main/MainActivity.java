/*
 * Hosts a three-page pager behind a bottom bar of three tabs (etc, services, store), each tab a
 * layout holding an icon and a label. Clicks on any tab go through one shared listener to
 * onTabSelected, which maps the tab's view id to a page index, moves the selected state from the
 * old tab's icon and label to the new one's, and then changes the page. initViews builds the
 * pager, marks the starting tab and opens the tab named by the TAB_INDEX extra by simulating a
 * click. Back presses first return to the store tab before any other back handling runs.
 */
package ir.zalredor.kacharcar.modules.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.microsoft.clarity.i.b;
import com.microsoft.clarity.pl.j;
import com.microsoft.clarity.uk.y;

import ir.zalredor.kacharcar.R;

import shared.common.model.RateInfo;
import shared.common.widgets.CustomViewPager;

public class MainActivity extends b {
    private AppCompatImageView storeIcon;
    private AppCompatImageView servicesIcon;
    private AppCompatImageView etcIcon;
    private AppCompatTextView storeLabel;
    private AppCompatTextView servicesLabel;
    private AppCompatTextView etcLabel;
    private CustomViewPager viewPager;
    private RateInfo rateInfo;
    /**
     * Set in onCreate before initViews; onBackPressed lets the default back handling run only when
     * its b() returns false.
     */
    private j backPressHandler;

    /**
     * A single listener for all three tabs; onTabSelected tells them apart by view id.
     */
    private View.OnClickListener tabClickListener = v -> onTabSelected(v);

    /**
     * Index order is etc 0, services 1, store 2, matching getTabLabel, getTabIndex and the pager
     * positions used in onTabSelected; any other index gives null.
     */
    private AppCompatImageView getTabIcon(int index) {
        switch (index) {
            case 0:
                return etcIcon;
            case 1:
                return servicesIcon;
            case 2:
                return storeIcon;
        }
        return null;
    }

    private AppCompatTextView getTabLabel(int index) {
        switch (index) {
            case 0:
                return etcLabel;
            case 1:
                return servicesLabel;
            case 2:
                return storeLabel;
        }
        return null;
    }

    /**
     * A view carrying none of the three tab ids maps to 0, the etc tab.
     */
    private int getTabIndex(View tab) {
        switch (tab.getId()) {
            case R.id.bb_ll_etc:
                return 0;
            case R.id.bb_ll_services:
                return 1;
            case R.id.bb_ll_store:
                return 2;
        }
        return 0;
    }

    private void onTabSelected(View tab) {
        int position = getTabIndex(tab);
        // Clicking the tab already shown does nothing. Example: while on services (1), clicking
        // store clears the selected state on the services icon and label, sets it on store's, and
        // moves the pager to 2.
        if (position != viewPager.getCurrentItem()) {
            getTabIcon(viewPager.getCurrentItem()).setSelected(false);
            getTabLabel(viewPager.getCurrentItem()).setSelected(false);
            getTabIcon(position).setSelected(true);
            getTabLabel(position).setSelected(true);
            // switch page without animation
            switch (tab.getId()) {
                case R.id.bb_ll_etc:
                    viewPager.Q(0, false);
                    break;
                case R.id.bb_ll_services:
                    viewPager.Q(1, false);
                    break;
                case R.id.bb_ll_store:
                    viewPager.Q(2, false);
                    break;
            }
        }
    }

    private void initViews() {
        LinearLayoutCompat storeTab = findViewById(R.id.bb_ll_store);
        LinearLayoutCompat servicesTab = findViewById(R.id.bb_ll_services);
        LinearLayoutCompat etcTab = findViewById(R.id.bb_ll_etc);
        storeIcon = findViewById(R.id.bb_img_store);
        servicesIcon = findViewById(R.id.bb_img_services);
        etcIcon = findViewById(R.id.bb_img_etc);
        storeLabel = findViewById(R.id.bb_txt_store);
        servicesLabel = findViewById(R.id.bb_txt_services);
        etcLabel = findViewById(R.id.bb_txt_etc);

        viewPager = findViewById(R.id.main_vpg);
        y pagerAdapter = new y(getSupportFragmentManager());
        pagerAdapter.v(com.microsoft.clarity.di.c.E2(), null);
        viewPager.setOffscreenPageLimit(pagerAdapter.d() - 1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(false);

        storeTab.setOnClickListener(tabClickListener);
        servicesTab.setOnClickListener(tabClickListener);
        etcTab.setOnClickListener(tabClickListener);

        // Mark the pager's current page as selected, since clicking that tab does nothing.
        getTabIcon(viewPager.getCurrentItem()).setSelected(true);
        getTabLabel(viewPager.getCurrentItem()).setSelected(true);

        // defaults to the last tab (store)
        int tabIndex = getIntent().getIntExtra("TAB_INDEX", pagerAdapter.d() - 1);
        // The initial marking above must come first, because the simulated click moves the
        // selection from the pager's current tab to the requested one. A TAB_INDEX outside 0 to 2
        // matches no case, so the pager stays on its current page.
        switch (tabIndex) {
            case 0:
                etcTab.performClick();
                break;
            case 1:
                servicesTab.performClick();
                break;
            case 2:
                storeTab.performClick();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // From etc or services, back returns to the store tab instead of leaving; only on store
        // does back reach backPressHandler and then the default behavior.
        if (viewPager.getCurrentItem() != 2) {
            findViewById(R.id.bb_ll_store).performClick();
        } else {
            if (!backPressHandler.b()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rateInfo = (RateInfo) getIntent().getSerializableExtra("RATE_INFO");
        backPressHandler = j.a();
        initViews();
    }
}
