/*
 * Drives a screen for booking a service: it loads the service list, lets the user pick a car, an
 * address and a map location, checks those choices and sends the reservation. onCreate seeds a
 * fixed starting coordinate, then initViews wires the map, the service list and the click handlers
 * and starts loadServices. Map taps open LocationPickerActivity, whose result in onActivityResult
 * replaces pickedLocation. A click on binding.e checks the inputs in a fixed order and, after
 * confirmation, calls reserveService, which passes the new request id to SearchActivity and closes
 * this screen. Both network methods share one pattern: a loading dialog, a callback object that
 * can retry, and a coroutine job that the callback can cancel.
 */
package features.service.modules.emergency.request

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.microsoft.clarity.id.h
import com.microsoft.clarity.kd.m
import com.microsoft.clarity.pl.f
import features.service.model.EmergencyRequest
import features.service.model.Service
import features.service.modules.emergency.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.common.model.Address
import shared.common.model.Cars
import shared.common.model.PickedLocation
import shared.common.modules.location_picker.LocationPickerActivity

/**
 * The al.b.d interface supplies a(address), which receives the address chosen in the dialog opened
 * from binding.f, while the map interfaces route map readiness, load and taps back into this
 * class.
 */
class RequestActivity : com.microsoft.clarity.i.b(), com.microsoft.clarity.al.b.d, View.OnClickListener, OnMapReadyCallback,
    GoogleMap.OnMapClickListener, GoogleMap.OnMapLoadedCallback {

    companion object Starter {
        /**
         * The Intent is built from the application context but started through the given activity,
         * so the new screen joins that activity's task.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity.applicationContext, RequestActivity::class.java))
        }
    }

    private val binding by lazy { m.b(layoutInflater) }
    private val loadingDialog by lazy { com.microsoft.clarity.rl.b(this, false) }
    private val apiService by lazy { com.microsoft.clarity.jd.a(applicationContext) }

    private var selectedLatLng: LatLng? = null
    private var selectedAddress: Address? = null
    private var googleMap: GoogleMap? = null
    private var carList = emptyList<Cars>()
    private lateinit var carName: String
    private var carId = 0
    private var selectedCar: Cars? = null
    private var lastInput = ""
    private var pickedLocation: PickedLocation? = null
    /**
     * Only results that carry this request code are handled in onActivityResult; onMapClick uses
     * it when it opens the picker.
     */
    private val pickLocationRequestCode = 10

    private var services = emptyList<Service>()
    private val servicesAdapter by lazy { h(true) }
    private var defaultService = Service()

    private fun loadServices() {
        loadingDialog.show()
        var job: Job? = null
        // The callback is registered before the coroutine starts, so b reads job through the
        // shared var. On failure it cancels the request, and on code 401 it calls pl.b.d instead
        // of showing the error dialog.
        val onNetworkCallback = object : com.microsoft.clarity.wk.e.a {
            override fun a(dialog: com.microsoft.clarity.rl.c) {
                dialog.dismiss()
            }

            override fun b(e: Exception?, code: Int, tag: String?, message: String?, dialog: com.microsoft.clarity.rl.c) {
                job?.cancel()
                // Skips UI work once the activity is finishing, so no dialog is shown on a closing
                // window.
                if (!isFinishing) {
                    loadingDialog.dismiss()
                    if (code == 401) {
                        com.microsoft.clarity.pl.b.d(applicationContext)
                    } else
                        dialog.show()
                }
            }

            override fun c(dialog: com.microsoft.clarity.rl.c) {
                dialog.dismiss()
                // Retrying calls loadServices again, which shows the loading dialog again and
                // starts a new job.
                loadServices()
            }
        }
        com.microsoft.clarity.wk.e.m(this).l(apiService).j(onNetworkCallback).e()

        // The request runs on the IO dispatcher, and the list is only stored and drawn after
        // switching back to Main. The one-second delay keeps the loading dialog up at least that
        // long after the response arrives.
        job = lifecycleScope.launch(Dispatchers.IO) {
            val response = apiService.L()
            delay(1000)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                services = response.data
                renderServices()
            }
        }
    }

    private fun renderServices() {
        // The adapter gets a mutable copy, so changes it makes never reach the services field.
        servicesAdapter.F(services.toMutableList())
        servicesAdapter.l()
        binding.n.visibility = View.VISIBLE
        binding.o.visibility = View.VISIBLE
    }

    private fun reserveService() {
        loadingDialog.show()
        var job: Job? = null
        val onNetworkCallback = object : com.microsoft.clarity.wk.e.a {
            override fun a(dialog: com.microsoft.clarity.rl.c) {
                dialog.dismiss()
            }

            override fun b(e: Exception?, code: Int, tag: String?, message: String?, dialog: com.microsoft.clarity.rl.c) {
                job?.cancel()
                if (!isFinishing) {
                    loadingDialog.dismiss()
                    if (code == 401) {
                        com.microsoft.clarity.pl.b.d(applicationContext)
                    } else
                        dialog.show()
                }
            }

            override fun c(dialog: com.microsoft.clarity.rl.c) {
                dialog.dismiss()
                reserveService()
            }
        }
        com.microsoft.clarity.wk.e.m(this).l(apiService).j(onNetworkCallback).e()


        // Exactly one id is sent. If A() has type "emergency", its id is used. Otherwise the id
        // comes from C(); for example, when A() is "roadsideCar" and C() is "roadside", the id of
        // C() is sent.
        job = lifecycleScope.launch(Dispatchers.IO) {
            val emergencyCar = services
            val emergencyServicesId = ArrayList<Int>()
            if (servicesAdapter.A().type == "emergency")
                emergencyServicesId.add(servicesAdapter.A().id)
            else
                emergencyServicesId.add(servicesAdapter.C().id)
            // pickedLocation is non-null here because onCreate sets it before any click can occur.
            // The text of binding.i is trimmed before it is sent.
            val response = apiService.T(
                EmergencyRequest(
                    carId, binding.i.text.toString().trim(),
                    pickedLocation!!.lat, pickedLocation!!.lng, emergencyServicesId
                )
            )
            delay(1000)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                com.microsoft.clarity.pl.c.e(applicationContext)
                    .c("رزرو سرویس با موفقیت انجام شد")
                    .d()
                // finish() runs after SearchActivity is launched, so Back from that screen does
                // not return to this form.
                SearchActivity.LAUNCHER.start(this@RequestActivity, response.data.id)

                finish()
            }
        }
    }


    private fun initViews() {
        val mapFragment = supportFragmentManager.findFragmentById(com.microsoft.clarity.hd.c.c) as SupportMapFragment
        // getMapAsync calls onMapReady on this activity later; nothing in initViews touches
        // googleMap.
        mapFragment.getMapAsync(this)

        // defaultService, an empty Service, is handed to the adapter through G before the real
        // list arrives in renderServices.
        servicesAdapter.G(defaultService)

        binding.n.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = servicesAdapter
        }

        // All four views share onClick, which tells them apart by identity.
        binding.m.setOnClickListener(this)
        binding.f.setOnClickListener(this)
        binding.g.setOnClickListener(this)
        binding.e.setOnClickListener(this)

        // Loading starts only after the adapter is attached, so renderServices always has a list
        // to fill.
        loadServices()
    }

    override fun onMapClick(latLng: LatLng) {
        // The tapped latLng is ignored. The picker opens centred on the current pickedLocation,
        // which is the default coordinate until a pick has been made.
        startActivityForResult(
            Intent(this, LocationPickerActivity::class.java)
                .putExtra(
                    "CAMERA_POSITION",
                    LatLng(pickedLocation!!.lat, pickedLocation!!.lng)
                ),
            pickLocationRequestCode
        )
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        googleMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, com.microsoft.clarity.hd.e.a))
        // With every gesture and control disabled, the map acts as a fixed preview: a tap only
        // opens the picker.
        googleMap!!.uiSettings.setAllGesturesEnabled(false)
        googleMap!!.uiSettings.setMapToolbarEnabled(false)
        googleMap!!.uiSettings.setCompassEnabled(false)
        googleMap!!.uiSettings.setMyLocationButtonEnabled(false)

        googleMap!!.setOnMapClickListener(this)
        googleMap!!.setOnMapLoadedCallback(this)
    }

    /**
     * Keeps the chosen address, shows its title, address and phone, then hides binding.f and shows
     * binding.h in its place.
     */
    override fun a(address: Address) {
        this.selectedAddress = address
        binding.x.text = address.title
        binding.v.text = address.address
        binding.w.text = address.address_phone
        binding.f.visibility = View.GONE
        binding.h.visibility = View.VISIBLE
    }

    override fun onMapLoaded() {
        // Uses selectedLatLng, which onCreate sets and nothing later changes, so this always
        // passes the starting coordinate with 15.
        f.a(googleMap, false, selectedLatLng, 15)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (
            requestCode == pickLocationRequestCode
            && resultCode == RESULT_OK
        ) {
            // A picked location replaces the default coordinate, which lets the last check in
            // onClick pass. binding.c_3 is hidden and binding.b is shown afterwards.
            pickedLocation = data!!.getSerializableExtra("PICKED_LOCATION") as PickedLocation?
            f.a(
                googleMap,
                false,
                LatLng(pickedLocation!!.lat, pickedLocation!!.lng), 16
            )
            binding.c_3.visibility = View.GONE
            binding.b.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View) {
        when (view) {
            binding.m -> {
                onBackPressed()
            }
            binding.f -> {
                com.microsoft.clarity.al.b(false).apply {
                    setArguments(Bundle().apply { putSerializable("TITLE", "انتخاب آدرس") })
                    // The activity is passed to X2 on the dialog before it is shown; a(address) is
                    // the method this class implements for it.
                    X2(this@RequestActivity)
                    show(this@RequestActivity.supportFragmentManager, tag)
                }
            }
            binding.g -> {
                //show car list
                val carDialogFragment = com.microsoft.clarity.md.b(this, carId) { dialog, car ->
                    dialog.dismiss()
                    carId = car.id
                    carName = car.name
                    selectedCar = car
                    binding.y.text = car.name
                }
                carDialogFragment.show(supportFragmentManager, null)
            }
            binding.e -> {
                // The checks run in order and only the first failing one shows a message.
                // services.isEmpty() tests whether the list was loaded, not whether an item is
                // selected.
                if (selectedCar == null)
                    com.microsoft.clarity.pl.c.e(applicationContext)
                        .c("خودرو را انتخاب کنید")
                        .d()
                else if (services.isEmpty())
                    com.microsoft.clarity.pl.c.e(applicationContext)
                        .c("خدمت مورد نظر را انتخاب کنید")
                        .d()
                else if (servicesAdapter.A().type == "roadsideCar" && servicesAdapter.C().type != "roadside")
                    com.microsoft.clarity.pl.c.e(applicationContext)
                        .c("زیر دسته امداد خودرو را انتخاب کنید")
                        .d()
                else if (binding.i.length() == 0)
                    com.microsoft.clarity.pl.c.e(applicationContext)
                        .c("آدرس دقیق را وارد کنید")
                        .d()
                // the picked location is still the initial map position
                else if (
                    pickedLocation!!.lat == 38.07411
                    && pickedLocation!!.lng == 46.295966
                )
                    com.microsoft.clarity.pl.c.e(applicationContext)
                        .c("آدرس روی نقشه را مشخص کنید")
                        .d()
                else {
                    // Nothing is sent until the positive button of this confirmation dialog is
                    // pressed.
                    com.microsoft.clarity.rl.c.g(this, false)
                        .f("رزرو سرویس")
                        .c("آیا مطمئن هستید؟")
                        .e("بله") { dialog ->
                            dialog.dismiss()
                            reserveService()
                        }
                        .d("خیر") { dialog ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading binding here inflates the lazy layout for the first time, and its o view becomes
        // the content view.
        setContentView(binding.o)

        // These values must be set before initViews, because the map callbacks and onClick read
        // selectedLatLng and pickedLocation with !!. onClick compares against this same coordinate
        // to detect that no location was picked.
        selectedLatLng = LatLng(38.07411, 46.295966)
        pickedLocation = PickedLocation(selectedLatLng!!.latitude, selectedLatLng!!.longitude)

        initViews()
    }
}
