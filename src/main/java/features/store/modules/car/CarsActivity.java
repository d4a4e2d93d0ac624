/*
 * Shows a paged two-column grid of popular cars and opens a car's detail screen when one is
 * tapped. onCreate builds the views and starts the first PopularCarsTask, and the scroll listener
 * starts another task for each later page. Each task reads the shared page field in the
 * background, stores the result in cars and calls refreshViews, which moves page forward only when
 * the result was not empty. A failed request hides the progress bar and, except for code 401,
 * shows a dialog whose retry starts a fresh task.
 */
package features.store.modules.car;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import features.store.model.Car;
import features.store.model.CarResponse;
import features.store.model.FixFilter;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import shared.common.utils.RtlGridLayoutManager;

public class CarsActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, com.microsoft.clarity.zd.e.c {

    private String imageUrl;
    private RecyclerView recyclerView;
    private com.microsoft.clarity.zd.e adapter;
    private LinearLayoutCompat emptyView;
    private MaterialProgressBar progressBar;
    private List<Car> cars;
    /**
     * Next page to request, starting at 1. Only refreshViews changes it, so a page that came back
     * empty is asked for again the next time a task runs.
     */
    private int page = 1;
    private com.microsoft.clarity.pl.e scrollListener;


    /**
     * An empty or null result on page 1 shows the empty view. On later pages it leaves the grid as
     * it was, so running out of cars does not blank the pages already shown. Example: page 1
     * returns 10 cars, so page becomes 2; if page 2 then returns none, page stays 2 and the grid
     * stays visible.
     */
    private void refreshViews() {

        if (cars != null && cars.size() > 0){

            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.B(cars);
            adapter.l();
            page++;

        }else {

            if (page == 1){

                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }

        }

    }

    private void initViews(){

        recyclerView = findViewById(com.microsoft.clarity.yd.f.Z9);
        emptyView = findViewById(com.microsoft.clarity.yd.f.G);
        progressBar = findViewById(com.microsoft.clarity.yd.f.t);

        adapter = new com.microsoft.clarity.zd.e(getApplicationContext(), 12);
        adapter.C(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new RtlGridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new com.microsoft.clarity.pl.g(2, (int) getResources().getDimension(com.microsoft.clarity.yd.c.b), true, 0));
        recyclerView.setAdapter(adapter);

        // The d callback ignores its own page argument, because the task requests whatever the
        // activity's page field holds when doInBackground runs.
        scrollListener = new com.microsoft.clarity.pl.e((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void d(int page, int totalItemsCount, RecyclerView view) {
                new PopularCarsTask().execute();
            }
        };

        findViewById(com.microsoft.clarity.yd.f.h2).setOnClickListener(this);

        recyclerView.addOnScrollListener(scrollListener);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == com.microsoft.clarity.yd.f.h2){

            onBackPressed();

        }

    }

    /**
     * Puts the tapped car's id and name in a FixFilter and sends it to CarActivity, together with
     * the car's image, text and name as extras.
     */
    @Override
    public void N(Car car) {

        FixFilter filter = new FixFilter();
        filter.setTipId(car.getId());
        filter.setMyCarName(car.getCar());

        startActivity(new Intent(getApplicationContext(), CarActivity.class)
                .putExtra("CAR_IMAGE", car.getImage())
                .putExtra("CAR_DES", car.getText())
                .putExtra("FIX_FILTER", filter)
                .putExtra("CAR_NAME", car.getCar()));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.microsoft.clarity.yd.g.f);

        imageUrl = getIntent().getStringExtra("IMAGE");

        // The views must exist before the first task starts, since its onPreExecute and
        // onPostExecute use progressBar, recyclerView and the adapter.
        initViews();

        new PopularCarsTask().execute();

    }

    @SuppressWarnings("FieldCanBeLocal")
    private class PopularCarsTask extends AsyncTask<Void, Void, CarResponse> implements com.microsoft.clarity.wk.e.a {

        private final String category = "popular_cars";
        private com.microsoft.clarity.ae.a request;

        /**
         * Runs on the main thread, so request is created and this task is registered with the
         * com.microsoft.clarity.wk.e chain before doInBackground uses request.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);

            request = new com.microsoft.clarity.ae.a(getApplicationContext(), category);

            com.microsoft.clarity.wk.e.m(CarsActivity.this)
                    .l(request)
                    .j(this)
                    .e();

        }

        @Override
        protected CarResponse doInBackground(Void... voids) {
            return request.H(page);
        }

        @Override
        protected void onPostExecute(CarResponse carResponse) {
            super.onPostExecute(carResponse);

            // The activity may already be closing when the response arrives, and then no view is
            // touched.
            if (!isFinishing()){

                cars = carResponse.getData();
                refreshViews();
                progressBar.setVisibility(View.GONE);

            }

        }

        /**
         * An AsyncTask instance can run only once, so a retry executes a new PopularCarsTask,
         * which asks for the same page.
         */
        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {

            dialog.dismiss();
            new PopularCarsTask().execute();

        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {

            dialog.dismiss();

        }

        /**
         * cancel(true) stops onPostExecute from running for this task, so the failed result never
         * reaches refreshViews and page does not advance. A 401 code goes to
         * com.microsoft.clarity.pl.b.d instead of showing the dialog.
         */
        @Override
        public void b(Exception e, int code, String title, String message, com.microsoft.clarity.rl.c dialog) {

            cancel(true);

            if (!isFinishing()){

                CarsActivity.this.progressBar.setVisibility(View.GONE);

                if (code == 401){

                    com.microsoft.clarity.pl.b.d(CarsActivity.this);

                }else {

                    dialog.show();

                }

            }

        }
    }

}
