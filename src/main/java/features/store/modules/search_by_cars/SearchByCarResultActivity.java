/*
 * Shows store products that fit a car passed in the intent, grouped by a row of top categories and
 * an optional row of sub-categories, with paging, filtering, sorting, a debounced text search and
 * a cart badge. Loading runs as a chain of AsyncTasks started in onCreate: LoadCategoriesTask
 * picks the first category, LoadCategoryItemsTask stores its filter options and price range, and
 * LoadFilteredProductsTask fetches the first product page. Each category change, filter result and
 * sort choice sets page back to 1, hands productAdapter an empty list and starts a new load.
 * LoadFilteredProductsTask sends originalFilter, the car selection, while LoadProductsTask, used
 * after an active filter result or a sort choice, sends currentFilter.
 */
package features.store.modules.search_by_cars;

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

import com.microsoft.clarity.be.k;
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

import shared.common.model.Category;
import shared.common.model.CategoryChild;
import shared.common.model.CategoryResponse;
import shared.common.model.cart.CartProduct;
import shared.common.utils.RtlGridLayoutManager;

/**
 * Registers itself in initViews as the click listener and as the listener of each of the four
 * adapters; all handlers run on the main thread and change the shared fields below, which the task
 * classes read again in doInBackground.
 */
public class SearchByCarResultActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, e0.c, t0.b, com.microsoft.clarity.zd.h.b, m0.a {

    private k binding;

    private t0 topAdapter;
    private com.microsoft.clarity.zd.h categoryAdapter;
    private e0 productAdapter;
    private m0 searchAdapter;
    private com.microsoft.clarity.vk.a cartManager;

    /**
     * Filter read from the intent in onCreate and not reassigned afterwards; it is the state every
     * reset returns to and the source from which copyCarIdsFrom restores the car selection.
     */
    private FixFilter originalFilter;
    private List<Category> categories;
    private List<SortType> sortTypes;
    /**
     * Raw list returned by the filter screen and sent with every product request; empty means no
     * user filter, and each category change resets it to a new empty list.
     */
    private List appliedFilters;
    /**
     * Starts as the same object as originalFilter and is pointed back at it on each category
     * change and on a cleared filter; only a filter-screen result makes it a different object.
     */
    private FixFilter currentFilter;
    /**
     * Created empty in onCreate; LoadCategoryItemsTask fills its options and products, and the
     * product tasks then replace the product data page by page.
     */
    private CategoryData categoryData;
    private CountDownTimer searchTimer;

    private com.microsoft.clarity.pl.e scrollListener;

