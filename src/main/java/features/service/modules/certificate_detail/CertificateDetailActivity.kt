/*
 * Shows one certificate that another screen passes in. start puts the Certificate into the Intent
 * under "CERTIFICATE", and onCreate reads it back before filling the title and image. The content
 * view and the certificate must be set before setupListeners and populateViews run, because
 * populateViews reads the lateinit field.
 */
package features.service.modules.certificate_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.microsoft.clarity.i.b as BaseActivity
import com.microsoft.clarity.databinding.ActivityCertificateDetailBinding
import features.service.model.Certificate

class CertificateDetailActivity : BaseActivity() {
    companion object {
        fun start(activity: Activity, certificate: Certificate) {
            activity.startActivity(
                Intent(activity.applicationContext, CertificateDetailActivity::class.java)
                    .putExtra("CERTIFICATE", certificate)
            )
        }
    }

    private val binding by lazy { ActivityCertificateDetailBinding.inflate(layoutInflater) }
    /**
     * Glide requests the image at 512 by 512 pixels, keeps only the unmodified source data in its
     * disk cache, and shows the result without a transition.
     */
    private val requestOptions = RequestOptions()
        .override(512, 512)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .dontAnimate()
    private lateinit var certificate: Certificate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The cast is not nullable, so an absent extra or one of another type throws here.
        certificate = intent.getSerializableExtra("CERTIFICATE") as Certificate
        setupListeners()
        populateViews()
    }

    private fun populateViews() {
        binding.tvTitle.text = certificate.title
        Glide.with(applicationContext)
            .load(certificate.image)
            .apply(requestOptions)
            .into(binding.ivCertificate)
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener(::handleBackClick)
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }
}
