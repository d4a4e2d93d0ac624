/*
 * Builds the store home screen. onCreate binds views and adapters, then StoreDataTask fetches a
 * StoreData object in the background, and populateHome fills the slider, categories, cars, tags,
 * brands, new items, two sale sections, blog posts, cart badge and lottery countdown from it.
 * Adapter and click callbacks send the user to other activities, mostly by putting ids and slugs
 * into Intent extras. A search overlay waits one second after typing before running SearchTask,
 * and it drops results whose query no longer matches the input. A car request form loads brand and
 * car lists on demand through CarsTask, keeps the choices in the selected*Id fields, and
 * RegisterTask submits them.
 */
package features.store.modules.store;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.common.modules.web_view.WebViewActivity;

import com.google.gson.Gson;
import com.microsoft.clarity.pl.l;
import com.microsoft.clarity.pl.o;
import com.microsoft.clarity.uk.r;
import com.microsoft.clarity.zd.b0;
import com.microsoft.clarity.zd.d0;
import com.microsoft.clarity.zd.e0;
import com.microsoft.clarity.zd.g0;
import com.microsoft.clarity.zd.i0;
import com.microsoft.clarity.zd.j0;
import com.microsoft.clarity.zd.k0;
import com.microsoft.clarity.zd.l0;
import com.microsoft.clarity.zd.t0;
import com.microsoft.clarity.zd.u0;
import com.rd.PageIndicatorView;

import features.store.model.Brand;
import features.store.model.FixFilter;
import features.store.model.LotteryState;
import features.store.model.Product;
import features.store.model.Sale;
import features.store.model.SaleItem;
import features.store.model.SearchFullResponse;
import features.store.model.StoreData;
import features.store.modules.Installment.InstallmentActivity;
import features.store.modules.brand.BrandActivity;
import features.store.modules.car.CarsActivity;
import features.store.modules.cart.CartActivity;
import features.store.modules.category.CategoryActivity;
import features.store.modules.lottery_wheel.LotteryWheelActivity;
import features.store.modules.more.MoreActivity;
import features.store.modules.product_detail.ProductActivity;
import features.store.modules.product_sale.ProductSaleActivity;
import features.store.modules.search_by_cars.SearchByCarsActivity;
import features.store.modules.tags.TagActivity;
import features.super_app.modules.notifications.NotificationsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import shared.common.model.Car;
import shared.common.model.Cars;
import shared.common.model.CarsResponse;
import shared.common.model.Category;
import shared.common.model.CategoryChild;
import shared.common.model.Lottery;
import shared.common.model.Slider;
import shared.common.model.Tag;
import shared.common.model.Temp;
import shared.common.model.WheelResponse;
import shared.common.model.cart.CartProduct;
import shared.common.utils.RtlGridLayoutManager;
import shared.common.widgets.SliderViewPager;

/**
 * Implements the click listener, the callback interface of each adapter it registers itself with,
 * and the lottery state listener, so every tap on an item ends up in one of the override methods
 * below; these read storeData without a null check and so expect the first load to have finished.
 */
public class StoreActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, k0.a, r.a, t0.b, g0.c, d0.b, com.microsoft.clarity.zd.c.b, com.microsoft.clarity.zd.d.b, l0.b, i0.a, j0.a, e0.c, u0.b, b0.c, LotteryState.OnLotteryStateListener {

    /**
     * Obtained once in onCreate from a.k with the application context; its h() list is read both
     * to gate opening the cart and to compute the badge count.
     */
    private com.microsoft.clarity.vk.a cartManager;
    /**
     * Supplies c() to the store request, j() to the car request registration, and receives through
     * s() the JSON of the wheel data after each store load.
     */
    private l settingsStore;
    /**
     * Debounce timer for the search box, replaced on each non-empty text change after the previous
     * one is cancelled.
     */
    private CountDownTimer searchTimer;
    /**
     * Recreated on every populateHome call after cancelling the old instance; it and the other
     * three timers are cancelled in onDestroy.
     */
    private CountDownTimer goldenTimer;
    private CountDownTimer amazingTimer;
    private CountDownTimer lotteryTimer;
    /**
     * Null until the first StoreDataTask finishes, then replaced on every reload, including
     * reloads triggered by LotteryStateChanged.
     */
    private StoreData storeData;

    private t0 categoriesAdapter;
    private k0 categorySearchAdapter;
    private com.microsoft.clarity.zd.d brandsAdapter;
    private i0 brandSearchAdapter;
    private l0 productSearchAdapter;
    private j0 productListAdapter;
    private d0 popularCarsAdapter;
    private r sliderAdapter;
    private g0 goldenSaleAdapter;

    private RecyclerView productSearchRecycler;
    private LinearLayoutCompat carBrandLayout;
    private LinearLayoutCompat carModelLayout;
    private LinearLayoutCompat installmentLayout;
    private LinearLayoutCompat carTypeLayout;

    private CardView searchResultCard;
    private PageIndicatorView sliderIndicator;
    private LinearLayoutCompat sliderContainer;
    private LinearLayoutCompat categoriesLayout;
    private LinearLayoutCompat categoriesEmptyLayout;
    private u0 specialTagsAdapter;
    private b0 newItemsAdapter;
    private g0 amazingSaleAdapter;
    private LinearLayoutCompat brandsLayout;
    private LinearLayoutCompat brandsEmptyLayout;
    private com.microsoft.clarity.zd.c blogAdapter;
    private RecyclerView blogRecycler;

    private MaterialProgressBar progressBar;
    private AppCompatEditText searchInput;
    private AppCompatTextView cartCountView;
    private LinearLayoutCompat searchEmptyLayout;
    private LinearLayoutCompat searchNoResultLayout;
    private RecyclerView categorySearchRecycler;
    private RecyclerView brandSearchRecycler;
    private RecyclerView saleRecycler;
    private View searchOverlay;
    private AppCompatTextView brandNameText;
    private AppCompatTextView typeNameText;
    private AppCompatTextView modelNameText;
    private AppCompatTextView carNameText;
    private AppCompatTextView lotteryTimerText;
    private AppCompatImageView moreButton;
    private AppCompatTextView lotteryDaysText;
    private SliderViewPager sliderPager;

    /**
     * True only between showSearch and hideSearch; onClick uses it to avoid reopening and
     * onBackPressed uses it to close the overlay instead of leaving.
     */
    private boolean searchOpen;
    /**
     * Zero means no brand chosen; the submit handler rejects a request while this or selectedCarId
     * is zero, but the model and type ids are not checked there.
     */
    private int selectedBrandId;
    private int selectedCarId;
    private int selectedModelId;
    private int selectedTypeId;
    private AppCompatEditText typeInput;
    private AppCompatEditText modelInput;
    private AppCompatButton submitButton;

