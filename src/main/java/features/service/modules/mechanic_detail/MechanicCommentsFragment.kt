/*
 * Shows a mechanic's comments in a vertical list, or the c_3 view when the list is empty. The
 * first onResume calls loadComments. loadComments shows progressDialog and builds a chain from
 * requireActivity() and apiService with a callback whose methods dismiss, retry or handle a
 * failure. It then launches a coroutine that fetches the comments for mechanicId. After a
 * one-second delay, the coroutine stores the result in comments and calls updateViews on the main
 * thread. updateViews reads comments, which is assigned only in that coroutine, so it relies on
 * loadComments having run first.
 */
package features.service.modules.mechanic_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.kd.r
import com.microsoft.clarity.id.d
import com.microsoft.clarity.wk.e
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MechanicCommentsFragment : Fragment() {

    /**
     * Created once in onCreateView and kept afterwards; requireBinding throws if it is read before
     * then.
     */
    private var binding: r? = null
    private val requireBinding get() = binding!!

    private lateinit var comments: List<Any>

    /**
     * Lazy because requireActivity() needs an attached fragment; it is first built when
     * loadComments shows it.
     */
    private val progressDialog by lazy { com.microsoft.clarity.rl.b(requireActivity(), false) }
    private val apiService by lazy { com.microsoft.clarity.jd.a(requireContext()) }
    private val commentsAdapter by lazy { d() }

    /**
     * Stays 0 unless onCreate finds the "MECHANIC_ID" argument, and 0 is then the id sent with the
     * request.
     */
    private var mechanicId: Int = 0
    /**
     * Cleared right after the first loadComments, so later resumes do not fetch again.
     */
    private var firstLoad: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mechanicId = requireArguments().getInt("MECHANIC_ID")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A kept binding is reused when the view is requested again, so the recycler setup runs
        // only once per binding.
        if (binding == null) {
            binding = r.c(inflater, container, false)
            setupRecycler()
        }
        return requireBinding.b()
    }

    // Comments are fetched only on the first resume
    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            loadComments()
            firstLoad = false
        }
    }

    private fun setupRecycler() {
        requireBinding.b.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.adapter = commentsAdapter
        }
    }

    private fun updateViews() {
        // An empty result hides the list b and shows c_3 instead; the adapter is then left with
        // its previous data.
        if (comments.isEmpty()) {
            requireBinding.b.visibility = View.GONE
            requireBinding.c_3.visibility = View.VISIBLE
        } else {
            requireBinding.b.visibility = View.VISIBLE
            requireBinding.c_3.visibility = View.GONE
            // The whole list is handed to the adapter and followed by a full refresh rather than
            // item-level updates.
            commentsAdapter.B(comments)
            commentsAdapter.notifyDataSetChanged()
        }
    }

    private fun loadComments() {
        // Captured by the failure callback so it can cancel the fetch coroutine once it has been
        // assigned below.
        var job: Job? = null
        progressDialog.show()

        e.m(requireActivity())
                .l(apiService)
                .j(object : e.a {
                    override fun a(dialog: com.microsoft.clarity.rl.c) {
                        dialog.dismiss()
                    }

                    // Failure path: it receives the exception, a code, a message, a body and the
                    // dialog to show.
                    override fun b(e: Exception?, code: Int, message: String?, body: String?, dialog: com.microsoft.clarity.rl.c) {
                        job?.cancel()
                        // Nothing is dismissed or shown once requireActivity() reports isFinishing.
                        if (!requireActivity().isFinishing) {
                            progressDialog.dismiss()
                            // A 401 code calls pl.b.d with the context instead of showing the
                            // dialog.
                            if (code == 401) {
                                com.microsoft.clarity.pl.b.d(requireContext())
                            } else {
                                dialog.show()
                            }
                        }
                    }

                    // Retry path: it dismisses the dialog and starts a whole new load, including a
                    // new coroutine; firstLoad is not consulted.
                    override fun c(dialog: com.microsoft.clarity.rl.c) {
                        dialog.dismiss()
                        loadComments()
                    }
                })
                .e()

        // Runs on a background dispatcher inside lifecycleScope, so it is cancelled along with the
        // fragment's lifecycle.
        job = lifecycleScope.launch(Dispatchers.Default) {
            val response = apiService.H(mechanicId)
            // Adds one second between receiving the response and updating the screen.
            delay(1000)
            // progressDialog and the views must be touched on the main thread.
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                comments = response.data
                updateViews()
            }
        }
    }

    companion object {
        fun newInstance(mechanicId: Int): MechanicCommentsFragment {
            return MechanicCommentsFragment().apply {
                // The key must match the one read in onCreate.
                setArguments(Bundle().apply {
                    putInt("MECHANIC_ID", mechanicId)
                })
            }
        }
    }

}
