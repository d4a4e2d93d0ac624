/*
 * Shows one gift passed in the launching intent, asks the user to confirm spending points on it,
 * then shows the discount code that comes back and lets the user copy it. onCreate reads the gift
 * and calls bindGift, which fills the texts and sets the click handlers. Confirming the dialog
 * calls submitGift. That method shows the loading dialog, registers failure and retry callbacks,
 * then launches a background coroutine whose result is written to the views and to discountCode on
 * the main thread. discountCode gets a value only in that success path, and the copy handler reads
 * it.
 */
package features.customers_club.modules.market

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import features.customers_club.model.Gift
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftActivity : com.microsoft.clarity.i.b() {
    private val binding by lazy { com.microsoft.clarity.p6.b.c(layoutInflater) }
    private val loadingDialog by lazy { com.microsoft.clarity.rl.b(this, false) }
    private val api by lazy { com.microsoft.clarity.ad.a(applicationContext) }
    /**
     * Set in onCreate from the intent extra before bindGift runs, and read by every handler after
     * that.
     */
    private lateinit var gift: Gift
    private lateinit var discountCode: String

    private fun bindGift() {
        binding.p.text = gift.title
        binding.m.text = gift.text
        binding.r.text = ("اعتبار تا " + gift.expire_time)
        // The cost comes from gift.required_points, and the confirmation dialog repeats the same
        // value, so both texts always show the same number of points.
        binding.q.text = (" به ازای " + gift.required_points + " امتیاز" + "، " + "می\u200cتوانید این کد تخفیف را دریافت کنید ")
        // Ask for confirmation before spending points on the gift
        binding.d_3.setOnClickListener {
            com.microsoft.clarity.rl.c
                .g(this, false)
                .f("دریافت کد تخفیف")
                .c(" به ازای دریافت این کد تخفیف، " + " " + gift.required_points + " امتیاز " + "کسر خواهد شد، " + "مطمئن هستید؟" + " ")
                .e("بله") { dialog ->
                    dialog.dismiss()
                    // The dialog is dismissed before submitting, and submitGift then shows its own
                    // loading dialog.
                    submitGift()
                }
                .d("بازگشت") { dialog ->
                    dialog.dismiss()
                }
                .show()
        }
        binding.c.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The label is only metadata for the clip. The text that gets pasted is the current
            // discountCode.
            val clip: ClipData = ClipData.newPlainText("DiscountCode", discountCode)
            clipboard.setPrimaryClip(clip)

            com.microsoft.clarity.pl.c
                .e(applicationContext)
                .c("کپی شد")
                .d()
        }
        binding.g.setOnClickListener { onBackPressed() }
    }

    private fun submitGift() {
        // Declared before the callbacks so the failure callback can cancel the coroutine launched
        // below. It stays null until launch returns.
        var job: Job? = null
        loadingDialog.show()
        com.microsoft.clarity.wk.e
            .m(this)
            .l(api)
            .j(object : com.microsoft.clarity.wk.e.a {
                // Request failed: stop the running job and show the error or go to login on 401
                override fun b(exception: Exception?, code: Int, text: String?, detail: String?, dialog: com.microsoft.clarity.rl.c) {
                    job?.cancel()
                    // If the activity is already finishing, no dialog is dismissed or shown on it.
                    if (!isFinishing) {
                        loadingDialog.dismiss()
                        if (code == 401) {
                            com.microsoft.clarity.pl.b.d(applicationContext)
                        } else {
                            dialog.show()
                        }
                    }
                }

                override fun a(dialog: com.microsoft.clarity.rl.c) = dialog.dismiss()

                // Retry the request
                override fun c(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                    // A retry reruns the whole method, which shows the loading dialog again and
                    // launches a new job. The earlier job was already cancelled by the failure
                    // callback.
                    submitGift()
                }
            })
            .e()
        // The request runs on Dispatchers.Default. The fixed 1000 ms delay keeps the loading
        // dialog up about a second after the response arrives. The view updates then switch to
        // Main, the only thread allowed to touch views.
        job = lifecycleScope.launch(Dispatchers.Default) {
            val response = api.J(gift.id)
            delay(1000)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                binding.e_3.visibility = View.VISIBLE
                binding.n.text = response.data.discount_code
                // Stored so the copy handler can place it on the clipboard.
                discountCode = response.data.discount_code
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())

        // Requires a Gift under "GIFT", the key MarketActivity.onGiftClicked puts. If the extra is
        // missing or has another type, the cast throws.
        gift = intent.getSerializableExtra("GIFT") as Gift

        // Must come after gift is assigned, because bindGift reads it right away.
        bindGift()
    }
}
