/*
 * Shows the prize that a Gift object describes, passed in the "GIFT" intent extra. onCreate sets
 * the content view, reads the gift, then calls bindViews. bindViews fills in the title, expiry and
 * code, and sets three click handlers: finish, back press, and copy the code to the clipboard.
 */
package features.customers_club.modules.wheel_of_fortune

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import com.microsoft.clarity.i.b
import com.microsoft.clarity.p6.h
import com.microsoft.clarity.pl.c
import features.customers_club.model.Gift

class WheelResultActivity : b() {

    private val binding by lazy { h.c(layoutInflater) }
    private lateinit var gift: Gift

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        // The cast throws if the extra is missing or not a Gift, and bindViews needs gift set
        // first.
        gift = intent.getSerializableExtra("GIFT") as Gift
        bindViews()
    }

    private fun bindViews() {
        if (gift.expire_time != null)
            binding.h.text = gift.expire_time
        else {
            // With no expiry, both views are hidden but keep their layout space.
            binding.h.visibility = View.INVISIBLE
            binding.i.visibility = View.INVISIBLE
        }

        binding.k.text = " شما برنده ${gift.title}"
        if (gift.code != null) {
            binding.c.text = gift.code
        } else {
            // Removing d when there is no code means copyDiscountCode is never reached with a null
            // code.
            binding.d.visibility = View.GONE
        }
        binding.b.setOnClickListener(::closeScreen)
        binding.e.setOnClickListener(::navigateBack)
        binding.d.setOnClickListener(::copyDiscountCode)
    }

    private fun closeScreen(view: View) {
        finish()
    }

    private fun navigateBack(view: View) {
        onBackPressed()
    }

    private fun copyDiscountCode(view: View) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("DiscountCode", gift.code)
        clipboard.setPrimaryClip(clip)
        c.e(applicationContext)
            .c("کپی شد")
            .d()
    }

    companion object

}
