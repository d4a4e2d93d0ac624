/*
 * Shows a store category screen: a horizontal strip of parent categories, a strip of the selected
 * parent's children, and a two-column product grid loaded one page at a time, with filter, sort
 * and a search overlay. Startup runs CategoriesTask, which binds the strips at the intent's
 * positions and then chains CategoryItemsTask for the first page. The background tasks read
 * categoryId, appliedFilters, fixFilter, sortType and pageNumber, so every selection, filter or
 * sort sets these and resets pageNumber to 1 before it starts a task. Search input is debounced
 * into SearchTask, whose results open a product, select a category or open a brand.
 */
package features.store.modules.category;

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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.pl.o;
import com.microsoft.clarity.zd.e0;
import com.microsoft.clarity.zd.h;
import com.microsoft.clarity.zd.i0;
import com.microsoft.clarity.zd.j0;
import com.microsoft.clarity.zd.k0;
import com.microsoft.clarity.zd.l0;
import com.microsoft.clarity.zd.t0;

import features.store.model.Brand;
import features.store.model.CategoryData;
import features.store.model.FixFilter;
import features.store.model.Product;
import features.store.model.SearchFullResponse;
import features.store.model.SortType;
import features.store.modules.brand.BrandActivity;
import features.store.modules.cart.CartActivity;
import features.store.modules.filter.FilterActivity;
import features.store.modules.product_detail.ProductActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import shared.common.model.Car;
import shared.common.model.Category;
import shared.common.model.CategoryChild;
import shared.common.model.CategoryResponse;
import shared.common.model.Temp;
import shared.common.model.cart.CartProduct;
import shared.common.utils.RtlGridLayoutManager;

/**
 * Acts as the click listener for its own views and as the callback target handed to each adapter
 * in initViews; the overrides c0, b, H0, C0, q0, p0 and U below are those callbacks.
 */
