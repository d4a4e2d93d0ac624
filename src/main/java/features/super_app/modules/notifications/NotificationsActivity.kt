/*
 * Shows a list of notifications fetched through notificationService. onCreate sets the layout,
 * wires the adapter and back button, then starts a load. Each load shows loadingDialog, registers
 * a new DialogCallback through the builder chain, and launches an IO coroutine. That coroutine
 * waits one second after the response, then on the main thread hides the dialog, stores the list
 * and hands it to the adapter. The callback can cancel that coroutine and hide the dialog, and its
 * retry hook starts a whole new load.
 */
package features.super_app.modules.notifications

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import features.super_app.model.Notification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationsActivity : com.microsoft.clarity.i.b(), View.OnClickListener {

    private val binding by lazy {
        com.microsoft.clarity.uf.h.c(layoutInflater)
    }

    private val loadingDialog by lazy {
        com.microsoft.clarity.rl.b(this, false)
    }

    private val notificationService by lazy {
        com.microsoft.clarity.tf.a(applicationContext)
    }

    private val adapter by lazy {
        com.microsoft.clarity.sf.r()
    }

    /**
     * Nullable because the response may carry no list; it starts empty, so nothing is shown until
     * a load finishes.
     */
    private var notifications: List<Notification>? = listOf()

    private fun loadNotifications() {
        // A fresh callback per load; its job is only set once launch returns below, so until then
        // it has nothing to cancel.
        val callback = DialogCallback(this)
        loadingDialog.show()
        com.microsoft.clarity.wk.e.m(this)
            .l(notificationService)
            .j(callback)
            .e()

        // lifecycleScope cancels this coroutine when the activity is destroyed.
        callback.job = lifecycleScope.launch(Dispatchers.IO) {
            val response = notificationService.L()
            delay(1000)
            // The dialog and adapter are touched only on the main thread.
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                notifications = response.data.notifications
                updateAdapter()
            }
        }
    }

    private fun updateAdapter() {
        // A null or empty result leaves the adapter as it was, so a retry that returns nothing
        // keeps the rows from an earlier load.
        if (!notifications.isNullOrEmpty()) {
            adapter.D(notifications)
            adapter.l()
        }
    }

    private fun onNotificationCLicked(notification: Notification) {
        // The four listed types, and any type not named here, do nothing because the when has no
        // else branch.
        when (notification.type) {
            "anounce", "product", "url", "request" -> {}
            "category" -> {
                (applicationContext as com.microsoft.clarity.sl.a)
                    .a()
                    .h(this, notification.item_id)
            }
            "order" -> {
                (applicationContext as com.microsoft.clarity.sl.a)
                    .e()
                    .f(this, notification.item_id)
            }
        }
    }

    private fun setupViews() {
        adapter.E { notification ->
            onNotificationCLicked(notification)
        }
        // list of notifications
        binding.d.apply {
            layoutManager = LinearLayoutManager(
                applicationContext,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = this@NotificationsActivity.adapter
        }
        // back button
        binding.c.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view) {
            binding.c -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before setupViews configures its views.
        setContentView(binding.b())

        setupViews()

        loadNotifications()
    }

    /**
     * A nested class with an explicit activity reference; Kotlin lets it reach the activity's
     * private loadingDialog and loadNotifications.
     */
    class DialogCallback(
        private val activity: NotificationsActivity
    ) : com.microsoft.clarity.wk.e.a {
        var job: Job? = null
        override fun a(dialog: com.microsoft.clarity.rl.c) {
            dialog.dismiss()
        }

        override fun b(
            exception: Exception?,
            code: Int,
            text: String?,
            extra: String?,
            dialog: com.microsoft.clarity.rl.c
        ) {
            // Cancels before the finishing check, so a pending fetch cannot later overwrite the
            // list even while the activity closes.
            job?.cancel()
            if (activity.isFinishing) return

            activity.loadingDialog.dismiss()
            // A 401 code shows no dialog; every other code shows the dialog passed in.
            if (code == 401) {
                com.microsoft.clarity.pl.b.d(activity.applicationContext)
            } else {
                dialog.show()
            }
        }

        // retry
        override fun c(dialog: com.microsoft.clarity.rl.c) {
            dialog.dismiss()
            // Starts a full new load with a new callback and coroutine.
            activity.loadNotifications()
        }
    }

    companion object
}
