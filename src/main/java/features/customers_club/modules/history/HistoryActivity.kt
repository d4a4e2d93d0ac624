/*
 * Builds a two-page history screen with a HistoryFragment page and a LotteryHistoryFragment page,
 * each added to the pager adapter with a fixed title. onCreate sets the content view, wires the
 * back button to onBackPressed, then builds the pager. TabLayoutMediator links the tabs to the
 * pager and labels each tab from the adapter. After that, setupTabs replaces each tab's label with
 * an inflated text view that carries the same text. The intent extra TAB_INDEX picks the starting
 * page.
 */
package features.customers_club.modules.history

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.microsoft.clarity.p6.c
import com.microsoft.clarity.uk.x

class HistoryActivity : com.microsoft.clarity.i.b() {
    private val binding by lazy {
        c.c(layoutInflater)
    }

    private fun setupTabs() = with(binding) {
        // This loop relies on the mediator having created the tabs, so setupTabs must run after
        // attach().
        for (i in 0 until p.tabCount) {
            /*This inflates the custom tab item layout*/
            val tabCustomView = LayoutInflater.from(this@HistoryActivity)
                .inflate(com.microsoft.clarity.o6.e.r, null) as AppCompatTextView
            tabCustomView.text = this.p.getTabAt(i)?.text.toString()
            this.p.getTabAt(i)?.setCustomView(tabCustomView) // finally attach the custom view to the tab
        }
    }

    private fun setupViewPager() = with(binding) {

        val pagerAdapter = x(this@HistoryActivity)
        pagerAdapter.T(HistoryFragment.newInstance(), "بازارچه من")
        pagerAdapter.T(LotteryHistoryFragment.newInstance(), "قرعه\u200cکشی\u200cها  من")



        q.offscreenPageLimit = pagerAdapter.g() - 1
        q.adapter = pagerAdapter

        // Without a TAB_INDEX extra, this falls back to the same g()-based index used for the
        // offscreen limit above.
        q.currentItem = intent.getIntExtra("TAB_INDEX", pagerAdapter.g() - 1)
        TabLayoutMediator(
            p,
            q,
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setText(pagerAdapter.U(position))
        }.attach()

        // Called last, so each custom view copies the title the mediator has just set.
        setupTabs()
    }

    private fun setupBackButton() = with(binding) {
        o.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        setupBackButton()
        setupViewPager()
    }
}
