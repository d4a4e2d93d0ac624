/*
 * Implements the three hooks of e.a for HistoryFragment.loadGifts: b cancels the load held in the
 * shared job reference, c dismisses and reloads gifts, and a dismisses and finishes the host
 * activity.
 */
package features.customers_club.modules.history

import com.microsoft.clarity.rl.c
import com.microsoft.clarity.wk.e
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class GiftDialogCallback(
    private val job: Ref.ObjectRef<Job?>,
    private val fragment: HistoryFragment
) : e.a {

    override fun b(
        exception: Exception?,
        code: Int,
        message: String?,
        jsonError: String?,
        errorDialog: c,
    ) {
        // element is still null if b runs before loadGifts assigns the launched job, so nothing is
        // cancelled then.
        job.element?.cancel()

        if (!fragment.requireActivity().isFinishing) {
            errorDialog.dismiss()
            if (code == 401) {
                com.microsoft.clarity.pl.b.d(fragment.requireContext())
            } else {
                errorDialog.show()
            }
        }
    }

    override fun c(errorDialog: c) {
        errorDialog.dismiss()
        fragment.loadGifts()
    }

    override fun a(errorDialog: c) {
        errorDialog.dismiss()
        fragment.requireActivity().finish()
    }

}
