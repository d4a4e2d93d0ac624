package features.super_app.modules.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.microsoft.clarity.uk.x
import features.super_app.model.Product
import shared.common.model.PointsPattern

/**
 * HOSTS TWO COMMENT TABS UNDER A BANNER SHOWING THE POINTS EARNED PER REVIEW.
 */
class CommentActivity : com.microsoft.clarity.i.b() {
    private val binding by lazy { com.microsoft.clarity.uf.d.c(layoutInflater) }
    private class PointsPatternListToken : com.google.gson.reflect.TypeToken<ArrayList<PointsPattern>>()
    private lateinit var pointsPatterns: List<PointsPattern>
    private val viewModel by viewModels<com.microsoft.clarity.bg.h>()
    private val navigatorProvider by lazy { com.microsoft.clarity.pl.l(applicationContext) }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        // PARSING THE STORED POINTS PATTERNS
        pointsPatterns = Gson().fromJson(navigatorProvider.n(), PointsPatternListToken().type)
        // INITIALIZE AND PRESENT THE POINTS BANNER
        setupPointsBanner()
        setupViewPager()
        // LISTEN TO THE PRODUCT NAVIGATION WIRE
        viewModel.f().observe(this) { navigateToProduct(this, it as Product) }
    }

    // NAVIGATE TO THE SELECTED PRODUCT
    private fun navigateToProduct(activity: CommentActivity, product: Product) {
        // THE APPLICATION CONTEXT MUST BE A com.microsoft.clarity.sl.a, OR THIS CAST THROWS.
        val navigator = (activity.applicationContext as com.microsoft.clarity.sl.a).a()
        navigator.i(activity, product.item_id,
            product.vendor_id, product.name, product.order_id)
    }

    private fun setupTabViews() {
        // REPLACES EACH TAB'S VIEW WITH AN INFLATED TEXT VIEW THAT CARRIES THE TAB'S CURRENT TEXT.
        for (i in 0 until binding.s.tabCount) {
            val tabTextView = LayoutInflater.from(this).inflate(com.microsoft.clarity.rf.f.a, null) as AppCompatTextView
            tabTextView.text = binding.s.getTabAt(i)?.text.toString()
            binding.s.getTabAt(i)?.setCustomView(tabTextView)
        }
    }

    private fun setupViewPager() {
        // EVALUATING THE TABS FOR THE VIEW PAGER
        val adapter = x(this).also {
            it.T(CommentFragment.newInstance(), "دیدگاه من")
            it.T(CommentFragment2.create(), "در انتظار ثبت دیدگاه")
        }
        // PRE LOADING THE PAGES FOR SMOOTH TRANSITION
        binding.u.offscreenPageLimit = adapter.g().minus(1)
        // ASSIGNING THE ADAPTER TO THE VIEW PAGER FOR MOVING BETWEEN THE TABS
        binding.u.adapter = adapter
        // SELECTING THE TARGET TAB
        binding.u.currentItem = intent.getIntExtra("TAB_INDEX", adapter.g().minus(1))
        // CONNECTING THE TABS TO THE VIEWPAGER AND HANDLING THEIR TEXTS
        TabLayoutMediator(binding.s, binding.u) { tab, position -> bindTabTitle(adapter, tab, position) }.attach()
        // THE TAB COUNT IS READ WHEN THIS RUNS, SO IT STAYS AFTER THE MEDIATOR ABOVE. WITH ZERO
        // TABS THE LOOP DOES NOTHING.
        setupTabViews()
    }

    private fun bindTabTitle(adapter: x, tab: TabLayout.Tab, i: Int) {
        tab.text = adapter.U(i)
    }

    /**
     * FALLS BACK TO 1 POINT WHEN NO PATTERN HAS ID 9. IF SEVERAL DO, THE LAST ONE WINS: PATTERNS
     * (9, 5) THEN (9, 10) SHOW 10.
     */
    private fun setupPointsBanner() {
        // SETTING THE POINTS TEXT BASED ON THE RESPONSE MODEL
        var pointsText = 1
        // ITERATING THROUGH PATTERNS FOR FINDING THE RIGHT ONE
        for (element in pointsPatterns) {
            if (element.id == 9) {
                pointsText = element.text
            }
        }
        // BUILDING THE POINTS TEXT BASED ON THE RETURNED RESPONSE
        binding.t.text = " با ثبت دیدگاه برای هر کالا $pointsText امتیاز جمع آوری کنید "
        // IMPLEMENTING ON CLICK LISTENERS
        binding.q.setOnClickListener(::onBackButtonClick)
        // THIS LISTENER DOES NOTHING, SO TAPS ON THE BANNER TEXT TRIGGER NO ACTION.
        binding.t.setOnClickListener(::onNoOpClick)
    }

    private fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    private fun onNoOpClick(view: View) { }
}
