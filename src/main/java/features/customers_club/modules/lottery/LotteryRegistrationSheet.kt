/*
 * Shows a bottom sheet where a customer picks how many chances to buy in a lottery and then
 * registers for it. bindLotteryViews fills the views from the lottery and seeds the count with 1.
 * Edits to the count field are checked one second later against availableChances, which turns the
 * field green or red and refreshes the total. The register button routes a count within the limit
 * to registerLottery. That method starts a request whose failure callbacks can cancel the
 * coroutine, and on success the coroutine notifies the listener, shows a message and closes the
 * sheet.
 */
package features.customers_club.modules.lottery

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.microsoft.clarity.ad.a as LotteryService
import com.microsoft.clarity.p6.i as LotteryRegistrationSheetBinding
import com.microsoft.clarity.rl.c as ErrorDialog
import com.microsoft.clarity.rl.b as LoadingDialog
import com.microsoft.clarity.wk.e as NetworkRequestBuilder
import com.microsoft.clarity.o6.a as Colors
import com.microsoft.clarity.pl.b as LoginRedirector
import com.microsoft.clarity.pl.c as MessageToaster
import features.customers_club.model.Lottery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LotteryRegistrationSheet(
    private val activity: Activity?,
    private val lottery: Lottery?,
    private val availableChances: Int,
    private val currentChances: Int,
    private val listener: OnRegisteredListener?
) : BottomSheetDialogFragment(), View.OnClickListener {
    /** The system's re-creation after a rotation: the sheet has lost its lottery and listener, so it closes. */
    constructor() : this(null, null, 0, 0, null)

    fun interface OnRegisteredListener {
        fun onRegistered(lottery: Lottery)
    }

    /**
     * Set only in onCreateView, so requireBinding throws if it is read before the view exists.
     */
    private var binding: LotteryRegistrationSheetBinding? = null
    private val loadingDialog by lazy {
        LoadingDialog(getContext(),false)
    }
    private val errorDialog by lazy {
        LotteryService(getActivity())
    }
    private var countdownTimer: CountDownTimer? = null
    private var selectedPoints=1
    private val pointsWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            if (editable.isEmpty()) return

            // Validates the entered count one second after the last edit
            countdownTimer?.cancel()
            // Each edit cancels the pending timer, so typing "1" then "2" quickly validates "12"
            // once, one second after the last keystroke.
            countdownTimer = object : CountDownTimer(1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    if(requireBinding.chanceCountInput.length()>0){
                        // Text that does not parse as an Int becomes Int.MAX_VALUE and always
                        // turns red. For example, with availableChances 3, input "2" and required
                        // points 50, the field turns green and the total becomes 100.
                        if((requireBinding.chanceCountInput.text.toString().toIntOrNull() ?: Int.MAX_VALUE)<=availableChances){
                            requireBinding.chanceCountInput.setTextColor(getResources().getColor(Colors.green))
                            requireBinding.totalPointsText.setText((requireBinding.chanceCountInput.text.toString().toInt()*requireBinding.requiredPointsText.text.toString().toInt()).toString())
                        }else{
                            requireBinding.chanceCountInput.setTextColor(getResources().getColor(Colors.red))
                        }
                    }
                }
            }.start()
        }
    }
    private val requireBinding get() = binding!!
    private fun registerLottery() {
        // Declared before the builder so that the failure callback b can cancel the coroutine that
        // is launched further down.
        var job: Job? = null
        loadingDialog.show()
        NetworkRequestBuilder.m(activity).l(
            errorDialog
        ).j(object : NetworkRequestBuilder.a {
            override fun a(dialog: ErrorDialog) {
                dialog.dismiss()
            }

            override fun b(
                exception: Exception?,
                code: Int,
                message: String?,
                detail: String?,
                dialog: ErrorDialog
            ) {
                job?.cancel()
                // Only touches the dialogs while the host activity is still alive.
                if (!activity!!.isFinishing) {
                    loadingDialog.dismiss()
                    // Code 401 goes to LoginRedirector.d. Any other failure shows the dialog,
                    // whose c callback retries.
                    if (code == 401) {
                        LoginRedirector.d(getActivity())
                    } else {
                        dialog.show()
                    }
                }
            }

            override fun c(dialog: ErrorDialog) {
                dialog.dismiss()
                // A retry runs the whole method again: it shows the loading dialog, builds a new
                // request and launches a new job.
                registerLottery()
            }
        }).e()

        // Runs in GlobalScope, so it is not tied to the sheet's lifecycle. It waits one second
        // after H returns and then moves to the main thread.
        job=GlobalScope.launch(Dispatchers.IO){
            errorDialog.H(lottery!!.id,selectedPoints)
            delay(1000)
            withContext(Dispatchers.Main){
                loadingDialog.dismiss()
                listener!!.onRegistered(lottery)
                // The listener is notified even if the sheet has been detached. The toast and
                // dismiss are skipped in that case because requireContext would throw.
                if (!isAdded) return@withContext
                MessageToaster.e(requireContext()).c("شما با موفقیت در قرعه کشی ثبت نام کردید").d()
                dismiss()
            }
        }
    }

    private fun bindLotteryViews() {
        val lottery = lottery!!
        requireBinding.apply {
            chanceCountInput.setText("1")
            requiredPointsText.setText(lottery.required_points.toString())
            // Always "1" times required_points here, so a lottery needing 50 points starts with a
            // total of 50.
            totalPointsText.setText((chanceCountInput.text.toString().toInt()*requiredPointsText.text.toString().toInt()).toString())
            expireTimeText.setText(lottery.jalali_expire_time)
            availableChancesText.setText(availableChances.toString())
            currentChancesText.setText(currentChances.toString())
            descriptionText.setText("به ازای ${lottery.required_points} امتیاز، می\u200cتوانید در این قرعه کشی ثبت نام کنید ")
            registerButton.setOnClickListener(this@LotteryRegistrationSheet)
            chanceCountInput.addTextChangedListener(pointsWatcher)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no lottery (the no-argument re-creation), the sheet closes before any view is
        // built.
        if (lottery == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Returning null skips inflation, so the views are never bound while the sheet is closing.
        if (lottery == null) return null
        binding= LotteryRegistrationSheetBinding.inflate(inflater,container,false)
        bindLotteryViews()
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending validation from reaching views that no longer exist.
        countdownTimer?.cancel()
    }
    override fun onClick(view: View) {
        when (view){
            requireBinding.registerButton->{
                // An empty or non-numeric field gives 0, which passes the check below whenever
                // availableChances is at least 0.
                val pointForEachChance=requireBinding.chanceCountInput.text.toString().toIntOrNull() ?: 0
                // Counts up to availableChances are sent (an empty field as 0, which the server
                // refuses); when availableChances is 0, every count above 0 gets the
                // not-enough-points message.
                if(pointForEachChance<=availableChances){
                    selectedPoints=pointForEachChance
                    registerLottery()
                }else{
                    if(availableChances==0){
                        MessageToaster.e(requireContext()).c(
                            "شما حداقل امتیاز لازم جهت شرکت در قرعه کشی را ندارید"
                        ).d()
                    }else{
                        MessageToaster.e(requireContext()).c(
                            "حداکثر شانس برای این قرعه کشی${availableChances}می\u200cباشد"
                        ).d()
                    }
                }
            }
        }
    }
}