    /**
     * True while the search bar is open, so onResume can close it on return from another screen.
     */
    private boolean searchVisible;
    /**
     * Next page to request: starts at 1, goes up by one after each non-empty page, and is set back
     * to 1 by every reset.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Id sent with every product request: a top category's id, or a child's id after a
     * sub-category click.
     */
    private int categoryId;
    /**
     * Index into categories of the selected top category; it stays 0 until c0 runs, so the first
     * category is the one shown after loading.
     */
    private int categoryPosition;
    /**
     * Sort id sent with every product request; 6 is the default and the last entry showSortDialog
     * builds, and each category change or cleared filter puts it back.
     */
    private int sortId = 6;


    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(final Editable s) {
            // Empty text, also reached when closeSearch calls setText(null), clears the search
            // results and hides n, v and c. A pending timer is not cancelled here, but its
            // onFinish checks the length again and skips the search.
            if(s.length() == 0) {
                searchAdapter.D(new ArrayList<>());
                searchAdapter.l();
                binding.n.setVisibility(View.GONE);
                binding.v.setVisibility(View.GONE);
                binding.c.setVisibility(View.GONE);
            } else {
                // Cancelling the previous timer restarts the one-second wait on each keystroke:
                // typing a and then b within a second runs one search for ab, one second after b.
                if(searchTimer != null) {
                    searchTimer.cancel();
                }
                // Debounce: search one second after the last keystroke
                searchTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(final long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {
                        // Reads the field at finish time rather than s, so the query is whatever
                        // is typed when the wait ends.
                        if(binding.d.length() > 0) {
                            new SearchTask(binding.d.getText().toString()).execute();
                        }
                    }
                };
                searchTimer.start();
            }
        }
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        }
    };


    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
            // Only the search key with non-empty text is handled and returns true; any other
            // action, or empty text, returns false and leaves it to the default handling.
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                if(binding.d.length() > 0) {
                    o.e(binding.d);
                    new SearchTask(binding.d.getText().toString()).execute();
                    return true;
                }
            }
            return false;
        }
    };


    /**
     * Opens ProductActivity with the product's slug and id and IS_ORGAN false.
     */
    @Override
    public void C0(final Product product) {
        startActivity(new Intent(this, ProductActivity.class)
            .putExtra("PRODUCT_SLUG", product.getSlug())
            .putExtra("PRODUCT_ID", product.getId())
            .putExtra("IS_ORGAN", false));
    }


    /**
     * Uses the same extras as C0, so both adapter callbacks lead to the same product screen.
     */
    @Override
    public void S0(final Product product) {
        startActivity(new Intent(this, ProductActivity.class)
            .putExtra("PRODUCT_SLUG", product.getSlug())
            .putExtra("PRODUCT_ID", product.getId())
            .putExtra("IS_ORGAN", false));
    }


    /**
     * Sub-category click: drops user filters and sort, hides B and D, selects the child in the
     * sub-category row and reloads page 1 with the car filter. categoryPosition is left as it was,
     * so the top row keeps its selection.
     */
    @Override
    public void b(final CategoryChild category, final int position) {
        currentFilter = originalFilter;
        appliedFilters = new ArrayList<>();
        sortId = 6;
        binding.B.setVisibility(View.GONE);
        binding.D.setVisibility(View.GONE);
        categoryId = category.getId();
        categoryAdapter.F(position);
        // page goes back to 1 and productAdapter gets an empty list before the load, the same
        // reset order used in every other reload in this class.
        page = 1;
        productAdapter.C(new ArrayList<>());
        scrollListener.e();
        new LoadFilteredProductsTask().execute();
    }


    /**
     * Top-category click: same reset as b, and it also records the position and rebuilds the
     * sub-category row from that category's children.
     */
    @Override
    public void c0(final Category category, final int position) {
        currentFilter = originalFilter;
        appliedFilters = new ArrayList<>();
        sortId = 6;
        binding.D.setVisibility(View.GONE);
        binding.B.setVisibility(View.GONE);
        categoryId = category.getId();
        categoryPosition = position;
        // Reads children by position, so categories must already be loaded and position inside it;
        // a null list and an empty list both hide t, the row that shows categoryAdapter.
        List<CategoryChild> subCategories = categories.get(position).getChildren();
        if(subCategories != null && subCategories.size() > 0) {
            binding.t.setVisibility(View.VISIBLE);
            // Clear any sub-category selection from a previous top category
            for (CategoryChild item : subCategories) {
                item.setSelected(false);
            }
            categoryAdapter.D(subCategories);
        } else {
            binding.t.setVisibility(View.GONE);
        }
        topAdapter.H(position);
        page = 1;
        productAdapter.C(new ArrayList<>());
        scrollListener.e();
        new LoadFilteredProductsTask().execute();
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the startActivityForResult call in onClick.
        if(requestCode == 10 && resultCode == RESULT_OK) {
            // Both extras are taken as the filter screen returned them, so currentFilter becomes a
            // new object from here on.
            appliedFilters = (ArrayList) data.getSerializableExtra("APPLIED_FILTERS");
            currentFilter = (FixFilter) data.getSerializableExtra("FIX_FILTER");
            // A returned filter counts as active if any filter is applied, or exists or is_limited
            // is nonzero, or a price is set that differs from the full category range. With a
            // range of 0 to 500000, returning 0 to 500000 is not active by price, but 0 to 300000
            // is. A full-range price with nothing else set counts as all filters cleared.
            if(appliedFilters.size() > 0 || ((!(currentFilter.getPrice_from() == 0 && currentFilter.getPrice_to() == 0)) && (!(currentFilter.getPrice_from() == categoryData.getOptions().getPrice_range().getMin() && currentFilter.getPrice_to() == categoryData.getOptions().getPrice_range().getMax()))) || currentFilter.getExists() != 0 || currentFilter.getIs_limited() != 0) {
                // Keep the car selection on top of the returned filter
                currentFilter.copyCarIdsFrom(originalFilter);
                // B shown and h tinted with color b mark filters as active; LoadProductsTask then
                // sends the new currentFilter with appliedFilters.
                binding.B.setVisibility(View.VISIBLE);
                binding.h.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.b));
                page = 1;
                productAdapter.C(new ArrayList<>());
                scrollListener.e();
                new LoadProductsTask().execute();
            } else {
                // All filters cleared: fall back to the car's original filter
                binding.B.setVisibility(View.GONE);
                binding.D.setVisibility(View.GONE);
                binding.h.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
                page = 1;
                productAdapter.C(new ArrayList<>());
                scrollListener.e();
                currentFilter = originalFilter;
                sortId = 6;
                new LoadFilteredProductsTask().execute();
            }
        } else if(requestCode == 10) {
            // Filter screen closed without a result: put back the car selection cleared in onClick
            currentFilter.copyCarIdsFrom(originalFilter);
        }
    }


    /**
     * Dispatches on the clicked view's id; ids that match no branch do nothing.
     */
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if(id == com.microsoft.clarity.yd.f.u2) {
            onBackPressed();
        } else if(id == com.microsoft.clarity.yd.f.v2 || id == com.microsoft.clarity.yd.f.Oc) {
            // The cart opens only when cartManager holds at least one item; otherwise a message
            // says the cart is empty.
            if(cartManager.h().size() > 0) {
                startActivity(new Intent(this, CartActivity.class));
            } else {
                com.microsoft.clarity.pl.c.e(this).c("سبد خرید خالی میباشد.").d();
            }
        } else if(id == com.microsoft.clarity.yd.f.e7) {
            // Only a user-changed filter is passed on, without the car selection
            FixFilter filter = currentFilter.equals(originalFilter) ? null : currentFilter;
            if(filter != null) {
                // These setters change currentFilter itself, because filter is that same object;
                // onActivityResult puts the car fields back with copyCarIdsFrom on a cancel and on
                // an active result.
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
            // Filter options and price range come from categoryData, so they reflect the last
            // LoadCategoryItemsTask; FIX_FILTER is null when currentFilter equals originalFilter.
            startActivityForResult(new Intent(this, FilterActivity.class)
                .putExtra("FILTERS", (ArrayList) categoryData.getOptions().getFilters())
                .putExtra("PRICES", categoryData.getOptions().getPrice_range())
                .putExtra("APPLIED_FILTERS", (ArrayList) appliedFilters)
                .putExtra("FIX_FILTER", filter), 10);
        } else if(id == com.microsoft.clarity.yd.f.m7) {
            showSortDialog();
        } else if(id == com.microsoft.clarity.yd.f.A2) {
            openSearch();
        } else if(id == com.microsoft.clarity.yd.f.w2 || id == com.microsoft.clarity.yd.f.ed) {
            closeSearch();
        }
    }


    /**
     * setText(null) triggers the watcher's empty branch, which clears and hides the search
     * results, so a closed bar leaves no old list behind; w is shown again and m hidden.
     */
    private void closeSearch() {
        binding.w.setVisibility(View.VISIBLE);
        binding.m.setVisibility(View.GONE);
        binding.d.setText(null);
        o.e(binding.d);
        searchVisible = false;
    }


    /**
     * Reverse of closeSearch: w is hidden, m shown and the field d takes focus; searchVisible lets
     * onResume close it again.
     */
    private void openSearch() {
        binding.w.setVisibility(View.GONE);
        binding.m.setVisibility(View.VISIBLE);
        binding.d.requestFocus();
        o.f(this);
        searchVisible = true;
    }


    /**
     * Order matters: originalFilter, categoryData and appliedFilters must exist, and initViews
     * must set up the adapters and scroll listener, before LoadCategoriesTask starts the load
     * chain whose callbacks use them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = k.c(getLayoutInflater());
        setContentView(binding.b());
        // currentFilter shares this object, so the equals check in onClick is true until a filter
        // result replaces it.
        originalFilter = (FixFilter) getIntent().getSerializableExtra("FIX_FILTER");
        currentFilter = originalFilter;
        cartManager = com.microsoft.clarity.vk.a.k(this);
        categoryData = new CategoryData();
        appliedFilters = new ArrayList<>();
        initViews();
        new LoadCategoriesTask().execute();
    }


    @Override
    protected void onDestroy() {
        // Cancels a pending debounce timer so its onFinish cannot start a search once the activity
        // is destroyed.
        super.onDestroy();
        if(searchTimer != null) {
            searchTimer.cancel();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(categoryData != null) {
            updateCartBadge();
        }
        if(searchVisible) {
            closeSearch();
            searchVisible = false;
        }
    }


    /**
     * The list of sort types is built on first use and kept for later dialogs; ids 1 to 6 are the
     * values sortId can take from here.
     */
    private void showSortDialog() {
        if(sortTypes == null) {
            sortTypes = new ArrayList<>();
            sortTypes.add(new SortType(1, "گران ترین"));
            sortTypes.add(new SortType(2, "ارزان ترین"));
            sortTypes.add(new SortType(3, "پربازدیدترین"));
            sortTypes.add(new SortType(4, "جدیدترین"));
            sortTypes.add(new SortType(5, "پرفروش ترین"));
            sortTypes.add(new SortType(6, "هیچ کدام"));
        }
        new com.microsoft.clarity.ze.a(this, sortTypes, sortId) {
            @Override
            public void L(final SortType sortType) {
                // Any choice, 6 included, shows D and tints j, then reloads page 1 through
                // LoadProductsTask with currentFilter.
                sortId = sortType.getId();
                binding.D.setVisibility(View.VISIBLE);
                binding.j.setColorFilter(SearchByCarResultActivity.this.getResources().getColor(com.microsoft.clarity.yd.b.b));
                page = 1;
                productAdapter.C(new ArrayList<>());
                scrollListener.e();
                new LoadProductsTask().execute();
            }
        }.show();
    }


    /**
     * Sums item counts, not lines: two cart lines with counts 2 and 3 show 5 in x, and a total of
     * 0 hides x.
     */
    private void updateCartBadge() {
        int count = 0;
        List<CartProduct> items = (List<CartProduct>) cartManager.h();
        for(CartProduct product : items) {
            count += product.getCount();
        }
        if(count > 0) {
            binding.x.setText(String.valueOf(count));
            binding.x.setVisibility(View.VISIBLE);
        } else {
            binding.x.setVisibility(View.GONE);
        }
    }


    /**
     * Called from LoadCategoriesTask with categoryPosition still 0; needs categories to be
     * non-empty, then selects the first category and fills the sub-category row from its children.
     */
    private void updateCategoryViews() {
        topAdapter.F(categories);
        List<CategoryChild> subCategories = categories.get(categoryPosition).getChildren();
        if(subCategories != null && subCategories.size() > 0) {
            binding.t.setVisibility(View.VISIBLE);
            categoryAdapter.D(subCategories);
        } else {
            binding.t.setVisibility(View.GONE);
        }
        topAdapter.H(categoryPosition);
        updateCartBadge();
        // p is made visible only once the category rows are filled.
        binding.p.setVisibility(View.VISIBLE);
    }


    private void initViews() {
        // Filter and sort controls start disabled (k and o) and tinted with color n until
        // LoadFilteredProductsTask returns products.
        binding.h.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
        binding.y.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
        binding.k.setEnabled(false);
        binding.j.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
        binding.z.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
        binding.o.setEnabled(false);
        // The title joins a fixed prefix with CAR_NAME; a missing extra makes Java string
        // concatenation append the text null.
        binding.A.setText("نتایج جستجو برای " + getIntent().getStringExtra("CAR_NAME"));

        topAdapter = new t0(getApplicationContext(), true, false);
        topAdapter.G(this);
        binding.s.setHasFixedSize(true);
        // Both category rows use a horizontal layout with reverseLayout set to true.
        binding.s.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        binding.s.setAdapter(topAdapter);

        categoryAdapter = new com.microsoft.clarity.zd.h(getApplicationContext());
        categoryAdapter.E(this);
        binding.t.setHasFixedSize(true);
        binding.t.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        binding.t.setAdapter(categoryAdapter);

        productAdapter = new e0(getApplicationContext(), 12);
        productAdapter.D(this);
        binding.u.setHasFixedSize(true);
        // Products show in a two-column grid, and the item decoration is set up for the same two
        // columns.
        binding.u.setLayoutManager(new RtlGridLayoutManager(this, 2));
        com.microsoft.clarity.pl.g itemDecorator = new com.microsoft.clarity.pl.g(2, (int) getResources().getDimension(com.microsoft.clarity.yd.c.b), true, 0);
        binding.u.addItemDecoration(itemDecorator);
        binding.u.setAdapter(productAdapter);

        searchAdapter = new m0();
        searchAdapter.E(this);
        binding.v.setHasFixedSize(true);
        binding.v.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.v.setAdapter(searchAdapter);

        // The cast needs the grid layout manager set above to be a LinearLayoutManager.
        scrollListener = new com.microsoft.clarity.pl.e((LinearLayoutManager) binding.u.getLayoutManager()) {
            // The page parameter shadows the field and is not passed on; both tasks read the
            // activity's page, which the last non-empty load has already advanced.
            @Override
            public void d(final int page, final int totalItemsCount, final RecyclerView view) {
                // Without user filters or sorting the next page uses the car's original filter
                if(appliedFilters.size() == 0 && currentFilter == null && sortId == 6) {
                    new LoadFilteredProductsTask().execute();
                } else {
                    new LoadProductsTask().execute();
                }
            }
        };
        binding.d.addTextChangedListener(searchWatcher);
        binding.d.setOnEditorActionListener(editorActionListener);
        binding.x.setOnClickListener(this);
        binding.k.setOnClickListener(this);
        binding.o.setOnClickListener(this);
        binding.C.setOnClickListener(this);
        binding.i.setOnClickListener(this);
        binding.f_3.setOnClickListener(this);
        binding.e.setOnClickListener(this);
        binding.i.setOnClickListener(this);
        binding.g_3.setOnClickListener(this);
        binding.u.addOnScrollListener(scrollListener);
    }


    /**
     * Runs one search for the query given to the constructor; a retry builds a new task because an
     * AsyncTask instance can execute only once.
     */
    private class SearchTask extends AsyncTask<Object, Void, SearchResponse> implements com.microsoft.clarity.wk.e.a {
        private final String tag = "search";
        private com.microsoft.clarity.ae.a loader;

        private String query;

        protected void onPreExecute() {
            super.onPreExecute();
            // r is shown for the length of the search and hidden on a result or an error.
            binding.r.setVisibility(View.VISIBLE);
            loader = new com.microsoft.clarity.ae.a(getApplicationContext(), tag);
            // Registers the loader together with this task, which implements the wk.e.a callbacks
            // b, c and a below; every task in this class repeats the same set-up.
            com.microsoft.clarity.wk.e.m(SearchByCarResultActivity.this)
                .l(loader)
                .j(this)
                .e();
        }

        protected SearchResponse doInBackground(final Object... args) {
            // Runs on a background thread with the query captured at construction, not the field's
            // current text.
            return loader.p0(query);
        }

        protected void onPostExecute(final SearchResponse response) {
            super.onPostExecute(response);
            // Skipped when the activity is finishing. With zero results n shows and v hides, with
            // any results the reverse, and c shows either way.
            if(!isFinishing()) {
                searchAdapter.D(response.getData());
                searchAdapter.l();
                binding.v.setVisibility(response.getData().size() > 0 ? View.VISIBLE : View.GONE);
                binding.n.setVisibility(response.getData().size() > 0 ? View.GONE : View.VISIBLE);
                binding.c.setVisibility(View.VISIBLE);
                binding.r.setVisibility(View.GONE);
            }
        }

        @Override
        public void b(final Exception error, final int statusCode, final String messge, final String behavior, final com.microsoft.clarity.rl.c dialog) {
            // cancel(true) keeps onPostExecute from running for this task, so only this error path
            // updates the views.
            cancel(true);
            if(!isFinishing()) {
                binding.r.setVisibility(View.GONE);
                // A 401 status goes to pl.b.d instead of showing the retry dialog.
                if (statusCode == 401) {
                    com.microsoft.clarity.pl.b.d(SearchByCarResultActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(final com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retries with a new task carrying the same query.
            new SearchTask(query).execute();
        }

        @Override
        public void a(final com.microsoft.clarity.rl.c dialog) {
            // Declining the retry only dismisses the dialog; unlike the loading tasks, a failed
            // search leaves the screen open.
            dialog.dismiss();
        }

        private SearchTask(final String query) {
            this.query = query;
        }
    }


    /**
     * Fetches options and products for categoryId and page; started from LoadCategoriesTask, that
     * is the first category and page 1.
     */
    private class LoadCategoryItemsTask extends AsyncTask<Object, Void, CategoryData> implements com.microsoft.clarity.wk.e.a {

        private final String tag = "cat_items";
        private com.microsoft.clarity.ae.a loader;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // q turns visible here and stays so into LoadFilteredProductsTask, which hides it when
            // its result arrives.
            binding.q.setVisibility(View.VISIBLE);
            loader = new com.microsoft.clarity.ae.a(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(SearchByCarResultActivity.this)
                .l(loader)
                .j(this)
                .e();
        }

        @Override
        protected CategoryData doInBackground(final Object... args) {
            // Runs on a background thread; categoryId and page are read when the task runs, not
            // when it was created.
            return loader.I(categoryId, page);
        }

        @Override
        protected void onPostExecute(final CategoryData data) {
            super.onPostExecute(data);
            // Builds a new Options holding only the filters and price range, which the filter
            // screen extras and the price check in onActivityResult read later.
            categoryData.setOptions(new Options());
            // The product tasks call setData on this products object, so they rely on this task
            // having stored it first.
            categoryData.setProducts(data.getProducts());
            categoryData.getOptions().setFilters(data.getOptions().getFilters());
            categoryData.getOptions().setPrice_range(data.getOptions().getPrice_range());
            // The chain goes on: the products shown come from LoadFilteredProductsTask, not from
            // the data fetched here.
            new LoadFilteredProductsTask().execute();
        }

        @Override
        public void b(final Exception error, final int statusCode, final String messge, final String behavior, final com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                binding.q.setVisibility(View.GONE);
                if (statusCode == 401) {
                    com.microsoft.clarity.pl.b.d(SearchByCarResultActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(final com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retry starts a new task with the same categoryId and page.
            new LoadCategoryItemsTask().execute();
        }

        @Override
        public void a(final com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // finish() closes the screen when the retry is declined, as in LoadCategoriesTask and
            // both product tasks.
            finish();
        }
    }


    private class LoadCategoriesTask extends AsyncTask<Object, Void, CategoryResponse> implements com.microsoft.clarity.wk.e.a {

        private final String tag = "categories";
        private com.microsoft.clarity.wk.i loader;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.q.setVisibility(View.VISIBLE);
            loader = new com.microsoft.clarity.wk.i(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(SearchByCarResultActivity.this)
                .l(loader)
                .j(this)
                .e();
        }

        @Override
        protected CategoryResponse doInBackground(final Object... args) {
            // Takes no arguments: the category list does not depend on categoryId, page or the
            // filters.
            return loader.p();
        }

        @Override
        protected void onPostExecute(final CategoryResponse response) {
            super.onPostExecute(response);
            categories = response.getData();
            // Selects the first category's id; an empty list throws at get(0).
            categoryId = categories.get(0).getId();
            updateCategoryViews();
            // Category items load only after the rows are filled, since LoadCategoryItemsTask
            // needs categoryId set.
            new LoadCategoryItemsTask().execute();
        }

        @Override
        public void b(final Exception error, final int statusCode, final String messge, final String behavior, final com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                binding.q.setVisibility(View.GONE);
                if (statusCode == 401) {
                    com.microsoft.clarity.pl.b.d(SearchByCarResultActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(final com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new LoadCategoriesTask().execute();
        }

        @Override
        public void a(final com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            finish();
        }
    }


    /**
     * Sends originalFilter rather than currentFilter, so its requests carry the car selection plus
     * whatever appliedFilters and sortId hold, which each caller resets or checks first.
     */
    private class LoadFilteredProductsTask extends AsyncTask<Object, Void, CategoryData> implements com.microsoft.clarity.wk.e.a {

        private final String tag = "filter";
        private com.microsoft.clarity.ae.a loader;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.q.setVisibility(View.VISIBLE);
            loader = new com.microsoft.clarity.ae.a(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(SearchByCarResultActivity.this)
                .l(loader)
                .j(this)
                .e();
        }


        @Override
        protected CategoryData doInBackground(final Object... args) {
            // Runs on a background thread and reads categoryId, appliedFilters, sortId and page at
            // that moment.
            return loader.N(categoryId, appliedFilters, originalFilter, sortId, page);
        }

        @Override
        protected void onPostExecute(final CategoryData data) {
            super.onPostExecute(data);
            categoryData.getProducts().setData(data.getProducts().getData());
            // A non-empty page enables and tints the filter and sort controls and advances page,
            // so loading page 1 leaves page at 2 for the next request.
            if(categoryData.getProducts().getData() != null && categoryData.getProducts().getData().size() > 0) {
                binding.u.setVisibility(View.VISIBLE);
                binding.l.setVisibility(View.GONE);
                binding.h.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
                binding.y.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.q));
                binding.k.setEnabled(true);
                binding.j.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
                binding.z.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.q));
                binding.o.setEnabled(true);
                productAdapter.B(categoryData.getProducts().getData());
                productAdapter.l();
                page++;
            } else if(page == 1) {
                // Nothing found at all: show the empty view and disable filter and sort
                binding.l.setVisibility(View.VISIBLE);
                binding.u.setVisibility(View.GONE);
                binding.h.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
                binding.y.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
                binding.k.setEnabled(false);
                binding.j.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
                binding.z.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
                binding.o.setEnabled(false);
            }
            // q is hidden on any result, including an empty later page, which leaves the product
            // list and the controls unchanged.
            binding.q.setVisibility(View.GONE);
        }

        @Override
        public void b(final Exception error, final int statusCode, final String messge, final String behavior, final com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                binding.q.setVisibility(View.GONE);
                if (statusCode == 401) {
                    com.microsoft.clarity.pl.b.d(SearchByCarResultActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(final com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new LoadFilteredProductsTask().execute();
        }

        @Override
        public void a(final com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            finish();
        }
    }


    /**
     * Same request as LoadFilteredProductsTask but with currentFilter; its result handling leaves
     * the enabled state and tint of k, o, h, y, j and z unchanged.
     */
    private class LoadProductsTask extends AsyncTask<Object, Void, CategoryData> implements com.microsoft.clarity.wk.e.a {

        private final String tag = "filter";
        private com.microsoft.clarity.ae.a loader;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.q.setVisibility(View.VISIBLE);
            loader = new com.microsoft.clarity.ae.a(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(SearchByCarResultActivity.this)
                .l(loader)
                .j(this)
                .e();
        }


        @Override
        protected CategoryData doInBackground(final Object... args) {
            // Reads the shared fields on a background thread, so a reset made while this runs is
            // not seen by this request.
            return loader.N(categoryId, appliedFilters, currentFilter, sortId, page);
        }

        @Override
        protected void onPostExecute(final CategoryData data) {
            super.onPostExecute(data);
            categoryData.getProducts().setData(data.getProducts().getData());
            if(categoryData.getProducts().getData() != null && categoryData.getProducts().getData().size() > 0) {
                binding.u.setVisibility(View.VISIBLE);
                binding.l.setVisibility(View.GONE);
                productAdapter.B(categoryData.getProducts().getData());
                productAdapter.l();
                page++;
            } else if(page == 1) {
                binding.l.setVisibility(View.VISIBLE);
                binding.u.setVisibility(View.GONE);
            }
            binding.q.setVisibility(View.GONE);
        }

        @Override
        public void b(final Exception error, final int statusCode, final String messge, final String behavior, final com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                binding.q.setVisibility(View.GONE);
                if (statusCode == 401) {
                    com.microsoft.clarity.pl.b.d(SearchByCarResultActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(final com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retry starts a new task that again reads currentFilter, appliedFilters, sortId and
            // page when it runs.
            new LoadProductsTask().execute();
        }

        @Override
        public void a(final com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            finish();
        }
    }
}
