/*
 * Shows one emergency order fetched by its id. launch passes the id as an intent extra, onCreate
 * reads it, and setupViews attaches two lists before calling loadOrder. loadOrder shows a loading
 * dialog, hands an error listener to a helper and runs the request on the IO dispatcher. On
 * success it switches to the main thread, stores the order and calls bindOrder to fill the views.
 * The error listener shares the activity's loading dialog and can call loadOrder again, so loading
 * may repeat on one screen.
 */
package features.service.modules.emergency.orders

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.id.u
import com.microsoft.clarity.jd.a
import com.microsoft.clarity.kd.d
import com.microsoft.clarity.rl.c
import com.microsoft.clarity.wk.e
import features.service.model.EmergencyOrder
import features.service.model.Service
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmergencyOrderDetailActivity : com.microsoft.clarity.i.b(), View.OnClickListener {
    companion object {
        /**
         * The id travels under the key ORDER_ID, which onCreate reads back.
         */
        fun launch(activity: Activity, orderId: Int) {
            val i = Intent(activity.applicationContext, EmergencyOrderDetailActivity::class.java)
                .putExtra("ORDER_ID", orderId)
            activity.startActivity(i)
        }
    }

    private val binding by lazy { d.b(layoutInflater) }
    private val loadingDialog by lazy { com.microsoft.clarity.rl.b(this, false) }
    private val apiService by lazy { a(applicationContext) }
    private val servicesAdapter by lazy { u(false) }
    private val extrasAdapter by lazy { u(true) }
    private val numberFormat by lazy { NumberFormat.getInstance() }

    private lateinit var serviceItems: List<Service>
    private lateinit var extraServiceItems: List<Service>
    private lateinit var emergencyOrder: EmergencyOrder

    private var orderId = 0

    /**
     * Holds a lambda rather than the job itself because loadOrder builds the listener before
     * launching the coroutine; calling the lambda on failure yields the job assigned afterwards.
     */
    private class OrderErrorListener(
        private val activity: EmergencyOrderDetailActivity,
        private val job: () -> Job?,
    ) : e.a {

        // Error dialog closed: leave the screen
        override fun a(dialog: c) {
            dialog.dismiss()
            activity.finish()
        }

        // Request failed: stop loading, re-login on 401, otherwise show the error dialog
        override fun b(
            e: Exception?,
            responseCode: Int,
            responseMessage: String?,
            responseBody: String?,
            dialog: c,
        ) {
            job()?.cancel()
            // Skips dialog work when the activity is already finishing.
            if (!activity.isFinishing) {
                activity.loadingDialog.dismiss()
                if (responseCode == 401) com.microsoft.clarity.pl.b.d(activity.applicationContext)
                else dialog.show()
            }
        }

        // Retry requested from the error dialog
        override fun c(dialog: c) {
            dialog.dismiss()
            activity.loadOrder()
        }
    }

    private fun loadOrder() {
        loadingDialog.show()
        var job: Job? = null
        e.m(this).l(apiService).j(OrderErrorListener(this) { job }).e()
        job = lifecycleScope.launch(Dispatchers.IO) {
            val data = apiService.P(orderId)
            // Keeps the loading dialog up one more second after the response arrives.
            delay(1000)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                // emergencyOrder is lateinit and set only here, so bindOrder must not run before
                // this line.
                emergencyOrder = data.data
                bindOrder()
            }
        }
    }

    private fun bindOrder() {
        emergencyOrder.garage?.let { garage ->
            binding.s.text = garage.name
            binding.v.text = garage.phone
        }

        emergencyOrder.car?.let { carInfo -> binding.n.text = carInfo }

        if (!emergencyOrder.services.isNullOrEmpty()) {
            binding.k.visibility = View.VISIBLE
            binding.e.visibility = View.VISIBLE
            servicesAdapter.E(emergencyOrder.services)
            servicesAdapter.l()
        } else {
            binding.k.visibility = View.GONE
            binding.e.visibility = View.GONE
        }

        if (!emergencyOrder.extras.isNullOrEmpty()) {
            binding.j.visibility = View.VISIBLE
            binding.d_3.visibility = View.VISIBLE
            // The non-null assertion holds because this branch runs only when extras is neither
            // null nor empty.
            extrasAdapter.E(emergencyOrder.extras!!.toMutableList())
            extrasAdapter.l()
        } else {
            binding.j.visibility = View.GONE
            binding.d_3.visibility = View.GONE
        }

        binding.m.text = emergencyOrder.address
        // The price is truncated to Int and formatted in the default locale, so 125000.7 becomes
        // 125,000 in an English locale, followed by a fixed label; a null price shows fixed
        // fallback text instead.
        binding.x.text = emergencyOrder.price?.let { price ->
            "${numberFormat.format(price.toInt())} \u062a\u0648\u0645\u0627\u0646"
        } ?: "\u0647\u0632\u06cc\u0646\u0647 \u0627\u0639\u0644\u0627\u0645 \u0646\u0634\u062f\u0647"
        binding.p.text = emergencyOrder.date
        // The root view, also the content view, is made visible once the order is bound.
        binding.l.visibility = View.VISIBLE
    }

    private fun setupViews() {
        servicesAdapter.E(serviceItems)
        binding.k.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = servicesAdapter
        }

        extrasAdapter.E(extraServiceItems)
        binding.j.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = extrasAdapter
        }
        binding.f.setOnClickListener(this)
        // The request starts only after both lists have their adapters attached.
        loadOrder()
    }

    override fun onClick(view: View?) {
        if (view == binding.f)
            onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.l)

        // A missing extra gives 0, which is still sent to the request.
        orderId = intent.getIntExtra("ORDER_ID", 0)

        // Both adapters get empty lists until the order arrives.
        serviceItems = emptyList<Service>().toMutableList()
        extraServiceItems = emptyList<Service>().toMutableList()

        setupViews()
    }
}
