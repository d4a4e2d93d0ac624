/*
 * Answers the e.a calls for MainActivity.changeCity: b cancels the job in t and, if the activity
 * is not finishing, closes progressDialog and either calls b.d for code 401 or shows the dialog; a
 * dismisses it, and c dismisses it and runs changeCity again.
 */
package features.super_app.modules.main

import com.microsoft.clarity.pl.b
import com.microsoft.clarity.rl.c
import com.microsoft.clarity.wk.e
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class StoreLoadCallback(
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
        activity.changeCity()
    }
}
