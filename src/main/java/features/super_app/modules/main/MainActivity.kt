/*
 * Drives the home screen: onCreate binds the layout, prepares views and adapters in initViews,
 * then starts loadStoreData and loadCategories. Each loader registers an e.a callback through the
 * com.microsoft.clarity.wk.e builder, runs its request on Dispatchers.Default and switches to the
 * main thread to update fields and views. Each loader shares its Job with the callback through a
 * Ref so an error can cancel it. Store data ends in bindStoreData, which fills two sliders, the
 * category row and blog posts, then updates the cart badge. Changing city runs loadSplash, the
 * picker launcher and changeCity, which saves the city and finishes the activity.
 */
package features.super_app.modules.main

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.VideoView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rd.PageIndicatorView
import features.super_app.modules.car_reminder.CarReminderActivity
import features.super_app.modules.city_picker.CityPickerActivity
import features.super_app.modules.profile.ProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import shared.common.model.CategoryChild
import shared.common.model.City
import shared.common.model.Lottery
import shared.common.model.RateInfo
import shared.common.model.Slider
import shared.common.model.SupperAppStoreData
import shared.common.modules.wallet.WalletActivity
import shared.common.modules.web_view.WebViewActivity
import shared.common.widgets.SliderViewPager
import shared.navigator.model.Category

