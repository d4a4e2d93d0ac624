/*
 * Shows the mechanic list held by the activity-scoped view model of type
 * com.microsoft.clarity.sd.h and opens a detail screen when a row is clicked. The observer is
 * registered in onCreate with the fragment as lifecycle owner, so updates arrive only while the
 * fragment is started. Each update replaces the stored list, hides b, and redraws the adapter, and
 * b is shown again when the list is empty. The binding is created once and kept across view
 * recreations.
 */
package features.service.modules.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import features.service.model.Mechanic
import features.service.modules.mechanic_detail.MechanicDetailActivity

class MechanicListFragment : Fragment() {

    private val viewModel by activityViewModels<com.microsoft.clarity.sd.h>()
    private var firstLoad = true

    private var binding: com.microsoft.clarity.kd.t? = null
    private fun getBinding() = binding!!

    private val adapter by lazy { com.microsoft.clarity.id.m() }
    private var mechanics: List<Mechanic> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the observed value is ever null.
        viewModel.k().observe(this) { onMechanicsLoaded(it!!) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reusing the existing binding returns the same root view on later calls, so setupRecycler
        // runs only once per fragment instance.
        if (binding == null) {
            binding = com.microsoft.clarity.kd.t.c(inflater, container, false)
            setupRecycler()
        }
        return getBinding().b()
    }

    override fun onStart() {
        super.onStart()
        if (firstLoad) {
            firstLoad = false
        }
    }

    private fun setupRecycler() {
        adapter.F(this::onMechanicClicked)
        getBinding().d_3.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@MechanicListFragment.adapter
        }
    }

    private fun onMechanicClicked(mechanic: Mechanic) {
        // Only the mechanic's id is passed on, and the detail screen is started from this
        // fragment.
        MechanicDetailActivity.startFromFragment(this, mechanic.id)
    }

    private fun onMechanicsLoaded(list: List<Mechanic>) {
        mechanics = list
        getBinding().b.visibility = View.GONE
        updateList()
    }

    private fun updateList() {
        // b is shown only for an empty list, after onMechanicsLoaded has hidden it;
        // notifyDataSetChanged then redraws every row after the list is handed to E.
        if (mechanics.isEmpty()) {
            getBinding().b.visibility = View.VISIBLE
        }
        adapter.E(mechanics)
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(mechanic: Mechanic) = MechanicListFragment()
    }
}
