/*
 * Shows a list of cars loaded in the background, deletes a car after a confirmation dialog and
 * opens AddCarActivity to add one. Two inner AsyncTask classes do the requests. Each shows its own
 * progress dialog and, in onPreExecute, builds a request tagged my_cars or delete_car and passes
 * it, with itself as the e.a listener, through e.m. The listener callbacks retry, close the
 * activity or report an error. A finished deletion starts a fresh load, as does a RESULT_OK return
 * from AddCarActivity, and each load replaces the cars field and redraws through updateView.
 */
package ir.zalredor.kacharcar.modules.my_cars;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.pl.k;
import com.microsoft.clarity.zd.a0;

import ir.zalredor.kacharcar.R;

import java.util.List;

import shared.common.model.Cars;
import shared.common.model.CarsResponse;
import shared.common.modules.add_car.AddCarActivity;

public class MyCarsActivity extends com.microsoft.clarity.i.b
        implements View.OnClickListener, a0.b {
    /**
     * Request code matched in onActivityResult; only a RESULT_OK answer for it triggers a reload.
     */
    private static int REQUEST_ADD_CAR = 10;

    private RecyclerView carsList;
    private LinearLayoutCompat placeholderLayout;

    private a0 adapter;
    /**
     * Null until the first load finishes; each load replaces it rather than merging into it.
     */
    private List<Cars> cars;

    /**
     * Closes the confirmation dialog before the delete task shows its own progress dialog.
     */
    private void deleteCar(Cars car, com.microsoft.clarity.rl.c dialog) {
        dialog.dismiss();
        new DeleteCarTask(car.getId()).execute();
    }

    private void updateView() {
        // A null list and an empty list are treated alike and both show the placeholder.
        if (cars == null || cars.size() <= 0) {
            // show the empty-list placeholder
            k.b()
                    .d(R.drawable.ic_car_outline)
                    .e("\u062e\u0648\u062f\u0631\u0648\u06cc\u06cc \u062b\u0628\u062a \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.")
                    .c(carsList)
                    .f(placeholderLayout)
                    .a();
        } else {
            // Both visibilities are set on every non-empty load, not once, because updateView runs
            // again after each reload.
            placeholderLayout.setVisibility(View.GONE);
            carsList.setVisibility(View.VISIBLE);
            adapter.D(cars);
            adapter.l();
        }
    }

    private void initViews() {
        carsList = findViewById(R.id.my_cars_rcv_cars);
        placeholderLayout = findViewById(R.id.my_cars_ll_placeholder);

        adapter = new a0(1);
        // The activity is the adapter's a0.b listener and receives A0 and X0 calls with a Cars
        // item.
        adapter.E(this);

        carsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        carsList.setAdapter(adapter);

        findViewById(R.id.my_cars_img_back).setOnClickListener(this);
        findViewById(R.id.my_cars_btn_add).setOnClickListener(this);
    }

    @Override
    public void A0(Cars car) {

    }

    @Override
    public void X0(Cars car) {
        // Only the handler wired to deleteCar starts a deletion; the other handler just dismisses,
        // leaving the list unchanged.
        com.microsoft.clarity.rl.c.g(this, false)
                .f("\u062d\u0630\u0641 \u062e\u0648\u062f\u0631\u0648")
                .c("\u0622\u06cc\u0627 \u0627\u0632 \u062d\u0630\u0641 \u0627\u06cc\u0646 \u062e\u0648\u062f\u0631\u0648 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f")
                .e("\u0628\u0644\u0647", d -> deleteCar(car, d))
                .d("\u0628\u0627\u0632\u06af\u0634\u062a", Dialog::dismiss)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code from the add screen keeps the current list and sends no request.
        if (requestCode == REQUEST_ADD_CAR && resultCode == RESULT_OK) {
            new LoadCarsTask().execute();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_cars_img_back:
                onBackPressed();
                break;
            case R.id.my_cars_btn_add:
                startActivityForResult(new Intent(MyCarsActivity.this,
                        AddCarActivity.class).putExtra("DARK_THEME", false), REQUEST_ADD_CAR);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cars);
        initViews();
        // initViews must run first, because the load's onPostExecute uses the adapter and views it
        // sets up.
        new LoadCarsTask().execute();
    }

    private class LoadCarsTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String requestTag = "my_cars";

        private com.microsoft.clarity.ae.a request;
        private com.microsoft.clarity.rl.b progressDialog;

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            MyCarsActivity.this.finish();
        }

        @Override
        public void b(Exception e, int errorCode, String tag, String msg, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (errorCode == 401) {
                    com.microsoft.clarity.pl.b.d(MyCarsActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new LoadCarsTask().execute();
        }

        @Override
        protected CarsResponse doInBackground(Object... objects) {
            return request.s();
        }

        protected void onCarsLoaded(CarsResponse data) {
            super.onPostExecute(data);
            // If getData() returns null, cars becomes null and updateView shows the placeholder.
            cars = data.getData();
            updateView();
            progressDialog.dismiss();
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onPostExecute(Object data) {
            onCarsLoaded((CarsResponse) data);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on each run, so every task shows and later dismisses its own dialog.
            progressDialog = new com.microsoft.clarity.rl.b(MyCarsActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.ae.a(MyCarsActivity.this.getApplicationContext(), requestTag);
            com.microsoft.clarity.wk.e.m(MyCarsActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }
    }

    private class DeleteCarTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String requestTag = "delete_car";
        /**
         * Kept so that c can retry the same car with a new task.
         */
        private int carId;

        private com.microsoft.clarity.ae.a request;
        private com.microsoft.clarity.rl.b progressDialog;

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            MyCarsActivity.this.finish();
        }

        @Override
        public void b(Exception e, int errorCode, String tag, String msg, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (errorCode == 401) {
                    com.microsoft.clarity.pl.b.d(MyCarsActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new DeleteCarTask(carId).execute();
        }

        @Override
        protected Void doInBackground(Object... objects) {
            // Returns null because only completion matters here: onCarDeleted then reloads the
            // whole list instead of removing the car locally.
            request.i(carId);
            return null;
        }

        protected void onCarDeleted(Void result) {
            super.onPostExecute(result);
            // execute runs the load task's onPreExecute at once on this thread, so its progress
            // dialog is already showing before this one is dismissed.
            new LoadCarsTask().execute();
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Object result) {
            onCarDeleted((Void) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(MyCarsActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.ae.a(MyCarsActivity.this.getApplicationContext(), requestTag);
            com.microsoft.clarity.wk.e.m(MyCarsActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        private DeleteCarTask(int carId) {
            this.carId = carId;
        }
    }
}