class MainActivity : com.microsoft.clarity.i.b(), View.OnClickListener, com.microsoft.clarity.uk.s.b,
    com.microsoft.clarity.uk.r.a, com.microsoft.clarity.sf.s.b, com.microsoft.clarity.uk.b.b_2 {
    /**
     * Lazily inflated; its first use is setContentView in onCreate, and every later binding field
     * read uses that same instance.
     */
    private val binding: com.microsoft.clarity.uf.g by lazy {
        com.microsoft.clarity.uf.g.c(layoutInflater)
    }
    /**
     * Internal so the e.a callbacks in this package can dismiss it when a request fails.
     */
    internal val progressDialog: com.microsoft.clarity.rl.b by lazy {
        com.microsoft.clarity.rl.b(this@MainActivity, false)
    }
    /**
     * On RESULT_OK it takes the City from the CITY extra, records it as both selectedCity and
     * cityId, shows its name and calls changeCity; any other result leaves the current city as it
     * was.
     */
    private val cityPickerLauncher = com.microsoft.clarity.vf.b(this) {
        if (resultCode == RESULT_OK) {
            selectedCity = data?.getSerializableExtra("CITY") as City
            cityId = selectedCity!!.id

            binding.P.text = selectedCity!!.name.toString()
            changeCity()
        }
    }

    /**
     * Hands the picker the loaded cities and the current cityId, which is still 0 when no city was
     * restored or picked.
     */
    private fun openCityPicker() {
        CityPickerActivity.start(this, cities, cityId, cityPickerLauncher)
    }
    private val cityPrefs: com.microsoft.clarity.pl.l by lazy {
        com.microsoft.clarity.pl.l(applicationContext)
    }
    private val localStore: com.microsoft.clarity.tf.a by lazy {
        com.microsoft.clarity.tf.a(this@MainActivity.applicationContext)
    }
    private val apiService: com.microsoft.clarity.wk.i by lazy {
        com.microsoft.clarity.wk.i(this@MainActivity.applicationContext)
    }
    /**
     * Replaced in initViews by an empty SupperAppStoreData and later by the loadStoreData result;
     * bindStoreData dereferences it with !!.
     */
    private var storeData: SupperAppStoreData? = null
    private var childCategories: List<CategoryChild> = listOf()
    /**
     * Parsed in initViews from the JSON held in cityPrefs.f().
     */
    private var lotteries: List<Lottery> = listOf()

    /*for categories*/
    private val categoryAdapterLazy: com.microsoft.clarity.sf.s by lazy {
        com.microsoft.clarity.sf.s(applicationContext)
    }
    /**
     * Two different category adapters are used: this uk.s one shows storeData.categories in the D2
     * list, while categoryAdapterLazy (sf.s) shows childCategories in binding.F.
     */
    private lateinit var categoryAdapter: com.microsoft.clarity.uk.s

    /*for blog*/
    private lateinit var blogAdapter: com.microsoft.clarity.uk.b

    /*for slider*/
    private lateinit var vpgSlider: SliderViewPager
    /**
     * Each slider has its own adapter and indicator: the first set shows storeData.sliders, the
     * set ending in 2 shows customer_sliders.
     */
    private lateinit var sliderAdapter: com.microsoft.clarity.uk.r
    private lateinit var sliderIndicator: PageIndicatorView

    private lateinit var vpgSlider2: SliderViewPager
    private lateinit var sliderAdapter2: com.microsoft.clarity.uk.r
    private lateinit var sliderIndicator2: PageIndicatorView

    private lateinit var videoView: VideoView

    /*for cities*/
    private var cities: List<City> = listOf()
    /**
     * Stays 0 until a city is restored from cityPrefs in initViews or picked through
     * cityPickerLauncher.
     */
    private var cityId: Int = 0
    /**
     * Set only by the picker result; changeCity reads its name with !!, so a city must be picked
     * before changeCity runs.
     */
    private var selectedCity: City? = null

    /**
     * Read from the RATE_INFO extra in onCreate; null when the extra is absent.
     */
    private var rateInfo: RateInfo? = null
    /**
     * Assigned in onCreate before initViews; updateCartBadge and the cart clicks read its h()
     * rows.
     */
    private lateinit var dbHelper: com.microsoft.clarity.vk.a

    /**
     * sends the city change, clears the local database and saves the new city
     */
    internal fun changeCity() {
        // The Ref starts empty and receives the Job only after the callback is registered, which
        // lets StoreLoadCallback cancel a coroutine that did not exist when it was built.
        val job = Ref.ObjectRef<Job?>()
        this@MainActivity.progressDialog.show()
        // StoreLoadCallback is registered here; its c method calls changeCity again.
        com.microsoft.clarity.wk.e.m(this@MainActivity).l(localStore).j(
            StoreLoadCallback(job, this@MainActivity)
        ).e()
        // The request runs on Dispatchers.Default; dialog, view and preference work follows inside
        // withContext(Dispatchers.Main).
        job.element = lifecycleScope.launch(Dispatchers.Default) {
            /*change city request*/
            localStore.F(cityPrefs.g(), cityId)
            // Keeps the dialog up for one more second after the request returns.
            delay(1000)
            withContext(Dispatchers.Main) {
                this@MainActivity.progressDialog.dismiss()

                /*clear local database*/
                com.microsoft.clarity.vk.a.k(applicationContext).a()

                /*save the new city*/
                cityPrefs.q(cityId)
                // selectedCity must be non-null here; the picker result sets it before it calls
                // changeCity.
                cityPrefs.r(selectedCity!!.name)
                com.microsoft.clarity.pl.c.e(applicationContext).c("شهر با موفقیت تغییر یافت").d()
                /*navigate via the app's navigator*/
                (applicationContext as com.microsoft.clarity.sl.a).e().b(this@MainActivity)
                // finish() removes this instance from the back stack after the navigator call.
                finish()
            }
        }
    }

    /**
     * Fetches store content for the saved city, the same cityPrefs.c() value initViews copies into
     * cityId, and hands it to bindStoreData on the main thread; failures go to
     * StoreLoadRetryCallback through the shared Ref.
     */
    private fun loadStoreData() {
        val job = Ref.ObjectRef<Job?>()
        this@MainActivity.progressDialog.show()
        com.microsoft.clarity.wk.e.m(this@MainActivity).l(apiService).j(
            StoreLoadRetryCallback(job, this@MainActivity)
        ).e()
        job.element = lifecycleScope.launch(Dispatchers.Default) {
            val data = apiService.w(cityPrefs.c())
            delay(1000)
            withContext(Dispatchers.Main) {
                this@MainActivity.progressDialog.dismiss()
                // storeData is replaced before bindStoreData so the binder reads the fresh result.
                storeData = data
                bindStoreData()
            }
        }
    }

    /**
     * Unlike the other loaders it does not show progressDialog. The list is handed to
     * categoryAdapterLazy only when non-empty, while binding.v becomes visible either way; an
     * empty list leaves binding.F's visibility unchanged.
     */
    internal fun loadCategories() {
        val job = Ref.ObjectRef<Job?>()
        com.microsoft.clarity.wk.e.m(this@MainActivity).l(localStore).j(
            CategoriesLoadCallback(job, this@MainActivity)
        ).e()
        job.element = lifecycleScope.launch(Dispatchers.Default) {
            val t = localStore.q()
            delay(1000)
            withContext(Dispatchers.Main) {
                childCategories = t.data
                if (childCategories.isNotEmpty()) {
                    categoryAdapterLazy.D(childCategories)
                    categoryAdapterLazy.l()
                    binding.F.visibility = View.VISIBLE
                }
                binding.v.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fetches the city list with apiService.v and opens the picker once it arrives; onClick calls
     * it only while cities is still empty.
     */
    internal fun loadSplash() {
        val job = Ref.ObjectRef<Job?>()
        this@MainActivity.progressDialog.show()
        com.microsoft.clarity.wk.e.m(this@MainActivity).l(apiService).j(
            SplashLoadCallback(job, this@MainActivity)
        ).e()
        job.element = lifecycleScope.launch(Dispatchers.Default) {
            val splash = apiService.v()
            delay(1000)
            withContext(Dispatchers.Main) {
                this@MainActivity.progressDialog.dismiss()
                // Caching the cities here lets the next tap on binding.d skip this request and
                // open the picker directly.
                cities = splash.cities
                openCityPicker()
            }
        }
    }

    /**
     * Fills every store section from storeData, which must be non-null; call it only after
     * initViews, since it reads the lateinit slider views and adapters.
     */
    fun bindStoreData() {
        /*============SLIDERS start=============*/
        if (storeData!!.sliders.size > 0) {
            // reverse() works in place on storeData's own list, so each call on the same data
            // flips the order again: [A, B, C] becomes [C, B, A], and a second call restores [A,
            // B, C].
            storeData!!.sliders.reverse()
            sliderAdapter.u(storeData!!.sliders)
            vpgSlider.adapter = sliderAdapter
            vpgSlider.currentItem = (vpgSlider.adapter as com.microsoft.clarity.uk.r).d() - 1
            // The indicator is attached only for two or more slides; with a single slide its
            // visibility is left as it was.
            if (storeData!!.sliders.size > 1) {
                sliderIndicator.setViewPager(vpgSlider)
                sliderIndicator.visibility = View.VISIBLE
            }
            vpgSlider.g0()
        } else
            findViewById<View>(com.microsoft.clarity.rf.e.M1).visibility = View.GONE

        // The customer slider repeats the same steps with the second adapter, pager and indicator,
        // and hides the N1 container when customer_sliders is empty.
        if (storeData!!.customer_sliders.size > 0) {
            storeData!!.customer_sliders.reverse()
            sliderAdapter2.u(storeData!!.customer_sliders)
            vpgSlider2.adapter = sliderAdapter2
            vpgSlider2.currentItem = (vpgSlider2.adapter as com.microsoft.clarity.uk.r).d() - 1
            if (storeData!!.customer_sliders.size > 1) {
                sliderIndicator2.setViewPager(vpgSlider2)
                sliderIndicator2.visibility = View.VISIBLE
            }
            vpgSlider2.g0()
        } else
            findViewById<View>(com.microsoft.clarity.rf.e.N1).visibility = View.GONE
        /*============SLIDERS end=============*/


        /*============SHOPS start=============*/
        categoryAdapter.F(storeData!!.categories)
        /*============SHOPS end=============*/


        /*============BLOG POSTS start=============*/
        storeData!!.blog_posts?.let {
            // A null list and an empty list both hide the blog row D and the A2 view; only a list
            // with items shows them.
            if (it.size > 0) {
                binding.D.visibility = View.VISIBLE
                findViewById<View>(com.microsoft.clarity.rf.e.A2).visibility = View.VISIBLE
                // At most 11 posts are passed, the same 11 given to the blogAdapter constructor:
                // 15 posts give subList(0, 11), the first 11, while 7 posts go through as they
                // are.
                if (it.size >= 11) {
                    // subList is a view backed by the store list, not a copy.
                    val posts = it.subList(0, 11)
                    blogAdapter.A(posts)
                } else {
                    blogAdapter.A(it)
                }
                blogAdapter.l()
            } else {
                binding.D.visibility = View.GONE
                findViewById<View>(com.microsoft.clarity.rf.e.A2).visibility = View.GONE
            }
        } ?: kotlin.run {
            binding.D.visibility = View.GONE
            findViewById<View>(com.microsoft.clarity.rf.e.A2).visibility = View.GONE
        }
        /*============BLOG POSTS end=============*/

        updateCartBadge()
    }


    /**
     * Sums the count of every row from dbHelper.h(): rows with counts 2 and 3 make the badge read
     * 5 and show O, c and the N message, while a total of 0 hides O and c and leaves N as it was.
     */
    private fun updateCartBadge() {
        val t = dbHelper.h()
        var count = 0
        for (i in t)
            count += i.count
        if (count > 0) {
            binding.O.text = count.toString()
            binding.O.visibility = View.VISIBLE
            binding.c.visibility = View.VISIBLE
            binding.N.text="محصول به سبد خریدتان اضافه کرده\u200cاید"
        }
        else {
            binding.O.visibility = View.GONE
            binding.c.visibility = View.GONE
        }
    }

    /**
     * Must run before loadStoreData and loadCategories because it assigns the lateinit views and
     * adapters they use; it also sets the empty storeData placeholder and restores cityId.
     */
    private fun initViews() {
        storeData = SupperAppStoreData()
        videoView = findViewById(com.microsoft.clarity.rf.e.q2)

        // The android.resource URI addresses this app's own resource by its id, so the video comes
        // from the package itself.
        val uri = Uri.parse("android.resource://$packageName/${com.microsoft.clarity.rf.g.a}")
        videoView.setVideoURI(uri)

        // Playback starts only after the player reports it is prepared, through startVideo.
        videoView.setOnPreparedListener(::startVideo)


        vpgSlider = findViewById(com.microsoft.clarity.rf.e.I2)
        sliderIndicator = findViewById(com.microsoft.clarity.rf.e.F2)
        vpgSlider2 = findViewById(com.microsoft.clarity.rf.e.J2)
        sliderIndicator2 = findViewById(com.microsoft.clarity.rf.e.G2)

        sliderAdapter = com.microsoft.clarity.uk.r(this@MainActivity.applicationContext).apply {
            v(this@MainActivity)
        }
        // Both pagers get identical settings; a change meant for both sliders has to be made in
        // both blocks.
        vpgSlider.setDirection(0)
        vpgSlider.setAutoScrollDurationFactor(2.0)
        vpgSlider.setInterval(3000L)

        sliderAdapter2 = com.microsoft.clarity.uk.r(this@MainActivity.applicationContext).apply {
            v(this@MainActivity)
        }
        vpgSlider2.setDirection(0)
        vpgSlider2.setAutoScrollDurationFactor(2.0)
        vpgSlider2.setInterval(3000L)

        // Built with true and false, then given the activity through G; the activity implements
        // com.microsoft.clarity.uk.s.b.
        categoryAdapter = com.microsoft.clarity.uk.s(
            applicationContext,
            true,
            false
        ).apply { G(this@MainActivity) }
        val rvCat = findViewById<RecyclerView>(com.microsoft.clarity.rf.e.D2)
        // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter its own size.
        rvCat.setHasFixedSize(true)
        // reverseLayout is true, so items are laid out from the end of the row.
        rvCat.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, true)
        rvCat.adapter = categoryAdapter

        /*show the saved city, if any*/
        if (cityPrefs.l().isNullOrEmpty())
            // With no saved city (l() null or empty) the prompt is shown and cityId stays 0;
            // otherwise d() supplies the label and c() the id.
            binding.P.text = "لطفا شهر خود را انتخاب نمایید"
        else {
            binding.P.text = cityPrefs.d().toString()
            cityId = cityPrefs.c()
        }

        // categoryAdapterLazy is created on this first access and given the activity through E
        // before it is attached to binding.F.
        categoryAdapterLazy.E(this@MainActivity)
        binding.F.apply {
            this.stopScroll()
            this.layoutManager =
                LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, true)
            this.adapter = categoryAdapterLazy
        }

        // Built with the same 11 that bindStoreData uses as its post limit.
        blogAdapter = com.microsoft.clarity.uk.b(applicationContext, 11, true).apply {
            B(this@MainActivity)
        }
        binding.D.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, true)
        binding.D.setHorizontalScrollBarEnabled(false)
        binding.D.adapter = blogAdapter

        /*for home's menu*/
        binding.p.setOnClickListener(this@MainActivity)
        // All these views share onClick, which tells them apart by comparing the clicked view
        // against binding fields.
        binding.d.setOnClickListener(this@MainActivity)
        binding.q.setOnClickListener(this@MainActivity)
        binding.r.setOnClickListener(this@MainActivity)
        binding.n.setOnClickListener(this@MainActivity)
        binding.m.setOnClickListener(this@MainActivity)
        binding.i.setOnClickListener(this@MainActivity)
        binding.k.setOnClickListener(this@MainActivity)
        binding.L.setOnClickListener(this@MainActivity)
        binding.M.setOnClickListener(this@MainActivity)
        binding.A.setOnClickListener(this@MainActivity)
        binding.s.setOnClickListener(this@MainActivity)
        binding.e_3.setOnClickListener(this@MainActivity)
        binding.b.setOnClickListener(this@MainActivity)

        val temp: ArrayList<Lottery>? =
            Gson().fromJson(cityPrefs.f(), LotteryListType().type)
        // LotteryListType supplies the generic type Gson needs, since ArrayList<Lottery> loses its
        // element type at runtime; the stored JSON must parse to a non-null list for the !! to
        // pass.
        lotteries = temp!!
    }

    /**
     * Receives the prepared MediaPlayer from the VideoView, so looping is set on that player
     * before videoView.start().
     */
    private fun startVideo(player: MediaPlayer) {
        // Start playing the video in a loop
        player.isLooping = true
        videoView.start()
    }


    /**
     * Routes a tapped slide by type: 1 passes cat_id to a().h, 2 passes item_id and item_slug to
     * a().d, 3 loads web_url in WebViewActivity. A null item or any other type does nothing,
     * because item?.type then matches no branch.
     */
    override fun E0(item: Slider?) {
        when (item?.type) {
            1 -> (applicationContext as com.microsoft.clarity.sl.a).a().h(this@MainActivity, item.cat_id)
            2 -> (applicationContext as com.microsoft.clarity.sl.a).a().d(
                this@MainActivity,
                item.item_id,
                item.item_slug
            )
            3 -> startActivity(
                Intent(applicationContext, WebViewActivity::class.java).putExtra(
                    "URL",
                    item.web_url
                )
            )
        }
    }

    /**
     * Passes the chosen id together with the whole storeData.categories list and the position i;
     * item must be non-null.
     */
    override fun F(item: Category?, i: Int) {
        (applicationContext as com.microsoft.clarity.sl.a).a()
            .j(this@MainActivity, item!!.id, storeData!!.categories, i)
    }

    /**
     * Ignores both the child item and its position and calls d().a, the same target as the k and M
     * menu views.
     */
    override fun b(item: CategoryChild?, i: Int) {
        (applicationContext as com.microsoft.clarity.sl.a).d()
            .a(this@MainActivity)
    }

    /**
     * Opens the blog page in WebViewActivity with SHOW_ZALREDOR set to false, the same flag the r
     * and q menu entries pass.
     */
    override fun n() {
        startActivity(
            Intent(this@MainActivity.applicationContext, WebViewActivity::class.java).putExtra(
                "URL",
                "https://blog.store.example/"
            ).putExtra("SHOW_ZALREDOR", false)
        )
    }

    override fun onClick(view: View) {
        when (view) {
            binding.p -> ProfileActivity.launch(this@MainActivity)
            // Fetches cities through loadSplash only when none are cached yet.
            binding.d -> {
                if(cities.isNotEmpty())
                    openCityPicker()
                else
                    loadSplash()
            }
            binding.I -> {
                // Checks the number of rows in h(), not the summed counts used by updateCartBadge;
                // with no rows it passes a message to pl.c instead.
                if(dbHelper.h().size>0)
                    (applicationContext as com.microsoft.clarity.sl.a).a().c(this@MainActivity)
                else
                    com.microsoft.clarity.pl.c.e(this.applicationContext).c("سبد خرید خالی میباشد.")
                        .d()
            }
            binding.r -> {
                startActivity(
                    Intent(
                        applicationContext,
                        WebViewActivity::class.java
                    ).putExtra(
                        "URL",
                        "https://store.example/sellerIntro"
                    ).putExtra("SHOW_ZALREDOR", false)
                )
            }
            binding.q -> {
                startActivity(
                    Intent(
                        applicationContext,
                        WebViewActivity::class.java
                    ).putExtra(
                        "URL",
                        "https://www.goftino.com/c/YOUR_WIDGET_ID"
                    ).putExtra("SHOW_ZALREDOR", false)
                )
            }
            binding.m -> {
                (applicationContext as com.microsoft.clarity.sl.a).c().a(this@MainActivity)
            }
            binding.n -> {
                startActivity(Intent(applicationContext, WalletActivity::class.java))
            }
            binding.i -> (applicationContext as com.microsoft.clarity.sl.a).a().g(this@MainActivity)
            binding.L -> (applicationContext as com.microsoft.clarity.sl.a).a().g(this@MainActivity)
            binding.k -> (applicationContext as com.microsoft.clarity.sl.a).d()
                .a(this@MainActivity)
            binding.M -> (applicationContext as com.microsoft.clarity.sl.a).d()
                .a(this@MainActivity)
            binding.A -> (applicationContext as com.microsoft.clarity.sl.a).a().f(this@MainActivity)
            binding.s -> {
                if(dbHelper.h().size>0)
                    (applicationContext as com.microsoft.clarity.sl.a).a().c(this@MainActivity)
                else
                    com.microsoft.clarity.pl.c.e(this.applicationContext).c("سبد خرید خالی میباشد.")
                        .d()
            }
            binding.e_3 -> CarReminderActivity.start(this@MainActivity)
            binding.b -> (applicationContext as com.microsoft.clarity.sl.a).a().g(this@MainActivity)
        }
    }


    /**
     * Order matters: setContentView uses binding, dbHelper must exist before updateCartBadge runs
     * from bindStoreData or onResume, and initViews must finish before the loaders, whose results
     * reach the lateinit views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        dbHelper = com.microsoft.clarity.vk.a.k(application)

        // getSerializableExtra returns null for a missing extra, which the nullable cast accepts.
        rateInfo = intent.getSerializableExtra("RATE_INFO") as RateInfo?

        initViews()
        // Both loaders start together, each with its own job and callback.
        loadStoreData()
        loadCategories()
    }


    /**
     * Both pagers get g0 here and in onResume, the same call bindStoreData makes after setting
     * each adapter.
     */
    override fun onPause() {
        super.onPause()
        vpgSlider.g0()
        vpgSlider2.g0()
    }

    /**
     * The badge is recomputed from the database on every resume, so cart changes made while
     * another screen was in front show up.
     */
    override fun onResume() {
        super.onResume()
        updateCartBadge()
        vpgSlider.g0()
        vpgSlider2.g0()
    }
}
