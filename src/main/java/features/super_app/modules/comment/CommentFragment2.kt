/*
 * Shows a list of products fetched from a repository and lets the user open AddCommentActivity or
 * hand a product to a view model shared at activity scope. On the first onResume, fetchComments
 * shows the loading dialog and registers a callback that handles errors, retries and quitting. It
 * then launches a coroutine that reads the repository and stores the result in comments, which it
 * hands to the adapter on the main thread. The click handlers set once in setupRecycler send each
 * row action to one of the three action methods, and a successful return from AddCommentActivity
 * runs fetchComments again.
 */
package features.super_app.modules.comment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.microsoft.clarity.bg.h
import com.microsoft.clarity.uf.m
import com.microsoft.clarity.sf.w
import com.microsoft.clarity.tf.a
import com.microsoft.clarity.wk.e
import com.microsoft.clarity.rl.b
import com.microsoft.clarity.rl.c

import features.super_app.model.Product

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommentFragment2 : Fragment() {

    /**
     * Kept after the view is first created, so later onCreateView calls reuse the same binding,
     * and reading binding throws while this is still null.
     */
    private var _binding: m? = null
    private val binding get() = _binding!!

    private val loadingDialog by lazy { b(requireActivity(), false) }
    private val repository by lazy { a(requireContext()) }
    private val adapter by lazy { w() }


    /**
     * Nullable because it takes response.data as it comes, and showComments treats null like an
     * empty list.
     */
    private var comments: List<Product>? = emptyList()


    private val viewModel: h by activityViewModels()

    private var firstLoad = true

    // Launcher for AddCommentActivity
    private val addCommentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // refresh list
            fetchComments()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Only the first call inflates and wires the recycler, so the adapter's click handlers are
        // set once even if the view is requested again.
        if (_binding == null) {
            _binding = m.c(inflater, container, false)
            setupRecycler()
        }

        return binding.b()
    }

    override fun onResume() {
        super.onResume()
        // Fetches only on the first resume; after that the list reloads only through the RESULT_OK
        // path of addCommentLauncher.
        if (firstLoad) {
            fetchComments()
            firstLoad = false
        }
    }

    // ---------------- FETCH COMMENTS ----------------

    private fun fetchComments() {

        // Declared before the callback so its error handler can cancel the job that is assigned
        // further down.
        var fetchJob: Job? = null

        val networkCallback = object : e.a {

            override fun b(
                exception: Exception?,
                code: Int,
                message: String?,
                type: String?,
                errorDialog: c
            ) {
                // Cancelling stops the pending coroutine from later dismissing the dialog and
                // showing data after an error was reported.
                fetchJob?.cancel()
                if (!requireActivity().isFinishing) {
                    loadingDialog.dismiss()
                    // A 401 code calls com.microsoft.clarity.pl.b.d with the context instead of
                    // showing errorDialog.
                    if (code == 401) {
                        com.microsoft.clarity.pl.b.d(requireContext())
                    } else {
                        errorDialog.show()
                    }
                }
            }

            override fun c(errorDialog: c) {
                errorDialog.dismiss()
                // Retry runs the whole fetch again, with a fresh callback and a fresh job.
                fetchComments()
            }

            override fun a(errorDialog: c) {
                errorDialog.dismiss()
                requireActivity().finish()
            }
        }

        loadingDialog.show()

        e
            .m(requireActivity())
            .l(repository)
            .j(networkCallback)
            .e()

        fetchJob = lifecycleScope.launch(Dispatchers.Default) {

            val response = repository.M()

            // Keeps the loading dialog up for one more second after the response arrives, so each
            // load takes at least one second.
            delay(1000)

                // The dialog and the list are touched only on the main thread.
                withContext(Dispatchers.Main) {
                    loadingDialog.dismiss()
                    comments = response.data
                    showComments()
                }

        }


    }

    // ---------------- UI HANDLING ----------------

    private fun showComments() {

        // A null or empty result leaves the list's visibility and contents as they were.
        if (!comments.isNullOrEmpty()) {
            binding.d.visibility = View.VISIBLE
            adapter.G(comments)
            adapter.l()
        }
    }

    // ---------------- RECYCLER SETUP ----------------

    private fun setupRecycler() {

        adapter.H { product ->
            onUnRatedAddCommentClicked(product)
        }

        adapter.J { product ->
            onUnRatedViewProductClicked(product)
        }

        adapter.I { product ->
            onUnRatedAddIssueClicked(product)
        }

        binding.d.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.d.adapter = adapter
    }

    // ---------------- ACTIONS ----------------

    private fun onUnRatedAddCommentClicked(product: Product) {
        val vendorItemId = product.item_id
        val orderId = product.order_id
        val intent = Intent(context, AddCommentActivity::class.java)
            .putExtra("VENDOR_ITEM_ID", vendorItemId)
            .putExtra("ORDER_ID", orderId)
        // Started through addCommentLauncher so that a RESULT_OK return triggers a refetch.
        addCommentLauncher.launch(intent)

    }

    private fun onUnRatedAddIssueClicked(product: Product) {
        val vendorItemId = product.item_id
        val orderName = product.name
        // Products whose name is null are not passed to the view model.
        if (orderName != null) {
            viewModel.g(product)
        }
    }

    private fun onUnRatedViewProductClicked(product: Product) {

    }

    companion object {
        fun create(): CommentFragment2 {
            return CommentFragment2()
        }
    }
}
