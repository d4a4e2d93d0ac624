/*
 * Answers the e.a calls for MainActivity.loadCategories: a closes the activity, b stops the load
 * and reacts to the error code, and c dismisses the dialog and loads again.
 */
package features.super_app.modules.main

import com.microsoft.clarity.pl.b
import com.microsoft.clarity.rl.c
import com.microsoft.clarity.wk.e
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class CategoriesLoadCallback(
    private val t: Ref.ObjectRef<Job?>,
    private val activity: MainActivity
) : e.a {
    override fun a(dialog: c) {
        activity.finish()
    }

    override fun b(
        throwable: Exception?,
        errorCode: Int,
        message: String?,
        url: String?,
        dialog: c
    ) {
        // t is filled only after this object is built, so the job is read when b runs rather than
        // when the callback is created.
        t.element?.cancel()
        if (!activity.isFinishing) {
            if (errorCode == 401)
                b.d(activity.applicationContext)
            else
                dialog.show()
        }
    }

    override fun c(dialog: c) {
        dialog.dismiss()
        activity.loadCategories()
    }
}