    /**
     * Each list is null until filled by CarsTask or by a selection in a dialog, and is reset to
     * null when the choice one level above it changes.
     */
    private List carBrands;
    private List carModels;
    private List carYears;
    private List carTypes;

    private com.bumptech.glide.request.RequestOptions requestOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because bindViews looks up every view by id.
        setContentView(com.microsoft.clarity.yd.g.H);

        cartManager = com.microsoft.clarity.vk.a.k(getApplicationContext());

        settingsStore = new l(getApplicationContext());

        requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(com.microsoft.clarity.yd.d.E).centerCrop();

        // Views and adapters are bound before the request starts, so populateHome always finds its
        // adapters created when StoreDataTask delivers data.
        bindViews();

        new StoreDataTask().execute();

    }

    private void bindViews() {
        // The recycler named popularCarsRecycler is given categoriesAdapter as a three-column grid
        // further down, and popularCarsRecyclerView is the one that receives popularCarsAdapter.
        RecyclerView popularCarsRecycler = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.Ya);
        RecyclerView goldenSaleRecycler = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.Za);
        RecyclerView newItemsRecycler = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.ab);
        RecyclerView amazingSaleRecycler = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.fb);
        RecyclerView popularCarsRecyclerView = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.Xa);
        RecyclerView specialTagsRecycler = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.gb);
        RecyclerView brandsRecycler = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.Wa);

        cartCountView = (AppCompatTextView) findViewById(com.microsoft.clarity.yd.f.mb);
        lotteryDaysText = (AppCompatTextView) findViewById(com.microsoft.clarity.yd.f.Rc);
        carNameText = (AppCompatTextView) findViewById(com.microsoft.clarity.yd.f.Mc);
        modelNameText = (AppCompatTextView) findViewById(com.microsoft.clarity.yd.f.Uc);
        typeNameText = (AppCompatTextView) findViewById(com.microsoft.clarity.yd.f.Lc);
        brandNameText = (AppCompatTextView) findViewById(com.microsoft.clarity.yd.f.Kc);
        lotteryTimerText = (AppCompatTextView) findViewById(com.microsoft.clarity.yd.f.Yc);

        sliderPager = (SliderViewPager) findViewById(com.microsoft.clarity.yd.f.ob);
        sliderIndicator = (PageIndicatorView) findViewById(com.microsoft.clarity.yd.f.lb);
        sliderContainer = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.Sa);
        brandsLayout = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.Qa);
        blogRecycler = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.Va);
        categoriesLayout = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.Ra);
        categoriesEmptyLayout = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.kb);
        brandsEmptyLayout = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.jb);

        searchEmptyLayout = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.hb);
        searchNoResultLayout = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.ib);

        searchNoResultLayout = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.ib);

        carBrandLayout = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.X6);
        carModelLayout = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.Z6);
        installmentLayout = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.h7);
        carTypeLayout = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.Y6);

        submitButton = (AppCompatButton) findViewById(com.microsoft.clarity.yd.f.n);
        searchInput = (AppCompatEditText) findViewById(com.microsoft.clarity.yd.f.Ha);
        typeInput = (AppCompatEditText) findViewById(com.microsoft.clarity.yd.f.O1);
        modelInput = (AppCompatEditText) findViewById(com.microsoft.clarity.yd.f.N1);

        productSearchRecycler = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.eb);
        categorySearchRecycler = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.db);
        brandSearchRecycler = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.bb);
        saleRecycler = (RecyclerView) findViewById(com.microsoft.clarity.yd.f.cb);

        searchResultCard = (CardView) findViewById(com.microsoft.clarity.yd.f.Ga);
        searchOverlay = findViewById(com.microsoft.clarity.yd.f.nb);

        progressBar = (MaterialProgressBar) findViewById(com.microsoft.clarity.yd.f.Ua);

        submitButton.setOnClickListener(this);
        moreButton = (AppCompatImageView) findViewById(com.microsoft.clarity.yd.f.n2);

        sliderAdapter = new r(getApplicationContext());
        sliderAdapter.v(this);

        sliderPager.setDirection(0);
        sliderPager.setInterval(3000);

        categoriesAdapter = new t0(getApplicationContext(), false, false);
        categoriesAdapter.G(this);

        popularCarsRecycler.setNestedScrollingEnabled(false);
        popularCarsRecycler.setLayoutManager(new RtlGridLayoutManager(getApplicationContext(), 3));
        // 16dp spacing between grid cells
        popularCarsRecycler.addItemDecoration(new com.microsoft.clarity.pl.g(3, (int) (getResources().getDisplayMetrics().densityDpi / 160.0F * 16.0F), true, 0));
        popularCarsRecycler.setAdapter(categoriesAdapter);

        popularCarsAdapter = new d0(getApplicationContext());
        popularCarsAdapter.E(this);

        popularCarsRecyclerView.setNestedScrollingEnabled(false);
        // Horizontal lists here use reverseLayout true, so the first item is laid out from the end
        // side of the row, which is the right edge in a left-to-right layout.
        popularCarsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true));
        popularCarsRecyclerView.setAdapter(popularCarsAdapter);

        specialTagsAdapter = new u0(getApplicationContext());
        specialTagsAdapter.E(this);

        specialTagsRecycler.setNestedScrollingEnabled(false);
        specialTagsRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true));
        specialTagsRecycler.setAdapter(specialTagsAdapter);

        brandsAdapter = new com.microsoft.clarity.zd.d(getApplicationContext());
        brandsAdapter.E(this);

        brandsRecycler.setNestedScrollingEnabled(false);
        brandsRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true));
        brandsRecycler.setAdapter(brandsAdapter);

        productSearchAdapter = new l0(getApplicationContext(), true);
        productSearchAdapter.G(this);

        // Fixed size lets the recycler skip re-measuring itself when only the adapter contents
        // change after a search.
        productSearchRecycler.setHasFixedSize(true);
        productSearchRecycler.setNestedScrollingEnabled(false);
        productSearchRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true));
        productSearchRecycler.setAdapter(productSearchAdapter);

        categorySearchAdapter = new k0();
        categorySearchAdapter.E(this);

        categorySearchRecycler.setNestedScrollingEnabled(false);
        categorySearchRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        categorySearchRecycler.setAdapter(categorySearchAdapter);

        brandSearchAdapter = new i0();
        brandSearchAdapter.E(this);

        brandSearchRecycler.setNestedScrollingEnabled(false);
        brandSearchRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        brandSearchRecycler.setAdapter(brandSearchAdapter);

        productListAdapter = new j0();
        productListAdapter.E(this);

        saleRecycler.setNestedScrollingEnabled(false);
        saleRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        saleRecycler.setAdapter(productListAdapter);

        goldenSaleAdapter = new g0(getApplicationContext(), 13, true);
        goldenSaleAdapter.C(this);

        goldenSaleRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true));
        goldenSaleRecycler.setAdapter(goldenSaleAdapter);

        newItemsAdapter = new b0(getApplicationContext(), 11);
        newItemsAdapter.C(this);

        newItemsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        newItemsRecycler.setNestedScrollingEnabled(false);
        newItemsRecycler.setAdapter(newItemsAdapter);

        amazingSaleAdapter = new g0(getApplicationContext(), 13, true);
        amazingSaleAdapter.C(this);

        amazingSaleRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true));
        amazingSaleRecycler.setAdapter(amazingSaleAdapter);

        blogAdapter = new com.microsoft.clarity.zd.c(getApplicationContext(), 11, true);
        blogAdapter.B(this);

        blogRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true));
        blogRecycler.setHorizontalScrollBarEnabled(false);
        blogRecycler.setAdapter(blogAdapter);

        // The search box is clickable to open the overlay, watched for debounced searching, and
        // handled on the keyboard's search action.
        searchInput.setOnClickListener(this);
        searchInput.addTextChangedListener(searchTextWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
        searchOverlay.setOnClickListener(this);
        cartCountView.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        carBrandLayout.setOnClickListener(this);
        carModelLayout.setOnClickListener(this);
        installmentLayout.setOnClickListener(this);
        carTypeLayout.setOnClickListener(this);

        findViewById(com.microsoft.clarity.yd.f.gc).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.Fa).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.Ea).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.Ka).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.Na).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.La).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.Ma).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.Oa).setOnClickListener(this);

        // The singleton's listener is set to this activity so lottery changes reload the store;
        // onDestroy sets it back to null.
        LotteryState.getInstance().setListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Two different views open the cart, and only when the cart list holds at least one entry;
        // otherwise a message is passed to pl.c instead.
        if (id == com.microsoft.clarity.yd.f.mb || id == com.microsoft.clarity.yd.f.Ka) {
            if (cartManager.h().size() > 0) {
                startActivity(new Intent(getApplicationContext(), CartActivity.class));
            } else {
                com.microsoft.clarity.pl.c.e(getApplicationContext()).c("سبد خرید خالی میباشد.").d();
            }

        } else {
            // Tapping the overlay itself (nb) closes the search just like the dedicated close
            // view.
            if (id == com.microsoft.clarity.yd.f.La || id == com.microsoft.clarity.yd.f.nb) {
                hideSearch();
            } else if (id == com.microsoft.clarity.yd.f.Fa) {
                startActivity(new Intent(getApplicationContext(), SearchByCarsActivity.class));
            } else if (id == com.microsoft.clarity.yd.f.Na) {
                startActivity(new Intent(getApplicationContext(), NotificationsActivity.class));
            } else if (id == com.microsoft.clarity.yd.f.Ha) {
                // The search box is the view with id Ha; the guard keeps repeated taps from
                // calling showSearch again while it is open.
                if (!searchOpen) showSearch();
            } else if (id == com.microsoft.clarity.yd.f.n2) {
                startActivity(new Intent(getApplicationContext(), MoreActivity.class));
            } else if (id == com.microsoft.clarity.yd.f.Ma) {
                startActivity(new Intent(getApplicationContext(), CarsActivity.class));
            } else if (id == com.microsoft.clarity.yd.f.Ea) {
                startActivity(new Intent(getApplicationContext(), InstallmentActivity.class));
            } else if (id == com.microsoft.clarity.yd.f.X6) {
                // A cached brand list opens the picker right away; otherwise CarsTask with no id
                // fetches the brands, and its onPostExecute opens the picker.
                if (carBrands != null && carBrands.size() > 0) {
                    showBrandCarDialog();
                } else {
                    new CarsTask().execute();
                }

            } else if (id == com.microsoft.clarity.yd.f.Z6) {
                // carModels is usually filled by the brand picker; if it is empty,
                // CarsTask(selectedBrandId) fetches it, but with no brand chosen the id is 0, so
                // CarsTask takes the brand branch and opens the brand picker instead.
                if (carModels != null && carModels.size() > 0) {
                    showModelCarDialog();
                } else {
                    new CarsTask(selectedBrandId).execute();
                }

            } else if (id == com.microsoft.clarity.yd.f.n) {
                // Checks run in order brand, car, model text, type text, and only the first
                // missing item produces its message.
                if (selectedBrandId != 0) {
                    if (selectedCarId != 0) {
                        if (modelInput.getText().length() > 0) {
                            if (typeInput.getText().length() > 0) {
                                // Length checks use the raw text while the values sent are
                                // trimmed, so an input of only spaces passes the check and is sent
                                // as an empty string.
                                new RegisterTask(selectedBrandId, selectedCarId, settingsStore.j(), modelInput.getText().toString().trim(), typeInput.getText().toString().trim()).execute();

                            } else {
                                com.microsoft.clarity.pl.c.e(this).c("نام قطعه و توضیحات را مشخص کنید.").d();
                            }

                        } else {
                            com.microsoft.clarity.pl.c.e(this).c("مدل و تیپ خودرو را مشخص کنید.").d();
                        }

                    } else {
                        com.microsoft.clarity.pl.c.e(this).c("نام خودرو را مشخص کنید.").d();
                    }

                } else {
                    com.microsoft.clarity.pl.c.e(this).c("برند خودرو را مشخص کنید.").d();
                }

            } else if (id == com.microsoft.clarity.yd.f.gc) {
                // Opens WebViewActivity on a fixed blog address with SHOW_ZALREDOR false, the same
                // extras n() uses for the blog callback.
                startActivity(new Intent(getApplicationContext(), shared.common.modules.web_view.WebViewActivity.class).putExtra("URL", "https://blog.shop.example/").putExtra("SHOW_ZALREDOR", false));
            } else if (id == com.microsoft.clarity.yd.f.Oa) {
                // A wheel status of 0 shows the server-supplied message instead of opening
                // LotteryWheelActivity; this needs storeData to be loaded.
                if ((storeData.getIndex_cycle_gifts().getStatus() == 0)) {
                    com.microsoft.clarity.pl.c.e(getApplicationContext()).c(storeData.getIndex_cycle_gifts().getMessage()).d();
                } else {
                    startActivity(new Intent(getApplicationContext(), LotteryWheelActivity.class));
                }
            }

        }

    }

    private void showSearch() {
        searchOverlay.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
        searchOpen = true;

    }

    private void hideSearch() {
        searchOverlay.setVisibility(View.GONE);
        // Clearing the text fires searchTextWatcher with an empty value, which empties all search
        // adapters and hides the result views.
        searchInput.setText(null);
        o.e(searchInput);
        searchOpen = false;

    }


    @Override
    public void onResume() {
        super.onResume();
        // The badge is recounted on every return to the screen, once data exists, so cart changes
        // made in other screens show up here.
        if (storeData != null) updateCartBadge();
        // g0 here and h0 in onPause are called as a pair on the slider, guarded in case the view
        // was not bound.
        if (sliderPager != null) sliderPager.g0();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (sliderPager != null) sliderPager.h0();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each timer may still be null if its section never started, hence the separate checks.
        if (searchTimer != null) searchTimer.cancel();
        if (goldenTimer != null) goldenTimer.cancel();
        if (amazingTimer != null) amazingTimer.cancel();
        if (lotteryTimer != null) lotteryTimer.cancel();
        LotteryState.getInstance().setListener(null);

    }

    @Override
    public void onBackPressed() {
        // Back closes an open search overlay first and only leaves the screen when it is already
        // closed.
        if (searchOpen) hideSearch();
        else super.onBackPressed();

    }

    private void updateCartBadge() {
        int count = 0;
        // The badge sums item quantities rather than counting entries; for example, two products
        // with counts 2 and 3 show 5.
        for (CartProduct product : (List<CartProduct>) cartManager.h()) {
            count += product.getCount();
        }

        if (count > 0) {
            cartCountView.setText(String.valueOf(count));
            cartCountView.setVisibility(View.VISIBLE);
        } else {
            // A total of zero, including an empty cart, hides the badge instead of showing 0.
            cartCountView.setVisibility(View.GONE);
        }

    }

    @Override
    public void E0(Slider slider) {
        // Type 1 opens a category, 2 a product, 3 a web page; any other type does nothing.
        switch (slider.getType()) {
            case 1:
                startActivity(new Intent(getApplicationContext(), CategoryActivity.class).putExtra("CATEGORY_ID", slider.getCat_id()));
                break;
            case 2:
                startActivity(new Intent(getApplicationContext(), ProductActivity.class).putExtra("PRODUCT_SLUG", slider.getItem_slug()).putExtra("PRODUCT_ID", slider.getItem_id()).putExtra("IS_ORGAN", false));
                break;
            case 3:
                startActivity(new Intent(getApplicationContext(), WebViewActivity.class).putExtra("URL", slider.getWeb_url()));
                break;
        }
    }

    @Override
    public void c0(Category category, int position) {
        // Passes the whole category list and the tapped position so CategoryActivity can start on
        // that category.
        startActivity(new Intent(getApplicationContext(), CategoryActivity.class).putExtra("CATEGORY_ID", category.getId()).putExtra("CATEGORIES", (Serializable) storeData.getCategories()).putExtra("CATEGORY_POSITION", position));
    }

    @Override
    public void H0(Category category, int i) {
        // Looks up the tapped id among top-level categories and their children. For example, with
        // categories [A(id 10, children 20 and 21), B(id 30)], tapping id 21 finds it in A's child
        // map {20:0, 21:1} and opens position 0 with child position 1; an id found nowhere opens
        // nothing.
        List tempList = buildCategoryTemps(storeData.getCategories());
        for (int j = 0; j < tempList.size(); j++) {
            if (((Temp) tempList.get(j)).getParent_id() == category.getId()) {
                // A top-level match is found before that entry's children are examined, and the
                // method returns after the first match.
                startActivity(new Intent(getApplicationContext(), CategoryActivity.class).putExtra("CATEGORY_ID", category.getId()).putExtra("CATEGORY_POSITION", ((Temp) tempList.get(j)).getParent_position()));
                return;
            } else if (((Temp) tempList.get(j)).getChild_id().size() > 0) {
                for (int k = 0; k < ((Temp) tempList.get(j)).getChild_id().size(); k++) {
                    if (((Temp) tempList.get(j)).getChild_id().containsKey(category.getId())) {
                        for (Object next : ((Temp) tempList.get(j)).getChild_id().keySet()) {
                            if (((Integer) next).intValue() == category.getId()) {
                                // The child map stores each child id with its index inside the
                                // parent, which becomes CHILD_CATEGORY_POSITION.
                                int childPosition = (Integer) ((Temp) tempList.get(j)).getChild_id().get(next);
                                startActivity(new Intent(getApplicationContext(), CategoryActivity.class).putExtra("CATEGORY_ID", category.getId()).putExtra("CATEGORY_POSITION", ((Temp) tempList.get(j)).getParent_position()).putExtra("CHILD_CATEGORY_POSITION", childPosition));
                                return;
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public void F0(Sale sale) {
        // The value passed on is the section marker that populateHome sets: 0 for the golden
        // section and 1 for the amazing one.
        startActivity(new Intent(this, ProductSaleActivity.class).putExtra("GOLDEN_OR_SPECIAL", sale.getGoldenOrSpecial()));
    }

    @Override
    public void O0(Product product) {
        startActivity(new Intent(this, ProductActivity.class).putExtra("PRODUCT_SLUG", product.getSlug()).putExtra("PRODUCT_ID", product.getId()).putExtra("IS_ORGAN", false));
    }

    @Override
    public void U(Car car) {

    }

    @Override
    public void n() {
        startActivity(new Intent(getApplicationContext(), shared.common.modules.web_view.WebViewActivity.class).putExtra("URL", "https://blog.shop.example/").putExtra("SHOW_ZALREDOR", false));
    }

    @Override
    public void t0(features.store.model.Car car) {
        // The car's own id is stored as the tip id, alongside its brand and name, so CarActivity
        // starts with that car already filtered.
        FixFilter fixFilter = new FixFilter();
        fixFilter.setTipId(car.getId());
        fixFilter.setBrandId(car.getCar_brand());
        fixFilter.setMyCarName(car.getCar());

        startActivity(new Intent(getApplicationContext(), features.store.modules.car.CarActivity.class).putExtra("CAR_IMAGE", car.getImage()).putExtra("CAR_DES", car.getText()).putExtra("FIX_FILTER", fixFilter).putExtra("CAR_NAME", car.getCar_name()));
    }

    @Override
    public void L(Brand brand) {
        FixFilter fixFilter = new FixFilter();
        // L and p0 build the same brand-only filter, so a brand tapped in the home list and one
        // tapped in search results open the same screen.
        fixFilter.setBrand_id(brand.getId());

        startActivity(new Intent(getApplicationContext(), BrandActivity.class).putExtra("BRAND_ID", brand.getId()).putExtra("FIX_FILTER", fixFilter));
    }

    @Override
    public void p0(Brand brand) {
        FixFilter fixFilter = new FixFilter();
        fixFilter.setBrand_id(brand.getId());

        startActivity(new Intent(getApplicationContext(), BrandActivity.class).putExtra("BRAND_ID", brand.getId()).putExtra("FIX_FILTER", fixFilter));
    }

    @Override
    public void C0(Product product) {
        startActivity(new Intent(this, ProductActivity.class).putExtra("PRODUCT_SLUG", product.getSlug()).putExtra("PRODUCT_ID", product.getId()).putExtra("IS_ORGAN", false));
    }

    @Override
    public void q0(Product product, int position) {
        startActivity(new Intent(getApplicationContext(), ProductActivity.class).putExtra("PRODUCT_SLUG", product.getSlug()).putExtra("PRODUCT_ID", product.getId()).putExtra("IS_ORGAN", false));
    }

    /**
     * Tag ids 1 to 6 map to fixed category ids and child positions. Any other tag opens its own products.
     */
    @Override
    public void e0(Tag specialTag) {
        switch (specialTag.getId()) {
            case 1:
                openCategory(50, 2);
                break;
            case 2:
                openCategory(51, 1);
                break;
            case 3:
                openCategory(52, 3);
                break;
            case 4:
                openCategory(49, 0);
                break;
            case 5:
                openCategory(46, 5);
                break;
            case 6:
                openCategory(53, 4);
                break;
            default:
                // Ids other than 1 to 6 open TagActivity with the tag's id, name and image.
                startActivity(new Intent(this, TagActivity.class).putExtra("TAG_ID", specialTag.getId())
                        .putExtra("TAG_NAME", specialTag.getName()).putExtra("IMAGE", specialTag.getImage()));
        }
    }

    @Override
    public void h(SaleItem item) {
        startActivity(new Intent(this, ProductActivity.class).putExtra("PRODUCT_SLUG", item.getSlug()).putExtra("PRODUCT_ID", item.getId()).putExtra("IS_ORGAN", false));
    }

    @Override
    public void LotteryStateChanged() {
        // Every lottery change repeats the full store load, including the loading dialog and a
        // complete rebuild of all sections.
        new StoreDataTask().execute();
    }

    /**
     * Each request task here follows one pattern: onPreExecute shows a loading dialog, builds a
     * request under its key and passes it with this task as callback through the wk.e chain; b
     * handles failures, a handles dismissal and c retries with a new task.
     */
    private class StoreDataTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String requestKey = "store";
        private com.microsoft.clarity.rl.b loadingDialog;
        private com.microsoft.clarity.ae.a storeRequest;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new com.microsoft.clarity.rl.b(StoreActivity.this, false);
            loadingDialog.show();
            storeRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), requestKey);

            com.microsoft.clarity.wk.e.m(StoreActivity.this).l(storeRequest).j(this).e();

        }

        @Override
        protected StoreData doInBackground(Object... strings) {
            // Runs off the main thread and returns the parsed StoreData, built from the value
            // settingsStore.c() supplies.
            return storeRequest.b0(settingsStore.c());
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            storeData = (StoreData) o;

            // Sections are filled before the loading dialog is dismissed, so the screen is
            // complete when the dialog goes away.
            populateHome();

            // The wheel data is serialized with Gson using an explicit TypeToken and kept in
            // settingsStore for other screens to read.
            String indexCycleGifts = new Gson().toJson(storeData.getIndex_cycle_gifts(), new com.google.gson.reflect.TypeToken<WheelResponse>() {
            }.getType());
            settingsStore.s(indexCycleGifts);

            loadingDialog.dismiss();

        }

        @Override
        public void b(Exception exception, int errorCode, String message, String method, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            // The isFinishing check keeps the dialogs from being touched once the activity is
            // closing; an error code of 401 goes to pl.b.d instead of the error dialog.
            if (!isFinishing()) {
                loadingDialog.dismiss();
                if (errorCode == 401) {
                    com.microsoft.clarity.pl.b.d(getApplicationContext());
                } else {
                    errorDialog.show();
                }

            }

        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // Dismissing the load error this way finishes the whole activity, since the screen has
            // no data to show.
            finish();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // A retry starts a fresh task because an AsyncTask instance can execute only once.
            new StoreDataTask().execute();
        }

    }

    private void populateHome() {
        long goldenDeadline = 0;
        long amazingDeadline = 0;

        if (storeData.getSliders().size() > 0) {
            // Sliders are reversed in place, and then the last index is selected; for example,
            // [S1, S2, S3] becomes [S3, S2, S1] and index 2 shows S1, the server's first slider.
            Collections.reverse(storeData.getSliders());
            sliderAdapter.u(storeData.getSliders());
            sliderPager.setAdapter(sliderAdapter);
            sliderPager.setCurrentItem(sliderPager.getAdapter().getCount() - 1);

            // The page indicator is attached and shown only when there is more than one slider.
            if (storeData.getSliders().size() > 1) {
                sliderIndicator.setViewPager(sliderPager);
                sliderIndicator.setVisibility(View.VISIBLE);

            }
            sliderPager.g0();

        } else {
            // With no sliders the q7 container is hidden, and the pager is never given an adapter.
            findViewById(com.microsoft.clarity.yd.f.q7).setVisibility(View.GONE);

        }

        // Categories are passed even when empty; unlike the other sections, no header is toggled
        // for them.
        categoriesAdapter.F(storeData.getCategories());

        // Each section shows or hides its header view and its recycler together, based on whether
        // its list has items.
        if (storeData.getPopular_cars().size() > 0) {
            popularCarsAdapter.D(storeData.getPopular_cars());
            findViewById(com.microsoft.clarity.yd.f.T6).setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.Xa).setVisibility(View.VISIBLE);

        } else {
            findViewById(com.microsoft.clarity.yd.f.T6).setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.Xa).setVisibility(View.GONE);

        }

        if (storeData.getSpecial_tags().size() > 0) {
            specialTagsAdapter.D(storeData.getSpecial_tags());
            findViewById(com.microsoft.clarity.yd.f.n7).setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.gb).setVisibility(View.VISIBLE);

        } else {
            findViewById(com.microsoft.clarity.yd.f.n7).setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.gb).setVisibility(View.GONE);

        }

        if (storeData.getBrands().size() > 0) {
            brandsAdapter.D(storeData.getBrands());
            findViewById(com.microsoft.clarity.yd.f.O6).setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.Wa).setVisibility(View.VISIBLE);

        } else {
            findViewById(com.microsoft.clarity.yd.f.O6).setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.Wa).setVisibility(View.GONE);

        }

        if (storeData.getNewItems().size() > 0) {
            newItemsAdapter.B(storeData.getNewItems());
            newItemsAdapter.l();

            findViewById(com.microsoft.clarity.yd.f.S6).setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.ab).setVisibility(View.VISIBLE);

        } else {
            findViewById(com.microsoft.clarity.yd.f.S6).setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.ab).setVisibility(View.GONE);

        }

        // A null or empty golden list hides section Ia; otherwise a blank SaleItem is inserted at
        // index 0 of the list inside storeData itself, and the section is marked 0 for F0.
        if (storeData.getSpecial_section().getGolden().getItems() == null || !(storeData.getSpecial_section().getGolden().getItems().size() > 0)) {
            findViewById(com.microsoft.clarity.yd.f.Ia).setVisibility(View.GONE);

        } else {
            findViewById(com.microsoft.clarity.yd.f.Ia).setVisibility(View.VISIBLE);
            storeData.getSpecial_section().getGolden().getItems().add(0, new SaleItem());
            storeData.getSpecial_section().getGolden().setGoldenOrSpecial(0);
            goldenSaleAdapter.D(storeData.getSpecial_section().getGolden());

        }

        // Deadlines are in seconds and the timer takes milliseconds; for example, item deadlines
        // 3600 and 7200 give a 7,200,000 ms timer ticking every 1000 ms, and no items give a 0 ms
        // timer that ends at once.
        if (storeData.getSpecial_section().getGolden().getItems() != null) {
            Iterator<SaleItem> it = storeData.getSpecial_section().getGolden().getItems().iterator();
            while (it.hasNext()) {
                SaleItem item = it.next();
                if (item.getDeadline() > goldenDeadline) {
                    goldenDeadline = item.getDeadline();

                }

            }
        }

        // refresh the sale countdowns every second until the latest deadline
        if (goldenTimer != null) goldenTimer.cancel();
        goldenTimer = new CountDownTimer(goldenDeadline * 1000, 1000) {
            @Override
            public void onTick(long l) {
                goldenSaleAdapter.B();

            }

            @Override
            public void onFinish() {
            }

        }.start();

        if (storeData.getSpecial_section().getAmazing().getItems() == null || !(storeData.getSpecial_section().getAmazing().getItems().size() > 0)) {
            findViewById(com.microsoft.clarity.yd.f.Ja).setVisibility(View.GONE);

        } else {
            findViewById(com.microsoft.clarity.yd.f.Ja).setVisibility(View.VISIBLE);
            // Same handling as the golden section, with section Ja and marker 1.
            storeData.getSpecial_section().getAmazing().getItems().add(0, new SaleItem());
            storeData.getSpecial_section().getAmazing().setGoldenOrSpecial(1);
            amazingSaleAdapter.D(storeData.getSpecial_section().getAmazing());

        }

        if (storeData.getSpecial_section().getAmazing().getItems() != null) {
            Iterator<SaleItem> it2 = storeData.getSpecial_section().getAmazing().getItems().iterator();
            while (it2.hasNext()) {
                SaleItem item = it2.next();
                if (item.getDeadline() > amazingDeadline) {
                    amazingDeadline = item.getDeadline();

                }

            }
        }

        if (amazingTimer != null) amazingTimer.cancel();
        amazingTimer = new CountDownTimer(amazingDeadline * 1000, 1000) {
            @Override
            public void onTick(long l) {
                amazingSaleAdapter.B();

            }

            @Override
            public void onFinish() {
            }

        }.start();

        if (storeData.getBlog_posts() != null && storeData.getBlog_posts().size() > 0) {
            blogRecycler.setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.Pa).setVisibility(View.VISIBLE);

            // At most 11 posts are shown; for example, 15 posts give subList(0, 11), a view of the
            // first 11.
            if (storeData.getBlog_posts().size() >= 11) {
                blogAdapter.A(storeData.getBlog_posts().subList(0, 11));
            } else {
                blogAdapter.A(storeData.getBlog_posts());
            }

            blogAdapter.l();

        } else {
            blogRecycler.setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.Pa).setVisibility(View.GONE);

        }

        updateCartBadge();
        // The old countdown is stopped first; the lottery view j7 is hidden when there is no
        // lottery or the first one has expired, and otherwise a timer runs for expire_time
        // seconds.
        if (lotteryTimer != null) lotteryTimer.cancel();
        if (storeData.getLottery().size() <= 0) {
            findViewById(com.microsoft.clarity.yd.f.j7).setVisibility(View.GONE);

        } else if (!((Lottery) storeData.getLottery().get(0)).getIs_expired_time()) {
            lotteryTimer = new CountDownTimer(((Lottery) storeData.getLottery().get(0)).getExpire_time() * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Each tick lowers expire_time inside storeData by one second and redraws the
                    // text, so the remaining time lives in the model until the next reload
                    // replaces it.
                    decrementExpireTime();

                }

                @Override
                public void onFinish() {
                }

            }.start();

        } else {
            findViewById(com.microsoft.clarity.yd.f.j7).setVisibility(View.GONE);

        }

        // When the server reports a pending order comment, a dialog built through rl.c offers to
        // register it through registerComment or to dismiss it.
        if (storeData.getNotification_comment() != null) {
            com.microsoft.clarity.rl.c.g(this, false)
                    .f("ثبت دیدگاه")
                    .c("برای سفارش" + storeData.getNotification_comment().getOrder_id() + "دیدگاه ثبت کنید")
                    .e("ثبت دیدگاه", errorDialog -> registerComment(errorDialog))
                    .d("فعلا نه", Dialog::dismiss)
                    .show();
        }

        // The Ta view is made visible only after every section has been filled.
        findViewById(com.microsoft.clarity.yd.f.Ta).setVisibility(View.VISIBLE);

    }

    private void registerComment(com.microsoft.clarity.rl.c errorDialog) {
        // The cast needs the application object to implement sl.a, or it throws
        // ClassCastException; the order id passed on comes from the current storeData.
        errorDialog.dismiss();
        ((com.microsoft.clarity.sl.a) getApplicationContext()).e().f(this, storeData.getNotification_comment().getOrder_id());
    }

    private void updateLotteryText() {
        if (storeData.getLottery().size() > 0) {
            // expire_time in seconds is split into zero-padded parts; for example, 90061 gives
            // days 1 and then 3661 seconds left, shown as 01 : 01 : 01, and days above 99 print
            // three digits.
            int days = (int) (((Lottery) storeData.getLottery().get(0)).getExpire_time() / 86400);
            lotteryDaysText.setText(days > 9 ? String.valueOf(days) : "0" + days);
            long expireTime = ((Lottery) storeData.getLottery().get(0)).getExpire_time();
            long daySeconds = days * 86400;
            int hour = (int) ((expireTime - daySeconds) / 3600);
            lotteryTimerText.setText((hour > 9 ? "" : "0") + hour + " : ");
            long hourSeconds = hour * 3600;
            int minute = (int) ((((Lottery) storeData.getLottery().get(0)).getExpire_time() - daySeconds - hourSeconds) / 60);
            lotteryTimerText.append((minute > 9 ? "" : "0") + minute + " : ");
            int second = (int) (((Lottery) storeData.getLottery().get(0)).getExpire_time() - daySeconds - hourSeconds - minute * 60);
            lotteryTimerText.append(second > 9 ? String.valueOf(second) : "0" + second);

        }

    }

    private void decrementExpireTime() {
        ((Lottery) storeData.getLottery().get(0)).setExpire_time(((Lottery) storeData.getLottery().get(0)).getExpire_time() - 1);
        updateLotteryText();

    }

    /**
     * CATEGORY_POSITION is always sent as 0, and the given value goes into
     * CHILD_CATEGORY_POSITION.
     */
    private void openCategory(int categoryId, int position) {
        startActivity(new Intent(getApplicationContext(), CategoryActivity.class).putExtra("CATEGORY_ID", categoryId).putExtra("CATEGORIES", (Serializable) storeData.getCategories()).putExtra("CATEGORY_POSITION", 0).putExtra("CHILD_CATEGORY_POSITION", position));
    }

    private class CarsTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String requestKey = "my_cars";
        private com.microsoft.clarity.rl.b loadingDialog;
        private com.microsoft.clarity.ae.a carsRequest;
        /**
         * Zero selects the brand list and any other value is the brand id whose cars are
         * requested; retries reuse it.
         */
        private int carsType;

        public CarsTask() {
            super();
        }

        public CarsTask(int id) {
            super();
            carsType = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new com.microsoft.clarity.rl.b(StoreActivity.this, false);
            loadingDialog.show();
            carsRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), requestKey);

            com.microsoft.clarity.wk.e.m(StoreActivity.this).l(carsRequest).j(this).e();

        }

        @Override
        protected CarsResponse doInBackground(Object... strings) {
            if (carsType == 0) {
                // n() fetches the brand list and o(id) fetches the data for one brand.
                return carsRequest.n();
            }
            return carsRequest.o(carsType);
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            CarsResponse response = (CarsResponse) o;

            // The result is cached in carBrands or carModels, so the next tap opens the picker
            // without another request.
            if (carsType == 0) {
                carBrands = response.getData();
                showBrandCarDialog();
            } else {
                carModels = response.getData();
                showModelCarDialog();
            }

            loadingDialog.dismiss();
        }

        @Override
        public void b(Exception exception, int errorCode, String message, String method, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                loadingDialog.dismiss();
                if (errorCode == 401) {
                    com.microsoft.clarity.pl.b.d(StoreActivity.this);
                } else {
                    errorDialog.show();
                }

            }

        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            finish();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // The retry keeps carsType, so a failed car-list request is repeated for the same
            // brand.
            new CarsTask(carsType).execute();
        }

    }

    private class RegisterTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String requestKey = "register_request";
        private com.microsoft.clarity.rl.b loadingDialog;
        private com.microsoft.clarity.wk.i registerRequest;
        /**
         * The values are kept on the task so a retry through c sends exactly the same request.
         */
        private int brandId;
        private int carId;
        private String userToken;
        private String modelName;
        private String typeName;

        public RegisterTask(int brandId2, int carId2, String userToken2, String modelName2, String typeName2) {
            super();
            brandId = brandId2;
            carId = carId2;
            userToken = userToken2;
            modelName = modelName2;
            typeName = typeName2;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new com.microsoft.clarity.rl.b(StoreActivity.this, false);
            loadingDialog.show();
            registerRequest = new com.microsoft.clarity.wk.i(getApplicationContext(), requestKey);

            com.microsoft.clarity.wk.e.m(StoreActivity.this).l(registerRequest).j(this).e();

        }

        @Override
        protected Void doInBackground(Object... strings) {
            // Nothing is returned; reaching onPostExecute is what shows the success message.
            registerRequest.y(brandId, carId, userToken, modelName, typeName);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute((Void) o);
            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("درخواست شما با موفقیت ثبت شد. منتظر پشتیبانی باشید.").d();
            loadingDialog.dismiss();
        }

        @Override
        public void b(Exception exception, int errorCode, String message, String method, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                loadingDialog.dismiss();
                if (errorCode == 401) {
                    com.microsoft.clarity.pl.b.d(StoreActivity.this);
                } else {
                    errorDialog.show();
                }

            }

        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            finish();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            new RegisterTask(brandId, carId, userToken, modelName, typeName).execute();
        }

    }

    private class SearchTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String requestKey = "search";
        private com.microsoft.clarity.ae.a searchRequest;
        /**
         * Final, and compared against the current input in onPostExecute to decide whether the
         * response is still wanted.
         */
        private final String searchQuery;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            searchRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), requestKey);

            com.microsoft.clarity.wk.e.m(StoreActivity.this).l(searchRequest).j(this).e();

        }

        @Override
        protected SearchFullResponse doInBackground(Object... strings) {
            // The query is already normalized by o.g before it reaches the task.
            return searchRequest.q0(searchQuery);
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            SearchFullResponse response = (SearchFullResponse) o;
            // The response is applied only if the normalized box text still equals this query; for
            // example, a reply for "oil" after the user has typed "oil filter" is dropped, and the
            // progress bar stays up for the newer search.
            if (!isFinishing() && searchQuery.equals(com.microsoft.clarity.pl.o.g(searchInput.getText().toString()))) {
                productSearchAdapter.F(response.getProducts());
                productSearchAdapter.l();

                categorySearchAdapter.D(response.getCategories());
                categorySearchAdapter.l();

                brandSearchAdapter.D(response.getBrands());
                brandSearchAdapter.l();

                // Each result recycler is shown when its list is non-empty, and the layout on the
                // following line takes the opposite state.
                productSearchRecycler.setVisibility(response.getProducts().size() > 0 ? View.VISIBLE : View.GONE);
                categoriesEmptyLayout.setVisibility(response.getProducts().size() > 0 ? View.GONE : View.VISIBLE);

                categorySearchRecycler.setVisibility(response.getCategories().size() > 0 ? View.VISIBLE : View.GONE);
                brandsEmptyLayout.setVisibility(response.getCategories().size() > 0 ? View.GONE : View.VISIBLE);

                brandSearchRecycler.setVisibility(response.getBrands().size() > 0 ? View.VISIBLE : View.GONE);
                searchEmptyLayout.setVisibility(response.getBrands().size() > 0 ? View.GONE : View.VISIBLE);

                searchResultCard.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.GONE);

            }

        }

        @Override
        public void b(Exception exception, int errorCode, String message, String method, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                progressBar.setVisibility(View.GONE);
                if (errorCode == 401) {
                    com.microsoft.clarity.pl.b.d(getApplicationContext());
                } else {
                    errorDialog.show();
                }

            }

        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            // Unlike the other tasks, dismissing a search error keeps the activity open.
            errorDialog.dismiss();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // A retry repeats the same query even if the box has changed, and the staleness check
            // then decides whether to use it.
            new SearchTask(searchQuery).execute();
        }

        private SearchTask(String query) {
            super();
            searchQuery = query;
        }

    }

    private void showBrandCarDialog() {
        // The anonymous bl.a subclass gets the brand list and current brand id; its L override
        // runs when a brand is picked.
        new com.microsoft.clarity.bl.a(this, carBrands, selectedBrandId, false) {
            @Override
            public void L(Cars item) {
                // Picking a brand resets car, year and type to their placeholder text in color n
                // before recording the brand in color h.
                selectedCarId = 0;
                carModels = null;
                carNameText.setText("نام ماشین");
                carNameText.setTextColor(StoreActivity.this.getResources().getColor(com.microsoft.clarity.yd.b.n));
                selectedModelId = 0;
                carYears = null;
                modelNameText.setText("سال (اختیاری)");
                modelNameText.setTextColor(StoreActivity.this.getResources().getColor(com.microsoft.clarity.yd.b.n));
                selectedTypeId = 0;
                carTypes = null;
                typeNameText.setText("تیپ");
                typeNameText.setTextColor(StoreActivity.this.getResources().getColor(com.microsoft.clarity.yd.b.n));
                selectedBrandId = item.getId();
                brandNameText.setText(item.getName());
                brandNameText.setTextColor(StoreActivity.this.getResources().getColor(com.microsoft.clarity.yd.b.h));
                // The brand's own car list is cached so the car picker opens without a request;
                // with no cars, carModels stays null and the next car tap fetches them.
                if (item.getCars() != null && item.getCars().size() > 0) {
                    carModels = item.getCars();
                }

            }

        }.show();

    }

    private void showModelCarDialog() {
        new com.microsoft.clarity.cl.a(this, carModels, selectedCarId, false) {
            @Override
            public void L(Cars item) {
                // Picking a car clears the year and type choices, records the car, and caches that
                // car's years and types when present.
                selectedModelId = 0;
                carYears = null;
                modelNameText.setText("سال (اختیاری)");
                modelNameText.setTextColor(StoreActivity.this.getResources().getColor(com.microsoft.clarity.yd.b.n));
                selectedTypeId = 0;
                carTypes = null;
                typeNameText.setText("تیپ");
                typeNameText.setTextColor(StoreActivity.this.getResources().getColor(com.microsoft.clarity.yd.b.n));
                selectedCarId = item.getId();
                carNameText.setText(item.getName());
                carNameText.setTextColor(StoreActivity.this.getResources().getColor(com.microsoft.clarity.yd.b.h));
                if (item.getModels() != null && item.getModels().size() > 0) {
                    carYears = item.getModels();
                }

                if (item.getTypes() != null && item.getTypes().size() > 0) {
                    carTypes = item.getTypes();
                }

            }

        }.show();

    }

    // maps each category to its position and each child id to its position inside the parent
    private List buildCategoryTemps(List categories) {
        List arrayList = new ArrayList(categories.size());
        for (int i = 0; i < categories.size(); i++) {
            Temp temp = new Temp();
            temp.setParent_id(((Category) categories.get(i)).getId());
            temp.setParent_position(i);
            arrayList.add(i, temp);
            if (((Category) categories.get(i)).getChildren().size() > 0) {
                Map hashMap = new HashMap();
                for (int i2 = 0; i2 < ((Category) categories.get(i)).getChildren().size(); i2++) {
                    // For example, children with ids 20 and 21 are stored as {20:0, 21:1};
                    // categories without children never get setChild_id called.
                    hashMap.put(Integer.valueOf(((CategoryChild) ((Category) categories.get(i)).getChildren().get(i2)).getId()), Integer.valueOf(i2));
                }

                ((Temp) arrayList.get(i)).setChild_id(hashMap);
            }

        }

        return arrayList;
    }

    private final TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text, whether typed or set by hideSearch, clears all four result adapters and
            // hides every result and status view, including the progress bar.
            if (editable.length() == 0) {
                productSearchAdapter.F(new ArrayList());
                productSearchAdapter.l();
                categorySearchAdapter.D(new ArrayList());
                categorySearchAdapter.l();
                brandSearchAdapter.D(new ArrayList());
                brandSearchAdapter.l();
                productListAdapter.D(new ArrayList());
                productListAdapter.l();

                categoriesLayout.setVisibility(View.GONE);
                categoriesEmptyLayout.setVisibility(View.GONE);
                brandsEmptyLayout.setVisibility(View.GONE);
                searchResultCard.setVisibility(View.GONE);

                searchEmptyLayout.setVisibility(View.GONE);
                productSearchRecycler.setVisibility(View.GONE);
                categorySearchRecycler.setVisibility(View.GONE);
                brandSearchRecycler.setVisibility(View.GONE);
                saleRecycler.setVisibility(View.GONE);
                searchNoResultLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

            } else {
                // Cancelling the earlier timer means that during fast typing only the last
                // keystroke's timer reaches onFinish.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }

                // search one second after the last keystroke
                searchTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        // The text is checked again because the box may have been cleared during
                        // the one-second wait.
                        if (searchInput.getText().length() > 0) {
                            // The query goes through the same o.g used in SearchTask's staleness
                            // check, so the two strings can match.
                            new SearchTask(o.g(searchInput.getText().toString())).execute();

                        }

                    }

                }.start();

            }

        }

    };

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Action id 3 is EditorInfo.IME_ACTION_SEARCH; other actions, or an empty box, return
            // false so the system handles them.
            if (i != 3 || searchInput.getText().length() <= 0) {
                return false;
            }

            o.e(searchInput);
            // Searches at once without cancelling searchTimer, so a debounced search for the same
            // text can still follow; returning true consumes the action.
            new SearchTask(o.g(searchInput.getText().toString())).execute();
            return true;
        }

    };

}
