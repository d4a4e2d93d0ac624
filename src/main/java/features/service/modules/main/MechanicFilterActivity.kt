/*
 * Lets the user pick filter values for a SearchParams object received through the intent and sends
 * the same object back to the caller. start launches the screen through an ActivityResultLauncher
 * with the params under "SEARCH_PARAMS", and onCreate reads them back, then wires the click
 * handlers and the range bar. Tapping j or k flips the checked state of d_3 or e. Tapping c_3 runs
 * submitSearchParams, which copies the rating, the text of x and the checked state of r into the
 * object and returns it with RESULT_OK.
 */
package features.service.modules.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.appyvet.materialrangebar.RangeBar
import features.service.model.SearchParams

class MechanicFilterActivity : com.microsoft.clarity.i.b(), View.OnClickListener {

    private val binding: com.microsoft.clarity.kd.j by lazy {
        com.microsoft.clarity.kd.j.c(layoutInflater)
    }

    private lateinit var searchParams: SearchParams

    override fun onClick(view: View) {
        when (view) {
            binding.l -> {
                onBackPressed()
            }

            binding.j -> {
                // Tapping j toggles d_3 rather than relying on a tap of d_3 itself, so both views
                // change the same state.
                binding.d_3.isChecked = !binding.d_3.isChecked
            }

            binding.k -> {
                binding.e.isChecked = !binding.e.isChecked
            }

            binding.c_3 -> {
                submitSearchParams()
            }
        }
    }

    /**
     * Sets up n with whole-number ticks from 1 to 5; the listener mirrors the left and right pin
     * values into y and x, and submitSearchParams later parses x as the distance.
     */
    private fun setupRangeBar() {
        binding.n.tickStart = 1F
        binding.n.tickEnd = 5F
        binding.n.tickInterval = 1F
        binding.n.setOnRangeBarChangeListener(object : RangeBar.OnRangeBarChangeListener {
            override fun onTouchStarted(rangeBar: RangeBar) {
            }

            override fun onRangeChangeListener(
                rangeBar: RangeBar,
                leftPinIndex: Int,
                rightPinIndex: Int,
                leftPinValue: String,
                rightPinValue: String
            ) {
                binding.y.text = leftPinValue
                binding.x.text = rightPinValue
                // Keeps the two pins at least one tick apart after each change.
                binding.n.setMinimumThumbDistance(1f)
            }

            override fun onTouchEnded(rangeBar: RangeBar) {
            }

        })
        binding.y.text = "1"
        binding.x.text = "5"
        binding.n.setRangePinsByValue(1F, 3F)
    }

    private fun setupClickListeners() {
        binding.l.setOnClickListener(this)
        binding.c_3.setOnClickListener(this)
        binding.j.setOnClickListener(this)
        binding.k.setOnClickListener(this)

        setupRangeBar()
    }

    private fun submitSearchParams() {
        // At least one of e and d_3 must be checked; otherwise a message is shown and the method
        // returns, leaving the screen open with nothing sent back.
        if (!binding.e.isChecked && !binding.d_3.isChecked) {
            com.microsoft.clarity.pl.c.e(this).c("لطفا یکی از نوع سرویس را انتخاب نمایید").d()
            return
        }
        searchParams.rate = binding.m.rating
        // The distance is read from the text of x, not from the bar, so it holds whatever the
        // listener or setup last wrote there, for example "5" before any drag; toInt throws if
        // that text is not an integer.
        searchParams.distance = binding.x.text.toString().toInt()
        searchParams.kachar_suggests = binding.r.isChecked

        // If both are checked the type is "both", if only e is checked it is "static", and if only
        // d_3 is checked it is "dynamic".
        if (binding.e.isChecked && binding.d_3.isChecked) {
            searchParams.type = "both"
        } else {
            searchParams.type = if (binding.e.isChecked) "static" else "dynamic"
        }

        setResult(Activity.RESULT_OK, Intent().putExtra("SEARCH_PARAMS", searchParams))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        // This cast throws if the extra is missing or is not a SearchParams, so callers are
        // expected to go through start.
        searchParams = intent.getSerializableExtra("SEARCH_PARAMS") as SearchParams
        setupClickListeners()
    }

    companion object {
        fun start(activity: Activity, searchParams: SearchParams, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(
                Intent(
                    activity.applicationContext,
                    MechanicFilterActivity::class.java
                ).putExtra("SEARCH_PARAMS", searchParams)
            )
        }
    }
}
