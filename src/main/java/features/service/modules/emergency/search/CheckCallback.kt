/*
 * Handles the e.a callbacks for one status round of SearchActivity: a only dismisses the dialog, b
 * cancels that round's job and then calls pl.b.d for code 401 or shows the dialog, and c dismisses
 * it and starts a new round through checkStatus.
 */
package features.service.modules.emergency.search

import com.microsoft.clarity.rl.c
import com.microsoft.clarity.wk.e
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class CheckCallback(
    private val job: Ref.ObjectRef<Job?>,
    private val activity: SearchActivity
) :
    e.a {
    override fun a(dialog: c) {
        dialog.dismiss()
    }

    override fun b(
        e: Exception?,
        code: Int,
        message: String?,
        log: String?,
        dialog: c
    ) {
        // checkStatus stores the launched job in this Ref only after building this callback, so
        // element can still be null here, and the safe call then skips the cancel.
        job.element?.cancel()

        if (!activity.isFinishing) {
            if (code == 401) {
                com.microsoft.clarity.pl.b.d(activity.applicationContext)
            } else {
                dialog.show()
            }
        }
    }

    override fun c(dialog: c) {
        dialog.dismiss()
        activity.checkStatus()
    }
}
