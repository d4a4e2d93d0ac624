/*
 * Loads the customer's lottery data once and shows the current lottery with a live countdown, plus
 * a list of expired lotteries. fetchLotteries shows view j, builds a callback object whose methods
 * dismiss, retry or finish, and launches a coroutine. The coroutine fetches on IO, waits one
 * second, then stores the response on Main and calls bindUi. bindUi fills the current-lottery
 * views and starts a one-second CountDownTimer whose ticks decrement expire_time in place and
 * redraw the text. The response is shared state read by bindUi, tickCountdown and
 * updateCountdownText, so none of them may run before a fetch completes.
 */
package features.customers_club.modules.history

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.ad.a
import com.microsoft.clarity.rl.c
import com.microsoft.clarity.wk.e
import com.microsoft.clarity.zc.f
import features.customers_club.model.Lottery
import features.customers_club.model.MyLotteryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LotteryHistoryFragment : Fragment() {

    companion object {
        fun newInstance(): LotteryHistoryFragment {
            return LotteryHistoryFragment()
        }
    }

    /**
     * The binding is kept across view recreation, because onCreateView inflates it only while it
     * is null.
     */
    private var binding: com.microsoft.clarity.p6.j? = null
    /**
     * Throws NullPointerException if it is read before onCreateView has set binding.
     */
    private val getBinding: com.microsoft.clarity.p6.j
        get() : com.microsoft.clarity.p6.j = binding!!
    private val lotteryApi by lazy { a(requireContext()) }
    /**
     * Reading this before the coroutine assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var myLotteryResponse: MyLotteryResponse
    private var expiredLotteries: List<Lottery>? = emptyList()
    private var currentLottery: Lottery? = null
    private var countdownTimer: CountDownTimer? = null

    private fun fetchLotteries() {
        // Declared before the callback object so that b() can cancel the fetch; it stays null
        // until launch returns below.
        var job: Job? = null
        getBinding.j.visibility = View.VISIBLE


        e.m(requireActivity())
            .l(lotteryApi)
            .j(object : e.a {
                override fun a(callback: c) {
                    callback.dismiss()
                    requireActivity().finish()
                }

                override fun b(
                    exception: Exception?,
                    responseCode: Int,
                    message: String?,
                    errorDetails: String?,
                    callback: c
                ) {
                    // Cancelling the fetch keeps its result from reaching bindUi after an error.
                    job?.cancel()
                    if (!requireActivity().isFinishing) {
                        callback.dismiss()
                        // A 401 goes to pl.b.d instead of showing the dialog again.
                        if (responseCode == 401) {
                            com.microsoft.clarity.pl.b.d(requireContext())
                        } else {
                            callback.show()
                        }
                    }
                }

                override fun c(callback: c) {
                    callback.dismiss()
                    // Starts a whole new fetch, with a fresh job and a fresh callback object.
                    fetchLotteries()
                }
            }).e()

        // Launched in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        job = lifecycleScope.launch(Dispatchers.IO) {
            val data = lotteryApi.E()
            delay(1000)
            // Fields and views are only touched on the main thread.
            withContext(Dispatchers.Main) {
                myLotteryResponse = data
                expiredLotteries = data.expired_lotteries
                currentLottery = data.current_lottery
                bindUi()
            }
        }

    }

    private val lotteryAdapter by lazy {
        f(requireContext())
    }
    private val getLotteryAdapter by lazy {
        f(requireContext())
    }

    private fun onLotteryClicked(lottery: Lottery) {
    }

    private fun bindUi() = with(getBinding) {
        // When current_lottery is null, view b is hidden and no timer starts.
        myLotteryResponse.current_lottery?.let {
            s.text = myLotteryResponse.current_lottery.customer_details.points.toString()
            l.text = myLotteryResponse.current_lottery.customer_details.chances_count.toString()
            p.text = myLotteryResponse.current_lottery.title
            // This raw seconds value is replaced by formatted text on the next line whenever
            // expire_time is positive.
            r.text = myLotteryResponse.current_lottery.expire_time.toString()
            o.text = myLotteryResponse.current_lottery.description
            if (myLotteryResponse.current_lottery.expire_time > 0)
                updateCountdownText()

            // The duration is expire_time seconds converted to milliseconds. For example,
            // expire_time 90 gives 90000 ms, ticking once per second.
            val timer = object : CountDownTimer(
                (myLotteryResponse.current_lottery.expire_time * 1000),
                1000
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    tickCountdown()
                }

                override fun onFinish() {

                }
            }
            // Cancelling the earlier timer stops two timers from decrementing expire_time together
            // after a second bindUi.
            countdownTimer?.cancel()
            countdownTimer = timer
            timer.start()

            b.visibility = View.VISIBLE
        } ?: run {
            b.visibility = View.GONE
        }

        // A null or empty expired list hides k; otherwise the list goes to the adapter's D, then
        // l.
        expiredLotteries?.let {
            if (it.isNotEmpty()) {
                k.visibility = View.VISIBLE
                getLotteryAdapter.D(it)
                getLotteryAdapter.l()
            } else {
                k.visibility = View.GONE
            }
        } ?: run {
            k.visibility = View.GONE
        }
        // View j is hidden on every path through bindUi.
        j.visibility = View.GONE
    }

    fun tickCountdown() {
        // The countdown mutates the shared response and ignores millisUntilFinished.
        myLotteryResponse.current_lottery.expire_time -= 1
        updateCountdownText()
    }

    private fun updateCountdownText() {

        // Example: expire_time 90061 gives days 1, hours 1, minutes 1 and seconds 1, so n shows
        // "01" and r shows "01 : 01 : 01". Values below 10 get a leading zero.
        val days = (myLotteryResponse.current_lottery.expire_time / 86400).toInt()
        getBinding.n.text = (if (days > 9) days else "0$days").toString()
        val hours =
            ((myLotteryResponse.current_lottery.expire_time - (days * 86400)) / 3600).toInt()
        val minutes =
            ((myLotteryResponse.current_lottery.expire_time - (days * 86400) - (hours * 3600)) / 60).toInt()
        val seconds =
            (myLotteryResponse.current_lottery.expire_time - (days * 86400) - (hours * 3600) - (minutes * 60)).toInt()

        getBinding.r.text =
            ((if (hours > 9) hours else "0$hours").toString() + " : " +
                    (if (minutes > 9) minutes else "0$minutes").toString() + " : " + (if (
                    seconds > 9
                ) seconds else "0$seconds").toString())
    }


    private fun setupRecycler() = with(getBinding) {
        // Runs only once, from the first onCreateView, so the handler and layout manager are set a
        // single time.
        getLotteryAdapter.E(::onLotteryClicked)
        k.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        k.adapter = getLotteryAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Later view creations reuse the same root view, skipping inflation and list setup.
        if (binding == null) {
            binding = com.microsoft.clarity.p6.j.c(inflater, container, false)
            setupRecycler()
        }
        return getBinding.b()
    }

    /**
     * This flag lives only as long as this fragment instance.
     */
    private var firstLoad = true

    override fun onResume() {
        super.onResume()
        // Lotteries load on the first onResume call only. Later calls keep the data already shown.
        if (firstLoad) {
            fetchLotteries()
            firstLoad = false
        }
    }

    override fun onDestroy() {
        // Stops ticks from touching the response after the fragment is destroyed.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroy()
    }
}
