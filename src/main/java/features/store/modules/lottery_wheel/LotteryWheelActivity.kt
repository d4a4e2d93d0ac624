/*
 * An activity that runs a prize wheel: it parses the gift list kept in local storage with Gson,
 * puts the gift titles on the LotteryWheelView and, on each spin, animates the wheel while a
 * coroutine fetches the draw result. After the result arrives and a one-second delay, showResult
 * runs on the main thread, stops the wheel on the won gift's slice and fills the result card. The
 * lateinit result is written by the coroutine and read by showResult and by the copy button, so
 * copying works only after a draw has finished. Each request gets its own ResultDialogListener
 * holding that attempt's Job.
 */
package features.store.modules.lottery_wheel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson

import features.store.model.LotteryState
import features.store.widgets.LotteryWheelView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

import shared.common.model.WheelLotteryResponse
import shared.common.model.WheelResponse

class LotteryWheelActivity : com.microsoft.clarity.i.b(), View.OnClickListener {
    private val binding: com.microsoft.clarity.be.f by lazy { com.microsoft.clarity.be.f.c(this.layoutInflater) }
    private val wheelApi: com.microsoft.clarity.ae.a by lazy { com.microsoft.clarity.ae.a(this.applicationContext) }
    private val storage: com.microsoft.clarity.pl.l by lazy { com.microsoft.clarity.pl.l(this.applicationContext) }
    /**
     * Filled once in onCreate from the stored JSON; its data list sets the wheel's slice order.
     */
    private lateinit var gifts : WheelResponse
    /**
     * Assigned on the IO dispatcher inside registerToWheel; reading it before the first response
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var result : WheelLotteryResponse
    private lateinit var lotteryWheelView: LotteryWheelView
    private lateinit var imgStatusIcon: AppCompatImageView
    private lateinit var txtStatus: AppCompatTextView
    private lateinit var txtDescription: AppCompatTextView
    private lateinit var txtTrackingNumber: AppCompatTextView

    /**
     * Kept beside the wheel's own list so showResult can fall back to the first title when the
     * response has no gift.
     */
    private var rewardTitles: MutableList<String> = mutableListOf()

    /**
     * Set in onCreate and dereferenced with !! in onClick, so onClick relies on onCreate having
     * run.
     */
    private var clipboardManager: ClipboardManager? = null
    private lateinit var videoView: VideoView

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        lotteryWheelView = findViewById(com.microsoft.clarity.yd.f.p7)
        val btnSpin: Button = findViewById(com.microsoft.clarity.yd.f.za)

        videoView = findViewById(com.microsoft.clarity.yd.f.Da)

        imgStatusIcon = findViewById(com.microsoft.clarity.yd.f.O7)
        txtStatus = findViewById(com.microsoft.clarity.yd.f.R7)
        txtDescription = findViewById(com.microsoft.clarity.yd.f.Q7)
        txtTrackingNumber = findViewById(com.microsoft.clarity.yd.f.S7)

        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager


        val videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + com.microsoft.clarity.yd.h.a)
        videoView.setVideoURI(videoUri)
        // The video is started only once the player is prepared, and looping keeps it playing for
        // the whole screen.
        videoView.setOnPreparedListener { mp ->
            mp.isLooping = true // پخش مداوم
            videoView.start()
        }


        val gson = Gson()
        gifts = gson.fromJson(storage.e(), object
            : com.google.gson.reflect.TypeToken<WheelResponse>() {}.type)

        // Define colors
        val color1 = resources.getColor(com.microsoft.clarity.yd.b.o)
        val color2 = resources.getColor(com.microsoft.clarity.yd.b.p)
        val colors = listOf(color1, color2)

        // Set colors
        lotteryWheelView.setColors(colors)

        // Titles are added in gift order before showRewards, so slice index i matches
        // gifts.data[i].
        for (gift in gifts.data) {
            rewardTitles.add(gift.title)
        }
        lotteryWheelView.showRewards(rewardTitles)

        btnSpin.setOnClickListener {
            spin()
        }

        binding.h.setOnClickListener(this)
        binding.n.setOnClickListener(this)
        binding.p.setOnClickListener(this)
        binding.d.setOnClickListener(this)
        binding.e.setOnClickListener(this)

    }

    /**
     * Returns the middle of the reward's slice, for example 8 rewards give 45 degrees each, and
     * index 2 gives 2*45+22.5 = 112.5. A title that is not on the wheel has index -1, which gives
     * -22.5, because Kotlin's % keeps the sign.
     */
    private fun getAngleForReward(reward: String): Float {
        val index = lotteryWheelView.rewards.indexOf(reward)
        val sectionSize = 360f / lotteryWheelView.rewards.size
        // محاسبه زاویه میانه بخش
        return (index * sectionSize + sectionSize / 2) % 360
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Flags the shared LotteryState before the screen closes, so other screens can react to
        // the return.
        LotteryState.getInstance().changeState(true)
        finish()
    }

    override fun onClick(view: View) {
        if (view == binding.h) {
            // Reads result.gift.code, so a spin must have completed first.
            val clip: ClipData = ClipData.newPlainText("Tavak Tracking Code", result.gift.code)
            clipboardManager!!.setPrimaryClip(clip)
            com.microsoft.clarity.pl.c.e(this)
                .c("کپی شد")
                .d()
        } else if (view == binding.n) {
            onBackPressed()
        } else if(view==binding.p){
            (this.applicationContext as com.microsoft.clarity.sl.a).c().a(this)
        }else if(view==binding.d){
            (this.applicationContext as com.microsoft.clarity.sl.a).c().a(this)
        }else if (view == binding.e) {
            com.microsoft.clarity.rl.c.g(this, true)
                .a(com.microsoft.clarity.yd.d.t)
                .c("روزانه می توانید از گردونه شانس تاواک کد تخفیف و جوایز مختلف دریافت کنید.  برای استفاده از گردونه فقط کافیست در وبسایت تاواکثبت نام کرده و چرخونک را بچرخانید.")
                .show()
        }
    }

    private fun spin(){

            // The wheel keeps turning until showResult calls spinToAngle, which covers the network
            // wait.
            lotteryWheelView.spinContinuously()
            registerToWheel()

    }

    /**
     * The Job is passed in a Ref holder because it is created after the listener, and assigning
     * job.element later lets the listener cancel the matching request.
     */
    private inner class ResultDialogListener(val job: Ref.ObjectRef<Job?>) : com.microsoft.clarity.wk.e.a {
        /**
         * Closing the dialog this way also ends the activity.
         */
        override fun a(dialog: com.microsoft.clarity.rl.c) {
            dialog.dismiss()
            finish()
        }

        override fun b(exp: Exception?, responseCode: Int, message: String?, details: String?, dialog: com.microsoft.clarity.rl.c) {
            // Cancels only this attempt's coroutine, so a late response cannot call showResult
            // after the error.
            job.element?.cancel()
            if (isFinishing) {
                return
            }
            dialog.dismiss()
            if (responseCode == 401) {
                com.microsoft.clarity.pl.b.d(applicationContext)
            } else {
                dialog.show()
            }
        }

        /**
         * Retrying builds a new Ref and a new listener, so the cancelled Job from the failed
         * attempt is never reused.
         */
        override fun c(dialog: com.microsoft.clarity.rl.c) {
            dialog.dismiss()
            registerToWheel()
        }
    }

    private fun registerToWheel() {
        // A new holder for each call keeps concurrent or retried requests from sharing one Job.
        val job: Ref.ObjectRef<Job?> = Ref.ObjectRef()
        val postResultListener = ResultDialogListener(job)

        com.microsoft.clarity.wk.e.m(this)
            .l(wheelApi)
            .j(postResultListener)
            .e()
        // lifecycleScope cancels this coroutine when the activity is destroyed, which stops a
        // pending showResult after the screen is gone.
        job.element = lifecycleScope.launch(Dispatchers.IO) {
            val response = wheelApi.n0()
            result = response
            // Wait a second, then show the result on the main thread
            delay(1000)
            // Views may only be touched on the main thread, so the UI update is moved back there.
            withContext(Dispatchers.Main) {
                showResult()
            }
        }
    }

    private fun showResult() {
        // Choosing the angle: the won gift's slice if there is one, else the first slice (with 4
        // titles that is 45 degrees), else 1 degree when the wheel is empty. That last case avoids
        // dividing 360 by zero.
        val angle = if (result.gift!=null)
            getAngleForReward(result.gift.title)
        else if (rewardTitles.size>0)
            getAngleForReward(rewardTitles[0])
        else
            1f

        lotteryWheelView.spinToAngle(angle)

        // The state card is hidden and the result card shown at the end, so the two cards are
        // never visible together.
        val cardViewState: CardView = findViewById(com.microsoft.clarity.yd.f.q1)
        cardViewState.visibility = View.GONE
        if (result.is_winner) {
            imgStatusIcon.setImageResource(com.microsoft.clarity.yd.d.m) // تصویر موفقیت
            imgStatusIcon.setColorFilter(
                ContextCompat.getColor(
                    this,
                    com.microsoft.clarity.yd.b.m
                )
            )
            txtStatus.text = "برنده شدید"
            findViewById<View>(com.microsoft.clarity.yd.f.P7).visibility = View.VISIBLE
            // child_type picks which response field is shown as the code. "send" and "discount"
            // both use discountCode, and any other type leaves the previous text unchanged.
            if (result.gift.child_type=="send") {
                txtTrackingNumber.text = result.discountCode
                txtDescription.text = result.gift.title
            }else if(result.gift.child_type=="other") {
                txtTrackingNumber.text = result.gift.code
                txtDescription.text = result.gift.title
            }
            else if(result.gift.child_type=="point") {
                txtTrackingNumber.text = result.points
                txtDescription.text = result.gift.title
            }
            else if(result.gift.child_type=="discount") {
                txtTrackingNumber.text = result.discountCode
                txtDescription.text = result.gift.title
            }


        } else {
            imgStatusIcon.setImageResource(com.microsoft.clarity.yd.d.o) // تصویر شکست
            imgStatusIcon.setColorFilter(
                ContextCompat.getColor(
                    this,
                    com.microsoft.clarity.yd.b.r
                )
            )
            txtStatus.text = "برنده نشدید:"+result.message
            txtDescription.text="شما با موفقیت در چرخونک شرکت داده شدید ولی متاسفانه برنده نشدید لطفا ۲۴ ساعت بعد شانس خود را امتحان کنید"
        }

        val cardViewResult: CardView = findViewById(com.microsoft.clarity.yd.f.r1)
        cardViewResult.visibility = View.VISIBLE
    }

}
