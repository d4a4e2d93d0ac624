/*
 * Answers the e.a calls for MainActivity.loadSplash: a dismisses the dialog; b cancels the job
 * held in t, then, unless the activity is finishing, closes progressDialog and calls b.d for error
 * code 401 or shows the dialog otherwise; c dismisses it and runs loadSplash again.
 */
package features.super_app.modules.main

import com.microsoft.clarity.pl.b
import com.microsoft.clarity.rl.c
import com.microsoft.clarity.wk.e
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class SplashLoadCallback(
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
