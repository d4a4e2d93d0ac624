package features.super_app.modules.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import com.microsoft.clarity.sf.q
import shared.common.model.Comment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommentFragment : Fragment() {
    private val loadingDialog by lazy { com.microsoft.clarity.rl.b(requireActivity(), false) }
    private val repository by lazy { com.microsoft.clarity.tf.a(requireContext()) }
    private var binding: com.microsoft.clarity.uf.l? = null
    private var ratedComments: List<Comment?>? = emptyList()
    private val commentAdapter by lazy { q(context, ratedComments) }

    private var page = 1
    private var scrollListener: com.microsoft.clarity.pl.e? = null
    private var shouldLoad = true

    companion object {
        fun newInstance() = CommentFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // THE BINDING OUTLIVES VIEW RECREATION, SO THE RECYCLER VIEW AND SCROLL LISTENER ARE SET
        // UP ONLY ONCE.
        if (binding == null) {
            binding = com.microsoft.clarity.uf.l.c(inflater, container, false)
            // INITIALIZING THE RECYCLER VIEW
            setupRecyclerView()
        }

        return binding!!.b()
    }

    override fun onResume() {
        super.onResume()

        // ONLY THE FIRST CALL LOADS HERE. LATER PAGES ARE REQUESTED BY THE SCROLL LISTENER.
        if (shouldLoad) {
            // LOADING THE PRE-COMMENTED PRODUCTS
            loadComments()
            // REVOKE UNNECESSARY LOADING
            shouldLoad = false
        }
    }

    private fun setupRecyclerView() {
        // SETTING ADAPTER
        binding!!.e_3.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = commentAdapter
        }
        // SENDING RECYCLER LAYOUT MANAGER TO SCROLL LISTENER
        scrollListener = (binding!!.e_3.layoutManager as LinearLayoutManager).let {
            object : com.microsoft.clarity.pl.e(it) {
                /**
                 * EACH TIME THIS FIRES, THE CURRENT page IS REQUESTED.
                 */
                override fun d(dx: Int, dy: Int, view: RecyclerView) = loadComments()
            }
        }
        binding!!.e_3.addOnScrollListener(scrollListener as com.microsoft.clarity.pl.e)
    }

    private fun loadComments() {
        // THE ERROR CALLBACK READS THIS VARIABLE, SO IT CAN CANCEL ONLY A JOB ALREADY ASSIGNED
        // BELOW.
        var commentJob: Job? = null
        // DISMISSED IN updateComments, FOR EMPTY AND NON-EMPTY RESULTS ALIKE, AND ON ERROR.
        loadingDialog.show()
        // BUILDING THE NETWORK WORKER
        com.microsoft.clarity.wk.e.m(requireActivity())
            // ASSIGN THE REPOSITORY
            .l(repository)
            // ASSIGN THE NETWORK CALLBACK
            .j(
                object : com.microsoft.clarity.wk.e.a {
                    override fun a(dialog: com.microsoft.clarity.rl.c) {
                        // HIDE THE ERROR DIALOG
                        dialog.dismiss()
                        // CLOSE THE ACTIVITY AFTER SHOWING THE NETWORK ERROR DIALOG
                        requireActivity().finish()
                    }

                    // CODE 401 GOES TO com.microsoft.clarity.pl.b.d WITHOUT SHOWING THE DIALOG.
                    // ANY OTHER CODE SHOWS IT AGAIN. NOTHING RUNS ONCE THE ACTIVITY IS FINISHING.
                    override fun b(
                        error: Exception?,
                        code: Int,
                        message: String?,
                        title: String?,
                        dialog: com.microsoft.clarity.rl.c,
                    ) {
                        // CANCEL THE JOB SO IT WON'T PERFORM ANY ACTION IN BACKGROUND
                        commentJob?.cancel()
                        // HIDE THE LOADING DIALOG VIEW
                        loadingDialog.dismiss()
                        // EXECUTING ACTION IF AND ONLY IF THE ACTIVITY IS NOT FINISHING
                        if (!requireActivity().isFinishing) {
                            // HIDE THE ERROR DIALOG
                            dialog.dismiss()
                            // HANDLING THE UNAUTHORIZED USER
                            if (code == 401) {
                                com.microsoft.clarity.pl.b.d(requireContext())
                            } else {
                                // PROMPTING THE ERROR DIALOG
                                dialog.show()
                            }
                        }
                    }

                    // RETRIES THE SAME PAGE, SINCE page ONLY ADVANCES AFTER A NON-EMPTY RESULT.
                    override fun c(dialog: com.microsoft.clarity.rl.c) {
                        // HIDE THE ERROR DIALOG
                        dialog.dismiss()
                        //TRY AGAIN
                        loadComments()
                    }
                },
            ).e()

        // LAUNCHING THE COROUTINE JOB
        commentJob =
            lifecycleScope.launch(Dispatchers.IO) {
                repository.K(page).let {
                    // THE RESULT IS HELD FOR 1000 MS BEFORE THE UI UPDATE.
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        // HOLDS ONLY THIS PAGE'S ITEMS, NOT THE ACCUMULATED LIST.
                        ratedComments = it.data
                        updateComments()
                    }
                }
            }
    }

    /**
     * A NON-EMPTY PAGE IS SHOWN AND page GOES UP BY ONE, E.G. FROM 1 TO 2. AN EMPTY FIRST PAGE
     * SHOWS THE MESSAGE VIEW. AN EMPTY LATER PAGE KEEPS THE LIST AND LEAVES page UNCHANGED, SO THE
     * NEXT SCROLL ASKS FOR IT AGAIN.
     */
    private fun updateComments() {
        // CHECK IF THERE EXISTS ANY FURTHER COMMENTS
        if (!ratedComments.isNullOrEmpty()) {
            // UPDATE THE RECYCLER VIEW
            binding!!.e_3.visibility = View.VISIBLE
            // HIDE THE ANY POSSIBLE ERROR MESSAGES
            binding!!.b.visibility = View.GONE
            // ASSIGN THE COMMENTS TO THE ADAPTER
            commentAdapter.C(ratedComments)
            // COMMITTING THE CHANGES
            commentAdapter.l()
            // ADDING UP THE PAGES
            page++
        } else {
            // CHECK FOR A POSSIBLE EMPTY LIST IN FIRST PAGE
            if (page == 1) {
                // HIDE THE RECYCLER VIEW
                binding!!.e_3.visibility = View.GONE
                // PRESENT THE ERROR MESSAGING VIEW
                binding!!.b.visibility = View.VISIBLE
            }
        }
        // HIDE THE LOADING DIALOG VIEW
        loadingDialog.dismiss()
    }
}
