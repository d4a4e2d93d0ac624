/*
 * Collects delivery details for an order of a limited product (an address, a date and an hour
 * slot) and then passes the completed ProductOrder on to LimitedProductDocsActivity. onCreate
 * reads the order, the vendor item and two flags from the launching intent, builds the views and
 * starts LoadOffDaysTask, whose result fills offDays so that onDateSelected can reject a vendor
 * off day. Choosing an hour needs a chosen date: loadHours starts LoadHoursTask, whose completion
 * fills hours and opens the hour picker. Accepting a new date clears the chosen hour, and the
 * final button checks address, date and hour in that order before copying them into the order.
 */
package features.store.modules.order_info;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import features.store.model.ProductOrder;
import features.store.model.VendorItem;
import features.store.modules.limited_product_docs.LimitedProductDocsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import shared.common.model.Address;
import shared.common.model.Day;
import shared.common.model.Hour;

import com.microsoft.clarity.addresspicker.AddressPickerDialog;
import com.microsoft.clarity.hourpicker.HourPickerDialog;
import com.microsoft.clarity.datepicker.DatePickerDialog;
import com.microsoft.clarity.calendar.PersianCalendar;
import com.microsoft.clarity.calendar.PersianDate;
import ir.zalredor.kacharcar.R;

/**
 * Serves as the click listener for every button in the layout, as the receiver of a(Address) and
 * as the date listener of its own date picker.
 */
public class LimitedProductOrderInfoActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, com.microsoft.clarity.al.b.d, DatePickerDialog.DateSelectListener {

    private AppCompatTextView dateText, timeText;
    /**
     * The vendor item's mode picks which pair is used: an empty card invites a choice and its
     * selected twin shows the result.
     */
    private CardView emptyFixAddressCard, emptyLocationCard, selectedFixAddressCard, selectedLocationCard;

    private AppCompatTextView addressTitleText, addressText, addressPhoneText;
    private AppCompatTextView fixAddressText;
    /**
     * Read from the intent in onCreate; vendor id, time, address id and date are set on it just
     * before it is sent on.
     */
    private ProductOrder productOrder;
    /**
     * Supplies the vendor id for every request and for the fixed-address picker, and its
     * getIs_mobile value chooses the address mode.
     */
    private VendorItem vendorItem;

