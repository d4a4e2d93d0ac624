/*
 * Lets the user pick a point on a map, optionally after searching addresses, and returns it as a
 * PickedLocation. onCreate reads an optional starting LatLng, sets up the views and the map
 * fragment, then asks for fine-location permission. A grant leads to the last known fix, a denial
 * centres on the starting position, and disabled providers show a dialog that opens the system
 * location settings. Camera moves requested before onMapReady are kept in pendingTarget and
 * applied once the map arrives. Typing waits one second before an AddressSearchTask fills the
 * results, and picking a result animates the camera to it.
 */
package shared.common.modules.location_picker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.microsoft.clarity.i.b;
import com.google.android.gms.location.LocationServices;
import com.microsoft.clarity.pl.o;
import com.microsoft.clarity.tk.f;
import com.microsoft.clarity.tk.g;
import com.microsoft.clarity.uk.n;
import com.microsoft.clarity.wk.i;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import shared.common.model.PickedLocation;

public class LocationPickerActivity extends b implements View.OnClickListener, com.google.android.gms.maps.OnMapReadyCallback, com.google.android.gms.maps.GoogleMap.OnCameraIdleListener, n.a, TextView.OnEditorActionListener, TextWatcher {

    private CardView resultsCard;
    private AppCompatEditText searchInput;
    private AppCompatTextView titleView;
    private AppCompatImageView searchButton, clearButton;
    private View searchOverlay;
    private boolean initialized;
    private com.google.android.gms.maps.GoogleMap googleMap;
    private LocationManager locationManager;
    /**
     * Starting position from the CAMERA_POSITION extra, or the fixed default set in onCreate; the
     * map is centred on it only when permission is denied.
     */
    private LatLng cameraPosition;
    /**
     * Last fix from the fused client; while it is null, the f.I1 click does nothing beyond its
     * provider check.
     */
    private Location currentLocation;
    private n resultsAdapter;
    private com.microsoft.clarity.rl.c gpsDialog;
    private MaterialProgressBar progressBar;
    /**
     * Typing debounce: each edit cancels and replaces it, so only the last edit within a second
     * triggers a search.
     */
    private CountDownTimer searchTimer;
    private com.google.android.gms.location.FusedLocationProviderClient locationClient;
    /**
     * Links the location settings screen to the check in onActivityResult.
     */
    private final int settingsRequestCode = 10;
    /**
     * Target requested before the map was ready; only the latest request is kept, and onMapReady
     * applies it.
     */
    private LatLng pendingTarget;

    /**
     * Centres the map on the given target, or keeps it until the map is ready.
     */
    private void moveCamera(LatLng target) {
        // getMapAsync delivers the map later, so an early location fix is stored rather than lost;
        // once the map exists the move uses zoom 16.
        if (googleMap == null)
            pendingTarget = target;
        else
            com.microsoft.clarity.pl.f.a(googleMap, false, target, 16);
    }


    /*
    * To request location permission.
    * */
    private void requestLocationPermission() {
        // A grant runs the provider check in onPermissionGranted; a denial shows a message and
        // falls back to cameraPosition.
        new com.microsoft.clarity.x6.e.b("android.permission.ACCESS_FINE_LOCATION").k(permissions -> onPermissionGranted(permissions)).l(permissions -> onPermissionDenied(permissions)).a(this);
    }

