/*
 * Shows the user's current emergency request or order, or the option to start a new one. onCreate
 * creates two empty lists, and setupLists attaches them to both adapters, wires the clicks and
 * then calls loadEmergencyIndex. That method shows a loading dialog and registers failure
 * callbacks. It then fetches the index on the IO dispatcher and, back on the main thread, picks
 * one of three branches. The emergencyOrder field is set only in the active-order branch, and it
 * must be set before bindOrderDetails reads it.
 */
package features.service.modules.emergency.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import features.service.model.EmergencyOrder
import features.service.model.Service
import features.service.modules.emergency.orders.EmergencyOrdersActivity
import features.service.modules.emergency.request.RequestActivity
import features.service.modules.emergency.search.SearchActivity
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : com.microsoft.clarity.i.b(), View.OnClickListener {
    private val binding by lazy { com.microsoft.clarity.kd.c.b(layoutInflater) }
    private val loadingDialog by lazy { com.microsoft.clarity.rl.b(this, false) }
    private val apiService by lazy { com.microsoft.clarity.jd.a(applicationContext) }
    private val servicesAdapter by lazy { com.microsoft.clarity.id.u(false) }
    private val extrasAdapter by lazy { com.microsoft.clarity.id.u(true) }
    private val priceFormat by lazy { NumberFormat.getInstance() }

    private lateinit var serviceItems: MutableList<Service>
    private lateinit var extraServiceItems: MutableList<Service>
    private lateinit var emergencyOrder: EmergencyOrder

    private fun loadEmergencyIndex() {
        // The job is declared before the callbacks so the failure handler can cancel the coroutine
        // that is launched further down.
        var job: Job? = null
        loadingDialog.show()
        com.microsoft.clarity.wk.e.m(this)
            .l(apiService)
            .j(object : com.microsoft.clarity.wk.e.a {
                // Retries by running the whole load again, which shows the loading dialog and
                // launches a new job.
                override fun c(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                    loadEmergencyIndex()
                }

                // Gives up and closes the screen.
                override fun a(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss(); finish()
                }

                override fun b(
                    exception: Exception?,
                    code: Int,
                    message: String?,
                    subMessage: String?,
                    dialog: com.microsoft.clarity.rl.c
                ) {
                    job?.cancel()
                    if (!isFinishing) {
                        loadingDialog.dismiss()
                        // A 401 code goes to pl.b.d and shows no retry dialog; any other code
                        // shows the dialog with the retry and close choices above.
                        if (code == 401) com.microsoft.clarity.pl.b.d(applicationContext)
                        else dialog.show()
                    }
                }
            })
            .e()

        job = lifecycleScope.launch(Dispatchers.IO) {
            val response = apiService.J()
            // The UI update waits at least one second after the response, so the loading dialog
            // stays up for that time.
            delay(1000)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                val activeRequest = response.data.active_request
                val activeOrder = response.data.active_order

                // An accepted request, where is_accepted is not 0, matches neither inner case, so
                // the dialog closes and no panel is shown.
                if (activeRequest != null) {
                    // a request that is not accepted yet goes back to the search screen
                    if (activeRequest.is_accepted == 0)
                        SearchActivity.LAUNCHER.start(this@MainActivity, activeRequest.id)
                } else if (activeOrder != null) {
                    // Assigning the field here must come before bindOrderDetails, because reading
                    // an unset lateinit field throws.
                    emergencyOrder = activeOrder
                    bindOrderDetails()
                } else {
                    // neither an active request nor an active order
                    binding.c_3.visibility = View.GONE
                    binding.q.visibility = View.VISIBLE
                    binding.t.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun bindOrderDetails() {
        binding.C.text = emergencyOrder.garage.name
        binding.F.text = emergencyOrder.garage.phone
        binding.x.text = emergencyOrder.car

        // The services and extras lists are force-unwrapped, so a null list throws here. An empty
        // list hides its RecyclerView and the view paired with it.
        if (emergencyOrder.services!!.isNotEmpty()) {
            binding.s.visibility = View.VISIBLE
            binding.g.visibility = View.VISIBLE
            servicesAdapter.E(emergencyOrder.services!!.toMutableList())
            servicesAdapter.l()
        } else {
            binding.s.visibility = View.GONE
            binding.g.visibility = View.GONE
        }

        if (emergencyOrder.extras!!.isNotEmpty()) {
            binding.r.visibility = View.VISIBLE
            binding.f.visibility = View.VISIBLE
            extrasAdapter.E(emergencyOrder.extras!!.toMutableList())
            extrasAdapter.l()
        } else {
            binding.r.visibility = View.GONE
            binding.f.visibility = View.GONE
        }

        binding.w.text = emergencyOrder.address

        // The price is truncated to an Int and grouped by the default locale, then a fixed suffix
        // is added. For example, 150000.7 becomes "150,000" in a locale that groups with commas. A
        // null price shows fixed text instead.
        if (emergencyOrder.price != null)
            binding.H.text =
                priceFormat.format(emergencyOrder.price!!.toInt()) + " \u062a\u0648\u0645\u0627\u0646"
        else
            binding.H.text = "\u0647\u0632\u06cc\u0646\u0647 \u0627\u0639\u0644\u0627\u0645 \u0646\u0634\u062f\u0647"

        binding.z.text = emergencyOrder.date

        binding.p.visibility = View.VISIBLE
        binding.t.visibility = View.VISIBLE
    }

    private fun setupLists() {
        // The adapters are attached here, before loading starts, so bindOrderDetails can later
        // give the same instances the order's lists.
        servicesAdapter.E(serviceItems)
        binding.s.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = servicesAdapter
        }

        extrasAdapter.E(extraServiceItems)
        binding.r.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = extrasAdapter
        }

        binding.d_3.setOnClickListener(this)
        binding.e.setOnClickListener(this)
        binding.j.setOnClickListener(this)

        loadEmergencyIndex()
    }

    override fun onClick(v: View?) {
        // Compares views by reference to find which of the three listeners set in setupLists was
        // clicked.
        if (v == binding.d_3) {
            RequestActivity.Starter.start(this)
        } else if (v == binding.e) {
            EmergencyOrdersActivity.start(this)
        } else if (v == binding.j) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.t)

        // Both lateinit lists must exist before setupLists hands them to the adapters.
        serviceItems = mutableListOf()
        extraServiceItems = mutableListOf()

        setupLists()
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity.applicationContext, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK clears the existing task, so this screen becomes
            // the only activity in it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }
    }
}
