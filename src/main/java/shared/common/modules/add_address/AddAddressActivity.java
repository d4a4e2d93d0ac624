/*
 * Runs a screen for entering a new address, or editing the one passed in the "ADDRESS" extra, with
 * an optional fixed city from the "CITY" extra. onCreate reads the extras, initViews wires the
 * views and requests the map, and bindAddressToViews fills the form. The map is a static preview:
 * tapping it or the pick row opens LocationPickerActivity, and the result comes back through
 * onActivityResult into pickedLocation. Submitting validates the form, then runs AddAddressTask or
 * EditAddressTask, which set RESULT_OK and finish on success. City choice loads the list once
 * through CitiesLoadTask and opens a bottom sheet that reports back through g.
 */
package shared.common.modules.add_address;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.microsoft.clarity.tk.h;
import com.microsoft.clarity.wk.i;

import java.util.ArrayList;
import java.util.List;

import shared.common.model.Address;
import shared.common.model.City;
import shared.common.model.PickedLocation;
import shared.common.modules.location_picker.LocationPickerActivity;

/**
 * Acts as its own click listener, map callback and bottom-sheet listener, so every event ends up
 * in one of the methods below.
 */
public class AddAddressActivity extends com.microsoft.clarity.i.b implements View.OnClickListener,
        com.google.android.gms.maps.OnMapReadyCallback, com.google.android.gms.maps.GoogleMap.OnMapClickListener, com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback,
        com.microsoft.clarity.gl.a.b {
    /**
     * Both ways of opening the picker use this code, and onActivityResult only accepts results
     * that carry it.
     */
    private final int pickLocationRequestCode = 10;

    private LinearLayoutCompat pickLocationContainer;
    private LinearLayoutCompat cityContainer;
    private AppCompatEditText titleEdit;
    private AppCompatEditText addressEdit;
    private AppCompatEditText phoneEdit;
    private AppCompatImageView mapPreviewImage;
    private AppCompatTextView cityText;
    private AppCompatTextView submitText;

    /**
     * Stays null until onMapReady runs, and onActivityResult passes it on as it stands.
     */
    private com.google.android.gms.maps.GoogleMap googleMap;
    /**
     * Only read in onMapLoaded, so it must be set in onCreate before the map finishes loading.
     */
    private LatLng cameraTarget;
    /**
     * Null means no location has been chosen yet, and validateAndSubmit refuses to submit while it
     * is null.
     */
    private PickedLocation pickedLocation;
    /**
     * Non-null means edit mode: it picks EditAddressTask over AddAddressTask and supplies the id
     * of the record being edited.
     */
    private Address address;
    /**
     * Cached after the first successful load, so later taps on the city row skip the network.
     */
    private List<City> cities;
    private City city;
    /**
     * Zero means no city is chosen, and validation treats it as missing.
     */
    private int cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.tk.g.a);
        address = (Address) getIntent().getSerializableExtra("ADDRESS");
        // With no address to edit, the preview centers on this fixed default point.
        if (address == null)
            cameraTarget = new LatLng(38.07411, 46.295966);
        else {
            cameraTarget = new LatLng(address.getLat(), address.getLng());
            // Seeding pickedLocation from the saved address lets an edit be submitted without
            // picking the location again.
            pickedLocation = new PickedLocation(address.getLat(), address.getLng());
        }

        // A passed city is applied after the address in bindAddressToViews, so it overrides the
        // address's own city id and name.
        city = (City) getIntent().getSerializableExtra("CITY");
        // initViews has to run first, because bindAddressToViews writes into the view fields it
        // sets.
        initViews();
        bindAddressToViews();
    }

    private void bindAddressToViews() {
        submitText.setText(address == null ? "افزودن آدرس جدید" : "ویرایش آدرس");
        if (address != null) {
            titleEdit.setText(address.getTitle());
            cityId = address.getCity_id();
            cityText.setText(address.getCity_name());
            cityText.setTextColor(getResources().getColor(com.microsoft.clarity.tk.b.l));
            addressEdit.setText(address.getAddress());
            phoneEdit.setText(address.getAddress_phone());
            // Same swap as after a successful pick: the prompt row is hidden and the map preview
            // is shown.
            pickLocationContainer.setVisibility(View.GONE);
            mapPreviewImage.setVisibility(View.VISIBLE);
        }
        if (city != null) {
            cityId = city.getId();
            cityText.setText(city.getName());
            // A disabled container does not fire its click listener, so the passed city can't be
            // changed through the picker.
            cityContainer.setEnabled(false);
        }
    }

    private void initViews() {
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(com.microsoft.clarity.tk.f.i)).getMapAsync(this);
        pickLocationContainer = (LinearLayoutCompat) findViewById(com.microsoft.clarity.tk.f.h);
        titleEdit = findViewById(com.microsoft.clarity.tk.f.d);
        addressEdit = findViewById(com.microsoft.clarity.tk.f.b);
        phoneEdit = findViewById(com.microsoft.clarity.tk.f.c);
        mapPreviewImage = (AppCompatImageView) findViewById(com.microsoft.clarity.tk.f.f);
        cityText = (AppCompatTextView) findViewById(com.microsoft.clarity.tk.f.j);
        submitText = (AppCompatTextView) findViewById(com.microsoft.clarity.tk.f.k);
        cityContainer = (LinearLayoutCompat) findViewById(com.microsoft.clarity.tk.f.g);

        pickLocationContainer.setOnClickListener(this);
        mapPreviewImage.setOnClickListener(this);
        cityContainer.setOnClickListener(this);
        // The views with ids f.a and f.e are handled in onClick as submit and back.
        findViewById(com.microsoft.clarity.tk.f.a).setOnClickListener(this);
        findViewById(com.microsoft.clarity.tk.f.e).setOnClickListener(this);
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
        googleMap = map;
        map.setMapStyle(com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(this, h.a));
        // Gestures are off so the map stays a fixed preview; taps still reach onMapClick, which
        // opens the full picker.
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.setOnMapClickListener(this);
        // The camera is only placed in onMapLoaded, once the map has finished loading.
        map.setOnMapLoadedCallback(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Passes the current picked point as CAMERA_POSITION so the picker opens where the address
        // already is.
        startActivityForResult(new Intent(this, LocationPickerActivity.class).putExtra("CAMERA_POSITION", new LatLng(pickedLocation.getLat(), pickedLocation.getLng())), pickLocationRequestCode);
    }

    @Override
    public void onMapLoaded() {
        // Uses cameraTarget with 15, while onActivityResult uses the newly picked point with 16.
        com.microsoft.clarity.pl.f.a(googleMap, false, cameraTarget, 15);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the form unchanged.
        if (resultCode == RESULT_OK && requestCode == pickLocationRequestCode) {
            // Replaces any earlier location, including one taken from the edited address.
            pickedLocation = (PickedLocation) data.getSerializableExtra("PICKED_LOCATION");
            com.microsoft.clarity.pl.f.a(googleMap, false, new LatLng(pickedLocation.getLat(), pickedLocation.getLng()), 16);
            pickLocationContainer.setVisibility(View.GONE);
            mapPreviewImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The pick row opens the picker with no start position, while the preview opens it at the
        // current point.
        if (v.getId() == com.microsoft.clarity.tk.f.h)
            startActivityForResult(new Intent(this, LocationPickerActivity.class), pickLocationRequestCode);
        else if (v.getId() == com.microsoft.clarity.tk.f.f)
            startActivityForResult(new Intent(this, LocationPickerActivity.class).putExtra("CAMERA_POSITION", new LatLng(pickedLocation.getLat(), pickedLocation.getLng())), pickLocationRequestCode);
        else if (v.getId() == com.microsoft.clarity.tk.f.a)
            validateAndSubmit();
        else if (v.getId() == com.microsoft.clarity.tk.f.e)
            onBackPressed();
        else if (v.getId() == com.microsoft.clarity.tk.f.g) {
            // A null or empty cache triggers a fetch, and the task opens the picker itself once
            // the list arrives.
            if (cities == null || cities.size() <= 0)
                new CitiesLoadTask().execute();
            else
                showCityPicker();
        }
    }

    /**
     * The checks run in order, and only the first failure is shown; for example, an empty title
     * with cityId 0 shows only the title message. The phone must have at least 7 characters.
     */
    private void validateAndSubmit() {
        if (pickedLocation == null)
            com.microsoft.clarity.pl.c.e(this).c("موقعیت آدرس را از روی نقشه انتخاب کنید.").d();
        else if (titleEdit.length() <= 0)
            com.microsoft.clarity.pl.c.e(this).c("عنوان آدرس را وارد کنید.").d();
        else if (cityId == 0)
            com.microsoft.clarity.pl.c.e(this).c("شهر خود را انتخاب کنید.").d();
        else if (addressEdit.length() <= 0)
            com.microsoft.clarity.pl.c.e(this).c("آدرس را بصورت دقیق وارد کنید.").d();
        else if (phoneEdit.length() < 7)
            com.microsoft.clarity.pl.c.e(this).c("شماره تلفن خود را به صورت کامل وارد کنید.").d();
        else {
            // A new object is built rather than changing the field, so the field still marks edit
            // mode below.
            Address address = new Address();
            address.setTitle(titleEdit.getText().toString());
            address.setAddress(addressEdit.getText().toString());
            address.setAddress_phone(phoneEdit.length() > 0 ? phoneEdit.getText().toString() : "");
            address.setLat(pickedLocation.getLat());
            address.setLng(pickedLocation.getLng());
            address.setCity_id(cityId);
            if (this.address == null)
                new AddAddressTask(address).execute();
            else {
                // Copying the id from the edited address is what ties this request to the existing
                // record.
                address.setId(this.address.getId());
                new EditAddressTask(address).execute();
            }
        }
    }

    /**
     * onPreExecute shows a progress dialog and registers this task for callbacks on the UI thread,
     * doInBackground sends the address through addRequest.e, and onPostExecute reports success.
     * Failures arrive through b, and the retry path arrives through c.
     */
    private class AddAddressTask extends AsyncTask<Void, Void, Void> implements com.microsoft.clarity.wk.e.a {
        private final String endpoint = "add_address";
        private final Address address;
        private com.microsoft.clarity.rl.b progressDialog;
        private i addRequest;


        private AddAddressTask(Address address) {
            this.address = address;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(AddAddressActivity.this, false);
            progressDialog.show();
            addRequest = new i(getApplicationContext(), endpoint);
            // The chain registers this task as the callback, so errors for this request come back
            // to a, b and c.
            com.microsoft.clarity.wk.e.m(AddAddressActivity.this).l(addRequest).j(this).e();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            addRequest.e(address);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("آدرس با موفقیت افزوده شد.").d();
            progressDialog.dismiss();
            // RESULT_OK tells the launching screen that an address was saved.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception ex, int errorType, String endPoint, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            // Cancelling stops onPostExecute from running, so no success message or RESULT_OK
            // follows an error.
            cancel(true);
            // When the activity is finishing, the dialogs are not touched.
            if (isFinishing())
                return;
            progressDialog.dismiss();
            // An error type of 401 goes to com.microsoft.clarity.pl.b.d instead of the retry
            // dialog.
            if (errorType == 401)
                com.microsoft.clarity.pl.b.d(AddAddressActivity.this);
            else
                dialog.show();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A fresh task is needed because an AsyncTask instance can run only once.
            new AddAddressTask(address).execute();
        }
    }

    /**
     * Follows the same steps as AddAddressTask, but uses the edit_address endpoint and sends the
     * address through editRequest.j.
     */
    private class EditAddressTask extends AsyncTask<Void, Void, Void> implements com.microsoft.clarity.wk.e.a {
        private final String endpoint = "edit_address";
        private com.microsoft.clarity.rl.b progressDialog;
        private final Address address;
        private i editRequest;

        private EditAddressTask(Address address) {
            this.address = address;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(AddAddressActivity.this, false);
            progressDialog.show();
            editRequest = new i(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(AddAddressActivity.this).l(editRequest).j(this).e();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            editRequest.j(address);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("آدرس با موفقیت ویرایش شد.").d();
            progressDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception ex, int errorType, String endPoint, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            // Cancelling stops onPostExecute from running, so a failed edit never sets RESULT_OK.
            cancel(true);
            if (isFinishing())
                return;
            progressDialog.dismiss();
            if (errorType == 401)
                com.microsoft.clarity.pl.b.d(AddAddressActivity.this);
            else
                dialog.show();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retries with a new instance, carrying the same address with its id.
            new EditAddressTask(address).execute();
        }
    }

    /**
     * Fetches the city list through citiesRequest.r and opens the picker; it follows the same
     * error and retry handling as the address tasks.
     */
    private class CitiesLoadTask extends AsyncTask<Object, Void, List<City>> implements com.microsoft.clarity.wk.e.a {
        private final String endpoint = "cities";
        private com.microsoft.clarity.rl.b progressDialog;
        private i citiesRequest;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(AddAddressActivity.this, false);
            progressDialog.show();
            citiesRequest = new i(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(AddAddressActivity.this).l(citiesRequest).j(this).e();
        }

        @Override
        protected List<City> doInBackground(Object... voids) {
            return citiesRequest.r();
        }

        @Override
        protected void onPostExecute(List<City> cities) {
            super.onPostExecute(cities);
            // The list is only cached while the activity is not finishing.
            if (!isFinishing())
                AddAddressActivity.this.cities = cities;
            progressDialog.dismiss();
            // showCityPicker reads the cached field, not the value passed to this method.
            showCityPicker();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception ex, int errorType, String endPoint, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (isFinishing())
                return;
            progressDialog.dismiss();
            if (errorType == 401)
                com.microsoft.clarity.pl.b.d(AddAddressActivity.this);
            else
                dialog.show();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A new instance is needed because an AsyncTask instance can run only once.
            new CitiesLoadTask().execute();
        }
    }

    private void showCityPicker() {
        Bundle bundle = new Bundle();
        // Passing the current cityId lets the sheet know which city is already chosen.
        bundle.putInt("CITY_ID",cityId);
        // This cast requires the cached list to be an ArrayList at runtime.
        bundle.putSerializable("CITIES", (ArrayList<City>) cities);
        com.microsoft.clarity.gl.a bottomSheet = new com.microsoft.clarity.gl.a();
        bottomSheet.setArguments(bundle);
        // Registers this activity so the sheet's choice comes back through g.
        bottomSheet.R2(AddAddressActivity.this);
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    @Override
    public void g(City city) {
        // Updating cityId here is what lets the cityId check in validateAndSubmit pass.
        cityId = city.getId();
        cityText.setText(city.getName());
    }

}
