package features.service.modules.certificates

import com.microsoft.clarity.auth.LoginRedirector
import com.microsoft.clarity.dialog.ErrorDialog
import com.microsoft.clarity.network.NetworkRequestBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class DialogCallback(
    private val job: Ref.ObjectRef<Job?>,
    private val activity: CertificatesActivity
) : NetworkRequestBuilder.NetworkCallback {

    override fun onClose(errorDialog: ErrorDialog) {
        errorDialog.dismiss()
        activity.finish()
    }

    override fun onError(
        exception: Exception?,
        code: Int,
        message: String?,
        error: String?,
        dialog: ErrorDialog
    ) {
        // Cancelling stops the main-thread block from dismissing or filling the list after an
        // error.
        job.element?.cancel()
        if (!activity.isFinishing) {
            activity.progressDialog.dismiss()
            // A 401 sends the user to login instead of showing the error dialog.
            if (code == 401) LoginRedirector.redirect(activity.applicationContext)
            else dialog.show()
        }
    }

    override fun onRetry(errorDialog: ErrorDialog) {
        errorDialog.dismiss()
        // Retry runs the whole load again with a new job and a new callback.
        activity.loadCertificates()
    }
}
