/*
 * Polls the status of the request whose id arrives in the REQUEST_ID extra, and lets the user
 * submit it with the c_3 view. Each checkStatus round gives a CheckCallback to the wk.e builder
 * chain. It then calls apiClient.D on the IO dispatcher and, back on the main thread, opens
 * MainActivity when is_accepted is 1 and schedules the next round. submit follows the same shape
 * with SubmitCallback and apiClient.B. Each flow passes its job to its callback through a
 * Ref.ObjectRef so the callback can cancel it. onDestroy clears polling, the handler queue and the
 * latest status job to end the round chain.
 */
package features.service.modules.emergency.search

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import features.service.model.Service
import features.service.modules.emergency.main.MainActivity
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchActivity : com.microsoft.clarity.i.b(), View.OnClickListener {
    private val binding by lazy { com.microsoft.clarity.kd.f.c(layoutInflater) }
    internal val progressDialog by lazy { com.microsoft.clarity.rl.b(this, false) }
    private val apiClient by lazy { com.microsoft.clarity.jd.a(applicationContext) }
    private val lazyHelper by lazy { com.microsoft.clarity.id.h(true) }
    private var results: List<Any?> = emptyList()
    private var history: List<Any?> = emptyList()
    private var searchQuery = ""
    private val retryLimit = 10
    private var requestId = 0
    private var handler: Handler? = null
    /**
     * Cleared in onDestroy, so a round whose coroutine finishes afterwards schedules no further
     * round.
     */
    private var polling = true
    /**
     * Minimum gap in milliseconds between the starts of two consecutive status rounds, measured
     * from startTimeMillis.
     */
    private val timeoutMillis = 5000
    private var startTimeMillis:Long = 0
    /**
     * Replaced on every round, so it only ever holds the job of the latest round, which is the one
     * onDestroy cancels.
     */
    private var statusTask: Ref.ObjectRef<Job?>? = null

    private var service = Service()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.b())

        // Falls back to 0 when the extra is absent; that id is still sent to D and B.
        requestId = intent.getIntExtra("REQUEST_ID", 0)
        // The no-argument Handler binds to the looper of the thread running onCreate, so delayed
        // checkStatus posts run on the main thread.
        handler = Handler()

        setupWindow()
        initView()
    }

    override fun onDestroy() {
        polling = false
        // Passing null removes every pending post, including any queued delayed checkStatus call.
        handler?.removeCallbacksAndMessages(null)
        statusTask?.element?.cancel()
        super.onDestroy()
    }

    private fun setupWindow() {
        val osVersion = Build.VERSION.SDK_INT

        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, and and-ing with its inverse
        // clears just that bit, leaving the other visibility flags as they were.
        if (osVersion >= 23) {
            val decorView = window.decorView
            val uiOptions = decorView.systemUiVisibility
            decorView.systemUiVisibility = uiOptions and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    private fun initView() {
        checkStatus()
        binding.c_3.setOnClickListener(this)
    }

    /**
     * Runs one polling round, and each round schedules the next, so rounds start at least 5000 ms
     * apart. The chain stops once the activity is finishing or destroyed, or the error callback
     * cancels the job.
     */
    internal fun checkStatus() {
        // A fresh Ref each round lets the callback be built before the job it will cancel exists.
        val taskScope = Ref.ObjectRef<Job?>()
        statusTask = taskScope
        startTimeMillis = System.currentTimeMillis()

        val networkCallback = CheckCallback(taskScope, this)

        com.microsoft.clarity.wk.e.m(this)
            .l(apiClient)
            .j(networkCallback)
            .e()


        // GlobalScope ties the job to no lifecycle, so only the Ref-based cancels stop it.
        taskScope.element = GlobalScope.launch(Dispatchers.IO) {
            val result = apiClient.D(requestId)

            delay(1.seconds.inWholeMilliseconds)

            withContext(Dispatchers.Main) {
                // Opening MainActivity does not stop polling; the scheduling below still depends
                // only on polling and isFinishing.
                if (result.data.is_accepted == 1) {
                    MainActivity.start(this@SearchActivity)
                }

                if (polling) {
                    val currentTimeMillis = System.currentTimeMillis()

                    // Check again right away once the interval has elapsed, otherwise wait for the remainder
                    if (currentTimeMillis - startTimeMillis >= timeoutMillis) {
                        if (!isFinishing) checkStatus()
                    } else {
                        handler?.postDelayed({
                            if (!isFinishing) checkStatus()
                        }, timeoutMillis - (currentTimeMillis - startTimeMillis))

                    }
                }
            }
        }
    }

    internal fun submit() {
        val taskScope = Ref.ObjectRef<Job?>()
        // On success the coroutine below dismisses this dialog; on failure, SubmitCallback.b
        // dismisses it.
        progressDialog.show()
        val networkCallback = SubmitCallback(taskScope, this)

        com.microsoft.clarity.wk.e.m(this)
            .l(apiClient)
            .j(networkCallback)
            .e()

        taskScope.element = GlobalScope.launch(Dispatchers.IO) {
            apiClient.B(requestId)
            delay(1.seconds.inWholeMilliseconds)

            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                // Runs whatever value B returned, because that value is never checked here.
                MainActivity.start(this@SearchActivity)
            }
        }
    }

    override fun onClick(view: View) {
        when (view) {
            binding.c_3 -> submit()
        }
    }

    companion object LAUNCHER {
        fun start(activity: Activity, requestId: Int) {
            val intent = Intent(activity.applicationContext, SearchActivity::class.java)
            // CLEAR_TASK together with NEW_TASK clears the existing task first, so this activity
            // becomes its root and Back does not return to the caller.
            intent.flags =  Intent.FLAG_ACTIVITY_CLEAR_TASK or  Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("REQUEST_ID", requestId)
            activity.startActivity(intent)
        }
    }
}
