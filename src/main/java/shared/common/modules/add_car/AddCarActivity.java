/*
 * Shows a screen where the user names a car and picks its brand, model and type through dependent
 * pickers, then submits it. The brand list is fetched by FetchCarsTask on the first brand click,
 * and that task opens the brand picker itself once data arrives. Each pick clears the choices
 * below it and fills the next list from the chosen Cars item, so the id fields and lists are
 * shared state across pickers and tasks. Saving checks the fields in a fixed order, asks for
 * confirmation, then AddCarTask sends modelId, typeId and the name and finishes with RESULT_OK.
 */
package shared.common.modules.add_car;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.microsoft.clarity.tk.j;
import com.microsoft.clarity.wk.i;

import java.util.List;

import shared.common.model.Cars;
import shared.common.model.CarsResponse;

public class AddCarActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {

    /**
     * Null until FetchCarsTask loads it; a brand click with this empty starts a fetch instead of
     * opening the picker.
     */
    private List brandList;

    /**
     * Filled only from the chosen brand's getCars, so it stays null until a brand with cars is
     * picked.
     */
    private List modelList;

    private List trimList;

    private List typeList;

    private AppCompatEditText carNameInput;

    private AppCompatTextView brandText;

    private AppCompatTextView modelText;

    private AppCompatTextView trimText;

    private AppCompatTextView typeText;

    /**
     * Zero means nothing chosen; the save branch of onClick rejects a zero brandId, modelId or
     * typeId.
     */
    private int brandId;

    private int modelId;

    private int trimId;

    private int typeId;

    /**
     * Read from the launching intent and passed to every picker and dialog so they match the
     * activity's theme.
     */
    private boolean darkTheme;

    /**
     * Must run after setContentView, since every lookup searches the inflated layout.
     */
    private void initViews() {
        carNameInput = (AppCompatEditText) findViewById(com.microsoft.clarity.tk.f.m);
        brandText = (AppCompatTextView) findViewById(com.microsoft.clarity.tk.f.s);
        modelText = (AppCompatTextView) findViewById(com.microsoft.clarity.tk.f.t);
        trimText = (AppCompatTextView) findViewById(com.microsoft.clarity.tk.f.v);
        typeText = (AppCompatTextView) findViewById(com.microsoft.clarity.tk.f.u);

        findViewById(com.microsoft.clarity.tk.f.n).setOnClickListener(this);
        findViewById(com.microsoft.clarity.tk.f.o).setOnClickListener(this);
        findViewById(com.microsoft.clarity.tk.f.p).setOnClickListener(this);
        findViewById(com.microsoft.clarity.tk.f.r).setOnClickListener(this);
        findViewById(com.microsoft.clarity.tk.f.q).setOnClickListener(this);

        // This view is the save button handled last in onClick.
        findViewById(com.microsoft.clarity.tk.f.l).setOnClickListener(this);
    }

    private void showBrandPicker() {
        new com.microsoft.clarity.bl.a(this, brandList, brandId, darkTheme) {
            @Override
            public void L(Cars items) {
                // Model, trim and type belonged to the previous brand, so all three ids, lists and
                // labels are cleared before the new brand is stored.
                modelId = 0;
                modelList = null;
                modelText.setText(null);

                trimId = 0;
                trimList = null;
                trimText.setText(null);

                typeId = 0;
                typeList = null;
                typeText.setText(null);

                brandId = items.getId();
                brandText.setText(items.getName());

                // A brand with no cars leaves modelList null, so a later model click shows a
                // message instead of an empty picker.
                if (items.getCars() != null && items.getCars().size() > 0) {
                    modelList = items.getCars();
                }
            }
        }.show();
    }

    private void showModelPicker() {
        new com.microsoft.clarity.cl.a(
                this, modelList, modelId, darkTheme
        ) {
            @Override
            public void L(Cars items) {
                // Trim and type depend on the model, so they are reset here; the brand choice is
                // kept.
                trimId = 0;
                trimList = null;
                trimText.setText(null);

                typeId = 0;
                typeList = null;
                typeText.setText(null);

                modelId = items.getId();
                modelText.setText(items.getName());

                // Trims come from getModels and types from getTypes of the chosen model; either
                // list stays null when empty.
                if (items.getModels() != null && items.getModels().size() > 0) {
                    trimList = items.getModels();
                }

                if (items.getTypes() != null && items.getTypes().size() > 0) {
                    typeList = items.getTypes();
                }
            }
        }.show();
    }

    private void showTypePicker() {
        new com.microsoft.clarity.dl.a(
                this, typeList, typeId, darkTheme
        ) {
            @Override
            public void L(Cars items) {
                typeId = items.getId();
                typeText.setText(items.getName());
            }
        }.show();
    }

