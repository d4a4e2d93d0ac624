/*
 * Runs a spin animation and a spin request together, then reports a win or a loss. On each tap of
 * the button, initViews disables the button, starts a CountDownTimer that rotates a view by 2
 * degrees per tick, and calls registerSpin. The background job in registerSpin stores the
 * WheelResponse in result and saves the new point total in pointsStore. It then calls the timer's
 * onFinish directly, so the outcome shows as soon as the response is handled, not when the
 * countdown runs out. onFinish re-enables the button and cancels the timer so it does not finish a
 * second time.
 */
package features.customers_club.modules.wheel_of_fortune

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import features.customers_club.model.WheelResponse
import java.net.HttpURLConnection
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WheelOfFortuneActivity : com.microsoft.clarity.i.b() {

    companion object

    private val binding by lazy { com.microsoft.clarity.p6.g.c(layoutInflater) }
    private val apiService by lazy { com.microsoft.clarity.ad.a(applicationContext) }
    private val pointsStore by lazy { com.microsoft.clarity.pl.l(applicationContext) }

    private var timer: CountDownTimer? = null

    /**
     * Set only by the job in registerSpin; onFinish checks isInitialized before reading it.
     */
    private lateinit var result: WheelResponse

    private var spinAngle: Int = 0

    private fun initViews() {

        binding.j.text = pointsStore.k().toString()

        val random = Random()
        binding.b.setOnClickListener {
            // nextInt(15) gives 0 to 14, so spinAngle ranges from 720 to 1224; for example 5 gives
            // (5 + 20) * 36 = 900 and a 90,000 ms countdown.
            spinAngle = ((random.nextInt(15) + 20) * 36)
            // The button stays disabled until onFinish, so a second tap cannot start another timer
            // while one is running.
            binding.b.isEnabled = false

            timer = object : CountDownTimer((spinAngle * 100).toLong(), 1) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.f.rotation += 2f
                }

                override fun onFinish() {
                    binding.b.isEnabled = true

                    // If no response has ever been stored, the spin just ends with the button
                    // enabled again.
                    if (!this@WheelOfFortuneActivity::result.isInitialized) return
                    if (result.is_winner) {
                        // A winning response with a null gift opens nothing.
                        if (result.gift != null)
                            startActivity(
                                Intent(applicationContext, WheelResultActivity::class.java)
                                    .putExtra("GIFT", result.gift))
                    } else {
                        // A loss shows this fixed text through the helper built from the
                        // application context.
                        com.microsoft.clarity.pl.c
                            .e(applicationContext).c("\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u0634\u0645\u0627 \u0628\u0631\u0646\u062f\u062e \u0646\u0634\u062f\u06cc\u062f\u060c \u062f\u0648\u0628\u0627\u0631\u0647 \u0634\u0627\u0646\u0633 \u062e\u0648\u062f \u0631\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f")
                            .d()
                    }
                    // Needed when registerSpin calls onFinish early, so the running countdown
                    // stops and does not call onFinish again.
                    timer?.cancel()
                }

            }.start()

            // The request is sent right after the timer starts, so the animation runs while the
            // response is awaited.
            registerSpin()
        }

        binding.d.setOnClickListener { onBackPressed() }
    }

    private fun registerSpin() {
        // Filled in below; the request callback cancels it if it has started.
        var job: Job? = null

        com.microsoft.clarity.wk.e.m(this)
            .l(apiService)
            .j(object : com.microsoft.clarity.wk.e.a {
                override fun a(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                    finish()
                }

                override fun b(
                    error: Exception?,
                    code: Int,
                    text: String?,
                    details: String?,
                    dialog: com.microsoft.clarity.rl.c
                ) {
                    // The spin timer is not stopped here, so the button stays disabled until the
                    // countdown ends on its own.
                    job?.cancel()
                    if (!isFinishing) {
                        dialog.dismiss()
                        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            com.microsoft.clarity.pl.b.d(applicationContext)
                        } else {
                            dialog.show()
                        }
                    }
                }

                override fun c(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                    // A retry sends the request again without restarting the timer, which keeps
                    // running from the first tap.
                    registerSpin()
                }

            }).e()

        job = lifecycleScope.launch(Dispatchers.IO) {
            // A null response ends the job with result unchanged and no UI update; the spin then
            // runs its full length.
            result = apiService.I() ?: return@launch
            delay(1_000)

            withContext(Dispatchers.Main) {
                // The new total is saved in the store first, and the label is then refreshed from
                // the store's value.
                pointsStore.y(result.customer_points.current.toString())
                binding.j.text = pointsStore.k()

                // finish spin timer
                timer?.onFinish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())

        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling stops further ticks from rotating the view after the activity is destroyed.
        timer?.cancel()
    }

}
