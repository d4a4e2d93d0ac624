/*
 * Hosts the mechanic search screen: a tabbed, non-swipeable pager with a list page and a map page,
 * and a horizontal category strip filled from the presenter. Buttons open the filter screen,
 * orders, an emergency screen and address or category dialogs. Every selection path (a filter
 * result, an address, a category or a strip item) ends by building a SearchParams and passing it
 * to viewModel.f. The current location is shared state: the view model's j() stream updates it,
 * and filter results read it.
 */
package features.service.modules.main

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayoutMediator
import features.service.model.Mechanic
import features.service.model.SearchParams
import features.service.modules.orders.OrdersActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.common.model.Address
import shared.common.model.CategoryChild
import shared.common.model.ServiceCategory

class MainActivity : com.microsoft.clarity.i.b(), com.microsoft.clarity.al.b.d, com.microsoft.clarity.fl.a.c,
    com.microsoft.clarity.id.a.b {

    private val binding by lazy { com.microsoft.clarity.kd.h.c(layoutInflater) }
    private val viewModel by viewModels<com.microsoft.clarity.sd.h>()
    private val presenter: com.microsoft.clarity.jd.a by lazy { com.microsoft.clarity.jd.a(this) }
    private lateinit var mechanic: Mechanic
    /**
     * Starting coordinates, used until the view model's j() LiveData delivers a location through
     * setLocation. Filter results are stamped with whichever value is current at that moment.
     */
    private var location = LatLng(38.0741354, 46.2962134)
    private lateinit var adapter: com.microsoft.clarity.uk.x
    private val addressAdapter: com.microsoft.clarity.id.a by lazy {
        com.microsoft.clarity.id.a(applicationContext)
    }
    private var categories: List<CategoryChild> = emptyList()

    private fun openMechanicFilter() {
        MechanicFilterActivity.start(this, SearchParams(), launcher)
    }

    private fun openOrders() {
        OrdersActivity.LAUNCHER.start(this)
    }

    /**
     * Being a property initializer, this is created while the activity is constructed, before
     * onCreate runs, and results are routed to onLaunchResult.
     */
    private val launcher = com.microsoft.clarity.ld.b.b(this, this::onLaunchResult)

    // Applies the filter returned by the filter screen, using the current map location
    private fun onLaunchResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // Any coordinates chosen on the filter screen are discarded, because lat and lang are
            // overwritten with the current location. The search therefore centres wherever the
            // view model last reported.
            val params = result.data?.getSerializableExtra("SEARCH_PARAMS") as SearchParams
            params.lat = location.latitude
            params.lang = location.longitude
            viewModel.f(params)
        }
    }

    private fun loadCategories() {
        // job is declared before the request builder so that the failure callback can cancel the
        // coroutine launched below. It stays null until the launch statement assigns it.
        var job: Job? = null
        com.microsoft.clarity.wk.e
            .m(this)
            .l(presenter)
            .j(object : com.microsoft.clarity.wk.e.a {

                override fun a(dialog: com.microsoft.clarity.rl.c) {
                    finish()
                }

                override fun b(
                    exception: Exception?,
                    code: Int,
                    message: String?,
                    detail: String?,
                    dialog: com.microsoft.clarity.rl.c
                ) {
                    // Stops the pending category load once the request has failed
                    job?.cancel()
                    if (!isFinishing) {
                        // A 401 code goes to com.microsoft.clarity.pl.b.d instead of showing the
                        // dialog, and nothing at all is shown once the activity is finishing.
                        if (code == 401) com.microsoft.clarity.pl.b.d(applicationContext)
                        else dialog.show()
                    }
                }

                // Retry dismisses the dialog and calls loadCategories again, which builds a fresh
                // request and a fresh job.
                override fun c(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                    loadCategories()
                }
            })
            .e()

        // The presenter call runs off the main thread, and its result is applied on Main after a
        // one-second delay. The strip c_3 becomes visible only when at least one category came
        // back, so an empty result leaves the strip as it was.
        job = lifecycleScope.launch(Dispatchers.Default) {
            val result = presenter.q()
            delay(1000)
            withContext(Dispatchers.Main) {
                categories = result.data
                if (categories.isNotEmpty()) {
                    addressAdapter.D(categories)
                    addressAdapter.notifyDataSetChanged()
                    binding.c_3.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setLocation(loc: LatLng) {
        location = loc
    }

    private fun setupTabs() {
        // Replaces each tab's view with an inflated custom label carrying the same text. This must
        // run after TabLayoutMediator.attach has created and titled the tabs.
        for (i in 0 until binding.o.tabCount) {
            val tabBinding = com.microsoft.clarity.xk.d.b(layoutInflater)
            tabBinding.b.text = binding.o.getTabAt(i)!!.text.toString()
            binding.o
                .getTabAt(i)!!
                .customView = tabBinding.b
        }
    }

    private fun setupPager() {
        adapter = com.microsoft.clarity.uk.x(this)
        adapter.T(MechanicListFragment.newInstance(mechanic), "لیست")
        adapter.T(MechanicsMapFragment.create(), "نقشه")
        binding.p.adapter = adapter
        // Swiping is disabled, so pages change only through the tabs. The start page index is
        // adapter.g() minus one, set without animation.
        binding.p.isUserInputEnabled = false
        binding.p.setCurrentItem(adapter.g() - 1, false)

        TabLayoutMediator(
            binding.o,
            binding.p
        ) { tab, position ->
            tab.text = adapter.U(position)
        }
            .attach()
        setupTabs()
    }

    private fun setupListeners() {
        binding.h.setOnClickListener { handleBackClick() }
        binding.j.setOnClickListener { handleFilterClick() }
        binding.l.setOnClickListener { handleOrdersClick() }
        binding.e.setOnClickListener { handleAddressClick() }
        binding.d_3.setOnClickListener { handleCategoryClick() }
        binding.g.setOnClickListener { features.service.modules.emergency.main.MainActivity.start(this) }

        addressAdapter.E(this)
        binding.c_3.apply {
            stopScroll()
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            adapter = addressAdapter
        }

        loadCategories()
    }

    private fun handleBackClick() {
        onBackPressed()
    }

    private fun handleFilterClick() {
        openMechanicFilter()
    }

    private fun handleOrdersClick() {
        openOrders()
    }

    private fun handleAddressClick() {
        val bundle = Bundle()
        bundle.putSerializable("TITLE", "انتخاب آدرس")
        val addressSelectDialog = com.microsoft.clarity.al.b(false)
        addressSelectDialog.X2(this)
        addressSelectDialog.setArguments(bundle)
        addressSelectDialog.show(supportFragmentManager, addressSelectDialog.tag)
    }

    private fun handleCategoryClick() {
        val bundle = Bundle()
        bundle.putSerializable("TITLE", "انتخاب دسته بندی")
        val categoryDialog = com.microsoft.clarity.fl.a()
        categoryDialog.V2(this)
        categoryDialog.setArguments(bundle)
        categoryDialog.show(supportFragmentManager, categoryDialog.tag)
    }

    override fun a(address: Address) {
        val params = SearchParams(address.lat, address.lng)
        viewModel.f(params)
    }

    override fun j(category: ServiceCategory) {
        val params = SearchParams(category.id)
        viewModel.f(params)
    }

    /**
     * The clicked position is passed to addressAdapter.F before any filtering, so a null child
     * updates only that and triggers no search.
     */
    override fun b(child: CategoryChild?, position: Int) {
        addressAdapter.F(position)
        child?.let {
            val params = SearchParams(it.id)
            viewModel.f(params)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        // mechanic is a new empty Mechanic, and it must exist before setupPager hands it to the
        // list fragment. The location observer is attached last, after both pages exist.
        mechanic = Mechanic()
        setupListeners()
        setupPager()
        viewModel.j().observe(this, ::setLocation)
    }
}
