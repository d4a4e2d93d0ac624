/*
 * Shows one lottery, chosen by the LOTTERY_ID intent extra, with a live countdown, point totals
 * and a horizontal awards list. onCreate reads the id and calls setupViews, which sets up the
 * scroll, click and award listeners and then calls loadLottery. loadLottery fetches the data on an
 * IO coroutine, stores it in the lotteryResponse and lottery fields, and calls showLottery on the
 * main thread. showLottery binds the texts and starts a one-second CountDownTimer whose ticks
 * decrement lottery.expire_time and redraw the counter through updateCountdownText. Registering
 * through the bottom sheet reloads everything, and the new timer replaces the running one.
 */
package features.customers_club.modules.lottery

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import features.customers_club.model.Awards
import features.customers_club.model.Lottery
import features.customers_club.model.LotteryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class LotteryActivity : com.microsoft.clarity.i.b() , View.OnClickListener{



    /**
     * View Binding
     */
    private val binding by lazy { com.microsoft.clarity.p6.d.c(layoutInflater) }

    /**
     * Progress Dialog indeterminate
     */
    private val progressDialog by lazy { com.microsoft.clarity.rl.b(this, false) }

    /**
     * API Service
     */
    private val api by lazy { com.microsoft.clarity.ad.a(applicationContext) }

    /**
     * Lottery ID
     */
    private var lotteryId = 0

    /**
     * Awards Adapter
     */
    private val awardsAdapter by lazy { com.microsoft.clarity.zc.b(applicationContext) }

    /**
     * Lottery Response
     */
    private lateinit var lotteryResponse: LotteryResponse

    /**
     * Current Lottery
     */
    private lateinit var lottery: Lottery

    /**
     * Running countdown timer, if any
     */
    private var countDownTimer: CountDownTimer? = null


    /**
     * method to update countdpwn expires time in seconds into counter views
     */
    private fun updateCountdownText(){

        // Works on a local copy so that splitting the value into units leaves lottery.expire_time
        // untouched.
        var remainTimeInSeconds=lottery.expire_time

        // Example: 93784 seconds gives 1 day, leaving 7384; then 2 hours, leaving 184; then 3
        // minutes and 4 seconds, shown as "01" and "02 : 03 : 04".
        val days=(remainTimeInSeconds/ (24* 60*60)).toInt()
        remainTimeInSeconds  -= days* 24 * 60 * 60
        // Values below 10 get a leading zero so each field keeps two digits.
        val displayDays= if (days>9) "$days" else "0$days"
        binding.r.text=displayDays

        val hours=(remainTimeInSeconds/(60*60)).toInt()
        remainTimeInSeconds  -= hours*  60 * 60
        val displayHours= if (hours>9) "$hours" else "0$hours"

        val minutes=(remainTimeInSeconds/60).toInt()
        remainTimeInSeconds  -= minutes * 60
        val displayMinutes= if (minutes>9) "$minutes" else "0$minutes"

        val secs=remainTimeInSeconds.toInt()
        val displaySecs= if (secs>9) "$secs" else "0$secs"

        binding.y.text="$displayHours : $displayMinutes : $displaySecs"
    }


    /**
     * tick method
     */
    fun tickCountdown() {
        //real tick every seconds

        lottery.expire_time=lottery.expire_time-1


        // Called after the decrement, so the counter shows the new remaining time.
        updateCountdownText()

    }

    /**
     * API method => Get Main Lottery data
     */
    private fun loadLottery() {
        // Declared before the builder so that the error callback b can cancel the request; the
        // lambda captures the variable, so it sees the job assigned further down.
        var job: Job? = null
        progressDialog.show()

        com.microsoft.clarity.wk.e.m(this@LotteryActivity)
            .l(api)
            .j(object : com.microsoft.clarity.wk.e.a {

                override fun a(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                }

                override fun b(
                    throwable: Exception?,
                    errorCode: Int,
                    userMessage: String?,
                    runtimeMessage: String?,
                    dialog: com.microsoft.clarity.rl.c
                ) {
                    job?.cancel()
                    // Touches no dialog once the activity is closing.
                    if (!isFinishing) {
                        progressDialog.dismiss()
                        // A 401 calls pl.b.d instead of showing the error dialog.
                        if (errorCode == 401) { //authentication expired/invalid
                            com.microsoft.clarity.pl.b.d(applicationContext)
                        } else {
                            dialog.show()
                        }
                    }
                }

                override fun c(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                    // Retrying starts a full new load, with a new builder and a new job.
                    loadLottery()
                }
            })
            .e()

        job = lifecycleScope.launch(Dispatchers.IO) {
            val response = api.B(lotteryId)
            // Waits one second after the response arrives before the UI is updated.
            delay(1000)
            // Views and the lateinit fields are touched only on the main thread.
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                // Both lateinit fields must be set before showLottery or the x click handler reads
                // them.
                lotteryResponse = response
                lottery = response.lottery
                showLottery()
            }
        }
    }

    /**
     * Show and bind Lottery data in the views
     */
    @SuppressLint("SetTextI18n")
    private fun showLottery() {


        binding.u.text=lottery.title
        binding.t.text=lottery.description

        if (lottery.expire_time>0){
            updateCountdownText()
        }

        // a reload must not leave the previous timer ticking as well
        countDownTimer?.cancel()
        // Runs for expire_time seconds and ticks once per second; each tick lowers expire_time by
        // one, so the stored value follows the displayed countdown.
        countDownTimer = object : CountDownTimer(lottery.expire_time*1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tickCountdown()
            }

            override fun onFinish() {

            }
        }.start()

        binding.v.text=lottery.title
        binding.s.text=lottery.description
        binding.w.text=" هر ${lottery.required_points} امتیاز یک شانس شرکت در قرعه کشی "
        binding.A.text=lotteryResponse.current_points.toString()
        binding.p.text=lotteryResponse.allowed_join_lottery_count.toString()

        when {
            // A null or empty awards list hides the list instead of binding it.
            lotteryResponse.awards.isNullOrEmpty().not() -> {
                binding.n.visibility = View.VISIBLE
                awardsAdapter.E(lotteryResponse.awards)
                awardsAdapter.l()
            }
            else -> {
                binding.n.visibility = View.GONE
            }
        }
        // The content view from onCreate is shown only after all data is bound.
        binding.b().visibility = View.VISIBLE
    }

    /**
     * Setup views
     */
    private fun setupViews() {


        // The offset grows more negative as the bar collapses. For example, with a scroll range of
        // 200 and an offset of -170, the ratio is 0.85, so k gets alpha 0.85 and z becomes
        // visible.
        binding.b.addOnOffsetChangedListener { appBarLayout, offset ->
            val elevationRatio = abs(offset).toFloat() / appBarLayout.totalScrollRange
            binding.k.alpha = elevationRatio
            if (elevationRatio >= 0.8f) {
                // Setting visibility only when it changes avoids redundant calls on every scroll
                // step.
                if (binding.z.visibility != View.VISIBLE) {
                    binding.z.visibility = View.VISIBLE
                }
            } else {
                if (binding.z.visibility != View.INVISIBLE) {
                    binding.z.visibility = View.INVISIBLE
                }
            }
        }

        awardsAdapter.F(::onAwardClicked)

        binding.n.apply {
            layoutManager =
                LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, true)
            adapter = awardsAdapter
        }

        binding.x.setOnClickListener(this)
        binding.d_3.setOnClickListener(this)
        // Called last, so every listener and the adapter are in place before data arrives.
        loadLottery()
    }

    private fun onAwardClicked(award: Awards) {
    }

    override fun onClick(view: View) {
        when (view) {
            binding.d_3 -> {
                onBackPressed()
            }
            binding.x -> {
                // The sheet gets the current lottery and counts. Its listener reloads the page,
                // which refreshes the points and restarts the timer.
                LotteryRegistrationSheet(
                        this,
                        lottery,
                        lotteryResponse.allowed_join_lottery_count,
                        lotteryResponse.current_points,
                        LotteryRegistrationSheet.OnRegisteredListener { lottery ->
                            loadLottery()
                        }
                ).show(supportFragmentManager, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        // Falls back to 0 when the extra is missing. It must be read before setupViews starts the
        // load.
        lotteryId = intent.getIntExtra("LOTTERY_ID", 0)
        setupViews()
    }

    override fun onDestroy() {
        // Stops the ticks so tickCountdown no longer runs after the activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }
}
