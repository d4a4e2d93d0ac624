/*
 * Lists a vendor's products in a two-column right-to-left grid, using the FixFilter passed in
 * through N2. onCreateView sets up the zd.e0 adapter, registers this fragment as its tap listener
 * and starts ProductsLoadTask. That task fetches products through ae.a's N on a worker thread and
 * gives them to the adapter. A tap opens ProductActivity with the product's slug and id. Failures
 * arrive at the task's b, and its c starts the load over.
 */
package com.microsoft.clarity.jf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import features.store.model.CategoryData;
import features.store.model.FixFilter;
import features.store.model.Product;
import features.store.modules.product_detail.ProductActivity;
import ir.zalredor.kacharcar.R;
import shared.common.utils.RtlGridLayoutManager;

/** A vendor's products (the store's product list under a fixed filter) in a two-column grid. */
public class c extends Fragment implements com.microsoft.clarity.zd.e0.c {

    private FixFilter fixFilter;
    private RecyclerView recyclerView;
    private View emptyView;
    private com.microsoft.clarity.zd.e0 adapter;

    public static Fragment N2(FixFilter fixFilter) {
        c fragment = new c();
        Bundle arguments = new Bundle();
        arguments.putSerializable("FIX_FILTER", fixFilter);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vendor_products, container, false);
        // The filter travels as a Serializable argument, so it is still there when the fragment is
        // recreated.
        fixFilter = (FixFilter) requireArguments().getSerializable("FIX_FILTER");
        recyclerView = view.findViewById(R.id.vendor_products_rcv);
        emptyView = view.findViewById(R.id.vendor_products_txt_empty);
        adapter = new com.microsoft.clarity.zd.e0(requireContext(), 12);
        adapter.D(this);
        // A span of 2 gives the two columns.
        recyclerView.setLayoutManager(new RtlGridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(adapter);
        new ProductsLoadTask().execute();
        return view;
    }

    @Override
    public void C0(Product product) {
        // IS_ORGAN is always false from this screen.
        startActivity(new Intent(requireContext(), ProductActivity.class)
                .putExtra("PRODUCT_SLUG", product.getSlug())
                .putExtra("PRODUCT_ID", product.getId())
                .putExtra("IS_ORGAN", false));
    }

    private class ProductsLoadTask extends AsyncTask<Object, Void, CategoryData> implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            request = new com.microsoft.clarity.ae.a(requireContext().getApplicationContext(), "cat_items");
            com.microsoft.clarity.wk.e.m(requireActivity()).l(request).j(this).e();
        }

        @Override
        protected CategoryData doInBackground(Object... objects) {
            // Each task makes this one call with fixed arguments besides the filter, so scrolling
            // the grid fetches no further rows.
            return request.N(0, new ArrayList<>(), fixFilter, 6, 1);
        }

        @Override
        protected void onPostExecute(CategoryData data) {
            if (isAdded()) {
                // The products are handed over and the whole grid is redrawn. The empty text then
                // follows the adapter's resulting count; for example, zero products shows
                // vendor_products_txt_empty and a non-zero count hides it.
                adapter.C(data.getProducts().getData());
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int code, String endPoint, String message, com.microsoft.clarity.rl.c dialog) {
            // Cancelling stops onPostExecute from running. A 401 goes to pl.b.d; any other failure
            // shows the dialog.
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
            // A retry builds a new task because an AsyncTask can execute only once.
            new ProductsLoadTask().execute();
        }
    }
}
