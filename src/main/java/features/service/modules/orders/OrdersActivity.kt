/*
 * Hosts a two-page tabbed screen. The companion launchers open it, and onCreate inflates the
 * lazily built binding, wires the back control and then builds the pager. setupPager registers
 * OrdersFragment and RequestsFragment with the adapter, picks the starting page from the TAB_INDEX
 * extra and attaches a TabLayoutMediator. Only after that does it replace each tab's view with an
 * inflated text view.
 */
package features.service.modules.orders

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.microsoft.clarity.hd.d
import com.microsoft.clarity.kd.l
import com.microsoft.clarity.uk.x

class OrdersActivity : com.microsoft.clarity.i.b() {

    companion object LAUNCHER {

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity.applicationContext, OrdersActivity::class.java))
        }

        fun startNewTask(activity: Activity) {
            val intent = Intent(activity.applicationContext, OrdersActivity::class.java)
            // Clearing the task makes the opened activity the only one in the new task, so
            // pressing back does not return to the screen that launched it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
    }

    private val binding by lazy { l.c(layoutInflater) }

    /**
     * This must run after the mediator is attached, because it copies each tab's existing text
     * into the custom view. When there are no tabs, the loop does nothing.
     */
    private fun populateTabs() {
        for (i in 0 until binding.d_3.tabCount) {
            val v = LayoutInflater.from(this).inflate(d.a, null) as AppCompatTextView
            v.text = binding.d_3.getTabAt(i)?.text.toString()
            binding.d_3.getTabAt(i)?.setCustomView(v)
        }
    }

    private fun setupPager() {
        val adapter = x(this)
        adapter.T(OrdersFragment.newInstance(), "آرشیو")
        adapter.T(RequestsFragment.newInstance(), "جاری")
        binding.e.offscreenPageLimit = adapter.g() - 1
        binding.e.adapter = adapter

        // With no TAB_INDEX extra, the start page is adapter.g() - 1, the same value used above
        // for the offscreen limit.
        binding.e.currentItem = intent.getIntExtra(
                "TAB_INDEX",
                adapter.g() - 1
        )

        com.google.android.material.tabs.TabLayoutMediator(binding.d_3, binding.e) { tab, pos ->
            tab.setText(adapter.U(pos))
        }.attach()

        populateTabs()
    }

    private fun setupListeners() {
        binding.c_3.setOnClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.b())

        setupListeners()

        setupPager()
    }
}
