/*
 * Lists the customer's saved cars as tappable rows and opens SearchByCarResultActivity for the one
 * tapped. onCreateView finds the list and hint views and starts MyCarsTask. The task sets a
 * loading hint, builds the ae.a request and fetches the cars in the background, then hands them to
 * showCars only while the fragment is still added. On an error the task is cancelled and then
 * either calls pl.b.d with the activity (code 401) or shows the dialog it was given; that dialog's
 * retry starts a fresh task.
 */
package com.microsoft.clarity.cars;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import features.store.model.FixFilter;
import features.store.modules.search_by_cars.SearchByCarResultActivity;
import ir.zalredor.kacharcar.R;
import shared.common.model.Cars;
import shared.common.model.CarsResponse;

/**
 * The customer's cars; one opens its products (SearchByCarResultActivity with the car, its brand
 * and model as FIX_FILTER and its name as CAR_NAME).
 */
public class MyCarsFragment extends Fragment {

    /**
     * Container of the car rows; showCars clears and refills it.
     */
    private LinearLayout items;
    private TextView hint;

    public static MyCarsFragment newInstance() {
        return new MyCarsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_cars, container, false);
        items = view.findViewById(R.id.search_cars_lay_items);
        hint = view.findViewById(R.id.search_cars_txt_hint);
        new MyCarsTask().execute();
        return view;
    }

    private void showCars(CarsResponse response) {
        // Clearing first keeps a second showCars call from duplicating the rows.
        items.removeAllViews();
        // On an empty list the hint says no car has been registered yet and the loop adds no row;
        // otherwise the hint asks the user to pick a car.
        hint.setText(response.getData().isEmpty() ? "هنوز خودرویی ثبت نکرده‌اید." : "خودروی خود را انتخاب کنید.");
        for (Cars car : response.getData()) {
            // Inflated with items as parent but not attached, so the row gets items' layout
            // params; addView below attaches it.
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_service_picker, items, false);
            row.setText(car.getName() + " - " + car.getBrand_name());
            row.setOnClickListener(v -> {
                // The filter carries the car's brand and model plus the saved car's own id and
                // name; the lambda captures this iteration's car, so each row opens its own car.
                FixFilter filter = new FixFilter();
                filter.setBrandId(car.getCar_brand());
                filter.setBrandName(car.getBrand_name());
                filter.setModelId(car.getModel());
                filter.setModelName(car.getCar_name());
                filter.setMyCarId(car.getId());
                filter.setMyCarName(car.getName());
                startActivity(new Intent(requireContext(), SearchByCarResultActivity.class)
                        .putExtra("FIX_FILTER", filter)
                        .putExtra("CAR_NAME", car.getName()));
            });
            items.addView(row);
        }
    }

    private class MyCarsTask extends AsyncTask<Object, Void, CarsResponse> implements com.microsoft.clarity.wk.e.a {

        private final String tag = "my_cars";
        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            hint.setText("در حال بارگذاری...");
            request = new com.microsoft.clarity.ae.a(requireContext().getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(requireActivity()).l(request).j(this).e();
        }

        @Override
        protected CarsResponse doInBackground(Object... objects) {
            // Runs off the main thread; the returned response goes to onPostExecute.
            return request.s();
        }

        @Override
        protected void onPostExecute(CarsResponse response) {
            super.onPostExecute(response);
            // The response can arrive after the user has left the screen; without this check
            // showCars would use getLayoutInflater and requireContext on a detached fragment.
            if (isAdded()) {
                showCars(response);
            }
        }

        @Override
        public void b(Exception exception, int code, String endPoint, String message, com.microsoft.clarity.rl.c dialog) {
            // cancel(true) keeps onPostExecute from running for this task, so showCars is not
            // reached after an error.
            cancel(true);
            if (isAdded()) {
                // Code 401 goes to pl.b.d with the activity instead of showing the dialog.
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(requireActivity());
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // An AsyncTask can execute only once, so a retry needs a new MyCarsTask after the
            // dialog is dismissed.
            new MyCarsTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            // Dismissing without a retry leaves the loading hint in place.
            dialog.dismiss();
        }
    }
}
