/*
 * Shows one order's details and offers a confirmation-guarded action on it. onCreate reads the
 * Order passed by the launcher, wires the listeners and calls fetchOrder. fetchOrder shows a
 * loading dialog, loads the order on the IO dispatcher, and then, on the main thread, stores it in
 * request and fills the views through showOrderDetails. submitRequest follows the same pattern for
 * orderService.C and then finishes the activity. Both methods register error callbacks whose retry
 * path calls the same method again, and whose other path closes the screen.
 */
package features.service.modules.orders

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.id.r
import com.microsoft.clarity.jd.a
import com.microsoft.clarity.kd.n
import features.service.model.Order
import features.service.modules.mechanic_detail.MechanicDetailActivity
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestDetailActivity : com.microsoft.clarity.i.b() {

    companion object RequestDetailLauncher {

        /**
         * Passes the order as a serializable extra under ORDER. onCreate casts it back from that
         * key, so the two keys must match.
         */
        fun start(fragment: RequestsFragment, order: Order) {
            fragment.startActivity(
                    Intent(fragment.requireContext(), RequestDetailActivity::class.java)
                            .putExtra("ORDER", order)
            )
        }
    }

    private val binding by lazy { n.c(layoutInflater) }

    /**
     * Set from the passed order in onCreate before setupListeners hands it to the adapter. Reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var problemItems: List<String>

    private val problemAdapter by lazy { r(false) }

    private val loadingDialog by lazy { com.microsoft.clarity.rl.b(this, false) }
    private val orderService by lazy { a(applicationContext) }
    /**
     * Holds the fetched order and is assigned only in fetchOrder's main-thread block.
     * showOrderDetails reads it, so it must not run before a fetch completes.
     */
    private lateinit var request: Order

    private lateinit var numberFormat: NumberFormat

    /**
     * The order as passed in the intent. Its id drives both service calls, and its address,
     * coordinates and garage fill the remaining views and actions.
     */
    private lateinit var order: Order

    private fun submitRequest() {
        // The error callback below captures job so it can cancel the request coroutine. It stays
        // null until the launch further down assigns it.
        var job: Job? = null

        loadingDialog.show()

        com.microsoft.clarity.wk.e
                .m(this)
                .l(orderService)
                .j(object : com.microsoft.clarity.wk.e.a {

                    // Of the three callbacks, a dismisses the dialog and closes the screen, while
                    // c retries by calling submitRequest again. That retry shows a new loading
                    // dialog and launches a new job.
                    override fun a(dialog: com.microsoft.clarity.rl.c) {
                        dialog.dismiss()
                        finish()
                    }

                    override fun b(
                            error: Exception?,
                            code: Int,
                            message: String?,
                            detail: String?,
                            dialog: com.microsoft.clarity.rl.c
                    ) {
                        // Cancelling the in-flight job stops its delayed dismiss and finish from
                        // running after the error. A 401 code goes to com.microsoft.clarity.pl.b.d
                        // instead of showing the error dialog.
                        job?.cancel()
                        if (!isFinishing) {
                            loadingDialog.dismiss()

                            if (code == 401) com.microsoft.clarity.pl.b.d(applicationContext)
                            else dialog.show()
                        }
                    }

                    override fun c(dialog: com.microsoft.clarity.rl.c) {
                        dialog.dismiss()
                        submitRequest()
                    }
                })
                .e()

        job = lifecycleScope.launch(Dispatchers.IO) {

            orderService.C(order.id)

            // The one-second pause keeps the loading dialog up for an extra second after the call
            // returns, before the screen closes.
            delay(1000L)

            // Dismissing the dialog and finishing touch the UI, so this part switches back to the
            // main dispatcher.
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                finish()
            }
        }
    }

    private fun fetchOrder() {
        var job: Job? = null

        loadingDialog.show()

        com.microsoft.clarity.wk.e
                .m(this)
                .l(orderService)
                .j(object : com.microsoft.clarity.wk.e.a {

                    override fun a(dialog: com.microsoft.clarity.rl.c) {
                        dialog.dismiss()
                        finish()
                    }

                    override fun b(
                            error: Exception?,
                            code: Int,
                            message: String?,
                            detail: String?,
                            dialog: com.microsoft.clarity.rl.c
                    ) {
                        job?.cancel()
                        if (!isFinishing) {
                            loadingDialog.dismiss()

                            if (code == 401) com.microsoft.clarity.pl.b.d(applicationContext)
                            else dialog.show()
                        }
                    }

                    override fun c(dialog: com.microsoft.clarity.rl.c) {
                        dialog.dismiss()
                        fetchOrder()
                    }
                })
                .e()

        job = lifecycleScope.launch(Dispatchers.IO) {

            val response = orderService.Q(order.id)

            delay(1000L)

            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                // request must be assigned before showOrderDetails is called, because that method
                // reads it.
                request = response.data
                showOrderDetails()
            }
        }
    }

    private fun showOrderDetails() {
        binding.l.text = request.status
        binding.m.text = "${request.date} - ${request.time}"
        binding.n.text = "درخواست ${request.id}#"
        binding.i.text = request.car?.name ?: request.car_name

        problemAdapter.E(request.problems.toMutableList())
        problemAdapter.l()
        binding.h.text = request.description

        order.garage?.let {
            binding.k.text = it.name
        }

        binding.g.text = order.address

        // The root view is made visible only after every field has been filled.
        binding.b().visibility = View.VISIBLE
    }

    private fun setupListeners() {
        binding.c_3.setOnClickListener { onBackPressed() }
        binding.e.setOnClickListener {
            // Opens a maps search URL built from the passed order's latitude and longitude. The
            // system picks whichever app handles the ACTION_VIEW intent.
            startActivity(
                    Intent(Intent.ACTION_VIEW)
                            .setData(
                                    Uri.parse(
                                            "https://www.google.com/maps/search/?api=1&query=${order.latitude},${order.longitude}"
                                    )
                            )
            )
        }
        binding.d_3.setOnClickListener {
            MechanicDetailActivity.start(this, order.garage.id)
        }
        // F receives the passed order's problems here, and showOrderDetails later hands the
        // fetched problems to E.
        problemAdapter.F(problemItems)
        binding.f.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = problemAdapter
        }
        binding.b.setOnClickListener {
            // Only the confirming button calls submitRequest; the other button just dismisses the
            // dialog.
            com.microsoft.clarity.rl.c.g(this, false)
                    .f("لغو درخواست")
                    .c("آیا مطمئن هستید؟")
                    .e("بله") { d ->
                        d.dismiss()
                        submitRequest()
                    }
                    .d("خیر") { it.dismiss() }
                    .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.b())

        // The cast throws if the extra is missing or is not an Order, so the activity relies on
        // being opened through start.
        order = intent.getSerializableExtra("ORDER") as Order
        problemItems = order.problems.toMutableList()
        numberFormat = NumberFormat.getInstance()

        setupListeners()

        fetchOrder()
    }
}
