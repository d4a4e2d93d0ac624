package features.super_app.modules.city_picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.uk.h
import shared.common.model.City

/**
 * PICKS A CITY, DRILLING INTO SUBCITIES UNTIL ONE WITHOUT ANY IS CHOSEN, AND RETURNS IT UNDER
 * "CITY" WITH RESULT_OK.
 */
class CityPickerActivity : com.microsoft.clarity.i.b(), View.OnClickListener, h.b {
    private val binding by lazy { com.microsoft.clarity.uf.c.c(layoutInflater) }
    private var cityId = 0
    private lateinit var cities: List<City>
    private lateinit var cityAdapter: h


    /**
     * THE CITIES PASSED IN MUST BE AN ArrayList AT RUNTIME, OR THE CAST THROWS.
     */
    companion object {
        // METHOD USED TO START THE CITY ACTIVITY FROM ANYWHERE IN THE APP
        fun start(activity: Activity, cities: List<City>, cityId: Int, requester: ActivityResultLauncher<Intent>) = requester.launch(
            Intent(activity, CityPickerActivity::class.java)
                .putExtra("CITIES", cities as ArrayList<City>)
                .putExtra("CITY_ID", cityId)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        // EXTRACTING THE CITY ID COMING FROM THE CALLER ACTIVITY
        cityId = intent.getIntExtra("CITY_ID", 0)
        // EXTRACTING THE CITIES COMING FROM THE CALLER ACTIVITY
        cities = intent.getSerializableExtra("CITIES") as ArrayList<City>
        // RUNS AFTER BOTH EXTRAS ARE READ, SINCE THE ADAPTER IS BUILT WITH cityId AND FILLED WITH
        // cities.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // SETTING THE ADAPTER
        cityAdapter = h(cityId, false)
        // SETTING THE ON CITY SELECTION LISTENER
        cityAdapter.E(this)
        // CONFIGURING THE RECYCLER VIEW
        binding.d.run {
            layoutManager = LinearLayoutManager(applicationContext)
            // ASSIGN THE ADAPTER
            adapter = cityAdapter
        }
        // ADD THE CITIES TO THE LIST
        cityAdapter.D(cities)
        // IMPLEMENTING THE VIEW CLICK LISTENERS
        binding.c.setOnClickListener(this)
    }

    /**
     * A CITY WITH NON-EMPTY SUBCITIES REPLACES THE LIST AND KEEPS THE SCREEN OPEN. A NULL OR EMPTY
     * SUBCITY LIST ENDS THE PICK.
     */
    override fun g(city: City?) {
        // CHECKING FOR ANY SUBCITIES
        if (city!!.cities != null && city.cities!!.isNotEmpty()) {
            // ADD THE SUBCITIES TO THE LIST
            cityAdapter.D(city.cities)
            // REASSIGNING THE ADAPTER TO THE RECYCLER VIEW
            binding.d.adapter = cityAdapter
        } else {
            // RETURN THE SELECTED CITY TO THE CALLER ACTIVITY
            setResult(RESULT_OK, Intent().putExtra("CITY", city))
            finish()
        }
    }

    override fun onClick(view: View) {
        // CHECKING WHICH VIEW WAS CLICKED AND CHOOSING A PROPER ACTION
        when (view) {
            // NO RESULT IS SET ON THIS PATH, SO THE CALLER RECEIVES RESULT_CANCELED.
            binding.c -> onBackPressed()
        }
    }
}