    /**
     * The confirmation dialog is closed first so it is not left on screen behind the progress
     * dialog shown by AddCarTask.
     */
    private void startAddCarTask(com.microsoft.clarity.rl.c dialog) {
        dialog.dismiss();
        new AddCarTask().execute();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == com.microsoft.clarity.tk.f.n) {
            onBackPressed();
        } else if (viewId == com.microsoft.clarity.tk.f.o) {
            if (brandList != null && brandList.size() > 0) {
                showBrandPicker();
            } else {
                // The fetch opens the brand picker itself when it completes, so this click still
                // ends in the picker.
                new FetchCarsTask().execute();
            }
        } else if (viewId == com.microsoft.clarity.tk.f.p) {
            if (modelList != null && modelList.size() > 0) {
                showModelPicker();
            } else {
                com.microsoft.clarity.pl.c.e(this).c("ابتدا برند خودرو را مشخص کنید.").d();
            }
        } else if (viewId == com.microsoft.clarity.tk.f.q) {
            // Unlike the model branch, an empty type list gives no message; the click does
            // nothing.
            if (typeList != null && typeList.size() > 0) {
                showTypePicker();
            }
        } else if (viewId == com.microsoft.clarity.tk.f.l) {
            // Checks run in order and stop at the first failure, each showing its own message.
            // Example: a name, brandId 5 and modelId 12 with typeId 0 reaches the type check and
            // shows that message.
            if (carNameInput.getText() == null || carNameInput.getText().toString().length() <= 0) {
                com.microsoft.clarity.pl.c.e(this).c("نام خودرو را وارد کنید.").d();
            } else if (brandId == 0) {
                com.microsoft.clarity.pl.c.e(this).c("برند خودرو را مشخص کنید.").d();
            } else if (modelId == 0) {
                com.microsoft.clarity.pl.c.e(this).c("مدل خودرو را مشخص کنید.").d();
            } else if (typeId == 0) {
                com.microsoft.clarity.pl.c.e(this).c("تیپ خودرو را مشخص کنید.").d();
            } else {
                com.microsoft.clarity.rl.c.g(this, darkTheme)
                        .f("افزودن خودرو")
                        .c("آیا از افزودن این خودرو مطمئن هستید؟")
                        .e("بله", dialog -> startAddCarTask(dialog))
                        .d("بازگشت", Dialog::dismiss)
                        .show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // uses it.
        darkTheme = getIntent().getBooleanExtra("DARK_THEME", false);
        setTheme(darkTheme ? j.c : j.a);

        super.onCreate(savedInstanceState);

        setContentView(darkTheme ? com.microsoft.clarity.tk.g.c : com.microsoft.clarity.tk.g.b);

        initViews();
    }


    /**
     * Raw AsyncTask: the request is built and registered with wk.e on the UI thread,
     * doInBackground runs it off the UI thread, and onPostExecute hands the result back. b, c and
     * a are callbacks of the wk.e.a interface.
     */
    private class FetchCarsTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String cacheKey = "my_cars";

        private i request;

        private com.microsoft.clarity.rl.b progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(AddCarActivity.this, false);
            progressDialog.show();

            request = new i(getApplicationContext(), cacheKey);
            com.microsoft.clarity.wk.e.m(AddCarActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected CarsResponse doInBackground(Object... voids) {
            // The CarsResponse returned here reaches onPostExecute on the UI thread.
            return request.m();
        }

        /**
         * Stores the brands, then opens the brand picker, so the user never has to click twice.
         */
        protected void handleCars(CarsResponse response) {
            super.onPostExecute(response);
            brandList = response.getData();
            showBrandPicker();
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Object o) {
            handleCars((CarsResponse) o);
        }

        @Override
        public void b(Exception e, int responseCode, String url, String error, com.microsoft.clarity.rl.c dialog) {
            // Cancelling stops AsyncTask from calling onPostExecute, so handleCars does not run on
            // a failed request. The isFinishing check avoids touching dialogs of a closing
            // activity.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                // A 401 is passed to pl.b.d; any other failure shows the dialog supplied with the
                // error.
                if (responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(AddCarActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // An AsyncTask can run only once, so a retry needs a fresh instance.
            new FetchCarsTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            // Giving up on loading brands closes the whole screen, because no car can be added
            // without them.
            dialog.dismiss();
            finish();
        }
    }


    private class AddCarTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String cacheKey = "add_car";

        private i request;

        private com.microsoft.clarity.rl.b progressDialog;

        /**
         * Captured on the UI thread in onPreExecute, because doInBackground must not read the
         * view.
         */
        private String carName;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(AddCarActivity.this, false);
            progressDialog.show();

            request = new i(getApplicationContext(), cacheKey);
            carName = carNameInput.getText().toString();
            com.microsoft.clarity.wk.e.m(AddCarActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected Void doInBackground(Object... voids) {
            // modelId and typeId are read here on the background thread; they were validated as
            // non-zero before this task was started.
            request.f(modelId, typeId, carName);
            return null;
        }

        protected void handleResult(Void unused) {
            super.onPostExecute(unused);
            progressDialog.dismiss();
            // RESULT_OK tells the caller a car was added; closing the dialog first keeps it from
            // outliving the activity.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResult((Void) o);
        }

        @Override
        public void b(Exception e, int responseCode, String url, String error, com.microsoft.clarity.rl.c dialog) {
            // Same failure handling as FetchCarsTask: cancel so handleResult does not finish the
            // activity with RESULT_OK.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(AddCarActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A new instance is needed for a retry, and it reads the name from the input again.
            new AddCarTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Giving up finishes without setResult, so the caller gets the default result rather
            // than RESULT_OK.
            finish();
        }
    }
}
