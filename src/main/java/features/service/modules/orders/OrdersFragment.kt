/*
 * Loads a list of orders in the background the first time the fragment starts, shows it in a
 * vertical recycler and opens a detail screen when a row is tapped. loadOrders shows a loading
 * dialog, passes an OrdersDialogCallback to the e.m chain, then starts a coroutine on the IO
 * dispatcher whose result showOrders applies on the main thread. The callback and loadOrders share
 * a holder for that coroutine's Job, so the callback can cancel the load.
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

class OrdersFragment : Fragment() {

    /**
     * Set once in onCreateView and kept afterwards, so a recreated view reuses the same binding
     * and recycler setup; requireBinding throws if it is read before then.
     */
    private var binding: v? = null
    private fun requireBinding() = binding!!
    private val loadingDialog by lazy { b(requireActivity(), false) }
    private val repository by lazy { a(requireContext()) }
    private val adapter by lazy { p(false) }
    /**
     * Takes response.data as it comes, which may be null, so showOrders treats both null and empty
     * as nothing to show.
     */
    private var orders: List<Order>? = emptyList()

    /**
     * Makes onStart load only once, so returning to this fragment from a detail screen does not
     * fetch again.
     */
    private var firstLoad = true

    companion object {
        fun newInstance(): OrdersFragment = OrdersFragment()
    }

    /**
     * Loads orders from the server.
     */
    private fun loadOrders() {
        // A holder is needed because the callback is built before the coroutine exists; until the
        // launch result is stored, the element is null and a cancel from the callback does
        // nothing.
        val job = Ref.ObjectRef<Job?>()
        loadingDialog.show()

        val callback = OrdersDialogCallback(job, this@OrdersFragment)

        // Build network request
        e.m(requireActivity())
            .l(repository)
            .j(callback)
            .e()

        // Load orders
        job.element = lifecycleScope.launch(Dispatchers.IO) {
            val response = repository.F()

            // Runs after the response has arrived, so every load keeps the loading dialog up for
            // at least one more second.
            @Suppress("MagicNumber")
            delay(1_000L)

            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                orders = response.data
                showOrders()
            }
        }
    }

    /**
     * Redirects to the order screen.
     */
    private fun onOrderClicked(order: Order) {
        OrderDetailActivity.openFromOrdersFragment(this, order.id)
    }

    /**
     * Shows the list of orders.
     */
    private fun showOrders() {
        // With a null or empty list, the recycler keeps its current visibility and the adapter is
        // not called.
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
            adapter = this@OrdersFragment.adapter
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
            loadOrders()
            firstLoad = false
        }
    }

    private class OrdersDialogCallback(
        private val job: Ref.ObjectRef<Job?>,
        private val fragment: OrdersFragment
    ) : e.a {
        override fun a(dialog: c) {
            dialog.dismiss()
            fragment.requireActivity().finish()
        }

        override fun b(
            exception: Exception?,
            code: Int,
            title: String?,
            message: String?,
            dialog: c
        ) {
            // Stops the load coroutine, once it has been stored, before the error is handled.
            job.element?.cancel()
            if (!fragment.requireActivity().isFinishing) {
                fragment.loadingDialog.dismiss()

                // A 401 code goes to pl.b.d instead of the error dialog; any other code shows the
                // dialog that was passed in.
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    com.microsoft.clarity.pl.b.d(fragment.requireContext())
                } else {
                    dialog.show()
                }
            }
        }

        override fun c(dialog: c) {
            dialog.dismiss()
            // Starts a new load, with a new Job holder and a new callback, rather than reusing
            // this one.
            fragment.loadOrders()
        }
    }
}
