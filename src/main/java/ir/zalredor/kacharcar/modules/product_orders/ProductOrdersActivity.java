/*
 * Shows two order lists as pager pages with matching tabs. onCreate inflates the binding, hooks up
 * the back view and builds the pager. setupPager adds the two titled fragments, picks the start
 * page from the TAB_INDEX extra and links the tabs to the pager. setupTabs then swaps in a custom
 * view for each tab.
 */
package ir.zalredor.kacharcar.modules.product_orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.microsoft.clarity.i.b;
import com.microsoft.clarity.uk.y;

import ir.zalredor.kacharcar.R;

public class ProductOrdersActivity extends b implements View.OnClickListener {
    private com.microsoft.clarity.ai.b binding;

    private void setupTabs() {
        for (int i = 0; i < binding.c.getTabCount(); i++) {
            // Inflated with no parent; each view copies its tab's current text, so the titles
            // given in setupPager carry over.
            AppCompatTextView tabTextView = (AppCompatTextView) LayoutInflater.from(this).inflate(R.layout.item_custom_tab, null);
            tabTextView.setText(binding.c.getTabAt(i).getText().toString());
            binding.c.getTabAt(i).setCustomView(tabTextView);
        }
    }

    private void setupPager() {
        y adapter = new y(getSupportFragmentManager());
        adapter.v(com.microsoft.clarity.ki.a.B2(), "آرشیو خریدها");
        adapter.v(com.microsoft.clarity.ki.c.B2(), "خریدهای جاری");
        // The offscreen limit and the default start page both use adapter.d() - 1; TAB_INDEX
        // overrides the start page when the intent carries it.
        binding.d.setOffscreenPageLimit(adapter.d() - 1);
        binding.d.setAdapter(adapter);
        binding.d.setCurrentItem(getIntent().getIntExtra("TAB_INDEX", adapter.d() - 1));
        // Must come before setupTabs: linking fills the tabs from the pager's page titles, and
        // setupTabs then replaces each tab's view with a custom text view showing the same text.
        binding.c.setupWithViewPager(binding.d);
        setupTabs();
    }

    private void setupListeners() {
        binding.b.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.b) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = com.microsoft.clarity.ai.b.c(getLayoutInflater());
        setContentView(binding.b());
        setupListeners();
        setupPager();
    }
}
