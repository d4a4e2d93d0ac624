/*
 * Runs a store screen for one car: category and subcategory strips, a two-column paged product
 * grid, a product search panel, and entry points to a filter screen and a sort dialog. onCreate
 * reads a FixFilter, an image and a description from the launching Intent, then chains
 * CategoriesLoader, CategoryItemsLoader and DefaultProductsLoader. Every new query (category,
 * subcategory, filter result, sort or fabric toggle) sets pageNumber to 1, increments
 * loadGeneration, hands the product adapter an empty list, calls scrollListener.e() and starts one
 * loader. After that, scrolling requests further pages. The loaders share categoryId, pageNumber,
 * appliedFilters, the two filters and sortId with the activity; search runs separately through
 * SearchLoader.
 */
package features.store.modules.car;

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

/**
 * Implements the click, expansion and adapter callbacks itself, so every list item, button and the
 * expandable view report back into the shared fields below.
 */
public class CarActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, e0.c,
        t0.b, com.microsoft.clarity.zd.h.b, m0.a, ExpandableLayout.OnExpansionUpdateListener {
    private com.microsoft.clarity.be.b binding;
    private t0 categoryAdapter;
    private com.microsoft.clarity.zd.h subCategoryAdapter;
    private e0 productAdapter;
    private m0 searchAdapter;
    private CountDownTimer searchTimer;
    private com.microsoft.clarity.vk.a cartManager;
    private com.bumptech.glide.request.RequestOptions requestOptions;
    private final int pageSize = 10;
    /**
     * Next page to request, starting at 1; it grows only when a page arrives with at least one
     * product.
     */
    private int pageNumber;
    /**
     * Id sent with every product request: a top category's id, or a subcategory's id once one is
     * tapped.
     */
    private int categoryId;
    /**
     * Position in categories of the selected top category; it stays 0 until c0 changes it, which
     * matches categoryId being taken from the first category.
     */
    private int selectedCategoryIndex;
    private List<Category> categories;
    private CategoryData categoryData;
    private com.microsoft.clarity.pl.e scrollListener;
    /**
     * True while the search panel is open; onResume uses it to close the panel when the screen
     * comes back.
     */
    private boolean searchVisible;
    /**
     * Incremented on every reset of the product list; DefaultProductsLoader and
     * FilterProductsLoader record it when created and drop their result if it has changed by then,
     * so a slow response for an older query cannot land in the new list.
     */
    private int loadGeneration;

    /**
     * Filter from the Intent; DefaultProductsLoader always sends this one, and b and c0 call
     * setJust_fabric on it, so the Intent must carry FIX_FILTER.
     */
    private FixFilter originalFilter;
    /**
     * Filters returned by the filter screen; an empty list together with sortId 6 and a non-null
     * currentFilter still sends scrolling to the filtered loader.
     */
    private List appliedFilters;
    /**
     * Filter sent by FilterProductsLoader; it is either the same object as originalFilter or the
     * one returned by the filter screen.
     */
    private FixFilter currentFilter;
    private String carImage;
    private String carDescription;
    private List sortTypes;
    /**
     * 6 is the sort entry labelled "none" in showSortDialog, so this default means no sort chosen.
     */
    private int sortId = 6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = com.microsoft.clarity.be.b.c(getLayoutInflater());
        setContentView(binding.b());

        pageNumber = 1;
        // Both the original and the current filter start as the same object, so a setter called on
        // one shows through the other until the filter screen returns a new one.
        originalFilter = (FixFilter) getIntent().getSerializableExtra("FIX_FILTER");
        carImage = getIntent().getStringExtra("CAR_IMAGE");
        carDescription = getIntent().getStringExtra("CAR_DES");
        currentFilter = originalFilter;
        cartManager = com.microsoft.clarity.vk.a.k(this);
        categoryData = new CategoryData();
        appliedFilters = new ArrayList();

        // Must be built before initViews, which passes it to Glide for the car image.
        requestOptions = new com.bumptech.glide.request.RequestOptions()
                .override(600, 360)
                .placeholder(com.microsoft.clarity.tk.d.d)
                .dontAnimate();

        initViews();

        // Starts the load chain: categories, then the category's options and products, then the
        // first product page.
        new CategoriesLoader().execute();

    }

    private void initViews() {
        // The filter and sort controls start disabled and in the dimmed colour;
        // showDefaultProducts switches them on once a non-empty page arrives.
        binding.k.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
        binding.I.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
        binding.q.setEnabled(false);

        binding.o.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
        binding.K.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
        binding.v.setEnabled(false);

        com.bumptech.glide.Glide.with(getApplicationContext())
                .load(carImage)
                .apply(requestOptions)
                .into(binding.l);

        // Shows at most the first 40 characters: a 100-character description shows 40, a
        // 25-character one shows all 25; without a description binding.D is hidden.
        if (carDescription != null) {
            binding.J.setText(carDescription.substring(0, Math.min(40, carDescription.length())));
        } else {
            binding.D.setVisibility(View.GONE);
        }

        binding.G.setText(carDescription);

        // Heading text reads "search results for" followed by the CAR_NAME extra.
        binding.L.setText("نتایج جستجو برای " + getIntent().getStringExtra("CAR_NAME"));

        categoryAdapter = new t0(getApplicationContext(),
                true, false);
        categoryAdapter.G(this);
        binding.z.setHasFixedSize(true);
        // Horizontal lists are laid out in reverse, so the first category sits at the right edge.
        binding.z.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        binding.z.setAdapter(categoryAdapter);

        subCategoryAdapter = new com.microsoft.clarity.zd.h(getApplicationContext());
        subCategoryAdapter.E(this);
        binding.A.setHasFixedSize(true);
        binding.A.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        binding.A.setAdapter(subCategoryAdapter);

        productAdapter = new e0(getApplicationContext(), 12);
        productAdapter.D(this);
        binding.B.setHasFixedSize(true);
        binding.B.setLayoutManager(new RtlGridLayoutManager(this, 2));
        binding.B.addItemDecoration(new com.microsoft.clarity.pl.g(2,
                (int) getResources().getDimension(com.microsoft.clarity.yd.c.b), true, 0));
        binding.B.setAdapter(productAdapter);

        searchAdapter = new m0();
        searchAdapter.E(this);
        binding.C.setHasFixedSize(true);
        binding.C.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.C.setAdapter(searchAdapter);

        // The cast needs the grid's RtlGridLayoutManager set above to be a LinearLayoutManager.
        // The page argument of d is ignored; the loaders read pageNumber instead.
        scrollListener = new com.microsoft.clarity.pl.e((LinearLayoutManager) binding.B.getLayoutManager()) {
            @Override
            public void d(int page, int totalItemsCount, RecyclerView view) {
                // Without any filter or sort the car's default list is paged, otherwise the filtered one
                if (appliedFilters.size() == 0 && currentFilter == null && sortId == 6) {
                    new DefaultProductsLoader().execute();
                } else {
                    new FilterProductsLoader().execute();
                }
            }

        };

        // Typing starts the delayed search through searchTextWatcher, and the keyboard search
        // action starts it at once through searchEditorListener.
        binding.f_3.addTextChangedListener(searchTextWatcher);
        binding.f_3.setOnEditorActionListener(searchEditorListener);


        binding.H.setOnClickListener(this);
        binding.q.setOnClickListener(this);
        binding.v.setOnClickListener(this);
        binding.O.setOnClickListener(this);
        binding.n.setOnClickListener(this);
        binding.i.setOnClickListener(this);
        binding.h.setOnClickListener(this);
        binding.n.setOnClickListener(this);
        binding.j.setOnClickListener(this);
        // Added last, after the adapter and layout manager are in place, because the listener
        // reads that layout manager.
        binding.B.addOnScrollListener(scrollListener);

        binding.g_3.setOnExpansionUpdateListener(this);
        binding.D.setOnClickListener(this);
        binding.E.setOnClickListener(this);

    }

    /**
     * Cancels a pending search timer so that its onFinish cannot start a SearchLoader after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchTimer != null) {
            searchTimer.cancel();
        }
    }

    /**
     * Recounts the badge each time the screen returns, for example from CartActivity or
     * ProductActivity, and closes an open search panel.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (categoryData != null) {
            updateCartBadge();
        }
        if (searchVisible) {
            hideSearch();
            searchVisible = false;
        }
    }

    /**
     * Clearing the text also fires searchTextWatcher with an empty string, which empties and hides
     * the search results.
     */
    private void hideSearch() {
        binding.F.setVisibility(View.VISIBLE);
        binding.t.setVisibility(View.GONE);
        binding.f_3.setText(null);
        o.e(binding.f_3);
        searchVisible = false;
    }

    private void showSearch() {
        binding.F.setVisibility(View.GONE);
        binding.t.setVisibility(View.VISIBLE);
        binding.f_3.requestFocus();
        o.f(this);
        searchVisible = true;
    }

    /**
     * Sums the counts of all cart entries, not the number of entries: counts 2 and 3 show "5", and
     * a total of 0 hides the badge.
     */
    private void updateCartBadge() {
        int totalCount = 0;
        List<CartProduct> cartList = cartManager.h();
        for (CartProduct product : cartList) {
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
     * Needs categories loaded and selectedCategoryIndex inside its range; the subcategory strip is
     * shown only when the selected category has children.
     */
    private void refreshCategoryList() {
        categoryAdapter.F(categories);
        List<CategoryChild> children = categories.get(selectedCategoryIndex).getChildren();
        if (children != null && children.size() > 0) {
            binding.A.setVisibility(View.VISIBLE);
            subCategoryAdapter.D(children);
        } else {
            binding.A.setVisibility(View.GONE);
        }
        categoryAdapter.H(selectedCategoryIndex);
        updateCartBadge();
        binding.w.setVisibility(View.VISIBLE);
    }

    /**
     * Both product callbacks open ProductActivity in the same way, passing the product's slug and
     * id with IS_ORGAN set to false.
     */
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

    /**
     * The sort options are built once and kept; ids 1 to 5 are real orders and 6 means none, which
     * matches the default sortId.
     */
    private void showSortDialog() {
        if (sortTypes == null) {
            sortTypes = new ArrayList();
            sortTypes.add(new SortType(1, "گران ترین"));
            sortTypes.add(new SortType(2, "ارزان ترین"));
            sortTypes.add(new SortType(3, "پربازدیدترین"));
            sortTypes.add(new SortType(4, "جدیدترین"));
            sortTypes.add(new SortType(5, "پرفروش ترین"));
            sortTypes.add(new SortType(6, "هیچ کدام"));
        }
        new com.microsoft.clarity.ze.a(CarActivity.this, sortTypes, sortId) {

            // Any choice, including "none", restarts the list from page 1 through
            // FilterProductsLoader, so the first page follows currentFilter and the chosen sort.
            @Override
            public void L(SortType item) {
                sortId = item.getId();
                binding.P.setVisibility(View.VISIBLE);
                binding.o.setColorFilter(CarActivity.this.getResources().getColor(com.microsoft.clarity.yd.b.b));
                pageNumber = 1;
                loadGeneration++;
                productAdapter.C(new ArrayList<>());
                scrollListener.e();
                new FilterProductsLoader().execute();
            }
        }.show();
    }


    /**
     * Tapping a subcategory drops all filters, the fabric check and the sort, then loads that
     * child's first page through DefaultProductsLoader.
     */
    @Override
    public void b(CategoryChild child, int position) {
        originalFilter.setJust_fabric(false);
        binding.E.setChecked(false);
        currentFilter = originalFilter;
        appliedFilters = new ArrayList();
        sortId = 6;
        binding.N.setVisibility(View.GONE);
        binding.P.setVisibility(View.GONE);
        // Requests use the child's own id from now on, not the parent category's id.
        categoryId = child.getId();
        subCategoryAdapter.F(position);
        pageNumber = 1;
        loadGeneration++;
        productAdapter.C(new ArrayList<>());
        scrollListener.e();
        new DefaultProductsLoader().execute();
    }

    /**
     * Tapping a top category resets filters and sort like b, records the new index and loads its
     * first page.
     */
    @Override
    public void c0(Category item, int position) {
        originalFilter.setJust_fabric(false);
        binding.E.setChecked(false);
        currentFilter = originalFilter;
        appliedFilters = new ArrayList();
        sortId = 6;
        binding.P.setVisibility(View.GONE);
        binding.N.setVisibility(View.GONE);
        categoryId = item.getId();
        selectedCategoryIndex = position;
        List<CategoryChild> children = categories.get(selectedCategoryIndex).getChildren();
        if (children != null && children.size() > 0) {
            binding.A.setVisibility(View.VISIBLE);
            // Clears the selection flag on every child first, so a subcategory picked earlier is
            // not shown as selected when this category is opened again.
            for (CategoryChild child : children) {
                child.setSelected(false);
            }
            subCategoryAdapter.D(children);
        } else {
            binding.A.setVisibility(View.GONE);
        }
        categoryAdapter.H(position);
        pageNumber = 1;
        loadGeneration++;
        productAdapter.C(new ArrayList<>());
        scrollListener.e();
        new DefaultProductsLoader().execute();
    }


    /**
     * States 2 and 1 each pick one of two icons; any other state leaves the current icon in place.
     */
    @Override
    public void onExpansionUpdate(float pos, int state) {
        if (state == 2) {
            binding.m.setImageResource(com.microsoft.clarity.yd.d.p);
        } else if (state == 1) {
            binding.m.setImageResource(com.microsoft.clarity.yd.d.l);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the request code of the filter screen
        if (requestCode == 10 && resultCode == RESULT_OK) {
            appliedFilters = (ArrayList) data.getSerializableExtra("APPLIED_FILTERS");
            currentFilter = (FixFilter) data.getSerializableExtra("FIX_FILTER");
            // Counts as a real filter if any filter was applied, or the price range is set (either
            // bound non-zero) and differs from the category's range, or exists or is_limited is
            // set. With a range of 100 to 900, a result of 100 to 900 or of 0 to 0 does not count,
            // but 200 to 900 does. This reads categoryData's options, which are only filled by
            // CategoryItemsLoader.
            if (appliedFilters.size() > 0 || ((currentFilter.getPrice_from() != 0 || currentFilter.getPrice_to() != 0) && (currentFilter.getPrice_from() !=
                    categoryData.getOptions().getPrice_range().getMin() || currentFilter.getPrice_to() !=
                    categoryData.getOptions().getPrice_range().getMax())) || currentFilter.getExists() != 0 || currentFilter.getIs_limited() != 0) {
                // onClick cleared the car fields of the filter it sent, so copyCarIdsFrom is
                // called with originalFilter before the filter is used for loading; the fabric
                // check is carried over as well.
                currentFilter.copyCarIdsFrom(originalFilter);
                currentFilter.setJust_fabric(binding.E.isChecked());
                binding.N.setVisibility(View.VISIBLE);
                binding.k.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.b));
                pageNumber = 1;
                loadGeneration++;
                productAdapter.C(new ArrayList<>());
                scrollListener.e();
                new FilterProductsLoader().execute();
            } else {
                // Nothing left that counts as a filter: hide the markers, clear fabric and sort,
                // return to originalFilter and reload the default list.
                binding.N.setVisibility(View.GONE);
                binding.P.setVisibility(View.GONE);
                binding.k.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
                originalFilter.setJust_fabric(false);
                binding.E.setChecked(false);
                pageNumber = 1;
                loadGeneration++;
                productAdapter.C(new ArrayList<>());
                scrollListener.e();
                currentFilter = originalFilter;
                sortId = 6;
                new DefaultProductsLoader().execute();
            }
        } else if (requestCode == 10) {
            // Backing out of the filter screen keeps the current filter, with its car ids put back.
            currentFilter.copyCarIdsFrom(originalFilter);
        }
    }

    /**
     * Branches on the view id; the two cart ids share one branch, and so do the two ids that close
     * search.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.microsoft.clarity.yd.f.u2) {
            onBackPressed();
        } else if (v.getId() == com.microsoft.clarity.yd.f.v2 || v.getId() == com.microsoft.clarity.yd.f.Oc) {
            // The cart screen opens only when the cart has entries; otherwise a message says the
            // cart is empty.
            if (cartManager.h().size() > 0) {
                startActivity(new Intent(this, CartActivity.class));
            } else {
                com.microsoft.clarity.pl.c.e(this).c("سبد خرید خالی میباشد.").d();
            }
        } else if (v.getId() == com.microsoft.clarity.yd.f.e7) {
            // The filter screen receives null when no filter differs from the Intent's, and
            // otherwise the current filter with its car fields zeroed. filter and currentFilter
            // are the same object, so this clearing also changes currentFilter until
            // onActivityResult calls copyCarIdsFrom on it.
            FixFilter filter = null;
            if (!currentFilter.equals(originalFilter)) {
                filter = currentFilter;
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
            // Needs categoryData's options, which exist only after CategoryItemsLoader has
            // finished.
            startActivityForResult(new Intent(this, FilterActivity.class)
                    .putExtra("FILTERS", (ArrayList) categoryData.getOptions().getFilters())
                    .putExtra("PRICES", categoryData.getOptions().getPrice_range())
                    .putExtra("APPLIED_FILTERS", (ArrayList) appliedFilters)
                    .putExtra("FIX_FILTER", filter), 10);

        } else if (v.getId() == com.microsoft.clarity.yd.f.m7) {
            showSortDialog();
        } else if (v.getId() == com.microsoft.clarity.yd.f.A2) {
            showSearch();
        } else if (v.getId() == com.microsoft.clarity.yd.f.w2 || v.getId() == com.microsoft.clarity.yd.f.ed) {
            hideSearch();
        } else if (v.getId() == com.microsoft.clarity.yd.f.ta) {
            binding.g_3.toggle();
        } else if (v.getId() == com.microsoft.clarity.yd.f.pb) {
            // Toggling the fabric check reloads from page 1 through FilterProductsLoader with
            // just_fabric taken from the check box.
            currentFilter.setJust_fabric(binding.E.isChecked());
            pageNumber = 1;
            loadGeneration++;
            productAdapter.C(new ArrayList<>());
            scrollListener.e();
            new FilterProductsLoader().execute();
        }
    }

    /**
     * Loads the category list and then starts CategoryItemsLoader; on success it never loads
     * products itself.
     */
    private class CategoriesLoader extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.wk.i service;
        private final String tag = "categories";


        private CategoriesLoader() {

        }

        /**
         * In all the loaders a dismisses the alert and then closes the screen, except in
         * SearchLoader, where it only dismisses the alert.
         */
        @Override
        public void a(com.microsoft.clarity.rl.c alert) {
            alert.dismiss();
            finish();
        }

        /**
         * Cancels this task; unless the activity is finishing it hides the loading view, then
         * either calls pl.b.d for status 401 or shows the alert.
         */
        @Override
        public void b(Exception exception, int statusCode, String message, final String tag, com.microsoft.clarity.rl.c alert) {
            cancel(true);
            if (!isFinishing()) {
                binding.x.setVisibility(View.GONE);
                if (statusCode == 401) {
                    com.microsoft.clarity.pl.b.d(CarActivity.this);
                } else {
                    alert.show();
                }
            }
        }

        /**
         * Retry runs a fresh loader, since an AsyncTask can be executed only once.
         */
        @Override
        public void c(com.microsoft.clarity.rl.c alert) {
            alert.dismiss();
            new CategoriesLoader().execute();
        }

        /**
         * Runs on the UI thread before doInBackground: shows the loading view and passes the
         * service and this loader as listener to com.microsoft.clarity.wk.e.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.x.setVisibility(View.VISIBLE);
            service = new com.microsoft.clarity.wk.i(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(CarActivity.this)
                    .l(service)
                    .j(this)
                    .e();
        }

        /**
         * Runs on a worker thread; the result is passed to onPostExecute.
         */
        @Override
        protected CategoryResponse doInBackground(Object... params) {
            CategoryResponse response = service.p();
            return response;
        }

        /**
         * Needs at least one category in the response, because categoryId is taken from the first
         * one to match selectedCategoryIndex 0.
         */
        protected void showCategories(CategoryResponse response) {
            super.onPostExecute(response);
            categories = response.getData();
            categoryId = categories.get(0).getId();
            refreshCategoryList();
            new CategoryItemsLoader().execute();
        }

        @Override
        protected void onPostExecute(Object o) {
            showCategories((CategoryResponse) o);
        }

    }

    /**
     * Fetches the options and the initial product data for categoryId and pageNumber, then hands
     * over to DefaultProductsLoader for the grid.
     */
    private class CategoryItemsLoader extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.ae.a service;
        private final String tag = "cat_items";

        private CategoryItemsLoader() {

        }

        @Override
        public void a(com.microsoft.clarity.rl.c alert) {
            alert.dismiss();
            finish();
        }

        @Override
        public void b(Exception exception, int statusCode, String message, final String tag, com.microsoft.clarity.rl.c alert) {
            cancel(true);
            if (!isFinishing()) {
                binding.x.setVisibility(View.GONE);
                if (statusCode == 401) {
                    com.microsoft.clarity.pl.b.d(CarActivity.this);
                } else {
                    alert.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c alert) {
            alert.dismiss();
            new CategoryItemsLoader().execute();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.x.setVisibility(View.VISIBLE);
            service = new com.microsoft.clarity.ae.a(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(CarActivity.this)
                    .l(service)
                    .j(this)
                    .e();
        }

        /**
         * Reads categoryId and pageNumber from the activity on the worker thread.
         */
        @Override
        protected CategoryData doInBackground(Object... params) {
            CategoryData response = service.I(categoryId, pageNumber);
            return response;
        }

        /**
         * Builds fresh Options holding only the filters and the price range, and stores the
         * products object so that the default loader can set its data.
         */
        protected void applyCategoryItems(CategoryData response) {
            super.onPostExecute(response);
            categoryData.setOptions(new Options());
            categoryData.setProducts(response.getProducts());
            categoryData.getOptions().setFilters(response.getOptions().getFilters());
            categoryData.getOptions().setPrice_range(response.getOptions().getPrice_range());
            // The grid is filled by this follow-up request, not by the products stored above.
            new DefaultProductsLoader().execute();
        }

        @Override
        protected void onPostExecute(Object o) {
            applyCategoryItems((CategoryData) o);
        }

    }

    /**
     * Pages the list with originalFilter and is used when no filter is in force; it also enables
     * or disables the filter and sort controls depending on whether a first page has products.
     */
    private class DefaultProductsLoader extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.ae.a service;
        private final String tag = "filter";

        /**
         * Taken from loadGeneration when the loader is created on the UI thread; a retry creates a
         * new loader, which takes the current value.
         */
        private final int generation = loadGeneration;

        private DefaultProductsLoader() {
        }

        @Override
        public void a(com.microsoft.clarity.rl.c alert) {
            alert.dismiss();
            finish();
        }

        @Override
        public void b(Exception exception, int statusCode, String message, final String tag, com.microsoft.clarity.rl.c alert) {
            cancel(true);
            if (!isFinishing()) {
                binding.x.setVisibility(View.GONE);
                if (statusCode == 401) {
                    com.microsoft.clarity.pl.b.d(CarActivity.this);
                } else {
                    alert.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c alert) {
            alert.dismiss();
            new DefaultProductsLoader().execute();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.x.setVisibility(View.VISIBLE);
            service = new com.microsoft.clarity.ae.a(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(CarActivity.this)
                    .l(service)
                    .j(this)
                    .e();
        }

        /**
         * Sends originalFilter with the shared appliedFilters and sortId; categoryId and
         * pageNumber are read when the request runs.
         */
        @Override
        protected CategoryData doInBackground(Object... params) {
            CategoryData response = service.N(categoryId, appliedFilters,
                    originalFilter, sortId, pageNumber);
            return response;
        }

        /**
         * A non-empty page goes to the adapter and advances pageNumber, so pages 1 and 2 leave it
         * at 3. An empty page 1 shows binding.s in place of the grid and disables the controls. An
         * empty later page only hides the loading view, so the list and pageNumber stay as they
         * are.
         */
        protected void showDefaultProducts(CategoryData response) {
            super.onPostExecute(response);
            categoryData.getProducts().setData(response.getProducts().getData());
            if (categoryData.getProducts().getData() != null
                    && categoryData.getProducts().getData().size() > 0) {
                binding.B.setVisibility(View.VISIBLE);
                binding.s.setVisibility(View.GONE);

                binding.k.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
                binding.I.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.q));
                binding.q.setEnabled(true);

                binding.E.setEnabled(true);
                binding.o.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
                binding.K.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.q));
                binding.v.setEnabled(true);

                productAdapter.B(categoryData.getProducts().getData());
                productAdapter.l();
                pageNumber++;
            } else if (pageNumber == 1) {
                binding.s.setVisibility(View.VISIBLE);
                binding.B.setVisibility(View.GONE);

                binding.k.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
                binding.I.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
                binding.q.setEnabled(false);

                binding.E.setEnabled(false);
                binding.o.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
                binding.K.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
                binding.v.setEnabled(false);
            }
            binding.x.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(Object o) {
            // A result for an older query is dropped, and the loading view stays as the newer
            // loader left it.
            if (generation != loadGeneration) {
                return;
            }
            showDefaultProducts((CategoryData) o);
        }

    }

    /**
     * Same paging as DefaultProductsLoader but sends currentFilter and leaves the filter and sort
     * controls untouched.
     */
    private class FilterProductsLoader extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.ae.a service;
        private final String tag = "filter";

        private final int generation = loadGeneration;

        private FilterProductsLoader() {
        }

        @Override
        public void a(com.microsoft.clarity.rl.c alert) {
            alert.dismiss();
            finish();
        }

        @Override
        public void b(Exception exception, int statusCode, String message, final String tag, com.microsoft.clarity.rl.c alert) {
            cancel(true);
            if (!isFinishing()) {
                binding.x.setVisibility(View.GONE);
                if (statusCode == 401) {
                    com.microsoft.clarity.pl.b.d(CarActivity.this);
                } else {
                    alert.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c alert) {
            alert.dismiss();
            new FilterProductsLoader().execute();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.x.setVisibility(View.VISIBLE);
            service = new com.microsoft.clarity.ae.a(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(CarActivity.this)
                    .l(service)
                    .j(this)
                    .e();
        }

        /**
         * Differs from the default request only in sending currentFilter in place of
         * originalFilter.
         */
        @Override
        protected CategoryData doInBackground(Object... params) {
            CategoryData response = service.N(categoryId, appliedFilters,
                    currentFilter, sortId, pageNumber);
            return response;
        }

        /**
         * A non-empty page advances pageNumber; an empty first page shows binding.s, and an empty
         * later page leaves the list as it is.
         */
        protected void showFilteredProducts(CategoryData response) {
            super.onPostExecute(response);
            categoryData.getProducts().setData(response.getProducts().getData());
            if (categoryData.getProducts().getData() != null
                    && categoryData.getProducts().getData().size() > 0) {
                binding.B.setVisibility(View.VISIBLE);
                binding.s.setVisibility(View.GONE);
                productAdapter.B(categoryData.getProducts().getData());
                productAdapter.l();
                pageNumber++;
            } else if (pageNumber == 1) {
                binding.s.setVisibility(View.VISIBLE);
                binding.B.setVisibility(View.GONE);
            }
            binding.x.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(Object o) {
            if (generation != loadGeneration) {
                return;
            }
            showFilteredProducts((CategoryData) o);
        }

    }

    /**
     * Runs one search for a fixed query string and fills the search list; it has no generation
     * check, so each finished search overwrites the results.
     */
    private class SearchLoader extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.ae.a searchService;
        private final String tag = "search";
        private final String query;

        private SearchLoader(String q) {
            query = q;
        }

        /**
         * A search failure only closes the alert and leaves the screen open.
         */
        @Override
        public void a(com.microsoft.clarity.rl.c alert) {
            alert.dismiss();
        }

        @Override
        public void b(Exception exception, int statusCode, String message, final String tag, com.microsoft.clarity.rl.c alert) {
            cancel(true);
            if (!isFinishing()) {
                binding.y.setVisibility(View.GONE);
                if (statusCode == 401) {
                    com.microsoft.clarity.pl.b.d(CarActivity.this);
                } else {
                    alert.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c alert) {
            alert.dismiss();
            new SearchLoader(query).execute();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.y.setVisibility(View.VISIBLE);
            searchService = new com.microsoft.clarity.ae.a(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(CarActivity.this)
                    .l(searchService)
                    .j(this)
                    .e();
        }

        /**
         * Sends only the query; it uses neither categoryId nor the filters.
         */
        @Override
        protected SearchResponse doInBackground(Object... params) {
            SearchResponse response = searchService.p0(query);
            return response;
        }

        /**
         * Skipped while finishing. With results the list shows and binding.u hides; with none it
         * is the other way round.
         */
        protected void showSearchResults(SearchResponse response) {
            super.onPostExecute(response);
            if (!isFinishing()) {
                searchAdapter.D(response.getData());
                searchAdapter.l();
                binding.C.setVisibility(response.getData().size() > 0 ? View.VISIBLE : View.GONE);
                binding.u.setVisibility(response.getData().size() > 0 ? View.GONE : View.VISIBLE);
                binding.e.setVisibility(View.VISIBLE);
                binding.y.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            showSearchResults((SearchResponse) o);
        }

    }

    /**
     * The keyboard search action searches at once when there is text, and returns true only then,
     * to mark the action as handled.
     */
    private final TextView.OnEditorActionListener searchEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty field returns false, so the action is left to the default handling and
                // no request is made.
                if (binding.f_3.getText().length() > 0) {
                    o.e(binding.f_3);
                    new SearchLoader(binding.f_3.getText().toString()).execute();
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
    };

    /**
     * Debounces typing: each change cancels the pending timer, so only the last edit within the
     * delay starts a search.
     */
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Emptying the field clears and hides every search view at once, and no timer is
            // started.
            if (s.length() == 0) {
                searchAdapter.D(new ArrayList<>());
                searchAdapter.l();
                binding.u.setVisibility(View.GONE);
                binding.C.setVisibility(View.GONE);
                binding.e.setVisibility(View.GONE);
            } else {
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                // Search starts one second after the last keystroke
                searchTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Checks the text again when the timer fires, since the field may have
                        // been cleared in the meantime.
                        if (binding.f_3.getText().length() > 0) {
                            new SearchLoader(binding.f_3.getText().toString()).execute();
                        }
                    }
                }.start();
            }
        }
    };
}
