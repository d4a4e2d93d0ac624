/*
 * Lists organizational-sale products in a two-column grid once the user enters a national code.
 * Submitting the code starts ProductsLoadTask, which fetches one page for the current categoryId
 * and page off the UI thread. The task then stores the code in preferences and hands the result to
 * showProducts. Scrolling further starts more loads, and picking a category resets page to 1 and
 * reloads. Categories are fetched by CategoriesLoadTask and kept in a field, so later clicks open
 * the picker without fetching again. A cart badge shows the summed item count and is refreshed
 * after loads and on resume once products exist.
 */
package ir.zalredor.kacharcar.modules.organizational_sale;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.pl.m;
import com.microsoft.clarity.pl.o;
import com.microsoft.clarity.zd.e0;

import features.store.model.OrganizationCategoryData;
import features.store.model.Product;
import features.store.modules.cart.CartActivity;
import features.store.modules.product_detail.ProductActivity;

import ir.zalredor.kacharcar.R;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import shared.common.model.Category;
import shared.common.model.CategoryResponse;
import shared.common.model.cart.CartProduct;
import shared.common.utils.RtlGridLayoutManager;

/**
 * محصولات فروش سازمانی
 */
public class OrganizationProductsActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, e0.c {

    /**
     * Sums each cart entry's count rather than counting entries, so two entries with counts 2 and
     * 3 show 5. A total of zero or less hides the badge.
     */
    private void updateCartBadge() {

        List<CartProduct> cartProducts = cartManager.h();

        int count = 0;

        for (CartProduct product : cartProducts) {

            count += product.getCount();
        }

        // دایره سبد خرید
        if (count > 0) {
            cartCountText.setText(String.valueOf(count));
            cartCountText.setVisibility(View.VISIBLE);
        } else {
            cartCountText.setVisibility(View.GONE);
        }
    }