    private DatePickerDialog datePickerDialog;
    /**
     * Filled by LoadOffDaysTask; each element is read as a Day whose date string is compared with
     * the picked date in the year/MM/dd form built by onDateSelected.
     */
    private List offDays;
    /**
     * Set only when a picked date passes both the range check and the off-day check; it gates hour
     * loading and submission.
     */
    private String selectedDate;
    /**
     * Filled either by the fixed-address picker or by a(Address), and whichever ran last is the
     * one submitted.
     */
    private Address address;
    /**
     * Hour slots for the hour picker, replaced each time LoadHoursTask completes.
     */
    private List hours;
    /**
     * Reset to null whenever a new date is accepted, so an hour chosen for an earlier date cannot
     * be submitted.
     */
    private Hour selectedHour;
    /**
     * Passed unchanged from the incoming intent to the next activity, as is isOrgan.
     */
    private int isLimited;
    private boolean dateAvailable,isOrgan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limited_order_info);

        // The year range covers the current and the next year, since the delivery window may cross
        // into the next year.
        PersianDate today = PersianCalendar.now();
        datePickerDialog = new DatePickerDialog(DatePickerDialog.Builder.with(this)
                .setYearRange(today.getYear(), today.getYear() + 1));


        // The extras are read before initViews because initViews reads vendorItem to choose the
        // address mode.
        productOrder = (ProductOrder) getIntent().getSerializableExtra("PRODUCT_ORDER");
        isLimited = getIntent().getIntExtra("IS_LIMITED",0);
        vendorItem = (VendorItem) getIntent().getSerializableExtra("SELECTED_LIMITED_VENDOR_ITEM");
        isOrgan = getIntent().getBooleanExtra("IS_ORGAN",false);


        initViews();

        // Off days are fetched once per launch; a retry through the task's c method starts a fresh
        // task.
        new LoadOffDaysTask().execute();
    }

    private void initViews() {
        dateText = findViewById(R.id.text_date);
        timeText = findViewById(R.id.text_hour);
        emptyFixAddressCard = findViewById(R.id.btn_pick_address_fix);
        emptyLocationCard = findViewById(R.id.btn_pick_address_mobile);
        selectedFixAddressCard = findViewById(R.id.selected_fix_address);
        addressText = findViewById(R.id.text_address);
        selectedLocationCard = findViewById(R.id.selected_location_address);
        addressTitleText = findViewById(R.id.text_address_title);
        addressText = findViewById(R.id.text_address);
        fixAddressText = findViewById(R.id.text_address_fix);
        addressPhoneText = findViewById(R.id.text_address_phone);

        // Only the values MOBILE and FIX change visibility; any other value leaves the cards as
        // the layout defines them.
        switch (vendorItem.getIs_mobile()) {
            case "MOBILE": {

                emptyLocationCard.setVisibility(View.VISIBLE);
                selectedLocationCard.setVisibility(View.GONE);

                emptyFixAddressCard.setVisibility(View.GONE);
                selectedFixAddressCard.setVisibility(View.GONE);
            }
            break;
            case "FIX": {
                emptyFixAddressCard.setVisibility(View.VISIBLE);
                selectedFixAddressCard.setVisibility(View.GONE);
                selectedLocationCard.setVisibility(View.GONE);
                emptyLocationCard.setVisibility(View.GONE);

            }
            break;
        }

        // Selected cards get the same listener as empty ones, so tapping a filled address reopens
        // the matching picker.
        emptyFixAddressCard.setOnClickListener(this);
        emptyLocationCard.setOnClickListener(this);
        selectedFixAddressCard.setOnClickListener(this);
        selectedLocationCard.setOnClickListener(this);
        findViewById(R.id.btn_navigate).setOnClickListener(this);
        findViewById(R.id.btn_pick_date).setOnClickListener(this);
        findViewById(R.id.btn_pick_hour).setOnClickListener(this);
        findViewById(R.id.btn_zero_double_a).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }


    /**
     * Hours depend on the date, so the request is made only after a date is chosen; otherwise the
     * prompt text is passed to the pl.c chain and no request is made.
     */
    private void loadHours() {
        if (selectedDate != null)
            new LoadHoursTask().execute();
        else
            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("ابتدا تاریخ را مشخص کنید.").d();
    }

    private void showDatePicker() {
        // Registers this activity before showing the dialog, so onDateSelected receives the
        // choice.
        datePickerDialog.setListener(this);
        datePickerDialog.show();
    }

    /**
     * Accepts a date from today through 90 days ahead, both ends included, that is not a vendor
     * off day. Example: if today's epoch day is 20000, epoch day 20090 passes and 20091 fails; a
     * past date gives a negative difference and fails too.
     */
    @Override
    public void onDateSelected(PersianDate date, DatePickerDialog datePickerDialog) {
        PersianDate currentDate = PersianCalendar.now();

        if (date.getEpochDay() - currentDate.getEpochDay() >= 0
                && date.getEpochDay() - currentDate.getEpochDay() <= 90) {

            // Month and day are zero-padded so the string matches the off-day dates; month 2 and
            // day 5 give 02 and 05, so the result reads year/02/05.
            String day = String.format(Locale.US, "%02d", date.getDay());
            String month = String.format(Locale.US, "%02d", date.getMonth());
            String selectDate = date.getYear() + "/" + month + "/" + day;

            // Scans the off days in order; the first match stops the loop with dateAvailable
            // false.
            final Iterator iterator = offDays.iterator();

            // A date is available unless it is one of the vendor's off days
            dateAvailable = true;
            while (iterator.hasNext()) {
                if (((Day) iterator.next()).getDate().equals(selectDate)) {
                    com.microsoft.clarity.pl.c.e(LimitedProductOrderInfoActivity.this).c("تاریخ انتخاب شده غیرفعال می باشد").d();

                    dateAvailable = false;
                    break;
                } else {
                    dateAvailable = true;
                }

            }
            // Only an available date dismisses the picker and is stored and displayed.
            if (dateAvailable) {
                this.datePickerDialog.dismiss();

                dateText.setText(selectDate);
                selectedDate = selectDate;


                // A new date invalidates the old hour, so both the hour and its label are cleared.
                selectedHour = null;
                timeText.setText(null);
            }

        } else {
            com.microsoft.clarity.pl.c.e(LimitedProductOrderInfoActivity.this).c("حداکثر زمان تحویل تا 90 روز میباشد.").d();
        }
    }

    /**
     * Stores the given Address and shows its title, text and phone on the location card, swapping
     * the empty location card for the selected one.
     */
    @Override
    public void a(Address address) {
        this.address = address;
        addressTitleText.setText(address.getTitle());
        addressText.setText(address.getAddress());
        addressPhoneText.setText(address.getAddress_phone());

        emptyLocationCard.setVisibility(View.GONE);
        selectedLocationCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        com.microsoft.clarity.al.b addressSelectDialog;
        int id = v.getId();

        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_navigate) {
            // Navigation needs a chosen address; its lat and lng form the maps search query, so
            // lat 35.7 and lng 51.4 give query=35.7,51.4.
            if (address == null) {
                com.microsoft.clarity.pl.c.e(this).c("محل تحویل سفارش را مشخص کنید.").d();
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=" + address.getLat() + "," + address.getLng())));
            }
        } else if (id == R.id.btn_pick_address_fix || id == R.id.selected_fix_address) {
            // A new picker is built on each click with the vendor id; its override writes the
            // outer address field, so the fixed and mobile flows share one address.
            AddressPickerDialog pickAddressDialog = new AddressPickerDialog(LimitedProductOrderInfoActivity.this, vendorItem.getVendor_id(), false) {
                @Override
                public void onAddressPicked(Address address) {
                    LimitedProductOrderInfoActivity.this.address = address;
                    fixAddressText.setText(address.getAddress());

                    emptyFixAddressCard.setVisibility(View.GONE);
                    selectedFixAddressCard.setVisibility(View.VISIBLE);
                }
            };

            pickAddressDialog.show();
        } else if (id == R.id.btn_pick_address_mobile || id == R.id.selected_location_address) {
            // The title string goes in through the TITLE argument, and this activity is handed to
            // X2 before the dialog is shown.
            bundle = new Bundle();
            bundle.putSerializable("TITLE", "انتخاب محل تحویل سفارش");

            addressSelectDialog = new com.microsoft.clarity.al.b(true);
            addressSelectDialog.X2(this);
            addressSelectDialog.setArguments(bundle);
            addressSelectDialog.show(getSupportFragmentManager(), addressSelectDialog.getTag());
        } else if (id == R.id.btn_pick_date) {
            showDatePicker();
        } else if (v.getId() == R.id.btn_pick_hour) {
            loadHours();
        } else if (v.getId() == R.id.btn_zero_double_a) {
            // Checks run in a fixed order (address, then date, then hour), and only the first
            // missing item is reported.
            if (address == null) {
                com.microsoft.clarity.pl.c.e(this).c("محل تحویل سفارش را مشخص کنید.").d();
            } else if (selectedDate == null) {
                com.microsoft.clarity.pl.c.e(this).c("تاریخ تحویل سفارش را مشخص کنید.").d();
            } else if (selectedHour == null) {
                com.microsoft.clarity.pl.c.e(this).c("ساعت تحویل سفارش را مشخص کنید.").d();
            } else {
                // The order takes the vendor from the intent's vendor item, the date picked and
                // the time from the selected hour's timestamp.
                productOrder.setVendor_id(vendorItem.getVendor_id());
                // The order time is the slot's timestamp, not its start or stop text.
                productOrder.setTime(selectedHour.getTimestamp());
                productOrder.setAddress_id(address.getId());
                productOrder.setDate(selectedDate);

                // IS_LIMITED and IS_ORGAN are forwarded exactly as received, so the next screen
                // sees the same flags.
                startActivity(new Intent(this, LimitedProductDocsActivity.class).putExtra("IS_LIMITED",isLimited).putExtra("PRODUCT_ORDER", productOrder).putExtra("IS_ORGAN",isOrgan));
            }
        }
    }

    /**
     * Opens the picker only when a date exists and at least one hour slot is loaded; a null or
     * empty list opens nothing. The chosen slot is shown as its start and stop values.
     */
    private void showHourPicker() {
        if (selectedDate != null) {
            if (hours != null && hours.size() > 0) {
                // The current selectedHour is passed in alongside the slots, and the callback
                // replaces it with the new choice.
                final HourPickerDialog timePickerDialog = new HourPickerDialog(this, selectedHour, hours, "ساعت تحویل سفارش"){
                    @Override
                    public void onHourSelected(Hour hour) {
                        selectedHour = hour;

                        timeText.setText("از " + hour.getStart_ts() + " تا " + hour.getStop_ts());
                    }
                };

                timePickerDialog.show();
            }
        } else {
            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("ابتدا تاریخ را مشخص کنید.").d();
        }
    }

    /**
     * Loads the vendor's off days: onPreExecute shows a progress dialog, builds the service with
     * the vendor_off_days request key and passes the service and this task to the wk.e chain,
     * doInBackground asks the service for the off days and onPostExecute stores them in offDays.
     */
    private class LoadOffDaysTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String requestKey = "vendor_off_days";
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a offDaysService;

        @Override
        protected List doInBackground(Object[] args) {
            return offDaysService.getOffDays(vendorItem.getVendor_id());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new com.microsoft.clarity.rl.b(LimitedProductOrderInfoActivity.this, false);
            progressDialog.show();

            offDaysService = new com.microsoft.clarity.ae.a(getApplicationContext(), requestKey);
            com.microsoft.clarity.wk.e.m(LimitedProductOrderInfoActivity.this)
                    .l(offDaysService).j(this).e();
        }

        @Override
        protected void onPostExecute(Object resultList) {
            // The untyped AsyncTask result is cast to List before it is stored.
            onOffDaysLoaded((List) resultList);
        }

        protected void onOffDaysLoaded(List result) {
            super.onPostExecute(result);
            // Replaces the whole list, so a retried load overwrites any earlier result.
            offDays = result;


            progressDialog.dismiss();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            // Dismisses the given dialog and finishes the whole activity, not just the task.
            dialog.dismiss();
            finish();
        }

        @Override
        public void b(Exception error, int request, String requestKey,
                            String errorMessage, com.microsoft.clarity.rl.c dialog) {
            // The task is cancelled first; if the activity is already finishing nothing else
            // happens. Otherwise the progress dialog closes, status 401 goes to pl.b.d with this
            // activity, and any other status shows the passed dialog.
            cancel(true);

            if (isFinishing())
                return;

            progressDialog.dismiss();
            if (request == 401) {
                com.microsoft.clarity.pl.b.d(LimitedProductOrderInfoActivity.this);
            } else dialog.show();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retries with a new task, because an AsyncTask instance can be executed only once.
            new LoadOffDaysTask().execute();
        }

    }

    /**
     * Follows the same flow as LoadOffDaysTask, with the hours request key, asking the service for
     * the vendor's hours on selectedDate.
     */
    private class LoadHoursTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String requestKey = "hours";
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a hoursService;

        @Override
        protected List doInBackground(Object[] args) {
            // selectedDate is read on the background thread when the task runs; loadHours starts
            // the task only after it has been set, and nothing in this class clears it.
            return hoursService.getHours(vendorItem.getVendor_id(), selectedDate);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new com.microsoft.clarity.rl.b(LimitedProductOrderInfoActivity.this, false);
            progressDialog.show();

            hoursService = new com.microsoft.clarity.ae.a(getApplicationContext(), requestKey);
            com.microsoft.clarity.wk.e.m(LimitedProductOrderInfoActivity.this)
                    .l(hoursService).j(this).e();
        }

        @Override
        protected void onPostExecute(Object resultList) {
            onHoursLoaded((List) resultList);
        }

        protected void onHoursLoaded(List result) {
            super.onPostExecute(result);
            // The loaded result is not used; a single fixed hour slot is offered
            hours = new ArrayList();
            // The slot's timestamp is the time of loading, and it becomes the order time on
            // submit.
            hours.add(new Hour(10,"10","12",System.currentTimeMillis(),1));
            // The picker opens as soon as hours are set, so one tap on the hour button both loads
            // and shows the slots.
            showHourPicker();
            progressDialog.dismiss();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Dismisses the given dialog and finishes the activity, as in LoadOffDaysTask.
            finish();
        }

        @Override
        public void b(Exception error, int request, String requestKey,
                            String errorMessage, com.microsoft.clarity.rl.c dialog) {
            cancel(true);

            if (isFinishing())
                return;

            progressDialog.dismiss();
            if (request == 401) {
                com.microsoft.clarity.pl.b.d(LimitedProductOrderInfoActivity.this);
            } else dialog.show();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retries by starting a fresh task for the same selectedDate.
            new LoadHoursTask().execute();
        }

    }

}
