/*
 * Shows a mechanic's guild service prices in a vertical list, or an empty-state view when there
 * are none. The mechanic arrives as a serializable intent extra under "MECHANIC", which launch
 * writes and onCreate reads back. onCreate then wires the back button, configures the list and
 * fills it once.
 */
package features.service.modules.guild_service_price_list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.i.b
import com.microsoft.clarity.id.k
import com.microsoft.clarity.kd.g
import features.service.model.Mechanic

class GuildServicePricesActivity: b() {

    private val binding by lazy { g.c(layoutInflater) }
    private val adapter by lazy { k() }
    private lateinit var mechanic: Mechanic

    /**
     * Exactly one of binding.e and binding.d_3 ends up visible. A null list and an empty list both
     * count as empty, and only a non-empty list is handed to the adapter before a full refresh.
     */
    private fun updateContent() {
        if (mechanic.guild_service_prices.isNullOrEmpty()) {
            binding.e.visibility = View.VISIBLE
            binding.d_3.visibility = View.GONE
        } else {
            binding.d_3.visibility = View.VISIBLE
            binding.e.visibility = View.GONE
            adapter.D(mechanic.guild_service_prices)
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupRecyclerView() {
        binding.d_3.apply {
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = false
            adapter = this@GuildServicePricesActivity.adapter
        }
    }

    private fun handleBackClick(v: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        mechanic = intent.getSerializableExtra("MECHANIC") as Mechanic
        binding.c_3.setOnClickListener(this::handleBackClick)
        setupRecyclerView()
        updateContent()
    }

    companion object {

        /**
         * The key must match the one onCreate reads, and requireContext means the fragment must
         * already be attached when this is called.
         */
        fun launch(fragment: Fragment, mechanic: Mechanic) {
            fragment.startActivity(
                Intent(fragment.requireContext(), GuildServicePricesActivity::class.java)
                    .putExtra("MECHANIC", mechanic)
            )
        }
    }
}