    /**
     * لود محصولات
     */
    private class ProductsLoadTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        /**
         * Created in onPreExecute, which runs on the UI thread before doInBackground, so the
         * request is set by the time the background step uses it.
         */
        private com.microsoft.clarity.zh.a request;
        private String nationalCode;
        private final String cacheKey = "organization_products";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);
            request = new com.microsoft.clarity.zh.a(getApplicationContext(), cacheKey);
            // The national code is captured on the UI thread, so the background step works from
            // this copy instead of reading the input view off the main thread.
            nationalCode = nationalIdInput.getText().toString();

            com.microsoft.clarity.wk.e.m(OrganizationProductsActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        /**
         * page and categoryId are read when this runs, not when the task was started.
         */
        @Override
        protected OrganizationCategoryData doInBackground(Object... params) {

            // ارسال درخواست
            return request.F(nationalCode, page, categoryId);
        }

        /**
         * Called from onPostExecute on the UI thread. categoryData must be replaced before
         * showProducts, because showProducts reads that field.
         */
        protected void handleProducts(OrganizationCategoryData categoryData) {
            super.onPostExecute(categoryData);

            OrganizationProductsActivity.this.categoryData = categoryData;

            // ذخیره کد ملی
            preferences.h("NATIONAL_CODE", nationalCode);
            showProducts();

            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleProducts((OrganizationCategoryData) result);
        }

        /**
         * Closing the dialog here only dismisses it. The activity stays open, unlike the same
         * callback in CategoriesLoadTask.
         */
        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {

            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int status, String errorTitle, String error, com.microsoft.clarity.rl.c dialog) {

            // Cancelling the task means AsyncTask will not call onPostExecute for it, so a failed
            // request never reaches handleProducts. The isFinishing check keeps a closing activity
            // from touching its progress bar or showing a dialog.
            cancel(true);

            if (!isFinishing()) {

                progressBar.setVisibility(View.GONE);

                // Status 401 is routed to com.microsoft.clarity.pl.b.d instead of the error
                // dialog.
                if (status == 401) {
                    com.microsoft.clarity.pl.b.d(OrganizationProductsActivity.this);
                } else {
                    // نمایش خطا
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            // رفتار مجدد
            dialog.dismiss();
            // Retry starts a fresh task because an AsyncTask instance can be executed only once.
            new ProductsLoadTask().execute();
        }
    }

    /**
     * لود دسته بندی ها
     */
    private class CategoriesLoadTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.zh.a request;
        private com.microsoft.clarity.rl.b progressDialog;
        private final String cacheKey = "categories";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // This dialog is dismissed in handleCategories on success or in b on failure.
            progressDialog = new com.microsoft.clarity.rl.b(OrganizationProductsActivity.this, false);
            progressDialog.show();

            request = new com.microsoft.clarity.zh.a(getApplicationContext(), cacheKey);

            com.microsoft.clarity.wk.e.m(OrganizationProductsActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected CategoryResponse doInBackground(Object... params) {

            // ارسال درخواست
            return request.p();
        }

        protected void handleCategories(CategoryResponse response) {
            super.onPostExecute(response);

            // The list is kept, so later clicks on the category row open the picker directly and
            // skip another request.
            categories = response.getData();
            showCategoryPicker();

            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleCategories((CategoryResponse) result);
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {

            dialog.dismiss();
            // Unlike ProductsLoadTask, dismissing this dialog also finishes the activity.
            finish();
        }

        @Override
        public void b(Exception e, int status, String errorTitle, String error, com.microsoft.clarity.rl.c dialog) {

            cancel(true);

            if (!isFinishing()) {

                progressDialog.dismiss();

                if (status == 401) {
                    com.microsoft.clarity.pl.b.d(OrganizationProductsActivity.this);
                } else {
                    // نمایش خطا
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            // رفتار مجدد
            dialog.dismiss();
            new CategoriesLoadTask().execute();
        }
    }

    private com.microsoft.clarity.vk.a cartManager;
    private m preferences;
    private e0 productsAdapter;

    // تعداد صفحه
    private int page = 1;
    // شناسه دسته بندی اولیه
    private int categoryId = 3;
    private List<Category> categories;
    /**
     * Stays null until the first successful product load. onResume relies on that to skip the
     * badge refresh before anything has been shown.
     */
    private OrganizationCategoryData categoryData;

    private NestedScrollView nestedRoot;
    private MaterialProgressBar progressBar;
    private AppCompatTextView toolbarTitle;
    private LinearLayoutCompat dataLayout, placeholderLayout;
    private AppCompatTextView nationalIdError, cartCountText, categoryText;
    private AppCompatEditText nationalIdInput;
    private RecyclerView productsRecycler;

    /**
     * وارد کردن کد ملی
     */
    private TextWatcher nationalIdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Any edit hides the error that a submit with empty input displays.
            nationalIdError.setVisibility(View.GONE);
        }
    };

    /**
     * Builds a new picker on every call. A choice updates categoryId and the label, then resets
     * page to 1 before loading, so showProducts clears the old list rather than appending to it.
     */
    private void showCategoryPicker() {

        new com.microsoft.clarity.bi.a(OrganizationProductsActivity.this, categories, categoryId) {

            @Override
            public void L(Category category) {

                categoryId = category.getId();
                categoryText.setText(category.getName());

                page = 1;
                new ProductsLoadTask().execute();
            }
        }.show();
    }

    /**
     * نمایش محصولات
     */
    private void showProducts() {

        // Swaps the nestedRoot container out for the data layout on every load result, even an
        // empty one.
        nestedRoot.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        toolbarTitle.setText(categoryData.getName());

        // A non-empty page is appended, and on page 1 the adapter is first given a new empty list
        // to drop earlier results. An empty page after page 1 leaves the list and page as they
        // are. An empty first page shows the placeholder instead of the grid.
        if (categoryData.getItems().getData().size() > 0) {

            placeholderLayout.setVisibility(View.GONE);
            productsRecycler.setVisibility(View.VISIBLE);

            if (page == 1)
                productsAdapter.C(new ArrayList<>());
            productsAdapter.B(categoryData.getItems().getData());
            productsAdapter.l();

            page++;
        } else if (page == 1) {

            productsRecycler.setVisibility(View.GONE);
            placeholderLayout.setVisibility(View.VISIBLE);
        }

        // Recounts the badge after each load.
        updateCartBadge();
    }

    private void bindViews() {

        toolbarTitle = (AppCompatTextView) findViewById(R.id.org_txt_toolbar_title);
        nestedRoot = findViewById(R.id.org_nested_root);
        dataLayout = findViewById(R.id.org_ll_data);
        nationalIdInput = findViewById(R.id.org_edt_nationalId);
        nationalIdError = findViewById(R.id.org_txt_nationalId_error);
        progressBar = findViewById(R.id.org_pgb);
        productsRecycler = findViewById(R.id.org_rcv_products);
        placeholderLayout = findViewById(R.id.org_ll_placeholder);
        cartCountText = findViewById(R.id.org_txt_cart_count);
        categoryText = findViewById(R.id.org_txt_category);

        categoryText.setText("تایر");

        // مقدار دهی کد ملی
        if (preferences.d("NATIONAL_CODE", null) != null) {
            nationalIdInput.setText(preferences.d("NATIONAL_CODE", null));
            nationalIdInput.setSelection(nationalIdInput.length());
        }

        updateCartBadge();

        productsAdapter = new e0(getApplicationContext(), 12);
        productsAdapter.D(this);

        // Two columns here, and the same 2 is passed to the item decoration with the spacing
        // dimension.
        productsRecycler.setLayoutManager(new RtlGridLayoutManager(this, 2));
        productsRecycler.addItemDecoration(new com.microsoft.clarity.pl.g(2, (int)
                getResources().getDimension(R.dimen._12sdp), true, 0));
        productsRecycler.setAdapter(productsAdapter);

        // برای اضافه کردن رویداد scroll برای محصولات
        com.microsoft.clarity.pl.e scrollListener = new com.microsoft.clarity.pl.e
                ((LinearLayoutManager) productsRecycler.getLayoutManager()) {
            @Override
            public void d(int i, int i1, RecyclerView recyclerView) {
                // لود محصولات
                new ProductsLoadTask().execute();
            }
        };

        nationalIdInput.addTextChangedListener(nationalIdWatcher);
        productsRecycler.addOnScrollListener(scrollListener);

        cartCountText.setOnClickListener(this);
        findViewById(R.id.org_img_cart).setOnClickListener(this);
        findViewById(R.id.org_btn_submit).setOnClickListener(this);
        findViewById(R.id.org_img_back).setOnClickListener(this);
        findViewById(R.id.org_ll_category).setOnClickListener(this);
    }

    @Override
    public void C0(Product product) {

        // IS_ORGAN true marks the product screen as opened from this organizational list.
        startActivity(new Intent(OrganizationProductsActivity.this, ProductActivity.class)
                .putExtra("PRODUCT_SLUG", product.getSlug())
                .putExtra("PRODUCT_ID", product.getId())
                .putExtra("IS_ORGAN", true));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // نمایش محصولات
            case R.id.org_btn_submit:

                // Only checks that the input is not empty. A load with any non-empty text is sent
                // as entered, and the current page value is used as is.
                if (nationalIdInput.length() > 0) {
                    o.e(nationalIdInput);
                    new ProductsLoadTask().execute();
                } else {
                    nationalIdError.setText("کد ملی خود را وارد کنید.");
                    nationalIdError.setVisibility(View.VISIBLE);
                }

                break;
            // بازگشت
            case R.id.org_img_back:
                onBackPressed();
                break;
            // نمایش صفحه سبد خرید
            case R.id.org_txt_cart_count:
            case R.id.org_img_cart:
                // The cart screen opens only when there is at least one cart entry; otherwise a
                // message is shown instead.
                if (cartManager.h().size() > 0) {
                    startActivity(new Intent(this, CartActivity.class));
                } else {
                    com.microsoft.clarity.pl.c.e(this)
                            .c("سبد خرید خالی میباشد.")
                            .d();
                }
                break;
            // نمایش دسته بندی ها
            case R.id.org_ll_category:

                // Categories are requested only while the field is still null. After a successful
                // fetch, clicks reuse the stored list.
                if (categories != null)
                    showCategoryPicker();
                else
                    new CategoriesLoadTask().execute();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_products);

        // cartManager and preferences must exist before bindViews, which reads the saved national
        // code and calls updateCartBadge.
        cartManager = com.microsoft.clarity.vk.a.k(this);
        // نمونه ای از دسترسی به طریق ذخیره مقادیر کوچک
        preferences = new m(getApplicationContext());

        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, when categoryData is still null. The check
        // limits refreshes to later returns to this screen, which can reflect cart changes made
        // elsewhere.
        if (categoryData != null)
            updateCartBadge();
    }
}
