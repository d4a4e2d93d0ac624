/*
 * Collects the details of a reservation with one mechanic and submits it. The start helper passes
 * the mechanic's id, type and days as extras; onCreate reads the id and type, sets a default
 * picked location and wires the views. Clicks go through onClick, which opens the day, hour,
 * address, car and service pickers, and their callbacks (Y, k, a, onCarSelected,
 * onServiceSelected) write the selected fields that the later requests read. Days come from
 * loadShifts, which must fill shifts before showDayPicker can open. The hour picker needs a chosen
 * day, and a new day clears the hour. The submit button checks the fields in a fixed order and
 * asks for confirmation before submitReservation runs; map taps open LocationPickerActivity, and
 * its result replaces pickedLocation and moves the camera.
 */
package features.service.modules.reserve

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import features.service.model.Mechanic
import features.service.model.ReserveRequest
import features.service.model.Service
import features.service.modules.orders.OrdersActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.common.model.Address
import shared.common.model.Cars
import shared.common.model.PickedLocation
import shared.common.model.ServiceDay
import shared.common.model.ServiceShift
import shared.common.model.ShiftHour
import shared.common.modules.location_picker.LocationPickerActivity

/**
 * Acts as its own click listener, map ready, map click and map loaded callback, and as the
 * listener for three pickers whose callbacks are the overrides a, Y and k below; each picker is
 * handed this activity when it is shown.
 */
