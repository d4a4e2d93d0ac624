/*
 * Lists one mechanic's certificates and opens a detail screen for the one tapped. onCreate reads
 * the mechanic id, wires the list and the back button, then calls loadCertificates. That method
 * shows the progress dialog, registers a DialogCallback that holds a reference to the fetch Job,
 * and launches the fetch. The callback may cancel that Job, dismiss progressDialog or call
 * loadCertificates again, which is why both are internal.
 */
package features.service.modules.certificates

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.adapter.CertificateAdapter
import com.microsoft.clarity.jd.a as ServiceApi
import com.microsoft.clarity.i.b as BaseActivity
import com.microsoft.clarity.databinding.ActivityCertificatesBinding
import com.microsoft.clarity.rl.b as LoadingDialog
import com.microsoft.clarity.wk.e as NetworkRequestBuilder
import features.service.model.Certificate
import features.service.modules.certificate_detail.CertificateDetailActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CertificatesActivity : BaseActivity() {
    companion object {
        fun start(fragment: Fragment, mechanicId: Int) {
            fragment.startActivity(
                Intent(fragment.requireContext(), CertificatesActivity::class.java)
                    .putExtra("MECHANIC_ID", mechanicId)
            )
        }
    }

    private val binding by lazy { ActivityCertificatesBinding.inflate(layoutInflater) }
    internal val progressDialog by lazy { LoadingDialog(this, false) }
    private val api by lazy { ServiceApi(applicationContext) }
    private var mechanicId = 0
    private val adapter by lazy { CertificateAdapter() }
    private lateinit var certificates: List<Certificate>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra falls back to 0.
        mechanicId = intent.getIntExtra("MECHANIC_ID", 0)
        setupRecyclerView()
        loadCertificates()
    }

    internal fun loadCertificates() {
        // The holder exists before the Job does, so the DialogCallback built below can cancel
        // whatever Job is later stored in element.
        val job = Ref.ObjectRef<Job?>()
        progressDialog.show()
        NetworkRequestBuilder.m(this)
            .l(api)
            .j(DialogCallback(job, this))
            .e()
        job.element = lifecycleScope.launch(Dispatchers.IO) {
            val response = api.getCertificates(mechanicId)
            // Keeps the progress dialog on screen for one more second after the response arrives.
            delay(1000)
            // The dialog, the certificates field and the views are only touched on the main
            // thread.
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                certificates = response.data
                updateList()
            }
        }
    }

    /**
     * Needs certificates to be assigned first. The adapter receives items only when the list is
     * non-empty, so an empty result leaves any earlier rows in the adapter, hidden behind the
     * empty view.
     */
    private fun updateList() {
        if (certificates.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.rvCertificates.visibility = View.GONE
        } else {
            binding.rvCertificates.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            adapter.setItems(certificates)
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupRecyclerView() {
        adapter.setOnItemClickListener(::onCertificateClicked)
        binding.rvCertificates.also {
            it.layoutManager = LinearLayoutManager(
                applicationContext,
                LinearLayoutManager.VERTICAL,
                false
            )
            it.isNestedScrollingEnabled = false
            it.adapter = adapter
        }
        binding.btnBack.setOnClickListener(::handleBackClick)
    }

    private fun onCertificateClicked(certificate: Certificate) {
        CertificateDetailActivity.start(this, certificate)
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }
}
