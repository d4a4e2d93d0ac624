/*
 * A two-level browser: first the car brands, then the cars of the brand tapped, and each car row
 * opens SearchByCarResultActivity for that car. BrandsTask loads every brand together with its
 * cars in one response, stores the list in brands and shows it. After that, showBrands and
 * showCars only redraw the shared items container from that list, with no further request. The up
 * button returns from a brand's cars to the brand list. Errors cancel the task and then either
 * call pl.b.d with the activity (code 401) or show the dialog, whose retry starts a new
 * BrandsTask.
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

import java.util.List;

import features.store.model.FixFilter;
import features.store.modules.search_by_cars.SearchByCarResultActivity;
import ir.zalredor.kacharcar.R;
import shared.common.model.Cars;
import shared.common.model.CarsResponse;

/**
 * The general search by car: the car brands, then a brand's cars; a car opens its products
 * (SearchByCarResultActivity with the car as FIX_FILTER and its name as CAR_NAME).
 */
public class SearchCarsFragment extends Fragment {

    private LinearLayout items;
    private TextView hint;
    /**
     * Back-to-brands button; showCars makes it visible and showBrands hides it.
     */
    private View up;
    /**
     * Brands from the last successful load, each carrying its cars in getCars(); onPostExecute
     * sets it before the first showBrands call.
     */
    private List<Cars> brands;

    public static SearchCarsFragment newInstance() {
        return new SearchCarsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_cars, container, false);
        items = view.findViewById(R.id.search_cars_lay_items);
        hint = view.findViewById(R.id.search_cars_txt_hint);
        up = view.findViewById(R.id.search_cars_btn_up);
        up.setOnClickListener(v -> showBrands());
        new BrandsTask().execute();
        return view;
    }

    /**
     * Inflates with items as parent but unattached, so the row takes items' layout params. It then
     * attaches the row and returns it, so the caller can chain the click listener.
     */
    private TextView row(String text) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_service_picker, items, false);
        row.setText(text);
        items.addView(row);
        return row;
    }

    private void showBrands() {
        // Both levels share items, so each one clears it before adding its own rows.
        items.removeAllViews();
        up.setVisibility(View.GONE);
        hint.setText("برند خودروی خود را انتخاب کنید.");
        for (Cars brand : brands) {
            // The lambda captures this iteration's brand, so each row opens its own brand's cars.
            row(brand.getName()).setOnClickListener(v -> showCars(brand));
        }
    }

    private void showCars(Cars brand) {
        items.removeAllViews();
        up.setVisibility(View.VISIBLE);
        hint.setText("خودروی " + brand.getName() + " را انتخاب کنید.");
        for (Cars car : brand.getCars()) {
            row(car.getName()).setOnClickListener(v -> {
                FixFilter filter = new FixFilter();
                // Unlike the my-cars list, this sets only brand and model; the filter's own-car
                // fields stay at FixFilter's defaults.
                filter.setBrandId(brand.getId());
                filter.setBrandName(brand.getName());
                filter.setModelId(car.getId());
                filter.setModelName(car.getName());
                startActivity(new Intent(requireContext(), SearchByCarResultActivity.class)
                        .putExtra("FIX_FILTER", filter)
                        .putExtra("CAR_NAME", car.getName()));
            });
        }
    }

    private class BrandsTask extends AsyncTask<Object, Void, CarsResponse> implements com.microsoft.clarity.wk.e.a {

        private final String tag = "car_brands";
        /**
         * Created in onPreExecute on the main thread and read in doInBackground.
         */
        private com.microsoft.clarity.wk.i request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            hint.setText("در حال بارگذاری...");
            request = new com.microsoft.clarity.wk.i(requireContext().getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(requireActivity()).l(request).j(this).e();
        }

        @Override
        protected CarsResponse doInBackground(Object... objects) {
            // Runs off the main thread; the returned response goes to onPostExecute.
            return request.m();
        }

        @Override
        protected void onPostExecute(CarsResponse response) {
            super.onPostExecute(response);
            // Skips a response that arrives after the fragment was removed, because showBrands
            // inflates rows through the fragment.
            if (isAdded()) {
                brands = response.getData();
                showBrands();
            }
        }

        @Override
        public void b(Exception exception, int code, String endPoint, String message, com.microsoft.clarity.rl.c dialog) {
            // cancel(true) keeps onPostExecute from running, so brands stays as it was after a
            // failed load.
            cancel(true);
            if (isAdded()) {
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
            // An AsyncTask executes only once, so the retry builds a new BrandsTask.
            new BrandsTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            // Dismissing without a retry leaves the loading hint shown.
            dialog.dismiss();
        }
    }
}
