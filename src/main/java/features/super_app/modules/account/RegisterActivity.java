/*
 * Collects a new account's name, city, password and email, checks them locally, and submits them
 * together with the mobile number and activation code from the starting Intent. The city list is
 * not loaded up front: the first tap on the city field runs SplashTask, whose result is kept in
 * cities and opens the picker fragment, and the picker's choice comes back through g(City) into
 * cityId. validateAndRegister checks the fields in a fixed order and either reports the first
 * failure or starts RegisterTask. RegisterTask sends the request in the background and finishes
 * the activity on success.
 */
package features.super_app.modules.account;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import features.super_app.model.RegisterResponse;

import java.util.ArrayList;
import java.util.List;

import shared.common.model.City;
import shared.common.model.SplashData;

public class RegisterActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, com.microsoft.clarity.gl.a.b {

    private AppCompatTextView cityView;
    private AppCompatEditText firstNameInput, lastNameInput, passwordInput, confirmPasswordInput, emailInput;
    private String mobile, activationCode, deviceId;
    /**
     * cityId stays 0 until g(City) sets it; validateAndRegister treats 0 or below as no city
     * chosen.
     */
    private int cityId;
    /**
     * Raw list filled by SplashTask; it is null until the first load returns.
     */
    private List cities;

    private void initViews() {

        firstNameInput = findViewById(com.microsoft.clarity.rf.e.j2);
        lastNameInput = findViewById(com.microsoft.clarity.rf.e.i2);
        passwordInput = findViewById(com.microsoft.clarity.rf.e.k2);
        confirmPasswordInput = findViewById(com.microsoft.clarity.rf.e.l2);
        emailInput = findViewById(com.microsoft.clarity.rf.e.m2);

        cityView = findViewById(com.microsoft.clarity.rf.e.p2);

        findViewById(com.microsoft.clarity.rf.e.h2).setOnClickListener(this);
        findViewById(com.microsoft.clarity.rf.e.o2).setOnClickListener(this);
        findViewById(com.microsoft.clarity.rf.e.n2).setOnClickListener(this);
    }

    /**
     * cities must be non-null and an ArrayList at run time, because it is cast to ArrayList for
     * putSerializable and the cast throws otherwise. The current cityId is passed along, so after
     * a first choice the picker receives that id. The activity is handed to the fragment through
     * R2 before it is shown.
     */
    private void showCityPicker() {
        Bundle data = new Bundle();
        data.putInt("CITY_ID", cityId);
        data.putSerializable("CITIES", (ArrayList) cities);
        com.microsoft.clarity.gl.a cityPickerFragment = new com.microsoft.clarity.gl.a();
        cityPickerFragment.setArguments(data);
        cityPickerFragment.R2(this);
        cityPickerFragment.show(getSupportFragmentManager(), cityPickerFragment.getTag());
    }

    /**
     * Each check runs only if all earlier ones passed, and only the first failing check produces a
     * message. Lengths count characters: a first name "abc" (3) passes the greater-than-2 test
     * while "ab" (2) fails. A password of exactly 8 characters passes the length test. The email
     * field is not checked at all.
     */
    private void validateAndRegister() {
        if (firstNameInput.length() > 2) {
            if (lastNameInput.length() > 2) {
                if (cityId > 0) {
                    // Empty is tested before length, so an empty password gets its own message
                    // rather than the length message.
                    if (passwordInput.length() > 0) {
                        if (passwordInput.length() >= 8) {
                            if (confirmPasswordInput.length() > 0) {
                                // Compares the full strings, so a trailing space in only one field
                                // makes them differ.
                                if (passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {

                                    new RegisterActivity.RegisterTask().execute();

                                } else {
                                    com.microsoft.clarity.pl.c.e(this)
                                            .c("تکرار رمز عبور صحیح نمیباشد.")
                                            .d();
                                }

                            } else {
                                com.microsoft.clarity.pl.c.e(this)
                                        .c("تکرار رمز عبور را وارد کنید.")
                                        .d();
                            }

                        } else {
                            com.microsoft.clarity.pl.c.e(this)
                                    .c("طول رمز عبور باید بیشتر از 8 کاراکتر باشد.")
                                    .d();
                        }

                    } else {
                        com.microsoft.clarity.pl.c.e(this)
                                .c("رمز عبور را وارد کنید.")
                                .d();
                    }
                } else {
                    com.microsoft.clarity.pl.c.e(this)
                            .c("شهر خود را انتخاب کنید.")
                            .d();
                }
            } else {
                com.microsoft.clarity.pl.c.e(this)
                        .c("نام خانوادگی خود را وارد کنید.")
                        .d();
            }
        } else {
            com.microsoft.clarity.pl.c.e(this)
                    .c("نام خود را وارد کنید.")
                    .d();
        }
    }

    @Override
    public void g(City city) {

        // Overwrites any earlier choice; the label shows the name, while only the id is sent.
        cityId = city.getId();
        cityView.setText(city.getName());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.microsoft.clarity.rf.e.o2) {

            // The city list is loaded on first use; the picker opens once it is available
            if (cities != null && cities.size() > 0) {
                showCityPicker();
            } else
                new SplashTask().execute();

        } else if (id == com.microsoft.clarity.rf.e.h2) {
            validateAndRegister();

        } else if (id == com.microsoft.clarity.rf.e.n2) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.microsoft.clarity.rf.f.q);

