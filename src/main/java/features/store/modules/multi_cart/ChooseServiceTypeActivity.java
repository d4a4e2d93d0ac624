/*
 * Lets the user choose how a VendorItem is serviced: at a depot (1), by a mobile visit to an
 * address (2), or with no installation (3). For depot and mobile it also takes a delivery day, an
 * hour within that day, and an agency or an address. onCreate reads the item from the intent,
 * wires the views and starts DeliveryTimesTask to load the days. Clicks switch the type and load
 * agencies or addresses once, on first need. The picker and list callbacks store the choices in
 * shared fields, and the confirm click checks them, writes them into the item and returns it with
 * a NEED_INSTALL flag through setResult.
 */
package features.store.modules.multi_cart;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.pl.l;
import com.microsoft.clarity.zd.o0;
import com.microsoft.clarity.zd.p0;

import features.store.model.AgenciesResponse;
import features.store.model.Agency;
import features.store.model.VendorItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import shared.common.model.Address;
import shared.common.model.AddressResponse;
import shared.common.model.City;
import shared.common.model.Day;
import shared.common.model.Hour;
import shared.common.modules.add_address.AddAddressActivity;

/**
 * Implements View.OnClickListener for every clickable view, plus four callback interfaces whose
 * methods a, c, d and f0 below receive the chosen Address, Agency, Hour and Day.
 */
public class ChooseServiceTypeActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, com.microsoft.clarity.hl.c.b, com.microsoft.clarity.nl.b.b_2, o0.a, p0.a {

    private AppCompatTextView dayText, timeText;
    private AppCompatImageView mobileIcon, fixedIcon, depotIcon;

    /**
     * Filled by DeliveryTimesTask and handed to the day dialog; each Day carries its own list of
     * hours.
     */
    private List<Day> days;
    /**
     * Stays null until AgenciesTask finishes, and onClick uses that null to decide whether to
     * fetch.
     */
    private List<Agency> agencies;
    /**
     * Stays null until AddressesTask finishes; a RESULT_OK from AddAddressActivity reloads it.
     */
    private List<Address> addresses;
    /**
     * Both must be set before a depot or mobile choice can be confirmed.
     */
    private Day selectedDay;
    private Hour selectedHour;

    private o0 addressAdapter;
    private p0 agencyAdapter;

    private VendorItem vendorItem;

    /**
     * 0 means nothing chosen yet, and the confirm branch tests for exactly that value.
     */
    private int agencyId, addressId;

    /**
     * Matched in onActivityResult to know that the add-address screen has returned.
     */
    private final int REQUEST_CODE_ADDRESS = 10;

