/*
 * Handles outcomes reported to it through the NetworkRequestBuilder.a interface for the
 * certificates screen. b cancels the pending fetch Job, and unless the activity is finishing it
 * hides the progress dialog. It then calls LoginRedirector.d for code 401 and shows the error
 * dialog for any other code. a dismisses the dialog and closes the screen, while c dismisses it
 * and runs loadCertificates again.
 */
package features.service.modules.certificates

import com.microsoft.clarity.pl.b as LoginRedirector
import com.microsoft.clarity.rl.c as ErrorDialog
import com.microsoft.clarity.wk.e as NetworkRequestBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class DialogCallback(
    private val job: Ref.ObjectRef<Job?>,
    private val activity: CertificatesActivity
) : NetworkRequestBuilder.a {

    override fun a(errorDialog: ErrorDialog) {
        errorDialog.dismiss()
        activity.finish()
    }

    override fun b(
        exception: Exception?,
        code: Int,
        message: String?,
        error: String?,
        dialog: ErrorDialog
    ) {
        job.element?.cancel()
        if (!activity.isFinishing) {
            activity.progressDialog.dismiss()
            if (code == 401) LoginRedirector.d(activity.applicationContext)
            else dialog.show()
        }
    }

    override fun c(errorDialog: ErrorDialog) {
        errorDialog.dismiss()
        activity.loadCertificates()
    }
}
