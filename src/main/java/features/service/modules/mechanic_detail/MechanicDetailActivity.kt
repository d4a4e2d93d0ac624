/*
 * Shows one mechanic's profile, found by the integer id in the intent's "MECHANIC_ID" extra.
 * onCreate reads that id, registers the click and scroll listeners, then calls loadMechanic, which
 * shows a loading dialog, sets up error handling and fetches the data in a coroutine. On success
 * the result is stored in mechanic and populateUi builds three tab pages and fills the header
 * views. The error callbacks share the request job with the fetch, and the retry callback calls
 * loadMechanic again.
 */
package features.service.modules.mechanic_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import features.service.model.Mechanic
import features.service.model.MechanicResponse
import features.service.modules.reserve.ReserveActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class MechanicDetailActivity : com.microsoft.clarity.i.b() {
    private val binding by lazy { com.microsoft.clarity.kd.i.c(layoutInflater) }
    private val loadingDialog by lazy { com.microsoft.clarity.rl.b(this, false) }
    private val apiClient by lazy { com.microsoft.clarity.jd.a(applicationContext) }
    /**
     * Glide resizes the header image to 720x360 and skips any transition animation.
     */
    private val glideOptions = RequestOptions()
        .override(720, 360)
        .dontAnimate()

    /**
     * Assigned only when the fetch succeeds, so populateUi and the reserve click both depend on a
     * finished load.
     */
    private lateinit var mechanic: Mechanic
    /**
     * Stays 0 when the intent carries no "MECHANIC_ID" extra.
     */
    private var mechanicId: Int = 0

    companion object {
        /**
         * Uses the same "MECHANIC_ID" key that onCreate reads.
         */
        fun start(activity: Activity, mechanicId: Int) {
            activity.startActivity(
                Intent(
                    activity.applicationContext,
                    MechanicDetailActivity::class.java
                ).putExtra("MECHANIC_ID", mechanicId)
            )
        }
        fun startFromFragment(fragment: Fragment, mechanicId: Int) {
            fragment.startActivity(
                Intent(
                    fragment.requireContext(),
                    MechanicDetailActivity::class.java
                ).putExtra("MECHANIC_ID", mechanicId)
            )
        }
    }

    private fun loadMechanic() {
        // Declared before the error callback so that the callback can cancel the job launched
        // further down; it is null until that launch assigns it.
        var request: Job? = null
        loadingDialog.show()

        com.microsoft.clarity.wk.e.m(this)
            .l(apiClient)
            .j(object : com.microsoft.clarity.wk.e.a {
                override fun a(errorDialog: com.microsoft.clarity.rl.c) { errorDialog.dismiss() }
                override fun b(
                    th: Exception?,
                    statusCode: Int,
                    errorCode: String?,
                    errorMessage: String?,
                    errorDialog: com.microsoft.clarity.rl.c
                ) {
                    // Cancelling the fetch stops its main-thread block from later filling the UI
                    // after an error was handled.
                    request?.cancel()

                    // Skips dialog and UI work once the activity is finishing.
                    if (isFinishing)
                        return

                    loadingDialog.dismiss()

                    // A 401 status is passed to com.microsoft.clarity.pl.b.d with the application
                    // context instead of showing the error dialog; every other status shows the
                    // dialog.
                    when (statusCode) {
                        401 -> com.microsoft.clarity.pl.b.d(applicationContext)
                        else -> errorDialog.show()
                    }
                }

                // Retry dismisses the error dialog and restarts the whole load, which shows the
                // loading dialog and launches a fresh request.
                override fun c(errorDialog: com.microsoft.clarity.rl.c) {
                    errorDialog.dismiss()
                    loadMechanic()
                }
            }).e()

        // Because it runs in lifecycleScope, the work is cancelled when the activity is destroyed.
        // The one-second delay comes after the response, so the loading dialog stays up at least
        // that long.
        request = lifecycleScope.launch(Dispatchers.Default) {
            val result = apiClient.M(mechanicId)
            delay(1000)

            // Switches to the main thread because the dialog and the views are touched here.
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                mechanic = result.data
                populateUi()
            }
        }
    }

    /**
     * Swaps each tab's view for an inflated text view with the same text. The tabs exist only
     * after TabLayoutMediator.attach, so this must run after it.
     */
    private fun setupTabTitles() {
        for (i in 0 until binding.n.getTabCount()) {
            val tabTextView = LayoutInflater.from(this).inflate(com.microsoft.clarity.hd.d.a, null) as AppCompatTextView
            tabTextView.setText(binding.n.getTabAt(i)?.text.toString())
            binding.n.getTabAt(i)?.setCustomView(tabTextView)
        }
    }

    private fun populateUi() {
        val adapter = com.microsoft.clarity.uk.x(this).apply {
            // The comments page needs only the id, while the other two pages take the loaded
            // mechanic.
            T(MechanicCommentsFragment.newInstance(mechanicId), "نظرات")
            T(MechanicServicesFragment.newInstance(mechanic), "قیمت ها")
            T(MechanicDetailsFragment.newInstance(mechanic), "جزئیات")
        }

        binding.y.offscreenPageLimit = adapter.g() - 1
        binding.y.adapter = adapter
        // A "TAB_INDEX" extra picks the starting page; without one, adapter.g() - 1 is used.
        binding.y.setCurrentItem(
            intent.getIntExtra("TAB_INDEX", adapter.g() - 1)
        )

        Glide.with(binding.b())
            .load(mechanic.image)
            .apply(glideOptions)
            .into(binding.j)

        // attach creates the tabs, titling each from adapter.U(position).
        TabLayoutMediator(binding.n, binding.y) { tab, position ->
            tab.setText(adapter.U(position))
        }.attach()

        setupTabTitles()

        binding.t.setText(mechanic.name)

        // binding.w gets the same name, and the offset listener below shows or hides it.
        binding.w.setText(mechanic.name)

        binding.m.setRating(mechanic.rate.toFloat())

        binding.u.setText(mechanic.services.joinToString { it.title })

        when {
            // Only a positive discount is shown, for example 15 becomes "%15" followed by the
            // label. Otherwise INVISIBLE keeps the layout space.
            mechanic.discount > 0 -> {
                binding.s.setVisibility(View.VISIBLE)
                binding.s.setText("%" + mechanic.discount + " تخفیف")
            }
            else -> binding.s.setVisibility(View.INVISIBLE)
        }

        // Any other type leaves binding.x unchanged.
        when (mechanic.type) {
            "static" -> binding.x.setText("خدمات ثابت")
            "both" -> binding.x.setText("خدمات سیار و ثابت")
            "dynamic" -> binding.x.setText("خدمات سیار")
        }

        if (mechanic.parent_services.isNotEmpty()) {
            var textHolder = ""
            // Every title, the last one included, is followed by the separator, so titles A and B
            // give "A،B،". An empty list leaves binding.v untouched.
            mechanic.parent_services.forEach {
                textHolder += it.title + "،"
            }
            binding.v.setText(textHolder)
        }

        binding.e.setVisibility(if (mechanic.kachar_suggests) View.VISIBLE else View.GONE)

        // The root becomes visible only after every field is filled.
        binding.b().visibility = View.VISIBLE
    }

    private fun registerListeners() {
        binding.i.setOnClickListener { onBackPressed() }
        binding.c.setOnClickListener { ReserveActivity.start(this, mechanic) }

        // Fades in the collapsed header and shows its title once the app bar is mostly collapsed
        binding.b.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset->
            var pixel = abs(verticalOffset).toFloat() / appBarLayout.getTotalScrollRange()
            // Alpha is the collapsed fraction: an offset of -160 with a range of 200 gives 0.8,
            // which also shows the title, while -150 gives 0.75 and hides it.
            binding.l.setAlpha(pixel)

            if (pixel >= 0.8f) {
                // Visibility is set only when it changes, which avoids repeat calls on every
                // scroll offset.
                if (binding.w.visibility != View.VISIBLE)
                    binding.w.visibility = View.VISIBLE
            } else {
                if (binding.w.visibility != View.INVISIBLE)
                    binding.w.visibility = View.INVISIBLE
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())

        // Read before loadMechanic, which passes it to the request and to the comments page.
        mechanicId = intent.getIntExtra("MECHANIC_ID", 0)

        registerListeners()
        loadMechanic()
    }
}