public class CategoryActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, e0.c, t0.b, h.b,
        l0.b, i0.a, j0.a, k0.a {
    private AppCompatTextView titleText;
    private RecyclerView parentList;
    private RecyclerView childList;
    private RecyclerView productGrid;
    private LinearLayoutCompat emptyProductsLayout;
    private AppCompatTextView cartBadge;

    private Toolbar toolbar;
    private LinearLayoutCompat searchBar;
    private LinearLayoutCompat searchSuggestionsLayout;
    private LinearLayoutCompat noSearchProductsLayout, noSearchCategoriesLayout, noSearchBrandsLayout, searchHintsLayout;
    private AppCompatEditText searchInput;
    private RecyclerView searchProductsList, searchCategoriesList, searchBrandsList, filterBlockList;
    private CardView searchResultCard;
    private MaterialProgressBar searchProgress;

    private MaterialProgressBar loadingProgress;

    /**
     * Holds the last response of CategoryItemsTask, including the filter options and price range
     * used by the filter screen and by onActivityResult. FilterTask swaps in only its product
     * list. It is created empty in onCreate, so it is never null afterwards.
     */
    private CategoryData categoryData;
    /**
     * Parent Category objects from CategoriesTask; null until that task finishes. categoryPosition
     * and the positions in buildTemps index into this list.
     */
    private List categories;
    private t0 parentAdapter;
    private h childAdapter;
    /**
     * Category whose products are requested. It starts from the intent extra and is then replaced
     * by every parent or child selection.
     */
    private int categoryId;
    /**
     * Index of the selected parent in categories. childCategoryPosition is read only when the
     * strips are first bound.
     */
    private int categoryPosition;
    private int childCategoryPosition;
    private e0 productAdapter;
    /**
     * Next page to request. It is incremented only after a non-empty page arrives, and reset to 1
     * whenever the query changes. An empty page leaves it unchanged, so the next scroll asks for
     * the same page again.
     */
    private int pageNumber = 1;
    private com.microsoft.clarity.pl.e endlessScrollListener;
    /**
     * Filters returned by the filter screen. An empty list together with a null fixFilter and a
     * sortType of 6 is what the scroll listener treats as a plain listing.
     */
    private List appliedFilters;
    private FixFilter fixFilter;
    // 6: no sorting
    private int sortType = 6;
    /**
     * Built once, on the first showSortDialog call, with ids 1 to 6; id 6 matches the default
     * sortType.
     */
    private List sortTypes;

    private AppCompatTextView filterText, sortText;
    private AppCompatImageView filterIcon, sortIcon;
    private LinearLayoutCompat sortButton, filterButton;
    private View filterBanner, clearFilterBanner;

    private l0 searchProductAdapter;
    private k0 searchCategoryAdapter;
    private i0 searchBrandAdapter;
    private j0 filterBlockAdapter;

    /**
     * Replaced on every non-empty text change, so only the latest timer can fire. onDestroy
     * cancels it.
     */
    private CountDownTimer searchDebounceTimer;

    /**
     * True while the search bar replaces the toolbar. onResume and H0 close the search when it is
     * set.
     */
    private boolean searchMode;

    private final int pageSize = 10;

    /**
     * Obtained in onCreate. Its h() list feeds the badge count and the empty-cart check in
     * onClick.
     */
    private com.microsoft.clarity.vk.a cartManager;

    /**
     * Setting the text to null fires the TextWatcher with empty text, which clears every search
     * list and hides the result card as part of closing.
     */
    private void hideSearch() {
        toolbar.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        searchInput.setText(null);
        o.e(searchInput);
        searchMode = false;
    }

    /**
     * Swaps the toolbar for the search bar and moves focus to the input.
     */
    private void showSearch() {
        toolbar.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
        o.f(this);
        searchMode = true;
    }

    /**
     * The badge shows the sum of item counts, not the number of entries. For example, two cart
     * products with counts 2 and 3 show "5", and a total of 0 hides the badge.
     */
    private void updateCartBadge() {
        int count = 0;
        List<CartProduct> products = cartManager.h();

        for (CartProduct item : products) {
            count += item.getCount();
        }

        if (count > 0) {
            cartBadge.setText(String.valueOf(count));
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.GONE);
        }
    }

    /**
     * The intent extras default to 0 when absent, meaning the first parent and first child.
     * appliedFilters and categoryData must exist before the scroll listener or onResume read them.
     * CategoriesTask starts last because its callbacks touch the views set up in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.yd.g.h);

        categoryId = this.getIntent().getIntExtra("CATEGORY_ID", 0);
        categoryPosition = this.getIntent().getIntExtra("CATEGORY_POSITION", 0);
        childCategoryPosition = this.getIntent().getIntExtra("CHILD_CATEGORY_POSITION", 0);

        cartManager = com.microsoft.clarity.vk.a.k(this);

        appliedFilters = new ArrayList<>();
        categoryData = new CategoryData();

        initViews();
        new CategoriesTask().execute();
    }

    /**
     * Requires categories to be non-empty and categoryPosition to be within range, or the get call
     * throws. The child strip is shown only when the chosen parent has children.
     */
    private void bindCategories() {
        parentAdapter.F(categories);

        List<CategoryChild> children = ((Category) categories.get(categoryPosition)).getChildren();

        if (children != null && children.size() > 0) {
            childList.setVisibility(View.VISIBLE);
            childAdapter.D(children);
        } else {
            childList.setVisibility(View.GONE);
        }

        // Scrolls both strips to the starting positions from the intent so the preselected items
        // are on screen, then marks them selected.
        parentList.getLayoutManager().scrollToPosition(categoryPosition);
        parentAdapter.H(categoryPosition);

        childList.getLayoutManager().scrollToPosition(childCategoryPosition);
        childAdapter.F(childCategoryPosition);

        updateCartBadge();

        // The view with id f.K becomes visible only once the categories are bound.
        findViewById(com.microsoft.clarity.yd.f.K).setVisibility(View.VISIBLE);
    }

    /**
     * Looks up every view, then wires each adapter and list. The filter and sort controls start
     * disabled and tinted with colour n; CategoryItemsTask enables them once a non-empty page
     * arrives.
     */
    private void initViews() {
        titleText = findViewById(com.microsoft.clarity.yd.f.b0);
        parentList = findViewById(com.microsoft.clarity.yd.f.M);
        childList = findViewById(com.microsoft.clarity.yd.f.N);
        productGrid = findViewById(com.microsoft.clarity.yd.f.O);
        emptyProductsLayout = findViewById(com.microsoft.clarity.yd.f.G);
        cartBadge = findViewById(com.microsoft.clarity.yd.f.Y);

        toolbar = findViewById(com.microsoft.clarity.yd.f.X);
        searchBar = findViewById(com.microsoft.clarity.yd.f.H);
        searchSuggestionsLayout = findViewById(com.microsoft.clarity.yd.f.I);
        searchInput = findViewById(com.microsoft.clarity.yd.f.y);
        noSearchProductsLayout = findViewById(com.microsoft.clarity.yd.f.W);
        noSearchCategoriesLayout = findViewById(com.microsoft.clarity.yd.f.V);
        noSearchBrandsLayout = findViewById(com.microsoft.clarity.yd.f.T);
        searchHintsLayout = findViewById(com.microsoft.clarity.yd.f.U);
        searchProductsList = findViewById(com.microsoft.clarity.yd.f.S);
        searchCategoriesList = findViewById(com.microsoft.clarity.yd.f.R);
        searchBrandsList = findViewById(com.microsoft.clarity.yd.f.P);
        filterBlockList = findViewById(com.microsoft.clarity.yd.f.Q);
        searchResultCard = findViewById(com.microsoft.clarity.yd.f.x);
        searchProgress = findViewById(com.microsoft.clarity.yd.f.L);

        filterText = findViewById(com.microsoft.clarity.yd.f.Z);
        sortText = findViewById(com.microsoft.clarity.yd.f.a0);
        filterIcon = findViewById(com.microsoft.clarity.yd.f.C);
        sortIcon = findViewById(com.microsoft.clarity.yd.f.E);
        sortButton = findViewById(com.microsoft.clarity.yd.f.J);
        filterButton = findViewById(com.microsoft.clarity.yd.f.F);

        loadingProgress = findViewById(com.microsoft.clarity.yd.f.t);

        filterBanner = findViewById(com.microsoft.clarity.yd.f.dd);
        clearFilterBanner = findViewById(com.microsoft.clarity.yd.f.cd);

        filterIcon.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
        filterText.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
        filterButton.setEnabled(false);

        sortIcon.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
        sortText.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
        sortButton.setEnabled(false);

        parentAdapter = new t0(getApplicationContext(), true, false);
        parentAdapter.G(this);
        parentList.setHasFixedSize(true);
        // reverseLayout is true, so the parent strip, the child strip and the search product strip
        // lay out their first item at the right edge.
        RecyclerView.LayoutManager parentLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        parentList.setLayoutManager(parentLayoutManager);
        parentList.setAdapter(parentAdapter);

        childAdapter = new h(getApplicationContext());
        childAdapter.E(this);
        childList.setHasFixedSize(true);
        RecyclerView.LayoutManager childLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        childList.setLayoutManager(childLayoutManager);
        childList.setAdapter(childAdapter);

        // The grid has two columns, and the item decoration is given 2 together with the spacing
        // dimension c.b.
        productAdapter = new e0(getApplicationContext(), 12);
        productAdapter.D(this);
        productGrid.setHasFixedSize(true);
        RecyclerView.LayoutManager productGridLayoutManager = new RtlGridLayoutManager(this, 2);
        productGrid.setLayoutManager(productGridLayoutManager);
        productGrid.addItemDecoration(
                new com.microsoft.clarity.pl.g(2, (int) getResources().getDimension(com.microsoft.clarity.yd.c.b),
                        true, 0));
        productGrid.setAdapter(productAdapter);

        searchProductAdapter = new l0(getApplicationContext(), true);
        searchProductAdapter.G(this);
        searchProductsList.setHasFixedSize(true);
        searchProductsList.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutSearchProductManager = new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, true);
        searchProductsList.setLayoutManager(layoutSearchProductManager);
        searchProductsList.setAdapter(searchProductAdapter);

        searchCategoryAdapter = new k0();
        searchCategoryAdapter.E(this);
        searchCategoriesList.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutSearchCatManager =
                new LinearLayoutManager(getApplicationContext(),
                        LinearLayoutManager.VERTICAL, false);
        searchCategoriesList.setLayoutManager(layoutSearchCatManager);
        searchCategoriesList.setAdapter(searchCategoryAdapter);

        searchBrandAdapter = new i0();
        searchBrandAdapter.E(this);
        searchBrandsList.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutBrandsManager =
                new LinearLayoutManager(getApplicationContext(),
                        LinearLayoutManager.VERTICAL, false);
        searchBrandsList.setLayoutManager(layoutBrandsManager);
        searchBrandsList.setAdapter(searchBrandAdapter);

        filterBlockAdapter = new j0();
        filterBlockAdapter.E(this);
        filterBlockList.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutFilterBlockManager =
                new LinearLayoutManager(getApplicationContext(),
                        LinearLayoutManager.VERTICAL, false);
        filterBlockList.setLayoutManager(layoutFilterBlockManager);
        filterBlockList.setAdapter(filterBlockAdapter);

        // The listener casts the grid's layout manager to LinearLayoutManager. Its page argument
        // is ignored, because both tasks read the pageNumber field instead.
        endlessScrollListener = new com.microsoft.clarity.pl.e(
                (LinearLayoutManager) productGrid.getLayoutManager()) {
            @Override
            public void d(int page, int totalItemsCount, RecyclerView view) {
                // Plain category listing when nothing is filtered or sorted
                if (appliedFilters.size() == 0 && fixFilter == null && sortType == 6) {
                    new CategoryItemsTask().execute();
                } else {
                    // Any active filter, fixed filter or sort other than 6 continues through
                    // FilterTask, so later pages keep the same criteria.
                    new FilterTask().execute();
                }
            }
        };

        // Attached after the search adapters exist, because the watcher writes to them.
        searchInput.addTextChangedListener(searchTextWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);

        // Every view registered here is dispatched by id in onClick.
        cartBadge.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.c0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.D).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.A).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.z).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.D).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.B).setOnClickListener(this);

        productGrid.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Starts a search at once only for the keyboard's search action with non-empty text, and
     * returns true to consume it. Every other action returns false and keeps its default handling.
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchInput.length() > 0) {
                    o.e(searchInput);
                    new SearchTask(o.g(searchInput.getText().toString())).execute();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Empty text clears all four search adapters and hides every search view. Non-empty text
     * restarts the debounce timer.
     */
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                searchProductAdapter.F(new ArrayList<>());
                searchProductAdapter.l();
                searchCategoryAdapter.D(new ArrayList<>());
                searchCategoryAdapter.l();
                searchBrandAdapter.D(new ArrayList<>());
                searchBrandAdapter.l();
                filterBlockAdapter.D(new ArrayList<>());
                filterBlockAdapter.l();
                searchSuggestionsLayout.setVisibility(View.GONE);
                noSearchProductsLayout.setVisibility(View.GONE);
                noSearchCategoriesLayout.setVisibility(View.GONE);
                noSearchBrandsLayout.setVisibility(View.GONE);
                searchHintsLayout.setVisibility(View.GONE);
                searchProductsList.setVisibility(View.GONE);
                searchCategoriesList.setVisibility(View.GONE);
                searchBrandsList.setVisibility(View.GONE);
                filterBlockList.setVisibility(View.GONE);
                searchResultCard.setVisibility(View.GONE);
            } else {
                // Search one second after the last change
                if (searchDebounceTimer != null) searchDebounceTimer.cancel();
                // A 1000 ms timer with a 1000 ms interval fires onFinish once after one second.
                // For example, typing "ab" and then "abc" within that second cancels the first
                // timer, so only "abc" is searched.
                searchDebounceTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Checks the length again because the empty-text branch does not cancel a
                        // pending timer, and the input may have been cleared in the meantime.
                        if (searchInput.length() > 0) {
                            new SearchTask(o.g(searchInput
                                    .getText().toString())).execute();
                        }
                    }
                }.start();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Builds one Temp per parent holding its id, its index and a map from child id to child index.
     * For example, parents A (id 7, children 20 and 21) and B (id 9, no children) give Temp(7, 0,
     * {20:0, 21:1}) and Temp(9, 1) with no map set. getChildren() must not be null here.
     */
    private List<Temp> buildTemps(List categories) {
        List<Temp> temps = new ArrayList<>(categories.size());
        for (int i = 0; i < categories.size(); i++) {
            Temp tmp = new Temp();
            tmp.setParent_id(((Category) categories.get(i)).getId());
            tmp.setParent_position(i);
            temps.add(i, tmp);

            if (((Category) categories.get(i)).getChildren().size() > 0) {
                Map map = new HashMap();
                for (int i2 = 0; i2 < ((Category) categories.get(i)).getChildren().size(); i2++) {
                    map.put(((CategoryChild) ((Category) categories.get(i)).getChildren().get(i2)).getId(), i2);
                }
                temps.get(i).setChild_id(map);
            }
        }
        return temps;
    }

    /**
     * The current sortType is passed in so the dialog can mark the active choice.
     */
    private void showSortDialog() {
        if (sortTypes == null) {
            sortTypes = new ArrayList<>();
            sortTypes.add(new SortType(1, "\u06af\u0631\u0627\u0646 \u062a\u0631\u06cc\u0646"));
            sortTypes.add(new SortType(2, "\u0627\u0631\u0632\u0627\u0646 \u062a\u0631\u06cc\u0646"));
            sortTypes.add(new SortType(3, "\u067e\u0631\u0628\u0627\u0632\u062f\u06cc\u062f\u062a\u0631\u06cc\u0646"));
            sortTypes.add(new SortType(4, "\u062c\u062f\u06cc\u062f\u062a\u0631\u06cc\u0646"));
            sortTypes.add(new SortType(5, "\u067e\u0631\u0641\u0631\u0648\u0634 \u062a\u0631\u06cc\u0646"));
            sortTypes.add(new SortType(6, "\u0647\u06cc\u0686 \u06a9\u062f\u0627\u0645"));
        }

        // Every choice, 6 included, shows the filter banner, tints the sort icon, resets to page 1
        // and runs FilterTask. Pages after that go through whichever task the scroll listener
        // picks.
        com.microsoft.clarity.ze.a dialog = new com.microsoft.clarity.ze.a(this, sortTypes, sortType) {
            @Override
            public void L(SortType sort) {
                sortType = sort.getId();
                filterBanner.setVisibility(View.VISIBLE);
                sortIcon.setColorFilter(CategoryActivity.this.getResources().getColor(com.microsoft.clarity.yd.b.b));
                pageNumber = 1;
                productAdapter.C(new ArrayList<>());
                endlessScrollListener.e();
                new FilterTask().execute();
            }
        };
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 matches the startActivityForResult call in onClick. A non-OK result leaves the
        // current filters, sort and product list untouched.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                // Both extras are expected to be present, because fixFilter is dereferenced below
                // without a null check.
                appliedFilters = (ArrayList) data.getSerializableExtra("APPLIED_FILTERS");
                fixFilter = (FixFilter) data.getSerializableExtra("FIX_FILTER");

                // Counts as filtered when any extra filter, any non-zero id or flag, or a price
                // range other than 0–0 and other than the full range is present. With a range of
                // 100–500, picking 100–500 counts as no price filter, while picking 150–500 counts
                // as one. The current sortType is kept on this branch.
                if (appliedFilters.size() > 0 || fixFilter.getBrandId() != 0 ||
                        fixFilter.getModelId() != 0 || fixFilter.getYearId() != 0 ||
                        fixFilter.getTipId() != 0 || fixFilter.getMyCarId() != 0 ||
                        (!(fixFilter.getPrice_from() == 0 && fixFilter.getPrice_to() == 0) &&
                                !(fixFilter.getPrice_from() == categoryData.getOptions().getPrice_range().getMin() &&
                                        fixFilter.getPrice_to() == categoryData.getOptions().getPrice_range().getMax())) ||
                        fixFilter.getExists() != 0 || fixFilter.getIs_limited() != 0) {
                    clearFilterBanner.setVisibility(View.VISIBLE);
                    filterIcon.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.b));
                    pageNumber = 1;
                    productAdapter.C(new ArrayList<>());
                    endlessScrollListener.e();
                    new FilterTask().execute();
                } else {
                    // Otherwise (a price of 0–0 or the full range) it is a full reset back to
                    // plain category listing.
                    clearFilterBanner.setVisibility(View.GONE);
                    filterBanner.setVisibility(View.GONE);
                    filterIcon.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.h));
                    pageNumber = 1;
                    productAdapter.C(new ArrayList<>());
                    endlessScrollListener.e();
                    sortType = 6;
                    fixFilter = null;
                    new CategoryItemsTask().execute();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Ids not listed here do nothing.
        int id = view.getId();
        if (id == com.microsoft.clarity.yd.f.z) {
            onBackPressed();
        } else if (id == com.microsoft.clarity.yd.f.A || id == com.microsoft.clarity.yd.f.Y) {
            // Checks the number of cart entries, not the summed count. An empty cart shows a
            // message through the pl.c builder instead of opening the cart.
            if (cartManager.h().size() > 0) {
                Intent intent = new Intent(this, CartActivity.class);
                startActivity(intent);
            } else {
                com.microsoft.clarity.pl.c.e(this)
                        .c("\u0633\u0628\u062f \u062e\u0631\u06cc\u062f \u062e\u0627\u0644\u06cc \u0645\u06cc\u0628\u0627\u0634\u062f.")
                        .d();
            }
        } else if (id == com.microsoft.clarity.yd.f.F) {
            // Sends the options from the last categoryData together with the current selections so
            // the filter screen can prefill them. The result comes back through onActivityResult
            // with request code 10. This button is enabled only after a non-empty page has loaded
            // categoryData.
            Intent intent = new Intent(this, FilterActivity.class);
            intent.putExtra("FILTERS", (ArrayList) categoryData.getOptions().getFilters());
            intent.putExtra("PRICES", categoryData.getOptions().getPrice_range());
            intent.putExtra("APPLIED_FILTERS", (ArrayList) appliedFilters);
            intent.putExtra("CARS", (ArrayList) categoryData.getCar_categories());
            intent.putExtra("FIX_FILTER", fixFilter);
            startActivityForResult(intent, 10);
        } else if (id == com.microsoft.clarity.yd.f.J) {
            showSortDialog();
        } else if (id == com.microsoft.clarity.yd.f.D) {
            showSearch();
        } else if (id == com.microsoft.clarity.yd.f.B || id == com.microsoft.clarity.yd.f.c0) {
            hideSearch();
        }
    }

    /**
     * Cancelling the timer keeps a pending onFinish from starting a SearchTask after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (searchDebounceTimer != null) {
            searchDebounceTimer.cancel();
        }
    }

    /**
     * Refreshes the badge because the cart may have changed while another screen was in front, and
     * closes search on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (categoryData != null) updateCartBadge();
        if (searchMode) {
            hideSearch();
            searchMode = false;
        }
    }

    /**
     * Parent selection: clears every filter and the sort, hides both banners, shows the parent's
     * children with none selected, and reloads page 1 of the plain listing for the parent's id.
     */
    @Override
    public void c0(Category category, int position) {
        fixFilter = null;
        appliedFilters = new ArrayList<>();
        sortType = 6;
        filterBanner.setVisibility(View.GONE);
        clearFilterBanner.setVisibility(View.GONE);
        categoryId = category.getId();
        showParent(position);
        pageNumber = 1;
        productAdapter.C(new ArrayList<>());
        endlessScrollListener.e();
        new CategoryItemsTask().execute();
    }

    /**
     * Child selection: clears the same state as c0 but keeps the current parent and marks the
     * child at this position before reloading page 1.
     */
    @Override
    public void b(CategoryChild category, int position) {
        fixFilter = null;
        appliedFilters = new ArrayList<>();
        sortType = 6;
        clearFilterBanner.setVisibility(View.GONE);
        filterBanner.setVisibility(View.GONE);
        categoryId = category.getId();
        childAdapter.F(position);
        pageNumber = 1;
        productAdapter.C(new ArrayList<>());
        endlessScrollListener.e();
        new CategoryItemsTask().execute();
    }

    /**
     * Handles a category picked from search results. Each parent is checked before its own
     * children, and an id found in neither leaves the screen unchanged.
     */
    @Override
    public void H0(Category category, int position) {
        if (searchMode) {
            hideSearch();
            searchMode = false;
        }

        // Find the picked category among the parents, then among their children
        List<Temp> temps = buildTemps(categories);
        for (int i = 0; i < temps.size(); i++) {
            Temp temp = temps.get(i);
            if (temp.getParent_id() == category.getId()) {
                selectParentCategory(category, temp.getParent_position());
                return;
            }

            if (temp.getChild_id().size() > 0) {
                for (int j = 0; j < temp.getChild_id().size(); j++) {
                    if (temp.getChild_id().containsKey(category.getId())) {
                        for (Object key : temp.getChild_id().keySet()) {
                            Integer childId = (Integer) key;
                            if (childId.intValue() == category.getId()) {
                                int childPosition = (Integer) temp.getChild_id().get(childId);
                                int parentPosition = temp.getParent_position();
                                CategoryChild child = new CategoryChild();
                                child.setId(childId);
                                if (categoryPosition != parentPosition) {
                                    showParent(parentPosition);
                                }
                                selectChildCategory(child, parentPosition, childPosition);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Like b, but the child comes with only its id set. Both strips are also scrolled, so a
     * selection made from search is brought into view.
     */
    public void selectChildCategory(CategoryChild child, int parentPosition, int childPosition) {
        fixFilter = null;
        appliedFilters = new ArrayList<>();
        sortType = 6;
        clearFilterBanner.setVisibility(View.GONE);
        filterBanner.setVisibility(View.GONE);
        categoryId = child.getId();
        childAdapter.F(childPosition);
        pageNumber = 1;
        productAdapter.C(new ArrayList<>());
        endlessScrollListener.e();
        new CategoryItemsTask().execute();
        parentList.getLayoutManager().scrollToPosition(parentPosition);
        childList.getLayoutManager().scrollToPosition(childPosition);
    }

    /** Marks the parent at this position and shows its children, none of them selected, without loading. */
    private void showParent(int position) {
        // Set first because selectParentCategory scrolls to categoryPosition right after c0
        // returns.
        categoryPosition = position;

        List<CategoryChild> children = ((Category) categories.get(position)).getChildren();

        if (children != null && children.size() > 0) {
            childList.setVisibility(View.VISIBLE);
            for (CategoryChild child : children) {
                child.setSelected(false);
            }

            childAdapter.D(children);
        } else {
            childList.setVisibility(View.GONE);
        }

        parentAdapter.H(position);
    }

    /**
     * c0 updates categoryPosition through showParent, so the scroll uses the new position. The
     * child strip returns to its start.
     */
    public void selectParentCategory(Category category, int position) {
        c0(category, position);
        parentList.getLayoutManager().scrollToPosition(categoryPosition);
        childList.getLayoutManager().scrollToPosition(0);
    }

    /**
     * Opens product detail with the product's slug and id and IS_ORGAN false, the same extras q0
     * sends.
     */
    @Override
    public void C0(Product item) {
        startActivity(new Intent(
                this, ProductActivity.class)
                .putExtra("PRODUCT_SLUG", item.getSlug())
                .putExtra("PRODUCT_ID", item.getId())
                .putExtra("IS_ORGAN", false));
    }

    @Override
    public void U(Car car) {

    }

    /**
     * Loads the category tree once at startup. The same three callbacks appear in every task: b
     * reports an error with its code, a dismisses the dialog and closes the screen, and c
     * dismisses it and retries.
     */
    private class CategoriesTask extends AsyncTask<Object, Void, CategoryResponse>
            implements com.microsoft.clarity.wk.e.a {
        private final String endpointKey = "categories";
        private com.microsoft.clarity.ae.a api;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingProgress.setVisibility(View.VISIBLE);

            // The endpoint key names the request. The api and this task are then passed through
            // the wk.e chain, which calls back into b, a and c below.
            api = new com.microsoft.clarity.ae.a(getApplicationContext(), endpointKey);

            com.microsoft.clarity.wk.e.m(CategoryActivity.this)
                    .l(api)
                    .j(this)
                    .e();
        }

        @Override
        protected CategoryResponse doInBackground(Object... shared) {
            return api.p();
        }

        @Override
        protected void onPostExecute(CategoryResponse response) {
            super.onPostExecute(response);

            // categories must be set before bindCategories indexes into it. Loading then chains to
            // the first product page, and the progress bar stays visible until CategoryItemsTask
            // hides it.
            categories = response.getData();

            bindCategories();

            new CategoryItemsTask().execute();
        }

        @Override
        public void b(Exception error,
                      int code,
                      String message,
                      String title,
                      com.microsoft.clarity.rl.c dialog) {
            // After cancel(true), AsyncTask does not deliver onPostExecute, so a failed request
            // never reaches the binding code.
            cancel(true);

            // A finishing activity gets no UI change and no dialog. Code 401 goes to pl.b.d
            // instead of the error dialog.
            if (!isFinishing()) {
                loadingProgress.setVisibility(View.GONE);

                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(CategoryActivity.this);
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

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // An AsyncTask instance can execute only once, so each retry builds a new task.
            new CategoriesTask().execute();
        }
    }

    /**
     * Loads one page of the category's products and replaces categoryData, which also refreshes
     * the filter options, the price range and the title.
     */
    private class CategoryItemsTask extends AsyncTask<Object, Void, CategoryData>
            implements com.microsoft.clarity.wk.e.a {
        private final String endpointKey = "cat_items";
        private com.microsoft.clarity.ae.a api;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingProgress.setVisibility(View.VISIBLE);

            api = new com.microsoft.clarity.ae.a(getApplicationContext(), endpointKey);

            com.microsoft.clarity.wk.e.m(CategoryActivity.this)
                    .l(api)
                    .j(this)
                    .e();
        }

        @Override
        protected CategoryData doInBackground(Object... shared) {
            // Runs off the main thread but reads the activity's fields as they are at that moment.
            // A null fixFilter is sent as an empty FixFilter.
            return api.N(categoryId,
                    appliedFilters,
                    fixFilter == null ? new FixFilter() : fixFilter,
                    sortType,
                    pageNumber);
        }

        @Override
        protected void onPostExecute(CategoryData result) {
            super.onPostExecute(result);

            categoryData = result;

            // A non-empty page shows the grid, enables filter and sort, hands the page to
            // productAdapter.B and advances pageNumber. An empty first page shows the empty layout
            // and disables both controls. An empty later page changes nothing.
            if (categoryData.getProducts().getData() != null &&
                    categoryData.getProducts().getData().size() > 0) {
                productGrid.setVisibility(View.VISIBLE);
                emptyProductsLayout.setVisibility(View.GONE);

                filterIcon.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
                filterText.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.q));
                filterButton.setEnabled(true);

                sortIcon.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
                sortText.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.q));
                sortButton.setEnabled(true);

                productAdapter.B(categoryData.getProducts().getData());
                productAdapter.l();
                pageNumber++;
            } else if (pageNumber == 1) {
                emptyProductsLayout.setVisibility(View.VISIBLE);
                productGrid.setVisibility(View.GONE);

                filterIcon.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
                filterText.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
                filterButton.setEnabled(false);

                sortIcon.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
                sortText.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
                sortButton.setEnabled(false);
            }

            titleText.setText(categoryData.getName());

            loadingProgress.setVisibility(View.GONE);
        }

        @Override
        public void b(Exception error,
                      int code,
                      String message,
                      String title,
                      com.microsoft.clarity.rl.c dialog) {
            cancel(true);

            if (!isFinishing()) {
                loadingProgress.setVisibility(View.GONE);

                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(CategoryActivity.this);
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

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new CategoryItemsTask().execute();
        }
    }

    /**
     * Sends the same arguments as CategoryItemsTask under the "filter" endpoint key, used while
     * filters or a sort are active.
     */
    private class FilterTask extends AsyncTask<Object, Void, CategoryData>
            implements com.microsoft.clarity.wk.e.a {
        private final String endpointKey = "filter";
        private com.microsoft.clarity.ae.a api;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingProgress.setVisibility(View.VISIBLE);

            api = new com.microsoft.clarity.ae.a(getApplicationContext(), endpointKey);

            com.microsoft.clarity.wk.e.m(CategoryActivity.this)
                    .l(api)
                    .j(this)
                    .e();
        }

        @Override
        protected CategoryData doInBackground(Object... shared) {
            return api.N(categoryId,
                    appliedFilters,
                    fixFilter == null ? new FixFilter() : fixFilter,
                    sortType,
                    pageNumber);
        }

        @Override
        protected void onPostExecute(CategoryData result) {
            super.onPostExecute(result);

            // Only the product list is copied into the existing categoryData. The filter options
            // and price range therefore stay from the last plain load, and the title and control
            // states are not touched.
            categoryData.getProducts().setData(result.getProducts().getData());

            if (categoryData.getProducts().getData() != null &&
                    categoryData.getProducts().getData().size() > 0) {
                productGrid.setVisibility(View.VISIBLE);
                emptyProductsLayout.setVisibility(View.GONE);

                productAdapter.B(categoryData.getProducts().getData());
                productAdapter.l();
                pageNumber++;
            } else if (pageNumber == 1) {
                emptyProductsLayout.setVisibility(View.VISIBLE);
                productGrid.setVisibility(View.GONE);
            }

            loadingProgress.setVisibility(View.GONE);
        }

        @Override
        public void b(Exception error,
                      int code,
                      String message,
                      String title,
                      com.microsoft.clarity.rl.c dialog) {
            cancel(true);

            if (!isFinishing()) {
                loadingProgress.setVisibility(View.GONE);

                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(CategoryActivity.this);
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

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new FilterTask().execute();
        }
    }

    @Override
    public void q0(Product product, int position) {
        startActivity(new Intent(
                this, ProductActivity.class)
                .putExtra("PRODUCT_SLUG", product.getSlug())
                .putExtra("PRODUCT_ID", product.getId())
                .putExtra("IS_ORGAN", false));
    }

    /**
     * Searches products, categories and brands for one query. It uses its own progress bar, so the
     * main loading bar is unaffected.
     */
    private class SearchTask extends AsyncTask<Object, Void, SearchFullResponse>
            implements com.microsoft.clarity.wk.e.a {
        private final String endpointKey = "search";
        private final String searchQuery;
        private com.microsoft.clarity.ae.a api;

        private SearchTask(String searchQuery) {
            this.searchQuery = searchQuery;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            searchProgress.setVisibility(View.VISIBLE);

            api = new com.microsoft.clarity.ae.a(getApplicationContext(), endpointKey);

            com.microsoft.clarity.wk.e.m(CategoryActivity.this)
                    .l(api)
                    .j(this)
                    .e();
        }

        @Override
        protected SearchFullResponse doInBackground(Object... shared) {
            return api.q0(searchQuery);
        }

        @Override
        protected void onPostExecute(SearchFullResponse result) {
            super.onPostExecute(result);

            // Each result group toggles between its list and its "no results" layout. For example,
            // no brands but two products shows the product list and the brand placeholder.
            if (!isFinishing()) {
                searchProductAdapter.F(result.getProducts());
                searchProductAdapter.l();

                searchCategoryAdapter.D(result.getCategories());
                searchCategoryAdapter.l();

                searchBrandAdapter.D(result.getBrands());
                searchBrandAdapter.l();

                searchProductsList.setVisibility(result.getProducts().size() > 0 ? View.VISIBLE : View.GONE);
                noSearchProductsLayout.setVisibility(result.getProducts().size() > 0 ? View.GONE : View.VISIBLE);
                searchCategoriesList.setVisibility(result.getCategories().size() > 0 ? View.VISIBLE : View.GONE);
                noSearchCategoriesLayout.setVisibility(result.getCategories().size() > 0 ? View.GONE : View.VISIBLE);
                searchBrandsList.setVisibility(result.getBrands().size() > 0 ? View.VISIBLE : View.GONE);
                noSearchBrandsLayout.setVisibility(result.getBrands().size() > 0 ? View.GONE : View.VISIBLE);
                searchResultCard.setVisibility(View.VISIBLE);
                searchProgress.setVisibility(View.GONE);
            }
        }

        @Override
        public void b(Exception ex,
                      int code,
                      String message,
                      String title,
                      com.microsoft.clarity.rl.c dialog) {
            cancel(true);

            if (!isFinishing()) {
                searchProgress.setVisibility(View.GONE);

                if (code == 401) {
                    // Unlike the other tasks, this passes the application context to pl.b.d.
                    com.microsoft.clarity.pl.b.d(getApplicationContext());
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            // Dismisses only, so a failed search keeps the screen open, whereas the other tasks
            // finish the activity.
            dialog.dismiss();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retries with the same stored query, not the current input text.
            new SearchTask(searchQuery).execute();
        }
    }

    /**
     * Opens the brand screen with a FixFilter that has only the brand id set.
     */
    @Override
    public void p0(Brand brand) {
        FixFilter filter = new FixFilter();
        filter.setBrand_id(brand.getId());

        startActivity(new Intent(
                getApplicationContext(), BrandActivity.class)
                .putExtra("BRAND_ID", brand.getId())
                .putExtra("FIX_FILTER", filter));
    }
}
