/*
 * Loads the gift list in the background, shows it in a two-column grid and opens GiftActivity for
 * the tapped gift. onCreate sets the layout, then setupRecycler sets up the adapter, click
 * callback, grid and back button before loadGifts starts the request, so the list is ready when
 * results arrive. loadGifts follows the same request flow as GiftActivity: a failure callback that
 * cancels the job, and a coroutine on Dispatchers.Default that switches back to Main to store
 * giftResponse and gifts and call updateGiftList.
 */
package features.customers_club.modules.market

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import features.customers_club.model.Gift
import features.customers_club.model.GiftResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.common.utils.RtlGridLayoutManager

class MarketActivity : com.microsoft.clarity.i.b() {
    private val binding by lazy { com.microsoft.clarity.p6.e.c(layoutInflater) }
    private val loadingDialog by lazy { com.microsoft.clarity.rl.b(this, false) }
    private val api by lazy { com.microsoft.clarity.ad.a(applicationContext) }
    private val adapter by lazy { com.microsoft.clarity.zc.d(applicationContext) }
    private lateinit var giftResponse: GiftResponse
    /**
     * Assigned only on the main thread in the success path. updateGiftList reads it, so it must
     * not run before a response arrives.
     */
    private lateinit var gifts: MutableList<Gift>

    private fun loadGifts() {
        // Declared before the callbacks so the failure callback can cancel the coroutine launched
        // below.
        var job: Job? = null
        loadingDialog.show()
        com.microsoft.clarity.wk.e
            .m(this)
            .l(api)
            .j(object : com.microsoft.clarity.wk.e.a {
                // Request failed: stop the running job and show the error or go to login on 401
                override fun b(exception: Exception?, code: Int, text: String?, detail: String?, dialog: com.microsoft.clarity.rl.c) {
                    job?.cancel()
                    if (!isFinishing) {
                        loadingDialog.dismiss()
                        if (code == 401) {
                            com.microsoft.clarity.pl.b.d(applicationContext)
                        } else {
                            dialog.show()
                        }
                    }
                }

                override fun a(dialog: com.microsoft.clarity.rl.c) = dialog.dismiss()

                // Retry the request
                override fun c(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                    // A retry reruns loadGifts, which shows the loading dialog and launches a new
                    // job.
                    loadGifts()
                }
            })
            .e()
        job = lifecycleScope.launch(Dispatchers.Default) {
            val result = api.D()
            // Keeps the loading dialog up about a second after the response before the list is
            // shown.
            delay(1000)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                giftResponse = result
                // The gift list from the response is cast to MutableList and held in gifts.
                gifts = giftResponse.gifts as MutableList<Gift>
                updateGiftList()
            }
        }
    }

    private fun onGiftClicked(gift: Gift) {
        val intent = Intent(applicationContext, GiftActivity::class.java)
            .putExtra("GIFT", gift)
        startActivity(intent)
    }

    private fun updateGiftList() {
        // An empty list hides binding.h and shows binding.e_3. Three gifts show binding.h, pass
        // the list to the adapter and hide binding.e_3.
        if (gifts.isNotEmpty()) {
            binding.h.visibility = View.VISIBLE
            binding.e_3.visibility = View.GONE
            adapter.E(gifts)
            adapter.l()
        } else {
            binding.h.visibility = View.GONE
            binding.e_3.visibility = View.VISIBLE
        }
        // The root view becomes visible in both branches, so the screen appears after the first
        // response whatever the list size.
        binding.b().visibility = View.VISIBLE
    }

    private fun setupRecycler() {
        adapter.F(::onGiftClicked)
        binding.h.run {
            // Two columns, and the decoration below also receives 2, so the two counts must change
            // together.
            layoutManager = RtlGridLayoutManager(applicationContext, 2)
            // getDimension returns pixels as a float, and toInt truncates it: 12.6 becomes 12.
            val spacing = resources.getDimension(com.microsoft.clarity.o6.b.a).toInt()
            addItemDecoration(com.microsoft.clarity.pl.g(2, spacing, true, 0))
            // The qualified reference is needed because inside run, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@MarketActivity.adapter
        }
        binding.c.setOnClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        // Runs before loadGifts so the adapter and layout manager exist when updateGiftList fills
        // the list.
        setupRecycler()
        loadGifts()
    }
}
