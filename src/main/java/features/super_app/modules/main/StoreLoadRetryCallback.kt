/*
 * Answers the e.a calls for MainActivity.loadStoreData: a dismisses the dialog; b cancels the job
 * in t and, while the activity is not finishing, closes progressDialog before calling b.d for code
 * 401 or showing the dialog; c dismisses it and calls loadSplash.
 */
package features.super_app.modules.main

import com.microsoft.clarity.pl.b
import com.microsoft.clarity.rl.c
import com.microsoft.clarity.wk.e
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class StoreLoadRetryCallback(
    private val t: Ref.ObjectRef<Job?>,
    private val activity: MainActivity
) : e.a {
    override fun a(dialog: c) {
        dialog.dismiss()
    }

    override fun b(
        throwable: Exception?,
        errorCode: Int,
        message: String?,
        url: String?,
        dialog: c
    ) {
        t.element?.cancel()
        if (!activity.isFinishing) {
            activity.progressDialog.dismiss()
            if (errorCode == 401)
                b.d(activity.applicationContext)
            else
                dialog.show()
        }
    }

    override fun c(dialog: c) {
        dialog.dismiss()
        activity.loadSplash()
    }
}
