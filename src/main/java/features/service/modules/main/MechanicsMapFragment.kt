/*
 * Shows mechanics from a search both as markers on a Google map and in a snapping horizontal list,
 * and opens a mechanic's detail screen when a marker or list item is tapped. On first start it
 * asks for fine location permission and, if no provider is on, asks Play services to check
 * location settings. It then writes either the last known location or the fixed default
 * coordinates into the search params. Every location outcome, and every search-params change from
 * the activity-scoped view model, ends in fetchMechanics. The response replaces the mechanics
 * list, redraws markers in the same order as the list, and is pushed back to the view model.
 */
package features.service.modules.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.microsoft.clarity.adapter.MechanicsAdapter
import com.microsoft.clarity.jd.a as MechanicsApi
import ir.zalredor.kacharcar.R
import com.microsoft.clarity.databinding.FragmentMechanicsMapBinding
import com.microsoft.clarity.databinding.ItemMechanicBinding
import com.microsoft.clarity.rl.c as ErrorDialog
import com.microsoft.clarity.rl.b as LoadingDialog
import com.microsoft.clarity.extensions.dp
import com.microsoft.clarity.graphics.ViewBitmapConverter
import com.microsoft.clarity.wk.e as NetworkRequestBuilder
import com.microsoft.clarity.pl.b as LoginRedirector
import com.microsoft.clarity.pl.f.a as focusCamera
import com.microsoft.clarity.sd.h as MechanicsViewModel
import com.yarolegovich.discretescrollview.DiscreteScrollView
import features.service.model.Mechanic
import features.service.model.MechanicsResponse
import features.service.model.SearchParams
import features.service.modules.mechanic_detail.MechanicDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own map-ready and marker-click callback. The location, network and map paths share
 * state through the fields below, and the location calls rely on initLocation having set the
 * lateinit location fields first.
 */
class MechanicsMapFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    companion object {
        fun create() = MechanicsMapFragment()
    }

    private var _binding: FragmentMechanicsMapBinding? = null
    /**
     * Throws if read while _binding is null; _binding is assigned once in onCreateView and never
     * reset here, so later view creations reuse the same view tree.
     */
    private val binding: FragmentMechanicsMapBinding get() = _binding!!
    private var googleMap: GoogleMap? = null
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var locationManager: LocationManager
    private lateinit var locationRequest: LocationRequest

    private var selectedMarker: Marker? = null
    private var selectedMechanic: Mechanic? = null
    private var defaultMechanic: Mechanic? = null
    private lateinit var searchParams: SearchParams
    /**
     * True from initLocation until a location outcome clears it; while it is true, a null last
     * location still triggers one fetch.
     */
    private var isLoading = false
    private lateinit var _turnOnGPS: IntentSenderRequest
    /**
     * Set true when a fetch starts and false when its response or error arrives.
     */
    private var isRequesting = false
    /**
     * Built on first use with the hosting activity, so it must not be touched before the fragment
     * is attached.
     */
    private val progressDialog by lazy {
        LoadingDialog(requireActivity(), false)
    }

    private val mechanicsApi by lazy { MechanicsApi(requireContext()) }

    /**
     * Scoped to the activity, so search params arrive from other screens, and user location and
     * results are published back to them.
     */
    private val viewModel: MechanicsViewModel by activityViewModels()

    // INF: The default LatLng for fallback
    private val defaultLatLng = LatLng(38.0741354, 46.2962134)

    // INF: ArrayList to store marker objects
    private val markers = mutableListOf<Marker>()

    /**
     * Shared Glide options for marker images: a 128x128 target size, a clock placeholder while
     * loading and no animation, so a bitmap snapshot taken mid-load shows the placeholder.
     */
    private val markerOptions = RequestOptions()
        .override(128, 128)
        .placeholder(R.drawable.ic_clock)
        .dontAnimate()

    private val mechanicsAdapter by lazy { MechanicsAdapter() }
    private var mechanics: List<Mechanic> = emptyList()
    /**
     * Keeps onStart from repeating location setup and the permission prompt each time the fragment
     * becomes visible again.
     */
    private var isFirstStart = true

    /*INF:
    *   What should be dispatched is really determined by the specific use of the contract it is paired with,
    *   but generally it will be one of ActivityResultContracts.StartIntentSenderForResult
    *   or ActivityResultContracts.RequestIntentSender.
    * */
    private val locationSettingsLauncher =
        registerForActivityResult(StartIntentSenderForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * Observes with the fragment as lifecycle owner, so values are delivered only while it is
     * started. Each value replaces searchParams and starts a fetch, and a null value throws at the
     * !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.searchParamsLiveData.observe(this) { params ->
            onSearchParamsChanged(params!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The list and map are set up only with the first binding; later calls return the same
        // root, so the adapter and map fragment are not rebuilt.
        if (_binding == null) {
            _binding = FragmentMechanicsMapBinding.inflate(inflater, container, false)
            setupScrollView()
        }

        // searchParams is lateinit and is first written to by location results from onStart, so it
        // must be created here, before onStart runs.
        searchParams = SearchParams()
        defaultMechanic = Mechanic()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Initialize location and request the permission only on the first start
        if (isFirstStart) {
            // Must come before the permission request, because the grant callback reads
            // locationManager and the fused client set here.
            initLocation()
            requestLocationPermission()
            isFirstStart = false
        }
    }

    /**
     * Runs once the child SupportMapFragment's map is ready and stores it so that later refreshes
     * can redraw markers. The my-location layer is enabled only if fine location is granted; a
     * denial leaves it off and does nothing else. It then applies the raw style, turns off every
     * built-in control except zoom gestures, draws markers for the mechanics already loaded and
     * registers the click handler.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        val context = context
        Dexter
            .withContext(context?.applicationContext)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {

                /**
                 * Called when a permission is granted to the requesting application
                 *
                 * @param response the permission granted event
                 */
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    map.isMyLocationEnabled = true
                }

                /**
                 * Called when a rationale should be shown; the request is simply continued.
                 *
                 * @param permission the requested permission
                 * @param token      to notify the Dexter library about the permission request completion.
                 */
                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken,
                ) {
                    token.continuePermissionRequest()
                }

                /**
                 * Called when a permission is denied by the user
                 *
                 * @param response the permission denied event
                 */
                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                }
            })
            .check()

        // Apply the custom map style
        map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                R.raw.map_style,
            )
        )

        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isZoomGesturesEnabled = true
        map.uiSettings.isRotateGesturesEnabled = false

        addMechanicMarkers()
        googleMap?.setOnMarkerClickListener(this)
    }

    /**
     * Compares each mechanic id with the marker tag, which addMechanicMarkers sets, after
     * converting the tag through its string form; the first match opens the detail screen. The
     * return value is true for every marker, matched or not.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        for (mechanic in mechanics) {
            if (marker.tag?.toString()?.toInt() == mechanic.id) {
                onMechanicClicked(mechanic)
                break
            }
        }
        //Return false (default) to indicate that the click event has not been handled completely.
        //The map camera will still move to the clicked marker, and default behavior will occur.
        //Returning true means the click is fully handled, so optional actions (like showing an info window) will not happen.
        return true
    }

    /**
     * Returns the backing list itself, so callers see later clears and additions.
     */
    fun getMarkers(): List<Marker> = markers

    // INF: <editor-fold desc="Add All Markers">
    private fun addMechanicMarkers() {
        // Does nothing before the map is ready. Otherwise it removes all map objects and forgets
        // the old markers, then adds one marker per mechanic, tagged with its id, whose icon is a
        // bitmap of an inflated item view.
        val map = googleMap ?: return
        map.clear()
        // Clearing the list also matters for image loads still in flight, which check membership
        // before redrawing an icon.
        markers.clear()

        mechanics.forEach { mechanic ->
            val binding = ItemMechanicBinding.inflate(layoutInflater)

            // The snapshot below is taken right after this call returns, before a network load can
            // finish, so the first icon usually shows the placeholder.
            Glide.with(requireContext())
                .load(mechanic.image)
                .apply(markerOptions)
                .into(binding.mechanicImage)

            binding.mechanicName.text = mechanic.name

            // Any type other than these three keeps the label text from the layout.
            when (mechanic.type) {
                "static" -> binding.mechanicType.text = "ثابت"
                "dynamic" -> binding.mechanicType.text = "سیار"
                "both" -> binding.mechanicType.text = "سیار و ثابت"
            }

            val markerOptions = MarkerOptions()
                .position(LatLng(mechanic.latitude, mechanic.longitude))

            // Captures the item view as it looks at this moment; the view is not attached to the
            // screen.
            val markerIcon = BitmapDescriptorFactory.fromBitmap(ViewBitmapConverter.toBitmap(binding.root))

            // Throws via !! if the map returns no marker.
            val marker = map.addMarker(markerOptions.icon(markerIcon))!!
            marker.tag = mechanic.id
            markers.add(marker)

            // The icon is drawn again once the mechanic image has loaded.
            Glide.with(requireContext())
                .load(mechanic.image)
                .apply(this@MechanicsMapFragment.markerOptions)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        if (marker !in markers) return
                        binding.mechanicImage.setImageDrawable(resource)
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(ViewBitmapConverter.toBitmap(binding.root)))
                    }

                    // No resource is kept by this target, so there is nothing to release.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }

        when {
            // No markers centre on the default point at zoom 16. A single marker is centred at
            // zoom 16, since the bounds of one point have no extent. Two or more fit the bounds of
            // all markers with 80dp padding, so mechanics at (38.0, 46.2) and (38.1, 46.3) give
            // those two corners.
            markers.isEmpty() -> {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 16f))
            }

            markers.size == 1 -> {
                map.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        markers[0].position,
                        16f
                    )
                )
            }

            else -> {
                val boundsBuilder = LatLngBounds.Builder()
                markers.forEach { boundsBuilder.include(it.position) }
                val bounds = boundsBuilder.build()
                map.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        80.dp
                    )
                )
            }
        }
    }
    // INF: </editor-fold>

    // INF: <editor-fold desc="Request Permission">
    private fun requestLocationPermission() {
        // On grant, fetches the last location if the GPS or network provider is on; otherwise it
        // starts the settings check. On denial, it falls back to the default location and fetches
        // with it.
        val context = context
        Dexter
            .withContext(context?.applicationContext)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ) {
                        fetchLastLocation()
                    } else {
                        checkLocationSettings()
                    }
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    useDefaultLocation()
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken,
                ) {
                    token.continuePermissionRequest()
                }
            })
            .check()
    }

    /**
     * Asks Play services whether device settings satisfy locationRequest, with setAlwaysShow(true)
     * so the resolution dialog is offered without a "never" option. If the fragment has no
     * context, nothing happens and no fetch follows.
     */
    @SuppressLint("MissingPermission")
    private fun checkLocationSettings() {
        val builder = LocationSettingsRequest.Builder()
        val locationSettings = builder
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
        val context = context

        if (context != null) {
            val settingsClient = LocationServices.getSettingsClient(
                context.applicationContext
            )
            settingsClient.checkLocationSettings(locationSettings.build())
                .addOnCompleteListener { task ->
                    handleLocationSettingsResult(task)
                }
        }
    }

    /**
     * getResult rethrows a failed check as ApiException. A successful check takes no further step
     * in this method.
     */
    private fun handleLocationSettingsResult(task: Task<LocationSettingsResponse>) {
        try {
            task.getResult(ApiException::class.java)
        } catch (exception: ApiException) {
            // Only RESOLUTION_REQUIRED opens the settings dialog; other failures fall back to the
            // default location.
            if (exception.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    // A RESOLUTION_REQUIRED exception that is not resolvable fails this cast, and
                    // the catch below then uses the default location.
                    val resolvableApiException =
                        exception as ResolvableApiException
                    val pendingIntent = resolvableApiException.resolution

                    _turnOnGPS = IntentSenderRequest
                        .Builder(pendingIntent)
                        .build()

                    // The user's answer comes back through locationSettingsLauncher to
                    // handleActivityResult.
                    locationSettingsLauncher.launch(_turnOnGPS)

                } catch (sendEx: IntentSender.SendIntentException) {
                    sendEx.printStackTrace()
                    useDefaultLocation()
                } catch (classEx: ClassCastException) {
                    classEx.printStackTrace()
                    useDefaultLocation()
                }
            } else {
                useDefaultLocation()
            }
        }
    }

    /**
     * Hides the progress bar before the request. A non-null location clears the loading flag,
     * writes the coordinates into searchParams, shares them with the view model and fetches.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        binding.progressBar.isVisible = false
        // A null last location fetches once with the current params while still loading; only a
        // failure falls back to the default location.
        fusedLocationProviderClient.lastLocation
            .addOnSuccessListener { location ->
                if (location == null && isLoading) fetchMechanics()
                location?.let {
                    isLoading = false
                    binding.progressBar.isVisible = isLoading
                    searchParams.lat = location.latitude
                    searchParams.lang = location.longitude

                    viewModel.setUserLocation(LatLng(location.latitude, location.longitude))
                    fetchMechanics()
                }
            }
            .addOnFailureListener { exception ->
                onLocationError(exception)
            }
    }

    /**
     * Logs the failure message and continues with the default coordinates, so the user still gets
     * results.
     */
    private fun onLocationError(exception: Exception) {
        Log.e("MainActivity", "Error getting location: ${exception.message}")
        useDefaultLocation()
    }
    // INF: </editor-fold>

    // INF: <editor-fold desc="Call Api">
    private fun fetchMechanics() {
        // Starts a search with the current searchParams. It shows the map and list, hides the
        // empty view, shows the loading dialog and registers error callbacks with
        // NetworkRequestBuilder, then runs the request in a coroutine.
        isRequesting = true

        binding.mapContainer.isVisible = true
        binding.emptyView.isVisible = false
        binding.mechanicsList.isVisible = true
        progressDialog.show()
        progressDialog.show()

        // Declared before the callbacks so the error handler can cancel the request job once it is
        // assigned below.
        var fetchJob: Job? = null

        NetworkRequestBuilder.m(requireActivity())
            .l(mechanicsApi)
            .j(object : NetworkRequestBuilder.a {

                // Dismisses the error dialog and retries the whole fetch.
                override fun c(dialog: ErrorDialog) {
                    dialog.dismiss()
                    fetchMechanics()
                }

                // Dismisses the error dialog and closes the hosting activity.
                override fun a(dialog: ErrorDialog) {
                    dialog.dismiss()
                    requireActivity().finish()
                }

                override fun b(exception: Exception?, code: Int, title: String?, message: String?, dialog: ErrorDialog) {
                    fetchJob?.cancel()
                    // Stops here if the activity is closing, so no dialog or redirect is shown on
                    // a screen that is going away.
                    if (requireActivity().isFinishing) return

                    isRequesting = false
                    when (isRequesting) {
                        false -> progressDialog.dismiss()
                        else -> {
                            binding.emptyView.isVisible = false
                            binding.mapContainer.isVisible = true
                            binding.mechanicsList.isVisible = true
                            progressDialog.show()
                        }
                    }

                    // A 401 passes the context to LoginRedirector.d instead of showing the error
                    // dialog.
                    if (code == 401) {
                        LoginRedirector.d(requireContext())
                    } else {
                        dialog.show()
                    }
                }
            }).e()

        // Runs the call off the main thread, waits an extra 1000 ms, then applies the result on
        // the main thread. The job belongs to the fragment's lifecycleScope and is cancelled when
        // the fragment is destroyed.
        fetchJob = lifecycleScope.launch(Dispatchers.IO) {
            val response = mechanicsApi.getMechanics(searchParams)
            delay(1000L)
            withContext(Dispatchers.Main) {
                applyMechanicsResponse(response)
            }
        }
    }

    /**
     * Dismisses the loading dialog and replaces mechanics with the response's garages. An empty
     * result hides the map and list and shows the empty view; a non-empty one keeps the visibility
     * set in fetchMechanics. Markers and list are then rebuilt, and the same garages are published
     * to the view model.
     */
    private fun applyMechanicsResponse(response: MechanicsResponse) {
        isRequesting = false
        when (isRequesting) {
            false -> progressDialog.dismiss()
            else -> {
                binding.emptyView.isVisible = false
                progressDialog.show()
            }
        }

        mechanics = response.data.garages
        if (mechanics.isEmpty()) {
            binding.emptyView.isVisible = true
            binding.mapContainer.isVisible = false
            binding.mechanicsList.isVisible = false
        }
        refreshMechanicsList()
        viewModel.setMechanics(response.data.garages)
    }
    // INF: </editor-fold>

    private fun onMechanicClicked(mechanic: Mechanic) {
        // Only the mechanic id is passed on to the detail screen.
        MechanicDetailActivity.startFromFragment(
            fragment = this,
            mechanicId = mechanic.id,
        )
    }

    // INF: <editor-fold desc="Setup Adapter View">
    private fun refreshMechanicsList() {
        // Before the map is ready, markers are skipped here; onMapReady draws them later from the
        // same mechanics list.
        if (googleMap != null) {
            addMechanicMarkers()
        }

        // Hands the adapter a fresh mutable copy and reloads every row.
        mechanicsAdapter.setItems(mechanics.toMutableList())
        mechanicsAdapter.notifyDataSetChanged()

        // Scrolls to the last item, for example position 4 for five mechanics.
        binding.mechanicsList.scrollToPosition(
            mechanicsAdapter.itemCount - 1
        )
    }

    /**
     * Runs once with the first binding, while mechanics is still empty. Flings snap between items
     * with a 200 ms transition and a fling threshold of 2500, and the map is set up last.
     */
    private fun setupScrollView() {
        mechanicsAdapter.setItems(mechanics)
        mechanicsAdapter.setOnItemClickListener(::onMechanicClicked)
        binding.mechanicsList.apply {
            setSlideOnFling(true)
            setItemTransitionTimeMillis(200)
            setSlideOnFlingThreshold(2500)
            addScrollStateChangeListener(scrollListener)
            adapter = mechanicsAdapter
        }

        showMapOrMarkers()
    }

    /**
     * Handles map display and marker setup.
     */
    private fun showMapOrMarkers() {
        // No map yet means no map fragment: the container gets a new SupportMapFragment. commitNow
        // makes it findable at once by findFragmentById in initMapFragment.
        if (googleMap == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.map_container, SupportMapFragment.newInstance())
                .commitNow()
            initMapFragment()
        } else {
            addMechanicMarkers()
        }
        binding.mapContainer.isVisible = true
    }

    /**
     * Initializes the map fragment.
     */
    private fun initMapFragment() {
        // The cast throws if the container holds a different fragment type; getMapAsync later
        // calls onMapReady on this fragment.
        val smf = childFragmentManager.findFragmentById(R.id.map_container) as SupportMapFragment
        smf.getMapAsync(this)
    }

    /**
     * Scroll listener to select mechanic and move the camera to its marker.
     */
    private val scrollListener: DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> by lazy {
        object : DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {
            /**
             * When snapping stops on an item, moves the camera through focusCamera to that item's
             * marker at zoom 16 and records it as the selected marker and mechanic.
             */
            override fun onScrollEnd(
                currentItemHolder: RecyclerView.ViewHolder,
                adapterPosition: Int
            ) {
                // Relies on mechanics and markers having the same order; without a marker at this
                // position nothing is selected.
                val mechanic = mechanics[adapterPosition]
                val marker = getMarkers().getOrNull(adapterPosition) ?: return
                focusCamera(googleMap, true, marker.position, 16)
                selectedMarker = marker
                selectedMechanic = mechanic
            }

            /**
             * Not used; these callbacks exist only because the listener interface requires them.
             */
            override fun onScroll(
                f: Float,
                i: Int,
                i2: Int,
                currentItemHolder: RecyclerView.ViewHolder?,
                newCurrent: RecyclerView.ViewHolder?
            ) {}

            override fun onScrollStart(
                currentItemHolder: RecyclerView.ViewHolder,
                adapterPosition: Int
            ) {}
        }
    }
    // INF: </editor-fold>

    // INF: <editor-fold desc="Utility Methods">
    private fun initLocation() {
        // Shows the progress bar and gets LocationManager from the application context. It builds
        // a high-accuracy request with a 100 ms interval, a 1000 ms minimum interval and a 1000 ms
        // maximum delay, which here is used only by the settings check, and creates the fused
        // client from the activity.
        isLoading = true
        binding.progressBar.isVisible = isLoading

        locationManager = context?.applicationContext
            ?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            100
        )
            .setWaitForAccurateLocation(false)
            .setMinUpdateIntervalMillis(1000)
            .setMaxUpdateDelayMillis(1000)
            .build()

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity!!)
    }

    /**
     * RESULT_OK means the user turned location on, so the last location is read; any other result,
     * such as a cancel, uses the default location.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fetchLastLocation()
        } else {
            useDefaultLocation()
        }
    }

    /**
     * Replaces the whole params object, so later location results write their coordinates into the
     * new object.
     */
    private fun onSearchParamsChanged(params: SearchParams) {
        searchParams = params
        fetchMechanics()
    }

    /**
     * The fallback path: it clears the loading state, sets the search coordinates to defaultLatLng
     * and fetches, so results still load without a device location.
     */
    fun useDefaultLocation() {
        isLoading = false
        binding.progressBar.isVisible = isLoading
        searchParams.lat = defaultLatLng.latitude
        searchParams.lang = defaultLatLng.longitude

        fetchMechanics()
    }
    // INF: </editor-fold>
}
