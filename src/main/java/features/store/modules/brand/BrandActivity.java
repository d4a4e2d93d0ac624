/*
 * Shows one brand's products with category strips, filtering, sorting and a search box. onCreate
 * starts a chain of background tasks: the brand with its first products, then the category list,
 * then the first category's filter options and price range, and finally the listing through
 * CategoryFilterTask. Category taps, the filter screen's result and the sort dialog set page back
 * to 1 and rerun a listing task. Scrolling requests the next page with the current state. All of
 * this shares the page counter and the fixFilter, appliedFilters and sortOption fields.
 */
package features.store.modules.brand;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.pl.o;
import com.microsoft.clarity.zd.e0;
import com.microsoft.clarity.zd.m0;
import com.microsoft.clarity.zd.t0;

import features.store.model.Brand;
import features.store.model.BrandResponse;
import features.store.model.CategoryData;
import features.store.model.FixFilter;
import features.store.model.Options;
import features.store.model.Product;
import features.store.model.SearchResponse;
import features.store.model.SortType;
import features.store.modules.cart.CartActivity;
import features.store.modules.filter.FilterActivity;
import features.store.modules.product_detail.ProductActivity;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import shared.common.model.Category;
import shared.common.model.CategoryChild;
import shared.common.model.CategoryResponse;
import shared.common.model.cart.CartProduct;
import shared.common.utils.RtlGridLayoutManager;

