/*
 * Calls HistoryFragment.loadGifts from the d hook of e; the constructor cast throws unless the
 * manager passed in is a LinearLayoutManager.
 */
package features.customers_club.modules.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.pl.e

internal class GiftScrollListener(
    private val fragment: HistoryFragment,
    layoutManager: RecyclerView.LayoutManager?
) : e(layoutManager as LinearLayoutManager) {

    override fun d(dx: Int, dy: Int, view: RecyclerView) {
        fragment.loadGifts()
    }
}
