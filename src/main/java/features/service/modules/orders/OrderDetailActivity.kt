/*
 * Shows one order's details. The order id arrives as an Intent extra from either companion
 * launcher. onCreate wires empty lists into the RecyclerView adapters through setupViews, then
 * loadOrder fetches the order on a background coroutine and hands it to bindOrderDetails on the
 * main thread. The loaded order is kept in the order field, which the location, garage and cancel
 * handlers read. cancelOrder repeats loadOrder's request and error pattern and closes the screen
 * once it finishes.
 */
package features.service.modules.orders

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.i.b as BaseActivity
import com.microsoft.clarity.jd.a as ApiService
import com.microsoft.clarity.adapters.ConsumerItemAdapter
import com.microsoft.clarity.adapters.FactorAdapter
import com.microsoft.clarity.id.r as ProblemAdapter
import com.microsoft.clarity.id.u as ServiceAdapter
import com.microsoft.clarity.databinding.ActivityOrderDetailBinding
import com.microsoft.clarity.pl.b as LoginRedirector
import com.microsoft.clarity.utils.SpacingItemDecoration
import com.microsoft.clarity.rl.c as ErrorDialog
import com.microsoft.clarity.rl.b as LoadingDialog
import com.microsoft.clarity.wk.e as NetworkRequestBuilder
import features.service.model.ConsumerItem
import features.service.model.Order
import features.service.model.Service
import features.service.modules.mechanic_detail.MechanicDetailActivity
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.common.utils.RtlGridLayoutManager

class OrderDetailActivity : BaseActivity() {
    companion object {
        /**
         * Builds the launch intent with the id under the ORDER_ID key that onCreate reads back;
         * openFromFragment does the same for a RequestsFragment caller.
         */
        fun openFromOrdersFragment(fragment: OrdersFragment, orderId: Int) {
            fragment.startActivity(
                Intent(fragment.requireContext(), OrderDetailActivity::class.java).putExtra(
                    "ORDER_ID",
                    orderId
                )
            )
        }

        fun openFromFragment(fragment: RequestsFragment, orderId: Int) {
            fragment.startActivity(
                Intent(fragment.requireContext(), OrderDetailActivity::class.java).putExtra(
                    "ORDER_ID",
                    orderId
                )
            )
        }
    }

    /**
     * Inflated once on first access; onCreate makes its root the content view, and every other
     * method reaches views through it.
     */
    private val binding by lazy { ActivityOrderDetailBinding.inflate(layoutInflater) }
    /**
     * Shared by loadOrder and cancelOrder, which show it before a request and dismiss it on
     * success or in the error override.
     */
    private val loadingDialog by lazy { LoadingDialog(this, false) }
    private val apiService by lazy { ApiService(applicationContext) }
    private val problemAdapter by lazy { ProblemAdapter(false) }
    /**
     * Stays 0 when the launching intent has no ORDER_ID extra, and that 0 is still passed to
     * apiService.Q.
     */
    private var orderId: Int = 0
    /**
     * These lateinit lists are created in onCreate before setupViews hands them to the adapters;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var problemItems: MutableList<Any>

    private val serviceAdapter by lazy { ServiceAdapter(false) }
    private val consumerAdapter by lazy { ConsumerItemAdapter() }
    private lateinit var serviceItems: MutableList<Service>
    private lateinit var consumerItems: MutableList<ConsumerItem>

    private val factorAdapter by lazy { FactorAdapter() }
    private lateinit var factorItems: MutableList<Any>
    /**
     * Assigned only inside loadOrder's main-thread block; bindOrderDetails, the button handlers
     * and cancelOrder all read it.
     */
    private lateinit var order: Order
    private lateinit var numberFormat: NumberFormat

