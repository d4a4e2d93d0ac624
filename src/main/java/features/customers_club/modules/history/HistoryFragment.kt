/*
 * Shows gift history as a two-column grid that grows page by page. loadGifts makes view d_3
 * visible, chains e with the activity, the repository and a GiftDialogCallback, then fetches the
 * current page via repository.F on the IO dispatcher. After a one-second wait it stores the result
 * and calls updateViews on the main thread. updateViews hands non-empty pages to the adapter and
 * advances page, so the next call requests the following page. The first load runs once from
 * onResume; later loads come from GiftScrollListener or GiftDialogCallback.c.
 */
package features.customers_club.modules.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.microsoft.clarity.ad.a
import com.microsoft.clarity.o6.b
import com.microsoft.clarity.p6.k
import com.microsoft.clarity.pl.g
import com.microsoft.clarity.wk.e
import com.microsoft.clarity.zc.h
import features.customers_club.model.Gift
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.common.utils.RtlGridLayoutManager

internal class HistoryFragment : Fragment() {

    private var binding: k? = null
    private var scrollListener: com.microsoft.clarity.pl.e? = null
    private val repository by lazy { a(requireContext()) }
    private var gifts: List<Gift>? = emptyList()
    private var page = 1
    private val adapter by lazy { h(requireContext()) }
    private var firstLoad = true

    /**
     * Throws if read before onCreateView sets binding; binding is never cleared, so the view and
     * its listeners are built only once.
     */
    private val viewBinding get() = binding!!

    companion object {
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }

    internal fun updateViews() {
        if (!gifts.isNullOrEmpty()) {
            viewBinding.e_3.visibility = View.VISIBLE
            viewBinding.b.visibility = View.GONE
            adapter.z(gifts)
            // Advanced only after data arrives, so an empty or null page is requested again on the
            // next call.
            page++
        } else if (page == 1) {
            viewBinding.e_3.visibility = View.GONE
            viewBinding.b.visibility = View.VISIBLE
        }
        viewBinding.d_3.visibility = View.GONE
    }

    internal fun loadGifts() {
        // Holds the loading job so the error callback can cancel it.
        val job = Ref.ObjectRef<Job?>()
        viewBinding.d_3.visibility = View.VISIBLE
        e
            .m(requireActivity())
            .l(repository)
            .j(GiftDialogCallback(job, this))
            .e()

        job.element = lifecycleScope.launch(Dispatchers.IO) {
            val response = repository.F(page)

            delay(1000)

            withContext(Dispatchers.Main) {
                gifts = response.data
                updateViews()
            }
        }
    }

    private fun onGiftClicked(gift: Gift) {
    }

    private fun setupRecyclerView() {
        adapter.F { onGiftClicked(it) }

        viewBinding.e_3.run {
            layoutManager = RtlGridLayoutManager(requireContext(), 2)
            addItemDecoration(
                g(
                    2,
                    resources.getDimension(b.a).toInt(),
                    true,
                    0
                )
            )
            adapter = this@HistoryFragment.adapter

            scrollListener = GiftScrollListener(
                fragment = this@HistoryFragment,
                layoutManager = layoutManager
            )

            addOnScrollListener(scrollListener!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            binding = k.c(inflater, container, false)
            setupRecyclerView()
        }
        return viewBinding.b()
    }

    override fun onResume() {
        super.onResume()
        // firstLoad stops later resumes from reloading, which would fetch the next page again.
        if (firstLoad) {
            loadGifts()
            firstLoad = false
        }
    }

}