        // mobile and activationCode are null when the starting Intent lacks those extras, and they
        // are sent as they are.
        deviceId = com.microsoft.clarity.f3.g.h();
        mobile = getIntent().getStringExtra("MOBILE");
        activationCode = getIntent().getStringExtra("ACTIVATION_CODE");


        initViews();
    }

    /**
     * Loads the city list without a progress dialog. On success it stores the list and opens the
     * picker when the list is not empty.
     */
    private class SplashTask extends AsyncTask<Object, Object, SplashData> implements com.microsoft.clarity.wk.e.a {

        private final String action = "splash";
        /**
         * Declared as wk.i but built as tf.a; only v is called on it.
         */
        private com.microsoft.clarity.wk.i request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            request = new com.microsoft.clarity.tf.a(getApplicationContext(), action);

            com.microsoft.clarity.wk.e.m(RegisterActivity.this)
                    .l(request)
                    .j(this)
                    .e();

        }

        @Override
        protected SplashData doInBackground(Object... objects) {
            return request.v();
        }

        @Override
        protected void onPostExecute(SplashData splashData) {
            super.onPostExecute(splashData);

            if (!isFinishing()) {
                // cities is replaced even by a null or empty list; then no picker opens, and the
                // next city tap loads the list again.
                cities = splashData.getCities();
                // A dialog fragment cannot be shown after the activity state is saved, because the
                // fragment manager throws; in that case the list is kept and the next tap opens
                // the picker directly.
                if (cities != null && cities.size() > 0 && !getSupportFragmentManager().isStateSaved())
                    showCityPicker();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Unlike the other tasks, this a also finishes the whole activity after dismissing the
            // dialog.
            finish();
        }

        @Override
        public void b(Exception e, int i, String s, String s1, com.microsoft.clarity.rl.c dialog) {
            // This task has no progress dialog, so failure only cancels it and then calls pl.b.d
            // when i is 401, else shows the passed dialog.
            cancel(true);
            if (!isFinishing()) {
                if (i == 401) {
                    com.microsoft.clarity.pl.b.d(RegisterActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new SplashTask().execute();
        }

    }

    /**
     * The text fields are read on the UI thread in onPreExecute, while cityId, mobile,
     * activationCode and deviceId are read from the activity fields during doInBackground.
     */
    private class RegisterTask extends AsyncTask<Object, Object, RegisterResponse> implements com.microsoft.clarity.wk.e.a {

        private final String action = "register";
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.tf.a request;
        private String fullName, password, email;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            progressDialog = new com.microsoft.clarity.rl.b(RegisterActivity.this, false);
            progressDialog.show();

            // For example, first name "abc" and last name "def" are sent as "abc def"; nothing is
            // trimmed, so surrounding spaces remain.
            fullName = firstNameInput.getText().toString() + " " + lastNameInput.getText().toString();
            password = passwordInput.getText().toString();
            email = emailInput.getText().toString();

            request = new com.microsoft.clarity.tf.a(getApplicationContext(), action);

            com.microsoft.clarity.wk.e.m(RegisterActivity.this)
                    .l(request)
                    .j(this)
                    .e();

        }

        @Override
        protected RegisterResponse doInBackground(Object... objects) {
            // Arguments go to P in this order: name, city id, password, mobile, activation code,
            // device id, email.
            return request.P(fullName, cityId, password, mobile, activationCode, deviceId, email);
        }

        @Override
        protected void onPostExecute(RegisterResponse response) {
            super.onPostExecute(response);

            // The returned api key goes to pl.b.e first. The application object is then cast to
            // sl.a, so it must be an sl.a or this throws ClassCastException.
            com.microsoft.clarity.pl.b.e(getApplicationContext(), response.getApi_key());

            progressDialog.dismiss();

            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("ثبت نام با موفقیت انجام شد.").d();

            ((com.microsoft.clarity.sl.a) getApplicationContext()).e()
                    .b(RegisterActivity.this);

            finish();

        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int i, String s, String s1, com.microsoft.clarity.rl.c dialog) {
            // cancel(true) prevents onPostExecute, so a failed registration never finishes the
            // activity.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (i == 401) {
                    com.microsoft.clarity.pl.b.d(RegisterActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // The new task reads every field again, so a retry sends the current form contents
            // without running validateAndRegister again.
            new RegisterActivity.RegisterTask().execute();
        }

    }

}