    private fun loadOrder() {
        // A local rather than a field, so each call, including a retry, tracks and cancels only
        // its own job.
        var supervisor: Job? = null

        loadingDialog.show()

        NetworkRequestBuilder.m(this)
            .l(apiService)
            .j(object : NetworkRequestBuilder.a {
                // Dismisses the error dialog and closes the screen rather than leaving it without
                // an order.
                override fun a(dialog: ErrorDialog) {
                    dialog.dismiss()
                    finish()
                }

                override fun b(
                    t: Exception?,
                    code: Int,
                    response: String?,
                    msg: String?,
                    dialog: ErrorDialog
                ) {
                    // Cancelling the job stops it at its next suspension point, such as the delay,
                    // so the bind step does not run after the error is handled.
                    supervisor?.cancel()
                    // No dialog is shown on an activity that is already finishing; a 401 code goes
                    // to LoginRedirector.d instead of the error dialog.
                    if (!isFinishing) {
                        loadingDialog.dismiss()
                        if (code == 401) {
                            LoginRedirector.d(applicationContext)
                        } else {
                            dialog.show()
                        }
                    }
                }

                // A retry starts a fresh request and job. The job cancelled in b is not
                // reused.
                override fun c(dialog: ErrorDialog) {
                    dialog.dismiss()
                    loadOrder()
                }
            }).e()

        // The job is assigned only after e() so that the callbacks above can cancel it. If
        // b runs before this assignment, supervisor is still null and nothing is cancelled.
        supervisor = lifecycleScope.launch(Dispatchers.Default) {
            // Runs on Dispatchers.Default so the request stays off the main thread; the response's
            // data field becomes the order.
            val apiResponse = apiService.Q(orderId)

            // Keeps the loading dialog up for one more second after the response before anything
            // is bound.
            delay(1000)

            // The views and the order field are touched only on the main thread.
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()

                order = apiResponse.data
                bindOrderDetails()
            }
        }
    }

    /**
     * Copies the order into the views; car, service_report, address and garage are written only
     * when non-null, so otherwise their views keep the text the layout gave them.
     */
    private fun bindOrderDetails() {
        binding.tvStatus.text = order.status
        binding.tvDateTime.text = "${order.date} - ${order.time}"
        binding.tvOrderNumber.text = "سفارش ${order.id}#"
        order.car?.let {
            binding.tvCarName.text = it.name.toString()
        }
        order.problems?.let {
            problemAdapter.E(it.toMutableList())
        }
        // Runs even when problems is null, redrawing whatever list the adapter already holds.
        problemAdapter.notifyDataSetChanged()
        // Null or empty services hide the list and leave the adapter's earlier items in place; the
        // consumer items block below handles its whole layout the same way.
        if (!order.services.isNullOrEmpty()) {
            binding.rvServices.visibility = View.VISIBLE
            serviceAdapter.E(order.services.toMutableList())
            serviceAdapter.notifyDataSetChanged()
        } else {
            binding.rvServices.visibility = View.GONE
        }
        if (order.consumer_items.isNullOrEmpty()) {
            binding.layoutConsumerItems.visibility = View.GONE
        } else {
            binding.layoutConsumerItems.visibility = View.VISIBLE
            consumerAdapter.updateItems(order.consumer_items.toMutableList())
            consumerAdapter.notifyDataSetChanged()
        }
        factorAdapter.updateItems(order.factors)
        factorAdapter.notifyDataSetChanged()
        binding.tvDescription.text = order.description
        order.service_report?.let {
            binding.tvServiceReport.text = it
        }
        binding.tvServiceStartAt.text = order.service_start_at
        binding.tvServiceEndAt.text = order.service_end_at
        order.address?.let {
            binding.tvAddress.text = it
        }
        // numberFormat uses the default locale's grouping, so a final_price of 1250000 shows as
        // 1,250,000 under a US-style locale, followed by the currency label.
        binding.tvFinalPrice.text = "${numberFormat.format(order.final_price)} -  تومان"
        order.garage?.let {
            binding.tvGarageName.text = it.name
        }

        // The root is made visible only after every field has been filled.
        binding.root.visibility = View.VISIBLE
    }

    private fun setupViews() {

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnLocation.setOnClickListener {
            // Opens a Google Maps search for the order's latitude and longitude through
            // ACTION_VIEW, so any app that handles the link can respond.
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=${order.latitude},${order.longitude}")))
        }

        binding.btnGarage.setOnClickListener {
            // Does nothing when the order has no garage.
            order.garage?.let { MechanicDetailActivity.start(this, it.id) }
        }

        binding.btnCancel.setOnClickListener {
            // The lambda given to .e dismisses the confirmation and calls cancelOrder; the one
            // given to .d only dismisses it.
            ErrorDialog
                .g(this, false)
                .f("لغو درخواست")
                .c("آیا مطمئن هستید؟")
                .e("بله") {
                    it.dismiss()
                    cancelOrder()
                }
                .d("خیر") {
                    it.dismiss()
                }
                .show()
        }

        // The adapters start with the empty lists from onCreate; bindOrderDetails later replaces
        // their contents.
        problemAdapter.F(problemItems)
        with(binding.rvProblems) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = problemAdapter
        }

        serviceAdapter.E(serviceItems)
        with(binding.rvServices) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = serviceAdapter
        }

        consumerAdapter.updateItems(consumerItems)
        with(binding.rvConsumerItems) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = consumerAdapter
        }

        factorAdapter.updateItems(factorItems)
        with(binding.rvFactors) {
            layoutManager = RtlGridLayoutManager(context, 2)
            // spanCount matches the grid's 2 columns; the spacing below is 16 * 3 = 48 px at 480
            // dpi and 16 * 2.625 = 42 px at 420 dpi, with toInt dropping any fraction.
            val spanCount = 2
            // 16dp expressed in pixels
            val spacing = (16 * (resources.displayMetrics.densityDpi.toFloat() / 160)).toInt()
            val includeEdge = true
            addItemDecoration(SpacingItemDecoration(spanCount, spacing, includeEdge, 0))
            // The grid does not take part in nested scrolling and moves with its scrolling parent.
            isNestedScrollingEnabled = false
            adapter = factorAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        orderId = intent.getIntExtra("ORDER_ID", 0)
        problemItems = mutableListOf()
        serviceItems = mutableListOf()
        consumerItems = mutableListOf()
        factorItems = mutableListOf()

        // Must be created before the order is bound, because bindOrderDetails formats the price
        // with it.
        numberFormat = NumberFormat.getInstance()

        // setupViews must run after the lists above exist, and loadOrder after setupViews, so the
        // adapters are attached before any data arrives.
        setupViews()
        loadOrder()
    }

    private fun cancelOrder() {
        // Uses the same request pattern as loadOrder, with its own local job for the error
        // override to cancel; a retry calls cancelOrder again and sends a new request.
        var supervisor: Job? = null

        loadingDialog.show()

        NetworkRequestBuilder.m(this)
            .l(apiService)
            .j(object : NetworkRequestBuilder.a {
                override fun a(dialog: ErrorDialog) {
                    dialog.dismiss()
                    finish()
                }

                override fun b(
                    t: Exception?,
                    code: Int,
                    response: String?,
                    msg: String?,
                    dialog: ErrorDialog
                ) {
                    supervisor?.cancel()
                    if (!isFinishing) {
                        loadingDialog.dismiss()
                        if (code == 401) {
                            LoginRedirector.d(applicationContext)
                        } else {
                            dialog.show()
                        }
                    }
                }

                override fun c(dialog: ErrorDialog) {
                    dialog.dismiss()
                    cancelOrder()
                }
            }).e()

        supervisor = lifecycleScope.launch(Dispatchers.Default) {
            // Sends the id of the loaded order, not the orderId extra.
            apiService.C(order.id)

            delay(1000)

            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                // On success the screen closes instead of reloading the order.
                finish()
            }
        }
    }
}
