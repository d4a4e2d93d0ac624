/*
 * Shows a dialog that loads the customer's cars in the background and lists them, marking the
 * selected one. onCreateView builds the list with an empty adapter and starts LoadCarsTask. When
 * the task finishes, showCars fills the shared cars list and hides the loading view, and
 * CarsAdapter reads that same list. A tap passes this dialog and the car to onPicked; the dialog
 * does not dismiss itself on a pick. The task's three callbacks close the picker, handle a failure
 * code, or start a fresh load.
 */
package com.microsoft.clarity.zf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.zalredor.kacharcar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import shared.common.model.Cars;
import shared.common.model.CarsResponse;

/** Lists the customer's cars ("my_cars") and hands the one tapped to the callback. */
public class d extends DialogFragment {

    private final Context context;
    private final int selectedCarId;
    private final Function2<d, Cars, Unit> onPicked;
    private final List<Cars> cars = new ArrayList<>();
    private View loading;
    private View empty;
    private RecyclerView list;

    public d(Context context, int selectedCarId, Function2<d, Cars, Unit> onPicked) {
        this.context = context;
        this.selectedCarId = selectedCarId;
        this.onPicked = onPicked;
    }

    /**
     * Android uses this constructor when it recreates the fragment; the context and callback are
     * lost then, so onCreate closes the dialog at once.
     */
    public d() {
        this(null, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onPicked == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no callback there is nothing to report a pick to, so no view is built and no load
        // starts.
        if (onPicked == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_car_picker, container, false);
        loading = view.findViewById(R.id.dialog_car_picker_pb_loading);
        empty = view.findViewById(R.id.dialog_car_picker_txt_empty);
        list = view.findViewById(R.id.dialog_car_picker_rcv_cars);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new CarsAdapter());
        new LoadCarsTask().execute();
        return view;
    }

    private void showCars(List<Cars> loaded) {
        cars.clear();
        if (loaded != null) {
            cars.addAll(loaded);
        }
        loading.setVisibility(View.GONE);
        // The empty message shows when the result is null or holds no cars.
        empty.setVisibility(cars.isEmpty() ? View.VISIBLE : View.GONE);
        list.getAdapter().notifyDataSetChanged();
    }

    private class LoadCarsTask extends AsyncTask<Void, Void, CarsResponse> implements com.microsoft.clarity.wk.e.a {

        private final com.microsoft.clarity.ae.a request = new com.microsoft.clarity.ae.a(context.getApplicationContext(), "my_cars");

        @Override
        protected void onPreExecute() {
            com.microsoft.clarity.wk.e.m(requireActivity()).l(request).j(this).e();
        }

        @Override
        protected CarsResponse doInBackground(Void... voids) {
            return request.s();
        }

        @Override
        protected void onPostExecute(CarsResponse response) {
            // The fragment may have been removed while the request ran, and showCars touches its
            // views, so it runs only while the fragment is added.
            if (isAdded()) {
                showCars(response.getData());
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            dismissAllowingStateLoss();
        }

        @Override
        public void b(Exception exception, int code, String endPoint, String message, com.microsoft.clarity.rl.c dialog) {
            // Stops this task first. If the fragment is no longer added, nothing more happens.
            // Code 401 closes the picker and passes the context to pl.b.d, and any other code
            // shows the given dialog.
            cancel(true);
            if (!isAdded()) {
                return;
            }
            if (code == 401) {
                dismissAllowingStateLoss();
                com.microsoft.clarity.pl.b.d(context);
            } else {
                dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A new task is started because an AsyncTask instance can run only once.
            new LoadCarsTask().execute();
        }
    }

    private class CarsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return cars.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_picker, parent, false);
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Cars car = cars.get(position);
            // The root of item_car_picker must be a TextView, since the whole row view is cast to
            // one.
            TextView name = (TextView) holder.itemView;
            // A car whose id equals selectedCarId is drawn bold in colorPrimary; every other car
            // is drawn normal in black.
            boolean selected = car.getId() == selectedCarId;
            name.setText(car.getName());
            name.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            name.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.black));
            name.setOnClickListener(v -> onPicked.invoke(d.this, car));
        }
    }
}
