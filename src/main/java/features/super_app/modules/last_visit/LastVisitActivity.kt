/*
 * Shows a two-column grid of products fetched page by page from the repository, and adds the next
 * page when the scroll listener reports the end of the list. onCreate sets the layout, wires the
 * list, adapter, scroll listener and back button, then starts the first load. loadLastVisit
 * fetches the current page on the IO dispatcher, then on the main thread stores it in lastVisit
 * and calls updateUi, which toggles views and advances pageNumber. pageNumber is the state shared
 * by every load.
 */
package features.super_app.modules.last_visit

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.microsoft.clarity.i.b
import com.microsoft.clarity.pl.g
import com.microsoft.clarity.rl.c
import com.microsoft.clarity.sf.o
import com.microsoft.clarity.wk.e

import features.super_app.model.Product

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import shared.common.utils.RtlGridLayoutManager

class LastVisitActivity: b() {
    private val binding by lazy { com.microsoft.clarity.uf.f.c(layoutInflater) }
    private val repository by lazy { com.microsoft.clarity.tf.a(applicationContext) }
    private val adapter by lazy {  o(applicationContext) }
    /**
     * Assigned only on the main thread once a fetch completes, so updateUi must not run before the
     * first result arrives.
     */
    private lateinit var lastVisit : List<Product>
    /**
     * One-based; grows by one only when a page comes back non-empty, so an empty page is requested
     * again on the next scroll.
     */
    private var pageNumber: Int = 1


    private lateinit var scrollListener: com.microsoft.clarity.pl.e

    companion object {}

    private fun loadLastVisit() {
        binding.f.visibility = View.VISIBLE
        var job: Job? = null

        val res = object : e.a {
            // Request failed: 401 is handed to the session handler, anything else shows the dialog again
            override fun b(
                e: Exception?,
                source: Int,
                responseBody: String?,
                message: String?,
                dialog: c
            ) {
                // job is null until the coroutine below is launched, so this cancels only once
                // launching has happened.
                job?.cancel()
                if (!isFinishing) {
                    dialog.dismiss()
                    // A 401 does not show the dialog again; the application context is handed to
                    // com.microsoft.clarity.pl.b.d instead.
                    if (source != 401)
                        dialog.show()
                    else {
                        com.microsoft.clarity.pl.b.d(applicationContext)
                    }
                }
            }

            // Retry after the connection problem dialog
            override fun c(dialog: c) {
                dialog.dismiss()
                // Retries with the current pageNumber, which the failed attempt never advanced.
                loadLastVisit()
            }

            // Cancel closes the screen
            override fun a(dialog: c) {
                dialog.dismiss()
                finish()
            }

        }

        e.m(this)
            .l(repository)
            .j(res)
            .e()
        // pageNumber is read when the coroutine runs; results switch to Main because updateUi
        // touches views.
        job = lifecycleScope.launch(Dispatchers.IO) {
            val lastVisitListRes = repository.J(pageNumber)
            delay(1000)
            withContext(Dispatchers.Main){
                lastVisit =lastVisitListRes.data as MutableList<Product>
                updateUi()
            }

        }

    }

    /**
     * The cast throws ClassCastException unless the application object implements
     * com.microsoft.clarity.sl.a.
     */
    private fun onLastVisitedClicked(product: Product) {
        (applicationContext as com.microsoft.clarity.sl.a).a().d(this, product.id, product.slug)
    }


    private fun updateUi() {
        if (lastVisit.isNotEmpty()) {
            binding.h.visibility = View.VISIBLE
            binding.g.visibility = View.GONE
            adapter.H(lastVisit)
            adapter.l()
            pageNumber += 1
        } else {
            // Empty first page: hide the list and show binding.g. Empty later page: keep the list
            // visible. Example: pages 1 and 2 return items, pageNumber reaches 3, and an empty
            // page 3 leaves it at 3.
            if (pageNumber == 1) {
                binding.h.visibility = View.GONE
                binding.g.visibility = View.VISIBLE
            } else {
                binding.h.visibility = View.VISIBLE
                binding.g.visibility = View.GONE
                adapter.H(lastVisit)
                adapter.l()
            }
        }
        binding.f.visibility = View.GONE

    }

    private fun setUpViews() {
        adapter.I(::onLastVisitedClicked)
        val gridLayoutManager =  RtlGridLayoutManager(applicationContext, 2)

        binding.h.apply {
            layoutManager = gridLayoutManager
            addItemDecoration(
                g(
                    2,
                    resources.getDimension(com.microsoft.clarity.rf.b.a).toInt(),
                    true,
                    0
                )
            )
            isNestedScrollingEnabled = false
            adapter = this@LastVisitActivity.adapter
        }

        // The cast holds only if the grid layout manager set above is a LinearLayoutManager
        // subclass.
        scrollListener = object : com.microsoft.clarity.pl.e(binding.h.layoutManager as LinearLayoutManager) {
            // Called when the list is scrolled to its end; loads the next page
            override fun d(
                page: Int,
                totalItemsCount: Int,
                view: RecyclerView
            ) {
                loadLastVisit()
            }
        }

        binding.h.addOnScrollListener(scrollListener)

        binding.e.setOnClickListener { onBackPressed() }
    }


    /**
     * Views and adapter are set up before the first load so updateUi finds the adapter attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        setUpViews()
        loadLastVisit()
    }

}
