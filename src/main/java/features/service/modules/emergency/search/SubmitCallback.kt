/*
 * Handles the e.a callbacks for one submit call: b cancels the submit job, hides the activity's
 * progress dialog and then calls pl.b.d for code 401 or shows the dialog, and c dismisses it and
 * runs submit again.
 */
package features.service.modules.emergency.search

import com.microsoft.clarity.rl.c
import com.microsoft.clarity.wk.e
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class SubmitCallback(
    private val job: Ref.ObjectRef<Job?>,
    private val activity: SearchActivity
) : e.a {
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
        job.element?.cancel()

        if (!activity.isFinishing) {
            // The coroutine that would normally dismiss this dialog was just cancelled, so it has
            // to be hidden here.
            activity.progressDialog.dismiss()

            if (code == 401) {
                com.microsoft.clarity.pl.b.d(activity.applicationContext)
            } else {
                dialog.show()
            }
        }
    }

    override fun c(dialog: c) {
        dialog.dismiss()
        // A rerun builds a new Ref and SubmitCallback and shows progressDialog again.
        activity.submit()
    }

}
