/*
 * Shows the user's favorite products in a two-column grid and lets them open or remove each one.
 * loadFavorites fetches one page on the IO dispatcher and hands it to showFavoritesState on the
 * main thread. That method swaps which views are visible, submits the shared favorites list to the
 * adapter and advances page. removeFavorite deletes on the server and then drops the item from the
 * same list. Each request first builds a callback object whose failure handler cancels the running
 * job, then launches that job.
 */
package features.super_app.modules.favorite

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import features.super_app.model.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.common.utils.RtlGridLayoutManager

class FavoriteActivity : com.microsoft.clarity.i.b() {

    private val binding by lazy {
        com.microsoft.clarity.uf.e.c(layoutInflater)
    }

    private val progressDialog by lazy {
        com.microsoft.clarity.rl.b(this, false)
    }

    private val apiService by lazy {
        com.microsoft.clarity.tf.a(applicationContext)
    }

    private val adapter by lazy {
        com.microsoft.clarity.sf.m(applicationContext)
    }

    /**
     * Assigned only when a load completes. It must be set before showFavoritesState or
     * removeFavorite's main-thread block reads it.
     */
    private lateinit var favorites: MutableList<Product>

    /**
     * Sent to apiService.I. It goes up by one each time a non-empty list is shown, so the first
     * successful load moves it from 1 to 2.
     */
    private var page: Int = 1

    private var scrollListener: com.microsoft.clarity.pl.e? = null

    /**
     * Shows the progress dialog, then calls apiService.S with the product id. After a one-second
     * delay it switches to the main thread to update the screen.
     */
    private fun removeFavorite(product: Product) {
        progressDialog.show()
        // Declared before the callback object so the failure handler can cancel it. If the handler
        // fires before launch assigns it, the null-safe call skips the cancel.
        var removeJob: Job? = null
        com.microsoft.clarity.wk.e.m(this)
            .l(apiService)
            .j(object : com.microsoft.clarity.wk.e.a {
                override fun a(
                    dialog: com.microsoft.clarity.rl.c
                ) {
                    dialog.dismiss()
                    finish()
                }

                // Request failed: stop the running job and report or redirect.
                override fun b(
                    throwable: Exception?,
                    status: Int,
                    title: String?,
                    message: String?,
                    dialog: com.microsoft.clarity.rl.c
                ) {
                    removeJob?.cancel()
                    if (!isFinishing) {
                        progressDialog.dismiss()
                        // Unauthorized
                        if (401 == status) {
                            com.microsoft.clarity.pl.b.d(applicationContext)
                        } else {
                            dialog.show()
                        }
                    }
                }

                override fun c(
                    dialog: com.microsoft.clarity.rl.c
                ) {
                    dialog.dismiss()
                    // Retries the same removal with the same product.
                    removeFavorite(product)
                }
            }).e()

        // Cancelling this job during the delay stops the list update, because delay is
        // cancellable.
        removeJob = lifecycleScope.launch(context = Dispatchers.IO) {
            apiService.S(product.id)
            delay(
                timeMillis = 1000L
            )
            withContext(context = Dispatchers.Main) {
                progressDialog.dismiss()
                // Removal matches by equals. If the product is no longer in the list, the screen
                // is left unchanged.
                if (favorites.contains(element = product)) {
                    favorites.remove(element = product)
                    showFavoritesState()
                }
            }
        }
    }

    /**
     * Makes binding.e visible for the whole load; showFavoritesState or the failure handler hides
     * it again.
     */
    private fun loadFavorites() {
        binding.e.visibility = View.VISIBLE
        var loadJob: Job? = null
        com.microsoft.clarity.wk.e.m(this)
            .l(apiService)
            .j(object : com.microsoft.clarity.wk.e.a {
                override fun a(
                    dialog: com.microsoft.clarity.rl.c
                ) {
                    dialog.dismiss()
                    finish()
                }

                // Request failed: stop the running job and report or redirect.
                override fun b(
                    throwable: Exception?,
                    status: Int,
                    title: String?,
                    message: String?,
                    dialog: com.microsoft.clarity.rl.c
                ) {
                    loadJob?.cancel()
                    binding.e.visibility = View.GONE
                    if (!isFinishing) {
                        dialog.dismiss()
                        // Unauthorized
                        if (401 == status) {
                            com.microsoft.clarity.pl.b.d(applicationContext)
                        } else {
                            dialog.show()
                        }
                    }
                }

                override fun c(
                    dialog: com.microsoft.clarity.rl.c
                ) {
                    dialog.dismiss()
                    // Retries with the current page value.
                    loadFavorites()
                }
            }).e()

        loadJob = lifecycleScope.launch(context = Dispatchers.IO) {
            val response = apiService.I(page)
            delay(
                timeMillis = 1000L
            )
            withContext(context = Dispatchers.Main) {
                // Replaces the whole list rather than appending, so only the latest page's items
                // are kept.
                favorites = response.data as MutableList<Product>
                showFavoritesState()
            }
        }
    }

    private fun onFavoriteRemoveClicked(product: Product) {
        removeFavorite(product = product)
    }

    private fun onFavoriteViewClicked(product: Product) {
        val application = applicationContext as com.microsoft.clarity.sl.a
        application.a().d(this, product.id, product.slug)
    }

    private fun showFavoritesState() {
        // Three cases. Items present: show the grid, submit them and bump page. Empty on page 1:
        // hide the grid and show binding.g. Empty on a later page: do the same, and also submit
        // the empty list so the adapter drops stale rows.
        if (favorites.isNotEmpty()) {
            binding.h.visibility = View.VISIBLE
            binding.g.visibility = View.GONE
            adapter.I(favorites)
            // Refreshes every row, since the adapter is handed a whole list at once.
            adapter.notifyDataSetChanged()
            page = page.plus(other = 1)
        } else if (page == 1) {
            binding.h.visibility = View.GONE
            binding.g.visibility = View.VISIBLE
        } else {
            binding.h.visibility = View.GONE
            binding.g.visibility = View.VISIBLE
            adapter.I(favorites)
            adapter.notifyDataSetChanged()
        }
        binding.e.visibility = View.GONE
    }

    private fun setupViews() {
        // The adapter reports a view request through K and a remove request through J.
        adapter.K { requestView ->
            onFavoriteViewClicked(
                product = requestView
            )
        }
        adapter.J { requestRemove ->
            onFavoriteRemoveClicked(
                product = requestRemove
            )
        }
        binding.h.apply {
            // Two columns, matching the 2 passed to the item decoration below.
            layoutManager = RtlGridLayoutManager(
                applicationContext,
                2
            )
            addItemDecoration(
                com.microsoft.clarity.pl.g(
                    2,
                    resources.getDimension(
                        com.microsoft.clarity.rf.b.a
                    ).toInt(),
                    true,
                    0
                )
            )
            isNestedScrollingEnabled = false
            // Qualified because inside apply, a bare adapter would refer to the RecyclerView's own
            // property.
            adapter = this@FavoriteActivity.adapter
        }
        // Scrolling to the end does not load further pages.
        scrollListener = object : com.microsoft.clarity.pl.e(
            binding.h.layoutManager as LinearLayoutManager
        ) {
            override fun d(
                page: Int,
                totalItemsCount: Int,
                view: RecyclerView
            ) = Unit
        }
        binding.h.addOnScrollListener(scrollListener as com.microsoft.clarity.pl.e)
        binding.f.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // The content view must be set before setupViews touches the binding's views.
        setContentView(binding.b())
        setupViews()
        // Called after setupViews so the grid and click handlers are ready when the first page
        // arrives.
        loadFavorites()
    }

    companion object
}