    /**
     * To reset the search views.
     */
    private void resetSearch() {
        titleView.setVisibility(View.VISIBLE);
        searchInput.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.GONE);
        searchOverlay.setVisibility(View.GONE);
        if (searchTimer != null)
            searchTimer.cancel();
        // Empties the results so that a reopened search starts blank.
        resultsAdapter.D(new ArrayList<>());
        resultsCard.setVisibility(View.GONE);
        o.e(searchInput);
    }

    /*
     * first get the last know location and then show that location on map.
     * */
    private void fetchLastLocation() {
        // The success callback is bound to this activity; a null last location (no fix yet) is
        // ignored by applyLocation, and the camera stays where it was.
        locationClient.getLastLocation().addOnSuccessListener(this, location -> applyLocation((Location) location));
    }

    /*
     * when location permission get granted.
     * */
    private void onPermissionGranted(String[] permissions) {
        // Either the GPS or the network provider is enough; the dialog appears only when both are
        // off.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            fetchLastLocation();
        } else {
            showGpsDialog();
        }
    }

    /*
     * when user deny location access.
     * */
    private void onPermissionDenied(String[] permissions) {
        com.microsoft.clarity.pl.c.e(getApplicationContext()).c("عدم مجوز دسترسی به GPS").d();
        // Without permission, the map centres on the intent's position or on the default from
        // onCreate.
        moveCamera(cameraPosition);
    }

    /**
     * to show the given location on map.
     */
    private void applyLocation(Location location) {
        if (location != null) {
            currentLocation = location;
            moveCamera(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * to open the {@link Settings#ACTION_LOCATION_SOURCE_SETTINGS} settings for enabling gps.
     */
    private void openLocationSettings(com.microsoft.clarity.rl.c dialog) {
        // The outcome returns through onActivityResult with settingsRequestCode, which checks the
        // providers again before fetching a location.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), settingsRequestCode);
    }

    /**
     * to initialise and setup the views.
     */
    private void initViews() {
        final AppCompatImageView searchBar = findViewById(f.K1);
        final RecyclerView resultsList = findViewById(f.O1);

        titleView = findViewById(f.Q1);
        searchInput = findViewById(f.H1);
        searchButton = findViewById(f.L1);
        clearButton = findViewById(f.J1);
        progressBar = findViewById(f.N1);
        resultsCard = findViewById(f.G1);
        searchOverlay = findViewById(f.R1);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(f.M1)).getMapAsync(this);

        // The map fragment was requested asynchronously just above; until onMapReady runs,
        // googleMap is null and camera moves go through moveCamera's pendingTarget.
        resultsAdapter = new n();
        resultsAdapter.E(this);
        resultsList.setHasFixedSize(true);
        resultsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        resultsList.setAdapter(resultsAdapter);

        // Runs once at the first draw, when the bar has a measured height, and removes itself so
        // the margin is set only once; a 96 px bar gets a 48 px bottom margin.
        searchBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                searchBar.getViewTreeObserver().removeOnPreDrawListener(this);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) searchBar.getLayoutParams();
                layoutParams.bottomMargin = searchBar.getMeasuredHeight() / 2;
                searchBar.setLayoutParams(layoutParams);
                return true;
            }
        });

        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchOverlay.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        findViewById(f.F1).setOnClickListener(this);
        findViewById(f.P1).setOnClickListener(this);
        findViewById(f.I1).setOnClickListener(this);
    }

    /**
     * to show the dialog about enabling GPS.
     */
    private void showGpsDialog() {
        // A new dialog is built on each call and stored so that onActivityResult can dismiss it;
        // because it is not cancelable, only its two buttons close it.
        gpsDialog = com.microsoft.clarity.rl.c.g(this, false);
        gpsDialog.setCancelable(false);
        gpsDialog.f("فعال سازی GPS");
        gpsDialog.c("برای یافتن موقعیت فعلی ، GPS دستگاه خود را فعال نمایید.");
        gpsDialog.e("فعال کردن", dialog -> openLocationSettings(dialog));
        gpsDialog.d("فعلا نه!", Dialog::dismiss);
        gpsDialog.show();
    }

    @Override
    public void T0(PickedLocation pickedLocation) {
        // Leaves search mode and then animates to the chosen result at zoom 17, which is closer
        // than the 16 used by moveCamera.
        resetSearch();
        resultsAdapter.D(new ArrayList<>());
        resultsCard.setVisibility(View.GONE);
        googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(pickedLocation.getLat(), pickedLocation.getLng()), 17));
    }

    @Override
    public void onCameraIdle() {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // An empty field clears the results at once; otherwise any pending timer is cancelled and
        // a new one-second timer started, so quickly typing "abc" issues a single search for
        // "abc".
        if (s.length() == 0) {
            resultsAdapter.D(new ArrayList<>());
            resultsAdapter.notifyDataSetChanged();
            resultsCard.setVisibility(View.GONE);
        } else {
            if (searchTimer != null)
                searchTimer.cancel();
            searchTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Checked again at finish because the field may have been emptied during the
                    // wait; the query is read now, not when the timer started.
                    if (searchInput.length() > 0)
                        new AddressSearchTask(searchInput.getText().toString()).execute();
                }
            }.start();
        }
    }

    /**
     * To get result after trying to enable location of device (gps)
     *
     * @param requestCode : the request code based on result
     * @param resultCode  : the code that present the result
     * @param data        : the data returned from result
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and an enabled provider are required; if the user comes back with
        // both providers still off, the dialog stays open.
        if (requestCode == settingsRequestCode &&
                (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            gpsDialog.dismiss();
            fetchLastLocation();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The returned point is the current camera target, not currentLocation, and the name is
        // whatever text titleView currently shows.
        if (id == f.F1) {
            PickedLocation pickedLocation = new PickedLocation();

            pickedLocation.setName(titleView.getText().toString());
            pickedLocation.setLat(googleMap.getCameraPosition().target.latitude);
            pickedLocation.setLng(googleMap.getCameraPosition().target.longitude);
            setResult(RESULT_OK, new Intent().putExtra("PICKED_LOCATION", pickedLocation));
            finish();

        } else if (id == f.L1) {
            // Enters search mode by swapping the title for an emptied input, showing the clear
            // control and the overlay, and focusing the input.
            titleView.setVisibility(View.GONE);
            searchInput.setText(null);
            searchInput.setVisibility(View.VISIBLE);
            searchInput.requestFocus();
            searchButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.VISIBLE);
            searchOverlay.setVisibility(View.VISIBLE);
            o.f(this);

        } else if (id == f.J1 || id == f.R1) {
            // Both the clear control and the overlay leave search mode.
            resetSearch();

        } else if (id == f.I1) {
            // With both providers off, the settings dialog is shown; otherwise the camera animates
            // to the last fix at zoom 17, but only if a fix has been received.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                    !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                showGpsDialog();

            } else if (currentLocation != null) {
                googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 17));
            }
        } else if (id == f.P1) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(g.f);
        initialized = true;

        cameraPosition = getIntent().getParcelableExtra("CAMERA_POSITION");
        // A missing extra falls back to a fixed coordinate, which is used only on permission
        // denial.
        if (cameraPosition == null)
            cameraPosition = new LatLng(38.074110, 46.295966);

        initViews();
        //To initialise location service.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationClient = LocationServices.getFusedLocationProviderClient(this);

        // Requested last, after locationManager and locationClient are assigned, because the grant
        // callback uses both, and after initViews so the map fragment is already requested.
        requestLocationPermission();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search action skips the one-second wait; returning true consumes it, while other
        // actions or an empty field return false so default handling proceeds.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && searchInput.length() > 0) {
            o.e(searchInput);
            new AddressSearchTask(searchInput.getText().toString()).execute();
            return true;
        }
        return false;
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setMapStyle(com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(this, com.microsoft.clarity.tk.h.a));
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setTiltGesturesEnabled(false);
        googleMap.setOnCameraIdleListener(this);
        // Applies a target that moveCamera stored before the map existed.
        if (pendingTarget != null)
            com.microsoft.clarity.pl.f.a(googleMap, false, pendingTarget, 16);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Searches addresses matching the query in the background.
     */
    private class AddressSearchTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        /**
         * onPreExecute builds the request object on the UI thread and passes it, together with
         * this task as callback, to com.microsoft.clarity.wk.e; doInBackground then calls its z
         * method with the query, and onPostExecute shows the returned list.
         */
        private final String requestTag = "search_address";
        private i searchRequest;
        private String query;

        private AddressSearchTask(String query) {
            this.query = query;
        }

        @Override
        protected List doInBackground(Object... params) {
            // Runs off the UI thread; searchRequest is already assigned because onPreExecute
            // always runs first on the UI thread.
            return searchRequest.z(query);
        }

        protected void showResults(List results) {
            super.onPostExecute(results);
            // Skipped while the activity is finishing, so results that arrive after exit touch no
            // views.
            if (!isFinishing()) {
                resultsAdapter.D(results);
                resultsAdapter.notifyDataSetChanged();
                resultsCard.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPostExecute(Object results) {
            showResults((List) results);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // A fresh request is built for each task, so a retry does not reuse an earlier one.
            searchRequest = new i(getApplicationContext(), requestTag);
            com.microsoft.clarity.wk.e.m(LocationPickerActivity.this).l(searchRequest).j(this).e();
        }

        /**
         * called when retry button is pressed..
         *
         */
        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            // The retry builds a new task with the same query, because an AsyncTask instance
            // cannot be executed twice.
            errorDialog.dismiss();
            new AddressSearchTask(query).execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // This choice closes the whole picker, not just the search.
            finish();
        }

        @Override
        public void b(Exception exc, int code, String responseMsg, String response, com.microsoft.clarity.rl.c fallback) {
            // Cancelling keeps onPostExecute from being delivered for this task, so the spinner is
            // hidden here instead.
            cancel(true);
            if (!isFinishing()) {
                progressBar.setVisibility(View.GONE);
                // Code 401 is passed to com.microsoft.clarity.pl.b.d; every other code shows the
                // fallback dialog that was passed in.
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(LocationPickerActivity.this);
                } else {
                    fallback.show();
                }
            }
        }
    }
}