public class BrandActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, e0.c, t0.b, com.microsoft.clarity.zd.h.b, m0.a, ExpandableLayout.OnExpansionUpdateListener {
    /**
     * Request code for startActivityForResult in onClick. onActivityResult acts only on results
     * that carry this value.
     */
    private final int filterRequestCode = 10;
    private com.microsoft.clarity.be.a binding;
    /**
     * Comes from the BRAND_ID extra and stays 0 when the extra is missing. BrandLoadTask sends it
     * with page.
     */
    private int brandId;
    /**
     * Category sent by every listing request. CategoriesTask sets it to the first category's id,
     * and the category and subcategory tap handlers replace it.
     */
    private int categoryId;
    private Brand brand;
    private List<Category> categories;
    /**
     * Created empty in onCreate. BrandLoadTask and CategoryItemsTask fill its products and
     * options, and the listing tasks replace only the product data list. The filter button and the
     * price-range check in onActivityResult read its options.
     */
    private CategoryData categoryData;
    /**
     * Built lazily on the first call to showSortDialog and reused afterwards.
     */
    private List<SortType> sortTypes;
    // 6 means no sorting
    private int sortOption = 6;
    private t0 categoryAdapter;
    private com.microsoft.clarity.zd.h subCategoryAdapter;
    private e0 productAdapter;
    private com.microsoft.clarity.pl.e paginationListener;
    private com.bumptech.glide.request.RequestOptions imageRequestOptions;
    private com.microsoft.clarity.rl.b loadingDialog;
    private m0 searchAdapter;
    private CountDownTimer searchTimer;
    private boolean searchVisible;
    private com.microsoft.clarity.vk.a cartManager;
    /**
     * Filter sent by FilteredProductsTask. It starts as the very same object as originalFilter, so
     * changes made through one show through the other until onActivityResult replaces it with the
     * filter screen's copy.
     */
    private FixFilter fixFilter;
    /**
     * Filter the screen was opened with. CategoryFilterTask always sends this one, and resets copy
     * it back into fixFilter.
     */
    private FixFilter originalFilter;
    private List appliedFilters;
    /**
     * Index of the tapped top-level category, 0 by default. bindBrandHeader uses it to pick which
     * children to show and which item to mark.
     */
    private int selectedCategoryIndex;
    /**
     * The search key runs a search immediately instead of waiting for the typing timer. Returning
     * true consumes the action, and false lets other actions and empty input pass through.
     */
    private final TextView.OnEditorActionListener searchEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && binding.g_3.length() > 0) {
                o.e(binding.g_3);
                new SearchTask(binding.g_3.getText().toString()).execute();
                return true;
            }
            return false;
        }
    };
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field empties the result list and hides the three search views. A timer
            // that is still pending is left running, but its own length check stops it from
            // searching.
            if (s.length() == 0) {
                searchAdapter.D(new ArrayList<>());
                searchAdapter.l();
                binding.v.setVisibility(View.GONE);
                binding.D.setVisibility(View.GONE);
                binding.f_3.setVisibility(View.GONE);
            } else {
                // Each keystroke cancels the previous timer, so a query of five quick keystrokes
                // sends only one request, one second after the last key.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                // Search only after typing has paused for a second
                searchTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The text is read again when the timer fires rather than captured
                        // earlier, so the request carries whatever the field holds at that moment.
                        if (binding.g_3.length() > 0) {
                            new SearchTask(binding.g_3.getText().toString()).execute();
                        }
                    }
                }.start();
            }
        }
    };
    /**
     * Next page to request. It is set to 1 whenever the listing is rebuilt, and it goes up only
     * when a response brings at least one product.
     */
    private int page = 1;

    @Override
    public void C0(Product product) {
        startActivity(new Intent(this, ProductActivity.class)
                .putExtra("PRODUCT_SLUG", product.getSlug())
                .putExtra("PRODUCT_ID", product.getId())
                .putExtra("IS_ORGAN", false)
        );
    }

    @Override
    public void S0(Product product) {
        startActivity(new Intent(this, ProductActivity.class)
                .putExtra("PRODUCT_SLUG", product.getSlug())
                .putExtra("PRODUCT_ID", product.getId())
                .putExtra("IS_ORGAN", false)
        );
    }

    @Override
    public void b(CategoryChild category, int position) {
        fixFilter = originalFilter;
        appliedFilters = new ArrayList<>();
        sortOption = 6;
        binding.M.setVisibility(View.GONE);
        binding.O.setVisibility(View.GONE);
        categoryId = category.getId();
        subCategoryAdapter.F(position);
        page = 1;
        productAdapter.C(new ArrayList<>());
        paginationListener.e();
        // The plain listing task is used because the filter and sort state were just reset.
        new CategoryFilterTask().execute();
    }

    @Override
    public void c0(Category category, int position) {
        fixFilter = originalFilter;
        appliedFilters = new ArrayList<>();
        sortOption = 6;
        binding.O.setVisibility(View.GONE);
        binding.M.setVisibility(View.GONE);
        categoryId = category.getId();
        selectedCategoryIndex = position;
        List<CategoryChild> children = categories.get(position).getChildren();
        if (children != null && children.size() > 0) {
            binding.B.setVisibility(View.VISIBLE);
            // Selection flags are cleared before the children are handed to the adapter, so a
            // subcategory picked earlier does not show as selected when its parent is opened
            // again.
            for (CategoryChild subCategory : children) {
                subCategory.setSelected(false);
            }
            subCategoryAdapter.D(children);
        } else {
            binding.B.setVisibility(View.GONE);
        }
        categoryAdapter.H(position);
        page = 1;
        productAdapter.C(new ArrayList<>());
        paginationListener.e();
        new CategoryFilterTask().execute();
    }

    @Override
    public void onExpansionUpdate(float v, int state) {
        if (state == 2) {
            binding.o.setImageResource(com.microsoft.clarity.yd.d.p);
        } else if (state == 1) {
            binding.o.setImageResource(com.microsoft.clarity.yd.d.l);
        }
    }

    /**
     * Restores the normal bar, clears the query and sets searchVisible to false. Clearing the text
     * runs the TextWatcher, which empties and hides the search results.
     */
    private void hideSearchBar() {
        binding.F.setVisibility(View.VISIBLE);
        binding.u.setVisibility(View.GONE);
        binding.g_3.setText(null);
        o.e(binding.g_3);
        searchVisible = false;
    }

    /**
     * Swaps the normal bar for the search bar, gives the input focus and records that the search
     * is open, so that onResume can close it.
     */
    private void showSearchBar() {
        binding.F.setVisibility(View.GONE);
        binding.u.setVisibility(View.VISIBLE);
        binding.g_3.requestFocus();
        o.f(this);
        searchVisible = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A filter counts as active when there are applied filters, when either flag is set, or
        // when a non-zero price bound differs from the category's range. Example: with a range of
        // 0 to 5000000, returning exactly 0 and 5000000 is not active, and the plain listing comes
        // back.
        if (requestCode == filterRequestCode && resultCode == RESULT_OK) {
            // Both extras must be present when the filter screen returns OK: an absent
            // APPLIED_FILTERS extra makes appliedFilters null, and the size() call then throws.
            appliedFilters = (ArrayList) intent.getSerializableExtra("APPLIED_FILTERS");
            fixFilter = (FixFilter) intent.getSerializableExtra("FIX_FILTER");
            if (appliedFilters.size() > 0 || ((fixFilter.getPrice_from() != 0 || fixFilter.getPrice_to() != 0) && (fixFilter.getPrice_from() != categoryData.getOptions().getPrice_range().getMin() || fixFilter.getPrice_to() != categoryData.getOptions().getPrice_range().getMax()))
                    || fixFilter.getExists() != 0 || fixFilter.getIs_limited() != 0
            ) {
                // The filter screen got this filter with its car selection blanked (see onClick),
                // so the car ids and the page's brand_id are copied back from originalFilter
                // before the filtered request is sent. Only the ids are restored, not the names.
                fixFilter.setBrand_id(originalFilter.getBrand_id());
                fixFilter.copyCarIdsFrom(originalFilter);
                binding.M.setVisibility(View.VISIBLE);
                // Colours the filter button with color b to show that a filter is active. The else
                // branch puts back color q.
                binding.m.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.b));
                page = 1;
                productAdapter.C(new ArrayList<>());
                paginationListener.e();
                new FilteredProductsTask().execute();
            } else {
                binding.M.setVisibility(View.GONE);
                binding.O.setVisibility(View.GONE);
                binding.m.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
                page = 1;
                productAdapter.C(new ArrayList<>());
                paginationListener.e();
                // The reset also drops sortOption back to 6, so a sort chosen earlier is dropped
                // together with the filter.
                fixFilter = originalFilter;
                sortOption = 6;
                new CategoryFilterTask().execute();
            }
        } else if (requestCode == filterRequestCode) {
            // Backing out of the filter screen keeps the filter, with the car ids blanked in
            // onClick put back.
            fixFilter.copyCarIdsFrom(originalFilter);
        }
    }

    /**
     * The six options carry ids 1 to 6: most expensive, cheapest, most viewed, newest, best
     * selling and none. The dialog receives the current sortOption, and its L callback gets the
     * chosen type.
     */
    private void showSortDialog() {
        if (sortTypes == null) {
            sortTypes = new ArrayList<>();
            sortTypes.add(new SortType(1, "گران ترین"));
            sortTypes.add(new SortType(2, "ارزان ترین"));
            sortTypes.add(new SortType(3, "پربازدیدترین"));
            sortTypes.add(new SortType(4, "جدیدترین"));
            sortTypes.add(new SortType(5, "پرفروش ترین"));
            sortTypes.add(new SortType(6, "هیچ کدام"));
        }
        new com.microsoft.clarity.ze.a(this, sortTypes, sortOption) {
            @Override
            public void L(SortType sortType) {
                // Any choice, including 6, shows O, colours the sort button and reloads page 1
                // through FilteredProductsTask, so fixFilter and appliedFilters stay in force.
                sortOption = sortType.getId();
                binding.O.setVisibility(View.VISIBLE);
                binding.q.setColorFilter(BrandActivity.this.getResources().getColor(com.microsoft.clarity.yd.b.b));
                page = 1;
                productAdapter.C(new ArrayList<>());
                paginationListener.e();
                new FilteredProductsTask().execute();
            }
        }.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops its onFinish from starting a search after the activity
        // is gone.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.microsoft.clarity.yd.f.u2) {
            onBackPressed();
        } else if (view.getId() == com.microsoft.clarity.yd.f.v2 || view.getId() == com.microsoft.clarity.yd.f.Oc) {
            // The cart screen opens only when the cart list is non-empty. Otherwise the empty-cart
            // message is shown and the user stays here.
            if (cartManager.h().size() > 0) {
                startActivity(new Intent(this, CartActivity.class));
            } else {
                com.microsoft.clarity.pl.c.e(this).c("سبد خرید خالی میباشد.").d();
            }
        } else if (view.getId() == com.microsoft.clarity.yd.f.e7) {
            // When nothing has changed since the screen opened, null is sent as FIX_FILTER.
            // Otherwise the car ids and names are blanked on fixFilter itself, not on a copy, and
            // onActivityResult copies the ids back from originalFilter.
            FixFilter filter = null;
            if (!fixFilter.equals(originalFilter)) {
                filter = fixFilter;
                filter.setBrandId(0);
                filter.setModelId(0);
                filter.setYearId(0);
                filter.setTipId(0);
                filter.setMyCarId(0);
                filter.setBrandName(null);
                filter.setModelName(null);
                filter.setYearName(null);
                filter.setTipName(null);
                filter.setMyCarName(null);
            }
            // The filter list and price range come from categoryData's options. They are set by
            // CategoryItemsTask, so this branch needs that task to have finished.
            startActivityForResult(new Intent(this, FilterActivity.class)
                    .putExtra("FILTERS", (ArrayList) categoryData.getOptions().getFilters())
                    .putExtra("PRICES", categoryData.getOptions().getPrice_range())
                    .putExtra("APPLIED_FILTERS", (ArrayList) appliedFilters)
                    .putExtra("FIX_FILTER", filter), filterRequestCode);
        } else if (view.getId() == com.microsoft.clarity.yd.f.m7) {
            showSortDialog();
        } else if (view.getId() == com.microsoft.clarity.yd.f.A2) {
            showSearchBar();
        } else if (view.getId() == com.microsoft.clarity.yd.f.w2 || view.getId() == com.microsoft.clarity.yd.f.ed) {
            hideSearchBar();
        } else if (view.getId() == com.microsoft.clarity.yd.f.ta) {
            // Toggles the expandable description. onExpansionUpdate then switches the arrow icon.
            binding.h.toggle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = com.microsoft.clarity.be.a.c(getLayoutInflater());
        setContentView(binding.b());
        loadingDialog = new com.microsoft.clarity.rl.b(this, false);
        // The intent's FIX_FILTER object becomes both the working and the original filter through
        // a chained assignment, so the two fields refer to the same instance.
        brandId = getIntent().getIntExtra("BRAND_ID", 0);
        cartManager = com.microsoft.clarity.vk.a.k(this);
        fixFilter = originalFilter = (FixFilter) getIntent().getSerializableExtra("FIX_FILTER");
        cartManager = com.microsoft.clarity.vk.a.k(this);
        categoryData = new CategoryData();
        appliedFilters = new ArrayList<>();
        // Glide scales the brand image to 600 by 360 pixels, shows the placeholder while loading
        // and skips the fade-in.
        imageRequestOptions = new com.bumptech.glide.request.RequestOptions()
                .override(600, 360)
                .placeholder(com.microsoft.clarity.tk.d.d)
                .dontAnimate();
        // Adapters and listeners must exist before the first task starts, because its results are
        // fed straight into them.
        initViews();
        new BrandLoadTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the badge on each return, so changes made on the cart or product screens show
        // up here.
        if (categoryData != null) {
            updateCartBadge();
        }
        // A search bar left open when the user went to another screen is closed, and its query
        // cleared, on return.
        if (searchVisible) {
            hideSearchBar();
            searchVisible = false;
        }
    }

    private void initViews() {
        // Starts with the sort and filter controls in color n and the r and w buttons disabled.
        // The listing code enables them once at least one product has arrived.
        binding.m.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
        binding.I.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
        binding.r.setEnabled(false);
        binding.q.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
        binding.K.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
        binding.w.setEnabled(false);
        // Shows a placeholder title of "search results for" plus the CAR_NAME extra; Java string
        // concatenation turns a missing extra into the text null. bindBrandHeader later replaces
        // this title with the brand name.
        binding.L.setText("نتایج جستجو برای " + getIntent().getStringExtra("CAR_NAME"));
        categoryAdapter = new t0(getApplicationContext(), true, true);
        categoryAdapter.G(this);
        binding.A.setHasFixedSize(true);
        // The horizontal strips use reverseLayout true, so items are laid out from the right-hand
        // edge.
        binding.A.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        binding.A.setAdapter(categoryAdapter);
        subCategoryAdapter = new com.microsoft.clarity.zd.h(getApplicationContext());
        subCategoryAdapter.E(this);
        binding.B.setHasFixedSize(true);
        binding.B.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        binding.B.setAdapter(subCategoryAdapter);
        productAdapter = new e0(getApplicationContext(), 12);
        productAdapter.D(this);
        binding.C.setHasFixedSize(true);
        // Two-column product grid. The decoration receives the column count 2 and a spacing taken
        // from a dimension resource.
        binding.C.setLayoutManager(new RtlGridLayoutManager(this, 2));
        binding.C.addItemDecoration(new com.microsoft.clarity.pl.g(2, ((int) getResources().getDimension(com.microsoft.clarity.yd.c.b)), true, 0));
        binding.C.setAdapter(productAdapter);
        searchAdapter = new m0();
        searchAdapter.E(this);
        binding.D.setHasFixedSize(true);
        binding.D.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.D.setAdapter(searchAdapter);
        paginationListener = new com.microsoft.clarity.pl.e((LinearLayoutManager) binding.C.getLayoutManager()) {
            @Override
            public void d(int currentPage, int totalItemsCount, RecyclerView view) {
                // Without filters or sorting the plain category listing is paged
                if (appliedFilters.size() == 0 && fixFilter == null && sortOption == 6) {
                    new CategoryFilterTask().execute();
                } else {
                    new FilteredProductsTask().execute();
                }
            }
        };
        binding.g_3.addTextChangedListener(searchTextWatcher);
        binding.g_3.setOnEditorActionListener(searchEditorListener);
        binding.H.setOnClickListener(this);
        binding.r.setOnClickListener(this);
        binding.w.setOnClickListener(this);
        binding.N.setOnClickListener(this);
        binding.p.setOnClickListener(this);
        binding.k.setOnClickListener(this);
        binding.j.setOnClickListener(this);
        binding.p.setOnClickListener(this);
        binding.l.setOnClickListener(this);
        binding.C.addOnScrollListener(paginationListener);
        binding.h.setOnExpansionUpdateListener(this);
        binding.E.setOnClickListener(this);
    }

    /**
     * Shows the total quantity rather than the number of lines. Example: two cart products with
     * counts 3 and 1 show "4", and an empty cart hides the badge.
     */
    private void updateCartBadge() {
        List<CartProduct> cartProductList = cartManager.h();
        int totalCount = 0;
        for (CartProduct product : cartProductList) {
            totalCount += product.getCount();
        }
        if (totalCount > 0) {
            binding.H.setText(String.valueOf(totalCount));
            binding.H.setVisibility(View.VISIBLE);
        } else {
            binding.H.setVisibility(View.GONE);
        }
    }

    /**
     * Requires brand and categories to be set, so it runs only from CategoriesTask after both
     * responses. An empty category list would throw on get.
     */
    private void bindBrandHeader() {
        binding.L.setText(brand.getName());
        com.bumptech.glide.Glide.with(getApplicationContext()).load(brand.getImage()).apply(imageRequestOptions).into(binding.n);
        // The short and full texts are set only when the text is longer than 40 characters.
        // Example: a 100-character text puts characters 0 to 39 in J and the whole text in G,
        // while a 30-character text sets neither view.
        if (brand.getText().length() > 40) {
            binding.J.setText(brand.getText().substring(0, 40));
            binding.G.setText(brand.getText());
        }
        categoryAdapter.F(categories);
        List<CategoryChild> children = categories.get(selectedCategoryIndex).getChildren();
        if (children != null && children.size() > 0) {
            binding.B.setVisibility(View.VISIBLE);
            subCategoryAdapter.D(children);
        } else {
            binding.B.setVisibility(View.GONE);
        }
        categoryAdapter.H(selectedCategoryIndex);
        updateCartBadge();
        binding.x.setVisibility(View.VISIBLE);
        binding.b.setVisibility(View.VISIBLE);
    }

    /**
     * With products, the controls are enabled and the rows passed to productAdapter, and page
     * advances. An empty first page shows the empty view and disables the controls. An empty later
     * page changes nothing, so the pages already shown stay.
     */
    private void bindProducts() {
        if (categoryData.getProducts().getData() != null && categoryData.getProducts().getData().size() > 0) {
            binding.C.setVisibility(View.VISIBLE);
            binding.t.setVisibility(View.GONE);
            binding.m.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
            binding.I.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.q));
            binding.r.setEnabled(true);
            binding.q.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
            binding.K.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.q));
            binding.w.setEnabled(true);
            productAdapter.B(categoryData.getProducts().getData());
            productAdapter.l();
            page++;
        } else if (page == 1) {
            binding.t.setVisibility(View.VISIBLE);
            binding.C.setVisibility(View.GONE);
            binding.m.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
            binding.I.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
            binding.r.setEnabled(false);
            binding.q.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
            binding.K.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
            binding.w.setEnabled(false);
        }
    }

    /**
     * Loads the listing with originalFilter, not fixFilter, together with the applied filters,
     * sort and page. It also ends the startup chain by dismissing the loading dialog that
     * BrandLoadTask showed.
     */
    private class CategoryFilterTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String requestKey = "filter";
        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.y.setVisibility(View.VISIBLE);
            // The request is built in onPreExecute, which AsyncTask runs on the main thread before
            // doInBackground uses the request.
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), requestKey);
            com.microsoft.clarity.wk.e.m(BrandActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected CategoryData doInBackground(Object... params) {
            return request.N(categoryId, appliedFilters, originalFilter, sortOption, page);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((CategoryData) result);
        }

        protected void handleResult(CategoryData data) {
            super.onPostExecute(data);
            // Only the product data list is replaced, so the options set by CategoryItemsTask
            // survive each page load.
            categoryData.getProducts().setData(data.getProducts().getData());
            if (categoryData.getProducts().getData() != null && categoryData.getProducts().getData().size() > 0) {
                binding.C.setVisibility(View.VISIBLE);
                binding.t.setVisibility(View.GONE);
                binding.m.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
                binding.I.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.q));
                binding.r.setEnabled(true);
                binding.q.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
                binding.K.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.q));
                binding.w.setEnabled(true);
                productAdapter.B(categoryData.getProducts().getData());
                productAdapter.l();
                page++;
            } else if (page == 1) {
                binding.t.setVisibility(View.VISIBLE);
                binding.C.setVisibility(View.GONE);
                binding.m.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
                binding.I.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
                binding.r.setEnabled(false);
                binding.q.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
                binding.K.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
                binding.w.setEnabled(false);
            }
            loadingDialog.dismiss();
            binding.i.setVisibility(View.VISIBLE);
            binding.y.setVisibility(View.GONE);
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new CategoryFilterTask().execute();
        }

        @Override
        public void b(Exception error, int errorType, String errorTitle, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                binding.y.setVisibility(View.GONE);
                if (errorType == 401) {
                    com.microsoft.clarity.pl.b.d(BrandActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            finish();
        }
    }

    /**
     * Fetches the category's filters, price range and products for categoryId and page. It then
     * always chains into CategoryFilterTask, which fills the grid.
     */
    private class CategoryItemsTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String requestKey = "cat_items";
        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), requestKey);
            com.microsoft.clarity.wk.e.m(BrandActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected CategoryData doInBackground(Object... params) {
            return request.I(categoryId, page);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((CategoryData) result);
        }

        protected void handleResult(CategoryData data) {
            super.onPostExecute(data);
            // A new Options object replaces the old one, and only its filters and price range are
            // copied from the response.
            categoryData.setOptions(new Options());
            categoryData.setProducts(data.getProducts());
            categoryData.getOptions().setFilters(data.getOptions().getFilters());
            categoryData.getOptions().setPrice_range(data.getOptions().getPrice_range());
            new CategoryFilterTask().execute();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new CategoryItemsTask().execute();
        }

        @Override
        public void b(Exception error, int errorType, String errorTitle, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                binding.y.setVisibility(View.GONE);
                if (errorType == 401) {
                    com.microsoft.clarity.pl.b.d(BrandActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            finish();
        }
    }

    /**
     * Runs the same request as CategoryFilterTask but sends fixFilter. Its result leaves the
     * buttons, the loading dialog and binding.i untouched.
     */
    private class FilteredProductsTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String requestKey = "filter";
        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.y.setVisibility(View.VISIBLE);
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), requestKey);
            com.microsoft.clarity.wk.e.m(BrandActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected CategoryData doInBackground(Object... params) {
            return request.N(categoryId, appliedFilters, fixFilter, sortOption, page);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((CategoryData) result);
        }

        /**
         * The page handling is the same as in bindProducts. Example: with page 3 and an empty
         * response, nothing changes and page stays 3.
         */
        protected void handleResult(CategoryData data) {
            super.onPostExecute(data);
            categoryData.getProducts().setData(data.getProducts().getData());
            if (categoryData.getProducts().getData() != null && categoryData.getProducts().getData().size() > 0) {
                binding.C.setVisibility(View.VISIBLE);
                binding.t.setVisibility(View.GONE);
                productAdapter.B(categoryData.getProducts().getData());
                productAdapter.l();
                page++;
            } else if (page == 1) {
                binding.t.setVisibility(View.VISIBLE);
                binding.C.setVisibility(View.GONE);
            }
            binding.y.setVisibility(View.GONE);
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new FilteredProductsTask().execute();
        }

        @Override
        public void b(Exception error, int errorType, String errorTitle, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                binding.y.setVisibility(View.GONE);
                if (errorType == 401) {
                    com.microsoft.clarity.pl.b.d(BrandActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            finish();
        }
    }

    /**
     * First step of the startup chain. Its loading dialog stays open until CategoryFilterTask
     * dismisses it at the end of the chain.
     */
    private class BrandLoadTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String requestKey = "brand";
        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
            binding.y.setVisibility(View.VISIBLE);
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), requestKey);
            com.microsoft.clarity.wk.e.m(BrandActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected BrandResponse doInBackground(Object... params) {
            return request.G(brandId, page);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((BrandResponse) result);
        }

        /**
         * Stores the brand, then gives categoryData new options and the brand's products.
         * bindProducts then advances page if any arrived, and CategoriesTask is started next.
         */
        protected void handleResult(BrandResponse data) {
            super.onPostExecute(data);
            brand = data.getData().getBrand();
            categoryData.setOptions(new Options());
            categoryData.setProducts(data.getData().getProducts());
            categoryData.getProducts().setData(data.getData().getProducts().getData());
            bindProducts();
            binding.y.setVisibility(View.GONE);
            new CategoriesTask().execute();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new BrandLoadTask().execute();
        }

        @Override
        public void b(Exception error, int errorType, String errorTitle, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                binding.y.setVisibility(View.GONE);
                if (errorType == 401) {
                    com.microsoft.clarity.pl.b.d(BrandActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            finish();
        }
    }

    /**
     * The query is fixed when the task is created, so a retry through c sends the same text even
     * if the field has changed since.
     */
    private class SearchTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String requestKey = "search";
        private final String query;
        private com.microsoft.clarity.ae.a request;

        private SearchTask(String query) {
            this.query = query;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.z.setVisibility(View.VISIBLE);
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), requestKey);
            com.microsoft.clarity.wk.e.m(BrandActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected SearchResponse doInBackground(Object... params) {
            return request.p0(query);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((SearchResponse) result);
        }

        /**
         * The isFinishing check avoids updating views after the screen closes. An empty result
         * hides D and shows v, while any result shows f_3.
         */
        protected void handleResult(SearchResponse result) {
            super.onPostExecute(result);
            if (!isFinishing()) {
                searchAdapter.D(result.getData());
                searchAdapter.l();
                binding.D.setVisibility(result.getData().size() > 0 ? View.VISIBLE : View.GONE);
                binding.v.setVisibility(result.getData().size() > 0 ? View.GONE : View.VISIBLE);
                binding.f_3.setVisibility(View.VISIBLE);
                binding.z.setVisibility(View.GONE);
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new SearchTask(query).execute();
        }

        @Override
        public void b(Exception error, int errorType, String errorTitle, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                binding.z.setVisibility(View.GONE);
                if (errorType == 401) {
                    com.microsoft.clarity.pl.b.d(BrandActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Loads the category list through a separate request type. It is the step between the brand
     * load and the category items load.
     */
    private class CategoriesTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String requestKey = "categories";
        private com.microsoft.clarity.wk.i request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.y.setVisibility(View.VISIBLE);
            request = new com.microsoft.clarity.wk.i(getApplicationContext(), requestKey);
            com.microsoft.clarity.wk.e.m(BrandActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected CategoryResponse doInBackground(Object... params) {
            return request.p();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((CategoryResponse) result);
        }

        protected void handleResult(CategoryResponse result) {
            super.onPostExecute(result);
            categories = result.getData();
            // The first category becomes the current one. bindBrandHeader and CategoryItemsTask
            // then both work from it.
            categoryId = categories.get(0).getId();
            bindBrandHeader();
            new BrandActivity.CategoryItemsTask().execute();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new CategoriesTask().execute();
        }

        @Override
        public void b(Exception error, int errorType, String errorTitle, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                binding.y.setVisibility(View.GONE);
                if (errorType == 401) {
                    com.microsoft.clarity.pl.b.d(BrandActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            finish();
        }
    }
}
