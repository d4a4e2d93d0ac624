/*
 * Fetches requests in the background when the fragment first starts and lists them vertically. A
 * tap opens one of two detail screens, chosen by the item's is_request flag. loadRequests shows a
 * loading dialog, passes a RequestsDialogCallback to the e.m chain, then launches repository.I()
 * on the IO dispatcher. After a one-second delay, the result is stored in orders and drawn by
 * showRequests on the main thread. The callback can cancel that coroutine through a Job holder it
 * shares with loadRequests, and it can start loadRequests again.
 */
package features.service.modules.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.id.p
import com.microsoft.clarity.jd.a
import com.microsoft.clarity.kd.v
import com.microsoft.clarity.rl.b
import com.microsoft.clarity.rl.c
import com.microsoft.clarity.wk.e
import features.service.model.Order
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestsFragment : Fragment() {

    /**
     * Inflated only while null, so the recycler is set up once even if onCreateView runs again;
     * requireBinding throws before that first inflation.
     */
    private var binding: v? = null
    private fun requireBinding() = binding!!
    private val loadingDialog by lazy { b(requireActivity(), false) }
    private val repository by lazy { a(requireContext()) }
    private val adapter by lazy { p(false) }
    /**
     * May become null when response.data is null; showRequests handles null and empty the same
     * way.
     */
    private var orders: List<Order>? = emptyList()

    /**
     * Cleared after the first onStart, so later starts keep the list already loaded.
     */
    private var firstLoad = true

    companion object {
        fun newInstance(): RequestsFragment = RequestsFragment()
    }

    /**
     * Loads orders from the server.
     */
    private fun loadRequests() {
        // The coroutine is launched only after the callback has been built, so the callback gets
        // this holder; its element stays null until the launch result is stored.
        val job = Ref.ObjectRef<Job?>()
        loadingDialog.show()

        val callback = RequestsDialogCallback(job, this@RequestsFragment)

        // Build network request
        e.m(requireActivity())
            .l(repository)
            .j(callback)
            .e()

        // Load orders
        job.element = lifecycleScope.launch(Dispatchers.IO) {
            val response = repository.I()

            // The wait comes after the fetch, so the loading dialog stays up at least one second
            // beyond the response.
            @Suppress("MagicNumber")
            delay(1_000L)

            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                orders = response.data
                showRequests()
            }
        }
    }

    /**
     * Redirects to the order/request screen.
     */
    private fun onOrderClicked(order: Order) {
        // Items with is_request set open RequestDetailActivity with the whole Order; all others
        // open OrderDetailActivity with only the order's id.
        if (order.is_request) {
            RequestDetailActivity.start(this, order)
        } else {
            OrderDetailActivity.openFromFragment(this, order.id)
        }
    }

    /**
     * Shows the list of orders.
     */
    private fun showRequests() {
        // A null or empty result leaves the recycler's visibility and the adapter unchanged.
        if (!orders.isNullOrEmpty()) {
            requireBinding().b.visibility = View.VISIBLE

            // Show orders
            adapter.G(orders)
            adapter.l()
        }
    }

    /**
     * Sets up the recycler view.
     */
    private fun setupRecyclerView() {
        adapter.H(::onOrderClicked)

        with(requireBinding().b) {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = this@RequestsFragment.adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            binding = v.c(inflater, container, false)
            setupRecyclerView()
        }

        return requireBinding().b()
    }

    override fun onStart() {
        super.onStart()

        if (firstLoad) {
            loadRequests()
            firstLoad = false
        }
    }

    private class RequestsDialogCallback(
        private val job: Ref.ObjectRef<Job?>,
        private val fragment: RequestsFragment
    ) : e.a {
        override fun a(dialog: c) {
            dialog.dismiss()
            // Besides dismissing the dialog, this closes the hosting activity.
            fragment.requireActivity().finish()
        }

        override fun b(
            exception: Exception?,
            code: Int,
            title: String?,
            message: String?,
            dialog: c
        ) {
            job.element?.cancel()
            // Dialogs are touched only while the activity is not finishing; if it is finishing,
            // only the cancel above takes effect.
            if (!fragment.requireActivity().isFinishing) {
                fragment.loadingDialog.dismiss()

                // HTTP 401 is sent to pl.b.d instead of showing the dialog; every other code shows
                // it.
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    com.microsoft.clarity.pl.b.d(fragment.requireContext())
                } else {
                    dialog.show()
                }
            }
        }

        override fun c(dialog: c) {
            dialog.dismiss()
            // Each call here builds a fresh Job holder and callback inside loadRequests.
            fragment.loadRequests()
        }
    }
}
