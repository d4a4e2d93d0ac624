/*
 * Lists the services of a mechanic that is passed as a serializable argument under "MECHANIC", and
 * has a button f that opens GuildServicePricesActivity for that mechanic. onCreate reads the
 * mechanic. onCreateView builds the binding once, sets up the list and the click handler, and then
 * calls bindServices. bindServices shows either the service list c_3 or the empty view g.
 */
package features.service.modules.mechanic_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.id.u
import com.microsoft.clarity.kd.w
import features.service.model.Mechanic
import features.service.modules.guild_service_price_list.GuildServicePricesActivity

class MechanicServicesFragment : Fragment() {

    private var binding: w? = null
    private val requireBinding get() = binding!!

    /**
     * Assigned only in onCreate when arguments exist; bindServices and openPriceList read it.
     */
    private lateinit var mechanic: Mechanic

    private val servicesAdapter by lazy { u(true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mechanic = requireArguments().getSerializable("MECHANIC") as Mechanic
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An existing binding is reused, so the setup and binding steps run only once per binding.
        if (binding == null) {
            binding = w.c(inflater, container, false)
            setupRecycler()
            bindServices()
        }
        return requireBinding.b()
    }

    private fun setupRecycler() {
        requireBinding.c_3.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Nested scrolling is turned off for the list c_3.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = servicesAdapter
        }
        requireBinding.f.setOnClickListener(::openPriceList)
    }

    private fun openPriceList(view: View) {
        // The whole Mechanic object is passed on, not just its id.
        GuildServicePricesActivity.launch(this, mechanic)
    }

    private fun bindServices() {
        // A null or empty services list hides c_3 and shows g; in that case the adapter is never
        // filled.
        if (mechanic.services == null || mechanic.services.isEmpty()) {
            requireBinding.c_3.visibility = View.GONE
            requireBinding.g.visibility = View.VISIBLE
        } else {
            requireBinding.c_3.visibility = View.VISIBLE
            requireBinding.g.visibility = View.GONE
            // The adapter gets the full services list, followed by a complete refresh.
            servicesAdapter.E(mechanic.services)
            servicesAdapter.notifyDataSetChanged()
        }
    }

    companion object {

        fun newInstance(mechanic: Mechanic): MechanicServicesFragment {
            return MechanicServicesFragment().apply {
                setArguments(Bundle().apply {
                    // The key must match the one read in onCreate.
                    putSerializable("MECHANIC", mechanic)
                })
            }
        }

    }

}
