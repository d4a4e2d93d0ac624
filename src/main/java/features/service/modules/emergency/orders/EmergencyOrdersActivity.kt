/*
 * Shows a list of emergency orders: the screen loads them in the background and opens a detail
 * screen when one is tapped. onCreate binds the layout, then setupViews wires the list, the back
 * button and the click handler before loadOrders starts the request. The loaded list is stored in
 * orders and shown by renderOrders. The callback object built in loadOrders handles request
 * errors: it stops the pending load, or finishes the screen, or starts the whole load again.
 */
package features.service.modules.emergency.orders

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.id.p
import com.microsoft.clarity.jd.a
import com.microsoft.clarity.rl.c
import features.service.model.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection

class EmergencyOrdersActivity : com.microsoft.clarity.i.b() {
    private val binding by lazy { com.microsoft.clarity.kd.e.c(layoutInflater) }
    private val loadingDialog by lazy {
        com.microsoft.clarity.rl.b(
            this,
            false
        )
    }
    private val ordersRepository by lazy {
        a(
            applicationContext
        )
    }
    private val adapter by lazy {
        p(
            true
        )
    }

    /**
     * Starts empty and is replaced only on the main thread once a load completes, so renderOrders
     * always reads a settled value.
     */
    private var orders: List<Order> = emptyList()

    companion object {
        // The Intent is built with the application context but started from the given activity.
        fun start(activity: Activity) {
            val intent = Intent(activity.applicationContext, EmergencyOrdersActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private fun loadOrders() {
        // Declared before the callback so the callback can read it later; if an error arrives
        // before the launch below assigns it, job is still null and nothing is cancelled.
        var job: Job? = null

        loadingDialog.show()

        val networkCallback = object : com.microsoft.clarity.wk.e.a {
            override fun b(
                error: Exception?,
                responseCode: Int,
                title: String?,
                msg: String?,
                errorDialog: c
            ) {
                job?.cancel()
                // Skips dismissing and showing dialogs when the activity is already closing.
                if (!isFinishing) {
                    loadingDialog.dismiss()
                    // An HTTP 401 takes a separate path, and no error dialog is shown for it.
                    if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        com.microsoft.clarity.pl.b.d(applicationContext)
                    } else {
                        errorDialog.show()
                    }
                }
            }

            override fun a(errorDialog: c) {
                errorDialog.dismiss()
                finish()
            }

            // Retrying calls loadOrders again, which builds a fresh callback and job and shows the
            // loading dialog again.
            override fun c(errorDialog: c) {
                errorDialog.dismiss()
                loadOrders()
            }
        }

        com.microsoft.clarity.wk.e.m(this)
            .l(ordersRepository)
            .j(networkCallback)
            .e()

        // Runs the request on the IO dispatcher, then holds for a fixed 1000 ms before updating
        // the UI.
        job = lifecycleScope.launch(Dispatchers.IO) {
            val response = ordersRepository.K()
            delay(1000L)
            // Views and the loading dialog must be touched on the main thread, so the result is
            // handed back here.
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                orders = response.data
                renderOrders()
            }
        }
    }

    private fun renderOrders() {
        // When the list is empty, d_3 keeps its current visibility and the adapter is not called.
        if (!orders.isNullOrEmpty()) {
            binding.d_3.visibility = View.VISIBLE
            adapter.G(orders)
            adapter.l()
        }
    }

    private fun onOrderClicked(order: Order) {
        EmergencyOrderDetailActivity.launch(
            this,
            order.id
        )
    }

    private fun setupViews() {
        // The click handler is passed to the adapter before any data arrives, so rows shown later
        // use it.
        adapter.H(::onOrderClicked)
        binding.d_3.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@EmergencyOrdersActivity.adapter
        }
        binding.c_3.setOnClickListener(::handleBackClick)
        loadOrders()
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        setupViews()
        // Runs right after setupViews, before the async load can finish, so here orders is still
        // empty and this call leaves the list as it is.
        renderOrders()
    }
}
