/*
 * Shows one vendor's page as a two-tab pager under a header with the vendor's name. One page is
 * built from a FixFilter holding the vendor id and the other from the id itself. onCreate reads
 * VENDOR_ID and VENDOR_NAME, wires the back view, then builds the pager and its tabs.
 */
package features.store.modules.vendor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.microsoft.clarity.be.m;
import com.microsoft.clarity.i.b;
import com.microsoft.clarity.uk.y;

import features.store.model.FixFilter;

public class VendorActivity extends b implements View.OnClickListener {
    //views
    private m binding;

    private int vendorId;
    private String vendorName;

    private void setupTabs() {
        // Runs after setupWithViewPager, which rebuilds the tabs from the adapter's titles, so
        // each tab gets its custom text view only once the final tabs exist.
        for (int i = 0; i < binding.c.getTabCount(); i++) {
            AppCompatTextView view = (AppCompatTextView) LayoutInflater.from(this).inflate(com.microsoft.clarity.yd.g.a, null);
            view.setText(binding.c.getTabAt(i).getText().toString());
            binding.c.getTabAt(i).setCustomView(view);
        }
    }

    private void setupPager() {
        binding.d.setText(vendorName);
        FixFilter fixFilter = new FixFilter();
        fixFilter.setVendor_id(vendorId);
        y adapter = new y(getSupportFragmentManager());
        adapter.v(com.microsoft.clarity.jf.c.N2(fixFilter), "محصولات");
        adapter.v(com.microsoft.clarity.jf.b.A2(vendorId), "اطلاعات مغازه");
        binding.e.setOffscreenPageLimit(adapter.d() - 1);
        binding.e.setAdapter(adapter);
        // Without a TAB_INDEX extra the pager opens at adapter.d() - 1, the same value used for
        // the offscreen limit.
        binding.e.setCurrentItem(getIntent().getIntExtra("TAB_INDEX", adapter.d() - 1));
        binding.c.setupWithViewPager(binding.e);
        setupTabs();

    }

    private void setupListeners() {
        binding.b.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.b)
            onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = m.c(getLayoutInflater());
        setContentView(binding.b());
        // A missing VENDOR_ID extra gives 0, which is still passed to both pages.
        vendorId = getIntent().getIntExtra("VENDOR_ID", 0);
        vendorName = getIntent().getStringExtra("VENDOR_NAME");
        setupListeners();
        setupPager();
    }
}