class ReserveActivity : com.microsoft.clarity.i.b(),
    com.microsoft.clarity.al.b.d,
    View.OnClickListener,
    com.microsoft.clarity.hl.d.b,
    com.microsoft.clarity.nl.a.b,
    OnMapReadyCallback,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnMapLoadedCallback {

    companion object {
        /**
         * Sends only the id, type and days. Days is cast to ArrayList so it can travel as a
         * Serializable extra, and the cast throws ClassCastException if the mechanic's list is
         * some other List type; onCreate reads back only MECHANIC_ID and MECHANIC_TYPE.
         */
        fun start(activity: Activity, mechanic: Mechanic) {
            val intent = Intent(activity.applicationContext, ReserveActivity::class.java).apply {
                putExtra("MECHANIC_ID", mechanic.id)
                putExtra("MECHANIC_TYPE", mechanic.type)
                putExtra("MECHANIC_DAY", mechanic.days as ArrayList<ServiceDay>)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Created on first access, which is the setContentView call in onCreate; every later view
     * lookup uses this same instance.
     */
    private val binding by lazy { com.microsoft.clarity.kd.o.c(layoutInflater) }

    /**
     * Shared by loadShifts, submitReservation and submitDiscount: each shows it before its request
     * and dismisses it either on the main thread after success or in the error callback b.
     */
    private val progressDialog by lazy {
        com.microsoft.clarity.rl.b(this, false)
    }
    /**
     * One client serves all three requests and is also handed to wk.e through l(api) each time.
     */
    private val api by lazy { com.microsoft.clarity.jd.a(applicationContext) }

    /**
     * These hold the picker results. submitReservation reads selectedShift and selectedHour with
     * !!, so the submit checks in onClick must reject null before it runs.
     */
    private var selectedAddress: Address? = null
    private var selectedShift: ServiceShift? = null
    private var selectedHour: ShiftHour? = null
    private var selectedCar: Cars? = null
    /**
     * Stays 0 until a car is picked; it is passed to the car picker as the current choice and sent
     * in ReserveRequest.
     */
    private var carId = 0
    private lateinit var carName: String
    private var googleMap: GoogleMap? = null
    /**
     * Both are set in onCreate before any map or click callback can run; initialLatLng is where
     * onMapLoaded puts the camera.
     */
    private var initialLatLng: LatLng? = null
    private var pickedLocation: PickedLocation? = null
    /**
     * The 0 here holds only if there are no extras; onCreate falls back to 1 when extras exist but
     * lack the key.
     */
    private var mechanicId = 0
    private lateinit var mechanicType: String
    /**
     * Filled only by a successful loadShifts, and showDayPicker reads it, so the day picker cannot
     * open before a load completes.
     */
    private lateinit var shifts: List<ServiceShift>
    /**
     * This request code links onMapClick to the check in onActivityResult.
     */
    private val requestCode = 10

    /**
     * An empty Service stands until the first pick and is handed to the service picker as the
     * current choice, while selectedServices stays empty, which is what the submit and discount
     * checks test.
     */
    private var selectedService: Service = Service()
    private var selectedServices: MutableList<Service> = mutableListOf()
    private var note: String = ""

    /**
     * Sends the trimmed text of r, the mechanic id and the first selected service's id through
     * api.E. onClick calls it only when selectedServices is not empty, so index 0 exists. On
     * success it waits one second, then dismisses the progress dialog, passes a fixed message to
     * pl.c, opens OrdersActivity and finishes.
     */
    private fun submitDiscount() {
        // Declared before the handler is built so that the handler's b callback can cancel the
        // coroutine launched below; if b ran before the assignment, job?.cancel() would do
        // nothing.
        var job: Job? = null

        progressDialog.show()
        // Sets up this request's error handling: a dismisses the given dialog, b handles a
        // failure, and c dismisses it and calls submitDiscount again, which starts a fresh request
        // with a new job.
        com.microsoft.clarity.wk.e
            .m(this)
            .l(api)
            .j(object : com.microsoft.clarity.wk.e.a {
                override fun a(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                }

                // Cancels the running request, then, only while the activity is not finishing,
                // closes the progress dialog and sends a 401 code to pl.b.d with the application
                // context, while any other code shows the supplied dialog.
                override fun b(e: Exception?, code: Int, type: String?, message: String?, dialog: com.microsoft.clarity.rl.c) {
                    job?.cancel()
                    if (!isFinishing) {
                        progressDialog.dismiss()
                        if (code == 401) {
                            com.microsoft.clarity.pl.b.d(applicationContext)
                        } else {
                            dialog.show()
                        }
                    }
                }

                override fun c(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                    submitDiscount()
                }
            })
            .e()

        // The request runs on Dispatchers.Default and the UI work after it switches to Main;
        // lifecycleScope cancels it if the activity is destroyed first.
        job = lifecycleScope.launch(Dispatchers.Default) {
            api.E(
                binding.r.text.toString().trim(),
                mechanicId,
                selectedServices[0].id
            )
            // Keeps the progress dialog up for one fixed second after the response before the
            // result is shown.
            delay(1000)

            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                com.microsoft.clarity.pl.c
                    .e(applicationContext)
                    .c("رزرو سرویس با موفقیت انجام شد")
                    .d()
                OrdersActivity.LAUNCHER.start(this@ReserveActivity)
                finish()
            }
        }

    }

    /**
     * The parameter shadows the mechanicType field: it comes from the y/w toggles in onClick, and
     * a retry through c reuses the same value.
     */
    private fun loadShifts(mechanicType: String) {
        var job: Job? = null

        progressDialog.show()
        com.microsoft.clarity.wk.e
            .m(this)
            .l(api)
            .j(object : com.microsoft.clarity.wk.e.a {
                override fun a(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                }

                override fun b(e: Exception?, code: Int, type: String?, message: String?, dialog: com.microsoft.clarity.rl.c) {
                    job?.cancel()
                    if (!isFinishing) {
                        progressDialog.dismiss()
                        if (code == 401) {
                            com.microsoft.clarity.pl.b.d(applicationContext)
                        } else {
                            dialog.show()
                        }
                    }
                }

                override fun c(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                    loadShifts(mechanicType)
                }
            })
            .e()

        job = lifecycleScope.launch(Dispatchers.Default) {
            val response = api.R(mechanicId, mechanicType)
            delay(1000)

            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                // The new list replaces any earlier one, and the day picker opens with it at once.
                shifts = response.data
                showDayPicker()
            }
        }

    }

    /**
     * Called by the car picker with its dialog and the chosen car. selectedCar is what the submit
     * check tests, and carId is what is sent and handed back to the picker next time.
     */
    private fun onCarSelected(dialog: com.microsoft.clarity.md.b, car: Cars) {
        dialog.dismiss()

        carId = car.id
        carName = car.name
        selectedCar = car

        binding.P.setText(car.name)
    }


    private fun onServiceSelected(dialog: com.microsoft.clarity.wd.c, selectedItems: Service) {
        dialog.dismiss()

        selectedService = selectedItems
        binding.S.setText(selectedService.title)
        // A new pick replaces the earlier one: selectedService is shown in S, handed back to the
        // picker as the current choice, and is the one service sent.
        selectedServices = mutableListOf(selectedItems)
    }

    /**
     * Yes handler of the confirmation dialog that onClick shows once every check passes.
     */
    private fun onConfirmSubmit(dialog: com.microsoft.clarity.rl.c) {
        dialog.dismiss()

        submitReservation()
    }

    private fun onCancelSubmit(dialog: com.microsoft.clarity.rl.c) {
        dialog.dismiss()
    }

    /**
     * Builds a ReserveRequest from the text of p, carId, the shift id, the text of q, mechanicId,
     * the hour's start time twice and its end time, the shift date, the picked coordinates, a type
     * and the ids of selectedServices. The type is "static" when y is checked and "dynamic"
     * otherwise; for a "dynamic" mechanic setupViews checks w, so y is false and "dynamic" is
     * sent. Retry through c rebuilds the request from the current fields.
     */
    private fun submitReservation() {
        var job: Job? = null

        progressDialog.show()
        com.microsoft.clarity.wk.e
            .m(this)
            .l(api)
            .j(object : com.microsoft.clarity.wk.e.a {
                override fun a(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                }

                override fun b(e: Exception?, code: Int, type: String?, message: String?, dialog: com.microsoft.clarity.rl.c) {
                    job?.cancel()
                    if (!isFinishing) {
                        progressDialog.dismiss()
                        if (code == 401) {
                            com.microsoft.clarity.pl.b.d(applicationContext)
                        } else {
                            dialog.show()
                        }
                    }
                }

                override fun c(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                    submitReservation()
                }
            })
            .e()

        job = lifecycleScope.launch(Dispatchers.Default) {
            api.U(
                ReserveRequest(
                    binding.p.text.toString(),
                    carId,
                    selectedShift!!.id,
                    binding.q.text.toString(),
                    mechanicId,
                    selectedHour!!.start_time!!,
                    selectedHour!!.start_time!!,
                    selectedHour!!.end_time!!,
                    selectedShift!!.date,
                    pickedLocation!!.lat,
                    pickedLocation!!.lng,
                    if (binding.y.isChecked) "static" else "dynamic",
                    selectedServices.map { it.id }
                )
            )
            delay(1000)

            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                com.microsoft.clarity.pl.c
                    .e(applicationContext)
                    .c("رزرو سرویس با موفقیت انجام شد")
                    .d()
                OrdersActivity.LAUNCHER.start(this@ReserveActivity)
                finish()
            }
        }

    }

    // Receives the location chosen in LocationPickerActivity
    private val pickLocationLauncher = com.microsoft.clarity.ld.b.b(this) {
        // Handles the result the same way onActivityResult does: on RESULT_OK it reads
        // PICKED_LOCATION, zooms to it at 16 and swaps c_3 for b.
        if (resultCode == RESULT_OK) {
            pickedLocation = data!!.getSerializableExtra("PICKED_LOCATION") as PickedLocation?

            com.microsoft.clarity.pl.f.a(
                googleMap,
                false,
                LatLng(pickedLocation!!.lat, pickedLocation!!.lng),
                16
            )
            binding.c_3.setVisibility(View.GONE)
            binding.b.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Passes the loaded shifts to hl.d, along with the current shift when one is already chosen,
     * and registers this activity through R2. Y, which takes a ServiceShift, is the override that
     * updates the day fields. The ArrayList cast is needed for putSerializable.
     */
    private fun showDayPicker() {
        val bundle = Bundle().apply {
            putString("TITLE", "روز سرویس")
            putSerializable("SHIFTS", shifts as ArrayList<ServiceShift>)
            selectedShift?.let {
                putSerializable("CURRENT_DAY", it)
            }
        }
        com.microsoft.clarity.hl.d().apply {
            setArguments(bundle)
            R2(this@ReserveActivity)
            show(this@ReserveActivity.supportFragmentManager, tag)
        }
    }

    /**
     * Starts the async map load, then sets the type controls from mechanicType. For "static" or
     * "dynamic", i and o are hidden, l is shown, G gets a label, and x plus y (static) or w
     * (dynamic) are checked. For "both", i and o stay visible so the user can toggle, and l is
     * gone. Any other value changes none of these views.
     */
    private fun setupViews() {
        val mapFragment = supportFragmentManager.findFragmentById(com.microsoft.clarity.hd.c.c) as SupportMapFragment
        mapFragment.getMapAsync(this)

        when (mechanicType) {
            "static" -> {
                binding.i.setVisibility(View.INVISIBLE)
                binding.o.setVisibility(View.INVISIBLE)
                binding.l.setVisibility(View.VISIBLE)
                binding.G.setText("ثابت")
                binding.x.setChecked(true)
                binding.y.setChecked(true)
            }
            "both" -> {
                binding.i.setVisibility(View.VISIBLE)
                binding.o.setVisibility(View.VISIBLE)
                binding.l.setVisibility(View.GONE)
            }
            "dynamic" -> {
                binding.i.setVisibility(View.INVISIBLE)
                binding.o.setVisibility(View.INVISIBLE)
                binding.l.setVisibility(View.VISIBLE)
                binding.G.setText("سیار")
                binding.x.setChecked(true)
                binding.w.setChecked(true)
            }
        }

        // Every clickable view goes to onClick, which dispatches by comparing the clicked view
        // with each binding view.
        binding.v.setOnClickListener(this)
        binding.g.setOnClickListener(this)
        binding.j.setOnClickListener(this)
        binding.h.setOnClickListener(this)
        binding.k.setOnClickListener(this)
        binding.m.setOnClickListener(this)
        binding.o.setOnClickListener(this)
        binding.i.setOnClickListener(this)
        binding.f.setOnClickListener(this)
        binding.e.setOnClickListener(this)
    }

    /**
     * The tapped point is ignored. The picker opens centred on the current pickedLocation, which
     * onCreate sets so that the !! holds even before any pick.
     */
    override fun onMapClick(latLng: LatLng) {
        val intent = Intent(this, LocationPickerActivity::class.java)
            .putExtra("CAMERA_POSITION", LatLng(pickedLocation!!.lat, pickedLocation!!.lng))

        startActivityForResult(intent, requestCode)
    }

    /**
     * Hours belong to a shift, so a new day clears the hour and its text. Example: pick day A and
     * 09:00 - 10:00, then day B; R is emptied and selectedHour is null, so submit asks for an hour
     * again.
     */
    override fun Y(day: ServiceShift) {
        selectedShift = day
        binding.Q.setText(day.name)
        selectedHour = null
        binding.R.setText(null)
    }

    /**
     * Shows the title, address and phone of the chosen Address, then hides g, which opens the
     * address picker, and shows n in its place.
     */
    override fun a(address: Address) {
        selectedAddress = address
        binding.O.setText(address.title)
        binding.M.setText(address.address)
        binding.N.setText(address.address_phone)
        binding.g.setVisibility(View.GONE)
        binding.n.setVisibility(View.VISIBLE)
    }

    // Moves the camera back to the default position
    override fun onMapLoaded() {
        com.microsoft.clarity.pl.f.a(googleMap, false, initialLatLng, 15)
    }

    /**
     * Shows the range as start - end, for example 09:00 - 10:00; it is kept until Y picks another
     * day.
     */
    override fun k(time: ShiftHour) {
        selectedHour = time
        binding.R.setText("${time.start_time} - ${time.end_time}")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This matches the request code that onMapClick passes to startActivityForResult. The camera zooms
        // to 16 on the picked point, then c_3 is hidden and b is shown.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // The picked point replaces the default, so the submit check stops matching the
            // starting coordinates unless that exact point was picked.
            pickedLocation = data!!.getSerializableExtra("PICKED_LOCATION") as PickedLocation?

            com.microsoft.clarity.pl.f.a(
                googleMap,
                false,
                LatLng(pickedLocation!!.lat, pickedLocation!!.lng),
                16
            )

            binding.c_3.setVisibility(View.GONE)
            binding.b.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Dispatches on which binding view was clicked; any other view does nothing.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.v -> {
                onBackPressed()
            }
            // Loads days for the type the toggles show: y checked gives "static", otherwise w
            // checked gives "dynamic". If neither is checked, nothing loads, so in "both" mode a
            // type must be chosen with o or i first.
            binding.h -> {
                if (binding.y.isChecked) {
                    loadShifts("static")
                } else if (binding.w.isChecked) {
                    loadShifts("dynamic")
                }
            }
            // The hour picker needs a day. With no shift, one message goes to pl.c; with a shift
            // whose hours list is empty, another message goes; otherwise nl.a opens with the hours
            // and any current hour, registered through R2.
            binding.j -> {
                if (selectedShift != null) {
                    if (selectedShift!!.hours.size > 0) {
                        val bundle = Bundle().apply {
                            putString("TITLE", "ساعت سرویس")
                            putSerializable("TIMES", selectedShift!!.hours as ArrayList<ShiftHour>)
                            selectedHour?.let {
                                putSerializable("CURRENT_TIME", it)
                            }
                        }
                        com.microsoft.clarity.nl.a().apply {
                            setArguments(bundle)
                            R2(this@ReserveActivity)
                            show(this@ReserveActivity.supportFragmentManager, tag)
                        }
                    } else {
                        com.microsoft.clarity.pl.c
                            .e(this)
                            .c("ظرفیت روز انتخاب شده پر شده است. لطفا روز دیگری را انتخاب کنید.")
                            .d()
                    }
                } else {
                    com.microsoft.clarity.pl.c
                        .e(this)
                        .c("ابتدا تاریخ را مشخص کنید.")
                        .d()
                }
            }
            // Opens al.b with a title argument and registers this activity through X2; a, which
            // takes an Address, is the override that fills the address views.
            binding.g -> {
                com.microsoft.clarity.al.b(false).apply {
                    setArguments(Bundle().apply { putSerializable("TITLE", "انتخاب آدرس") })
                    X2(this@ReserveActivity)
                    show(this@ReserveActivity.supportFragmentManager, tag)
                }
            }
            binding.k -> {
                com.microsoft.clarity.md.b(this, carId, ::onCarSelected).show(supportFragmentManager, null)
            }
            binding.m -> {
                com.microsoft.clarity.wd.c(this, mechanicId, selectedService, ::onServiceSelected).show(supportFragmentManager, null)
            }
            // o and i act as a two-way switch that keeps exactly one of y and w checked;
            // setupViews shows them only for "both".
            binding.o -> {
                binding.y.setChecked(true)
                binding.w.setChecked(false)
            }
            binding.i -> {
                binding.w.setChecked(true)
                binding.y.setChecked(false)
            }
            // Checks run in this order and stop at the first failure: car, service, q text, p
            // text, shift, hour, then map location. Each failure passes its own message to pl.c,
            // and only when all pass is the yes/no dialog shown.
            binding.f -> {
                if (selectedCar == null) {
                    com.microsoft.clarity.pl.c
                        .e(applicationContext)
                        .c("خودرو را انتخاب کنید")
                        .d()
                } else if (selectedServices.isEmpty()) {
                    com.microsoft.clarity.pl.c
                        .e(applicationContext)
                        .c("سرویس مورد نظر را انتخاب کنید")
                        .d()
                } else if (binding.q.length() == 0) {
                    com.microsoft.clarity.pl.c
                        .e(applicationContext)
                        .c("توضیحات مربوطه را وارد کنید")
                        .d()
                } else if (binding.p.length() == 0) {
                    com.microsoft.clarity.pl.c
                        .e(applicationContext)
                        .c("آدرس دقیق را وارد کنید")
                        .d()
                } else if (selectedShift == null) {
                    com.microsoft.clarity.pl.c
                        .e(applicationContext)
                        .c("روز سرویس را مشخص کنید")
                        .d()
                } else if (selectedHour == null) {
                    com.microsoft.clarity.pl.c
                        .e(applicationContext)
                        .c("ساعت سرویس را مشخص کنید")
                        .d()
                } else if (pickedLocation!!.lat == 38.07411 && pickedLocation!!.lng == 46.295966) {
                    // the location is still the default map position
                    com.microsoft.clarity.pl.c
                        .e(applicationContext)
                        .c("آدرس روی نقشه را مشخص کنید")
                        .d()
                } else {
                    // Reached only after every check passes; the yes and no buttons call
                    // onConfirmSubmit and onCancelSubmit.
                    com.microsoft.clarity.rl.c
                        .g(this, false)
                        .f("رزرو سرویس")
                        .c("آیا مطمئن هستید؟")
                        .e("بله", ::onConfirmSubmit)
                        .d("خیر", ::onCancelSubmit)
                        .show()
                }
            }
            // Needs a selected service, because submitDiscount sends selectedServices[0], and
            // non-empty text in r.
            binding.e -> {
                if (selectedServices.isEmpty()) {
                    com.microsoft.clarity.pl.c
                        .e(applicationContext)
                        .c("سرویس مورد نظر را انتخاب کنید")
                        .d()
                } else if (binding.r.length() == 0) {
                    com.microsoft.clarity.pl.c
                        .e(this)
                        .c("کد تخفیف را وارد کنید.")
                        .d()
                } else {
                    submitDiscount()
                }
            }
        }
    }

    /**
     * Order matters: the content view is set first, then the extras are read, then the default
     * location is set, and setupViews runs last because it reads mechanicType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.b())

        intent.extras?.let {
            // When intent.extras is null this whole block is skipped and neither field is assigned
            // here.
            mechanicId = it.getInt("MECHANIC_ID", 1)
            mechanicType = it.getString("MECHANIC_TYPE", "both")
        }

        initialLatLng = LatLng(38.07411, 46.295966)
        // The map check before submit compares pickedLocation with these same coordinates, so
        // starting here lets it tell whether the user ever moved the location. It also keeps the
        // non-null assertions in onMapClick and submitReservation from failing before a pick.
        pickedLocation = PickedLocation(initialLatLng!!.latitude, initialLatLng!!.longitude)
        setupViews()
    }

    /**
     * Stores the map for the camera calls in onMapLoaded and on a location result. It styles the
     * map, turns off gestures, toolbar, compass and location button so the map only shows the
     * point, and routes taps to onMapClick and load completion to onMapLoaded.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, com.microsoft.clarity.hd.e.a))
        googleMap.uiSettings.setAllGesturesEnabled(false)
        googleMap.uiSettings.setMapToolbarEnabled(false)
        googleMap.uiSettings.setCompassEnabled(false)
        googleMap.uiSettings.setMyLocationButtonEnabled(false)
        googleMap.setOnMapClickListener(this)
        googleMap.setOnMapLoadedCallback(this)
    }
}
