/*
 * Shows a customer club home screen. It loads market data from a repository on an IO coroutine
 * behind a loading dialog, then on the main thread stores the result in the market field and fills
 * the lottery block, the points, the stored text and a reversed slider. Clicks either open other
 * activities or make calls through the application object. A CountDownTimer lowers the lottery's
 * expire_time once a second and redraws the countdown, and it is cancelled on destroy. Both
 * refreshUi and the lottery click read market, which is assigned only when the load coroutine
 * finishes.
 */
package features.customers_club.modules.main

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.microsoft.clarity.uk.r
import features.customers_club.model.MarketResponse
import features.customers_club.modules.history.HistoryActivity
import features.customers_club.modules.lottery.LotteryActivity
import features.customers_club.modules.market.MarketActivity
import features.customers_club.modules.points.PointActivity
import features.customers_club.modules.wheel_of_fortune.WheelOfFortuneActivity
import java.util.Collections
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.common.model.Slider

class CustomerClubActivity : com.microsoft.clarity.i.b(), View.OnClickListener,
    r.a {

    private val loadingDialog by lazy { com.microsoft.clarity.rl.b(this, false) }
    private val repository by lazy { com.microsoft.clarity.ad.a(applicationContext) }
    private val pointsManager by lazy { com.microsoft.clarity.pl.l(applicationContext) }

    private val sliderAdapter by lazy { r(applicationContext) }
    private val binding by lazy { com.microsoft.clarity.p6.a.c(layoutInflater) }
    private lateinit var market: MarketResponse
    private var countdownTimer: CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())

        // The collapse fraction is abs(offset) / totalScrollRange, from 0 to 1. With an offset of
        // -150 and a range of 200 it gives 0.75, so E gets alpha 0.75 and W stays invisible. W
        // only becomes visible at 0.8 or more, and the visibility checks skip redundant sets.
        binding.b.addOnOffsetChangedListener { appBarLayout, offset ->
            val percentage = abs(offset).toFloat() / appBarLayout.totalScrollRange.toFloat()
            binding.E.alpha = percentage
            if (percentage >= 0.8F) {
                if (binding.W.visibility != View.VISIBLE)
                    binding.W.visibility = View.VISIBLE
            } else {
                if (binding.W.visibility != View.INVISIBLE)
                    binding.W.visibility = View.INVISIBLE
            }
        }

        sliderAdapter.v(this)
        binding.Y.setDirection(0)
        binding.Y.setInterval(3000)
        // OR-ing in the flag keeps N's existing paint flags and adds the underline.
        binding.N.paintFlags = binding.N.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.g.setOnClickListener(this)
        binding.k.setOnClickListener(this)
        binding.f.setOnClickListener(this)
        binding.m.setOnClickListener(this)
        binding.j.setOnClickListener(this)
        binding.S.setOnClickListener(this)
        binding.N.setOnClickListener(this)
        binding.i.setOnClickListener(this)
        binding.n.setOnClickListener(this)
        binding.s.setOnClickListener(this)
        binding.k.setOnClickListener(this)
        binding.m.setOnClickListener(this)
        binding.h.setOnClickListener(this)
        loadMarket()
    }

    override fun onResume() {
        super.onResume()
        // Re-reading this on every resume refreshes the text when the user returns from another
        // screen.
        binding.U.text = pointsManager.k()
    }

    override fun onDestroy() {
        // Cancelling here stops the ticks from decrementing expire_time and writing to views after
        // the activity is gone.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroy()
    }

    override fun onClick(view: View) {
        // Each branch compares the clicked view with a binding view, and only the first branch
        // that matches runs.
        when (view) {
            binding.s -> {
                onBackPressed()
            }

            binding.g -> {
                (applicationContext as com.microsoft.clarity.sl.a).a().g(this)
            }

            binding.f -> {
                (applicationContext as com.microsoft.clarity.sl.a).b().c(this)
            }

            binding.j -> {
                startActivity(Intent(applicationContext, MarketActivity::class.java))
            }

            binding.S -> {
                startActivity(Intent(applicationContext, PointActivity::class.java))
            }

            binding.N -> {
                // The lottery screen opens only when a lottery is present, and it receives that
                // lottery's id under "LOTTERY_ID".
                if (market.lotteries != null) {
                    startActivity(
                        Intent(applicationContext, LotteryActivity::class.java)
                            .putExtra("LOTTERY_ID", market.lotteries.id)
                    )
                }
            }

            binding.i -> {
                startActivity(Intent(applicationContext, HistoryActivity::class.java))
            }

            binding.n -> {
                startActivity(Intent(applicationContext, WheelOfFortuneActivity::class.java))
            }

            binding.s -> {
                onBackPressed()
            }

            binding.k -> {
                (applicationContext as com.microsoft.clarity.sl.a).a().a(this)
            }

            binding.m -> {
                (applicationContext as com.microsoft.clarity.sl.a).b().a(this)
            }
            binding.h -> {
                // Shows a dialog with a fixed message instead of opening a screen.
                com.microsoft.clarity.rl.c.g(this, false)
                    .a(com.microsoft.clarity.o6.c.a)
                    .c("این بخش به زودی فعال میشود")
                    .show()
            }
        }
    }

    private fun refreshUi() {

        // update countdown time
        if (market.lotteries != null) {
            if (!market.lotteries.is_expired_time) {
                // The initial countdown text is drawn only for a positive expire_time. The timer
                // below starts either way.
                if (market.lotteries.expire_time > 0) {
                    // update time
                    updateCountdownText()
                }
                binding.P.text = market.lotteries.title
                binding.O.text = market.lotteries.description

                // The duration is expire_time seconds in milliseconds, with a tick every 1000 ms.
                // For example, expire_time 90 gives 90000 ms and about 90 ticks, each removing one
                // second. onFinish does nothing.
                val timer: CountDownTimer = object : CountDownTimer(
                    market.lotteries.expire_time * 1000,
                    1000
                ) {
                    override fun onTick(l: Long) {
                        decrementExpireTime()
                    }

                    override fun onFinish() {}
                }
                // Cancelling the previous timer before replacing it keeps a single timer
                // decrementing expire_time.
                countdownTimer?.cancel()
                countdownTimer = timer
                timer.start()
            } else {
                // A is shown whenever there is no unexpired lottery, whether the lottery is
                // missing or expired.
                binding.A.visibility = View.VISIBLE
            }
        } else {
            binding.A.visibility = View.VISIBLE
        }

        // update points
        if (market.points != null) {
            binding.U.text = market.points.current.toString()
            // The fetched point count is shown in U and also handed to pointsManager.y as a
            // string.
            pointsManager.y(market.points.current.toString())
        }

        // R changes only when g() returns a non-null, non-empty string. Otherwise it keeps its
        // current text.
        if (pointsManager.g() != null && pointsManager.g() != "") {
            binding.R.text = pointsManager.g()
        }

        // show slider
        if (market.sliders.isNotEmpty()) {
            // The sliders list is reversed in place, so market.sliders itself is mutated before
            // the adapter receives it.
            Collections.reverse(market.sliders)
            sliderAdapter.u(market.sliders)
            binding.Y.adapter = sliderAdapter

            // Y's current item is set to sliderAdapter.d() minus one.
            binding.Y.currentItem = sliderAdapter.d() - 1

            // z is bound to Y and shown only when there is more than one slider.
            if (market.sliders.size > 1) {
                binding.z.setViewPager(binding.Y)
                binding.z.visibility = View.VISIBLE
            }

            binding.Y.g0()
        } else {
            binding.p.visibility = View.GONE
        }
        // The root view is made visible only after all fields are filled.
        binding.b().setVisibility(View.VISIBLE)
    }


    /**
     * Splits expire_time by whole days, hours, minutes and seconds. For example, 93784 gives 1 day
     * (remainder 7384), 2 hours (remainder 184), 3 minutes and 4 seconds. K shows "01" and V shows
     * "02 : 03 : 04". Values of 9 or less are zero-padded, and days above 9 print as they are.
     */
    private fun updateCountdownText() {
        val days: Int = (market.lotteries.expire_time / 86400).toInt()
        binding.K.text = if (days > 9) days.toString() else "0$days"
        val hours = ((market.lotteries.expire_time - days * 86400) / 3600).toInt()
        val minutes = ((market.lotteries.expire_time - days * 86400 - hours * 3600) / 60).toInt()
        val seconds =
            (market.lotteries.expire_time - days * 86400 - hours * 3600 - minutes * 60).toInt()

        binding.V.text = StringBuilder().apply {
            if (hours <= 9) append("0")
            append(hours)
            append(" : ")
            if (minutes <= 9) append("0")
            append(minutes)
            append(" : ")
            if (seconds <= 9) append("0")
            append(seconds)
        }.toString()
    }

    /**
     * The timer calls this on every tick. It changes the lottery's expire_time in place and
     * redraws the text.
     */
    fun decrementExpireTime() {
        market.lotteries.expire_time = market.lotteries.expire_time - 1
        updateCountdownText()
    }


    /**
     * Required by the implemented interface, and it ignores the slider it receives.
     */
    override fun E0(slider: Slider?) {

    }


    // load market
    private fun loadMarket() {
        // job is declared before the callback so the error handler can cancel the coroutine that
        // is assigned to it further down.
        var job: Job? = null
        loadingDialog.show()


        val callback = object : com.microsoft.clarity.wk.e.a {
            override fun a(dialog: com.microsoft.clarity.rl.c) {
                dialog.dismiss()
            }

            // Retrying calls loadMarket again, which shows the loading dialog and starts a new
            // load.
            override fun c(dialog: com.microsoft.clarity.rl.c) {
                dialog.dismiss()
                loadMarket()
            }

            override fun b(
                e: Exception?,
                mode: Int,
                title: String?,
                message: String?,
                dialog: com.microsoft.clarity.rl.c
            ) {
                // On error the pending load is cancelled. While the activity is alive, the loading
                // dialog is dismissed. Mode 401 calls pl.b.d, and any other mode shows the error
                // dialog.
                job?.cancel()
                if (!isFinishing) {
                    loadingDialog.dismiss()
                    if (mode == 401) {
                        com.microsoft.clarity.pl.b.d(applicationContext)
                    } else {
                        dialog.show()
                    }
                }
            }
        }
        // The callback is registered through this builder chain before the load starts.
        com.microsoft.clarity.wk.e
            .m(this)
            .l(repository)
            .j(callback)
            .e()

        // The repository call runs on the IO dispatcher. delay(1000) keeps the loading dialog up
        // for at least one more second after the result arrives.
        job = lifecycleScope.launch(context = Dispatchers.IO) {

            val result = repository.C()
            delay(1000)


            // The dialog and views may only be touched on the main thread, so market is assigned
            // and refreshUi runs there.
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                market = result
                if (market == null) {
                }
                refreshUi()
            }
        }
    }

}