    private int deliveryType = 3;//1: depot  2:mobile  3:no installation

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.yd.g.i);
        // Must come before initViews, which reads getIs_mobile from this item.
        vendorItem = (VendorItem) getIntent().getSerializableExtra("VENDOR_ITEM");
        initViews();
        // The type options only appear once the days have loaded, because DeliveryTimesTask shows
        // the r0 view.
        new DeliveryTimesTask().execute();
    }

    private void initViews() {
        RecyclerView addressList = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.s0);
        RecyclerView agencyList = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.t0);
        depotIcon = (AppCompatImageView) findViewById(com.microsoft.clarity.yd.f.m0);
        mobileIcon = (AppCompatImageView) findViewById(com.microsoft.clarity.yd.f.n0);
        fixedIcon = (AppCompatImageView) findViewById(com.microsoft.clarity.yd.f.o0);
        timeText = (AppCompatTextView) findViewById(com.microsoft.clarity.yd.f.y0);
        dayText = (AppCompatTextView) findViewById(com.microsoft.clarity.yd.f.w0);

        addressList.setHasFixedSize(true);
        addressList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Both adapters get the current ids, which are still 0 here because nothing has assigned
        // them yet.
        addressAdapter = new o0(addressId);
        addressAdapter.F(this);
        addressList.setAdapter(addressAdapter);

        agencyList.setHasFixedSize(true);
        agencyList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        agencyAdapter = new p0(agencyId);
        agencyAdapter.F(this);
        agencyList.setAdapter(agencyAdapter);

        // MOBILE shows only the j0 option, FIX only the h0 option and BOTH shows both; any other
        // value leaves their visibility as the layout sets it.
        switch (vendorItem.getIs_mobile()) {
            case "MOBILE":
                findViewById(com.microsoft.clarity.yd.f.j0).setVisibility(View.VISIBLE);
                break;
            case "FIX":
                findViewById(com.microsoft.clarity.yd.f.h0).setVisibility(View.VISIBLE);
                break;
            case "BOTH":
                findViewById(com.microsoft.clarity.yd.f.j0).setVisibility(View.VISIBLE);
                findViewById(com.microsoft.clarity.yd.f.h0).setVisibility(View.VISIBLE);
                break;
        }

        // All eight clickable views are routed to onClick, which branches on the view id.
        findViewById(com.microsoft.clarity.yd.f.h0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.k0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.j0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.l0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.g0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.i0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.u0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.d0).setOnClickListener(this);
    }

    @Override
    public void a(Address address) {
        // Only the id is kept; the confirm branch finds the full Address in addresses again by
        // this id.
        addressId = address.getId();
    }

    @Override
    public void c(Agency agency) {
        // Only the id is kept; the confirm branch finds the full Agency in agencies again by this
        // id.
        agencyId = agency.getId();
    }

    @Override
    public void d(Hour hour) {
        selectedHour = hour;
        // Shows the hour's start and stop values joined by Persian words for "from" and "to".
        timeText.setText("از " + hour.getStart_ts() + " تا " + hour.getStop_ts());
    }

    @Override
    public void f0(Day day) {
        selectedDay = day;
        dayText.setText(day.getJalali());
        // Hours belong to a particular day, so a new day discards the earlier hour and clears its
        // text; the user must then pick an hour again.
        selectedHour = null;
        timeText.setText(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the add-address screen does not refetch; only RESULT_OK triggers a new
        // AddressesTask.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == Activity.RESULT_OK) {
            new AddressesTask().execute();
        }
    }

    @Override
    public void onClick(View view) {
        // j0 selects mobile (2). For all three options the chosen icon gets image d.m and colour
        // b.b, and the other two get d.n and b.n.
        if (view.getId() == com.microsoft.clarity.yd.f.j0) {

            deliveryType = 2;

            fixedIcon.setImageResource(com.microsoft.clarity.yd.d.n);
            fixedIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.n));

            depotIcon.setImageResource(com.microsoft.clarity.yd.d.n);
            depotIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.n));

            mobileIcon.setImageResource(com.microsoft.clarity.yd.d.m);
            mobileIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.b));

            // The first time, the panels are shown by AddressesTask.onPostExecute; later, they are
            // shown here with the same visibility set, so both paths end in the same layout.
            if (addresses == null)
                new AddressesTask().execute();
            else {
                findViewById(com.microsoft.clarity.yd.f.x0).setVisibility(View.VISIBLE);
                findViewById(com.microsoft.clarity.yd.f.q0).setVisibility(View.VISIBLE);
                findViewById(com.microsoft.clarity.yd.f.p0).setVisibility(View.VISIBLE);
                findViewById(com.microsoft.clarity.yd.f.e0).setVisibility(View.VISIBLE);
                findViewById(com.microsoft.clarity.yd.f.v0).setVisibility(View.GONE);
                findViewById(com.microsoft.clarity.yd.f.f0).setVisibility(View.GONE);
            }
        } else if (view.getId() == com.microsoft.clarity.yd.f.k0) {

            deliveryType = 3;

            fixedIcon.setImageResource(com.microsoft.clarity.yd.d.m);
            fixedIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.b));

            depotIcon.setImageResource(com.microsoft.clarity.yd.d.n);
            depotIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.n));

            mobileIcon.setImageResource(com.microsoft.clarity.yd.d.n);
            mobileIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.n));

            findViewById(com.microsoft.clarity.yd.f.p0).setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.e0).setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.x0).setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.q0).setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.v0).setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.f0).setVisibility(View.GONE);

        } else if (view.getId() == com.microsoft.clarity.yd.f.h0) {

            deliveryType = 1;

            fixedIcon.setImageResource(com.microsoft.clarity.yd.d.n);
            fixedIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.n));

            depotIcon.setImageResource(com.microsoft.clarity.yd.d.m);
            depotIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.b));

            mobileIcon.setImageResource(com.microsoft.clarity.yd.d.n);
            mobileIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.n));

            // The first time, AgenciesTask loads the list and sets the visibility; afterwards the
            // cached list is reused.
            if (agencies == null)
                new AgenciesTask().execute();
            else {
                findViewById(com.microsoft.clarity.yd.f.x0).setVisibility(View.VISIBLE);
                findViewById(com.microsoft.clarity.yd.f.q0).setVisibility(View.VISIBLE);
                findViewById(com.microsoft.clarity.yd.f.p0).setVisibility(View.GONE);
                findViewById(com.microsoft.clarity.yd.f.e0).setVisibility(View.GONE);
                findViewById(com.microsoft.clarity.yd.f.v0).setVisibility(View.VISIBLE);
                findViewById(com.microsoft.clarity.yd.f.f0).setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == com.microsoft.clarity.yd.f.l0) {
            onBackPressed();
        } else if (view.getId() == com.microsoft.clarity.yd.f.g0) {

            // Opens the day dialog with all loaded days; CURRENT_DAY passes the Jalali text of the
            // current choice so it can be marked.
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", "روز تحویل سفارش");
            bundle.putSerializable("DAYS", (ArrayList<Day>) days);
            if (selectedDay != null)
                bundle.putString("CURRENT_DAY", selectedDay.getJalali());

            com.microsoft.clarity.hl.c dialog = new com.microsoft.clarity.hl.c();
            dialog.setArguments(bundle);
            dialog.R2(this);
            dialog.show(getSupportFragmentManager(), dialog.getTag());

        } else if (view.getId() == com.microsoft.clarity.yd.f.i0) {

            // The hour dialog needs a chosen day. If that day has no hours, a message says the day
            // is full and asks for another day; with no day, it asks for the date first.
            if (selectedDay != null) {

                if (selectedDay.getHours().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE", "ساعت تحویل سفارش");
                    // CURRENT_TIME is only added when an hour has already been chosen for this
                    // day.
                    bundle.putSerializable("TIMES", (ArrayList<Hour>) selectedDay.getHours());
                    if (selectedHour != null)
                        bundle.putSerializable("CURRENT_TIME", selectedHour);

                    com.microsoft.clarity.nl.b dialog = new com.microsoft.clarity.nl.b();
                    dialog.setArguments(bundle);
                    dialog.R2(this);
                    dialog.show(getSupportFragmentManager(), dialog.getTag());
                } else {
                    com.microsoft.clarity.pl.c.e(this).c("ظرفیت روز انتخاب شده پر شده است. لطفا روز دیگری را انتخاب کنید.").d();
                }
            } else {
                com.microsoft.clarity.pl.c.e(this).c("ابتدا تاریخ را مشخص کنید.").d();
            }

        } else if (view.getId() == com.microsoft.clarity.yd.f.u0) {
            // The new-address screen gets a City built from two values read through l; its result
            // comes back to onActivityResult under REQUEST_CODE_ADDRESS.
            Intent addAddressIntent = new Intent(this, AddAddressActivity.class);
            addAddressIntent.putExtra("CITY", new City(new l(this).c(), new l(this).d()));
            startActivityForResult(addAddressIntent, REQUEST_CODE_ADDRESS);
        } else if (view.getId() == com.microsoft.clarity.yd.f.d0) {

            // No installation needs no other choice: the item goes back unchanged, and
            // NEED_INSTALL works out to false.
            if (deliveryType == 3) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("VENDOR_ITEM", vendorItem).putExtra("NEED_INSTALL", deliveryType != 3 ? true : false));
                finish();
            } else {

                if (selectedDay != null) {

                    if (selectedHour != null) {

                        // The item gets the hour and day ids, plus a combined text: the day's
                        // Jalali text, " ساعت ", the hour start, " _", the Gregorian text, ";",
                        // the day id, ",", the hour id. Example: Jalali J, start 10, Gregorian G,
                        // day id 7, hour id 42 give "J ساعت 10 _G;7,42".
                        vendorItem.setService_time_id(selectedHour.getId());
                        vendorItem.setService_date_id(selectedDay.getId());
                        vendorItem.setService_time(selectedDay.getJalali() + " ساعت " + selectedHour.getStart_ts() + " _" + selectedDay.getGeorgian() + ";" + selectedDay.getId() + "," + selectedHour.getId());

                        // For depot, an agency must be picked (agencyId not 0); otherwise a
                        // message asks for one and the activity stays open.
                        if (deliveryType == 1 && agencyId != 0) {

                            vendorItem.setService_type("ثابت");

                            Agency agency = new Agency();
                            // Scans agencies for agencyId; if several match, the last one wins.
                            for (Agency item: agencies) {
                                if (item.getId() == agencyId)
                                    agency = item;
                            }

                            vendorItem.setDepot_id(agency.getId());
                            vendorItem.setService_address(agency.getName());

                            // For depot and mobile, NEED_INSTALL works out to true.
                            setResult(Activity.RESULT_OK, new Intent().putExtra("VENDOR_ITEM", vendorItem).putExtra("NEED_INSTALL", deliveryType != 3 ? true : false));
                            finish();

                        } else if (deliveryType == 1) {
                            com.microsoft.clarity.pl.c.e(this).c("لطفا نمایندگی مورد نظر را انتخاب کنید").d();
                        }

                        // This test still runs after the depot branch above, but it cannot match
                        // then, because deliveryType is 1.
                        if (deliveryType == 2 && addressId != 0) {

                            vendorItem.setService_type("سیار");

                            Address address = new Address();
                            // Scans addresses for addressId the same way as the agency lookup.
                            for (Address item: addresses) {
                                if (item.getId() == addressId)
                                    address = item;
                            }

                            vendorItem.setAddress_id(address.getId());
                            vendorItem.setService_address(address.getTitle());

                            setResult(Activity.RESULT_OK, new Intent().putExtra("VENDOR_ITEM", vendorItem).putExtra("NEED_INSTALL", deliveryType != 3 ? true : false));
                            finish();

                        } else if (deliveryType == 2) {
                            com.microsoft.clarity.pl.c.e(this).c("لطفا آدرس مورد نظر را انتخاب کنید").d();
                        }

                    } else {
                        // The hour message asks only for the time, since the day is already set;
                        // the next message asks for both.
                        com.microsoft.clarity.pl.c.e(this).c("لطفا ساعت نصب را انتخاب کنید").d();
                    }

                } else {
                    com.microsoft.clarity.pl.c.e(this).c("لطفا روز و ساعت نصب را انتخاب کنید").d();
                }
            }
        }
    }

    /**
     * Loads the user's addresses in the background, caches them in addresses and shows the mobile
     * panels. A retry starts a new task instance, since an AsyncTask can only execute once.
     */
    private class AddressesTask extends AsyncTask<Object, Object, AddressResponse> implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a request;
        private final String requestKey = "addresses";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the progress dialog covers the whole
            // request.
            progressDialog = new com.microsoft.clarity.rl.b(ChooseServiceTypeActivity.this, false);
            progressDialog.show();
            // The request carries requestKey; this task is passed with j(this), and its a, b and c
            // methods below handle the outcome.
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), requestKey);
            com.microsoft.clarity.wk.e.m(ChooseServiceTypeActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected AddressResponse doInBackground(Object[] objects) {
            // Runs off the UI thread; the response reaches onPostExecute on the UI thread.
            return request.l();
        }

        protected void onPostExecute(AddressResponse response) {
            super.onPostExecute(response);
            // Replaces any earlier list, so a reload after adding an address shows the new entry.
            addresses = response.getData();
            addressAdapter.E(addresses);
            findViewById(com.microsoft.clarity.yd.f.x0).setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.q0).setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.p0).setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.e0).setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.v0).setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.f0).setVisibility(View.GONE);
            // The progress dialog is dismissed only after the panels are made visible.
            progressDialog.dismiss();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            // Closes the error dialog and leaves the screen as it is, without retrying.
            dialog.dismiss();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retries with a fresh instance, which shows its own progress dialog.
            new AddressesTask().execute();
        }

        @Override
        public void b(Exception exception, int type, String errorCode, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            // cancel(true) means AsyncTask calls onCancelled instead of onPostExecute, so the
            // panels are not changed for a failed request.
            cancel(true);
            // If the activity is finishing, neither dialog is touched.
            if (!isFinishing()) {
                progressDialog.dismiss();
                // A 401 type goes to pl.b.d; every other failure shows the given dialog, whose
                // buttons lead to a or c.
                if (type == 401)
                    com.microsoft.clarity.pl.b.d(ChooseServiceTypeActivity.this);
                else
                    dialog.show();
            }
        }
    }

    /**
     * Works like AddressesTask, but loads agencies with request.F and shows the depot panels
     * instead of the address panels.
     */
    private class AgenciesTask extends AsyncTask<Object, Object, AgenciesResponse> implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a request;
        private final String requestKey = "agencies";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ChooseServiceTypeActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), requestKey);
            com.microsoft.clarity.wk.e.m(ChooseServiceTypeActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected AgenciesResponse doInBackground(Object[] objects) {
            return request.F();
        }

        protected void onPostExecute(AgenciesResponse response) {
            super.onPostExecute(response);
            // Cached here so that later depot clicks and the confirm lookup do not refetch.
            agencies = response.getData();
            agencyAdapter.E(agencies);
            findViewById(com.microsoft.clarity.yd.f.x0).setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.q0).setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.p0).setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.e0).setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.v0).setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.f0).setVisibility(View.VISIBLE);
            progressDialog.dismiss();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retries with a fresh instance, because an AsyncTask cannot be executed twice.
            new AgenciesTask().execute();
        }

        @Override
        public void b(Exception exception, int type, String errorCode, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            // Same failure handling as AddressesTask: cancel, then, unless finishing, a 401 goes
            // to pl.b.d and anything else shows the dialog.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (type == 401)
                    com.microsoft.clarity.pl.b.d(ChooseServiceTypeActivity.this);
                else
                    dialog.show();
            }
        }
    }

    /**
     * Loads the delivery days for this vendor item when the screen opens. Because nothing can be
     * chosen without days, dismissing its error dialog closes the activity.
     */
    private class DeliveryTimesTask extends AsyncTask<Object, Object, List<Day>> implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a request;
        private final String requestKey = "deliver_times";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ChooseServiceTypeActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), requestKey);
            com.microsoft.clarity.wk.e.m(ChooseServiceTypeActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected List<Day> doInBackground(Object[] objects) {
            // The request gets a JSON array that holds only this item's vendor_item_id.
            JSONArray array = new JSONArray();
            array.put(vendorItem.getVendor_item_id());
            return request.T(array);
        }

        protected void onPostExecute(List<Day> result) {
            super.onPostExecute(result);
            days = result;
            // For items that must be installed, the no-installation option is hidden and a depot
            // click is simulated. This runs onClick for h0, so it sets deliveryType to 1 and may
            // start AgenciesTask.
            if(vendorItem.getForce_install() == 1){
                findViewById(com.microsoft.clarity.yd.f.k0).setVisibility(View.GONE);
                findViewById(com.microsoft.clarity.yd.f.h0).performClick();
            }
            // r0 is shown only after the days load, so the options cannot be used before days
            // exists.
            findViewById(com.microsoft.clarity.yd.f.r0).setVisibility(View.VISIBLE);
            progressDialog.dismiss();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Unlike the other two tasks, giving up here also finishes the activity, since the
            // screen cannot work without days.
            finish();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retries the days request with a fresh task instance.
            new DeliveryTimesTask().execute();
        }

        @Override
        public void b(Exception exception, int type, String errorCode, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            // Same failure handling as the other tasks: cancel, then, unless finishing, a 401 goes
            // to pl.b.d and anything else shows the dialog.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (type == 401)
                    com.microsoft.clarity.pl.b.d(ChooseServiceTypeActivity.this);
                else
                    dialog.show();
            }
        }
    }
}
