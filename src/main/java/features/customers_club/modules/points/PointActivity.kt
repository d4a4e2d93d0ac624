/*
 * Shows the user's current point total and a list of point entries, fetched when the screen is
 * created. onCreate sets the layout, wires the list and back button in setupViews, then calls
 * loadPoints. loadPoints shows a loading dialog, registers the request callbacks and launches a
 * background job. The job stores the response in currentPoints and points and draws them with
 * renderPoints on the main thread. The error callback cancels that job, and the retry callback
 * calls loadPoints again, which shows the dialog and launches a new job.
 */
package features.customers_club.modules.points

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import features.customers_club.model.Point
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PointActivity : com.microsoft.clarity.i.b() {

    companion object

    private val binding by lazy { com.microsoft.clarity.p6.f.c(layoutInflater) }
    private val loadingDialog by lazy { com.microsoft.clarity.rl.b(this, false) }
    private val apiService by lazy { com.microsoft.clarity.ad.a(applicationContext) }

    private var currentPoints = 0
    private var points: MutableList<Point> = mutableListOf()
    private val adapter by lazy { com.microsoft.clarity.zc.i() }

    private fun loadPoints() {
        // Filled in below; the request callback cancels it if it has started.
        var job: Job? = null

        loadingDialog.show()

        com.microsoft.clarity.wk.e.m(this)
            .l(apiService)
            .j(object : com.microsoft.clarity.wk.e.a {
                // Closing the callback's dialog this way also finishes the activity.
                override fun a(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                    finish()
                }

                override fun b(
                    error: Exception?,
                    code: Int,
                    text: String?,
                    details: String?,
                    dialog: com.microsoft.clarity.rl.c
                ) {
                    // Cancelling keeps a job still in flight from later calling renderPoints after
                    // an error; the safe call does nothing while job is still null.
                    job?.cancel()
                    loadingDialog.dismiss()
                    if (!isFinishing) {
                        dialog.dismiss()
                        // On HTTP 401 the dialog stays dismissed and the call with the application
                        // context runs instead; any other failure shows the dialog again.
                        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            com.microsoft.clarity.pl.b.d(applicationContext)
                        } else {
                            dialog.show()
                        }
                    }
                }

                override fun c(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                    loadPoints()
                }

            }).e()

        job = lifecycleScope.launch(Dispatchers.IO) {
            val result = apiService.G()
            // Adds one second after the response arrives, so the loading dialog stays up at least
            // that long.
            delay(1_000)

            // Dismissing dialogs and touching views has to happen on the main thread.
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                currentPoints = result.current_points
                points = result.points as MutableList<Point>

                renderPoints()
            }
        }
    }

    private fun renderPoints() {
        binding.i.text = currentPoints.toString()

        // An empty list hides the view that has the adapter and shows the other view instead; the
        // total is set either way.
        if (points.isNotEmpty()) {
            binding.g.visibility = View.VISIBLE
            binding.e.visibility = View.GONE
            adapter.z(points)
            adapter.l()
        } else {
            binding.g.visibility = View.GONE
            binding.e.visibility = View.VISIBLE
        }

        // The root view is made visible only after the first render, so the screen does not appear
        // before data exists.
        binding.b().visibility = View.VISIBLE
    }

    private fun setupViews() {
        // The click handler is registered before the adapter is attached, so rows built later get
        // it.
        adapter.A(this::onPointClicked)

        binding.g.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        binding.g.adapter = adapter


        binding.c.setOnClickListener { onBackPressed() }
        binding.d.setOnClickListener { }
    }

    private fun onPointClicked(point: Point) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())

        setupViews()
        loadPoints()
    }
}
