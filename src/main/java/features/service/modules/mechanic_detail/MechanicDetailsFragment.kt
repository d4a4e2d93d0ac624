/*
 * Shows a mechanic's details, working days and service count, using a Mechanic passed as a
 * serializable argument under "MECHANIC". onCreate reads that argument. onCreateView builds the
 * binding once, wires the days list and two click handlers, and then fills the texts from the
 * mechanic. Clicking c_3 shows or hides the days list i. Clicking b opens CertificatesActivity
 * with mechanic.id.
 */
package features.service.modules.mechanic_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.id.f
import com.microsoft.clarity.kd.s
import features.service.model.Mechanic
import features.service.modules.certificates.CertificatesActivity

class MechanicDetailsFragment : Fragment() {

    private var binding: s? = null
    private val requireBinding get() = binding!!

    /**
     * Assigned only in onCreate when arguments exist; bindDetails and openCertificates read it.
     */
    private lateinit var mechanic: Mechanic

    private val daysAdapter by lazy { f() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mechanic = requireArguments().getSerializable("MECHANIC") as Mechanic
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An existing binding is reused, so the listeners and texts are set only once per binding.
        if (binding == null) {
            binding = s.c(inflater, container, false)
            setupRecycler()
            bindDetails()
        }
        return requireBinding.b()
    }

    private fun setupRecycler() {
        requireBinding.i.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // With nested scrolling off, the list does not run its own nested scroll.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = daysAdapter
        }
        requireBinding.c_3.setOnClickListener(::toggleDays)
        requireBinding.b.setOnClickListener(::openCertificates)
    }

    private fun toggleDays(view: View) {
        // Any state other than VISIBLE, including INVISIBLE, switches the list to VISIBLE.
        if (requireBinding.i.visibility == View.VISIBLE) {
            requireBinding.i.visibility = View.GONE
        } else {
            requireBinding.i.visibility = View.VISIBLE
        }
    }

    private fun openCertificates(view: View) {
        CertificatesActivity.start(this, mechanic.id)
    }

    private fun bindDetails() {
        requireBinding.n.text = mechanic.details
        // c_3 is shown only when there is at least one day; o then shows the active hours of the
        // first day. For example, three days show only the hours of day one.
        if (mechanic.days != null && mechanic.days.isNotEmpty()) {
            requireBinding.c_3.visibility = View.VISIBLE
            requireBinding.o.text = mechanic.days.get(0).getActive_hours()
        } else {
            requireBinding.c_3.visibility = View.GONE
        }
        // The count is followed by a fixed Persian label, for example "5 سرویس".
        requireBinding.p.text = "${mechanic.services_count} سرویس"
        // The adapter receives mechanic.days even when it is null or empty.
        daysAdapter.B(mechanic.days)
        daysAdapter.notifyDataSetChanged()
    }

    companion object {

        fun newInstance(mechanic: Mechanic): MechanicDetailsFragment {
            return MechanicDetailsFragment().apply {
                setArguments(Bundle().apply {
                    putSerializable("MECHANIC", mechanic)
                })
            }
        }

    }

}
