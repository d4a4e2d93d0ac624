/*
 * Shows one store product and lets the user buy it, using two purchase modes that share this
 * screen. onCreate reads the slug, id and organ flag from the intent and starts OrganProductTask
 * or ProductTask. A successful load stores the product, and initViews then rebuilds the views and
 * adapters and calls populateProduct to fill them. Ordinary products go through the shared cart
 * manager via addToCart, increaseCartItem and decreaseCartItem, followed by the updateCart*
 * refreshes. Products with is_limited equal to 1 instead edit the in-memory limitedItems list,
 * which is handed to VendorsActivity and LimitedProductOrderInfoActivity. Every callback and click
 * handler assumes product is already loaded.
 */
package features.store.modules.product_detail;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.microsoft.clarity.pl.o;
import com.microsoft.clarity.uk.y;
import com.microsoft.clarity.zd.e0;
import com.microsoft.clarity.zd.s;
import com.microsoft.clarity.zd.u;
import com.microsoft.clarity.zd.x;
import com.microsoft.clarity.zd.y0;
import com.rd.PageIndicatorView;

import features.store.model.Product;
import features.store.model.ProductOrder;
import features.store.model.ProductOrderItem;
import features.store.model.ProductResponse;
import features.store.model.VendorItem;
import features.store.modules.brand.BrandActivity;
import features.store.modules.cart.CartActivity;
import features.store.modules.comments.AddCommentActivity;
import features.store.modules.comments.CommentsActivity;
import features.store.modules.contracts.ContractsMainActivity;
import features.store.modules.multi_cart.ChooseServiceTypeActivity;
import features.store.modules.order_info.LimitedProductOrderInfoActivity;
import features.store.modules.support.tickets.TicketsActivity;
import features.store.modules.vendor.VendorActivity;
import features.store.modules.vendor_ticket.new_ticket_product.NewTicketToVendorActivity;
import features.store.modules.vendors.VendorsActivity;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import shared.common.model.Variant;
import shared.common.model.cart.CartProduct;
import shared.common.modules.ImageViewer.ImageViewerActivity;
import shared.common.widgets.WrapContentViewPager;

/**
 * Implements several listener interfaces so this activity can receive callbacks from its adapters,
 * the app bar and the scroll view. The overridden one- and two-letter methods below are those
 * callbacks, and each of them reads the loaded product.
 */
public class ProductActivity extends com.microsoft.clarity.i.b implements View.OnClickListener,
        u.a, y0.b, x.b, e0.c, com.microsoft.clarity.zd.i.b,
        AppBarLayout.OnOffsetChangedListener,
        ViewTreeObserver.OnScrollChangedListener, com.microsoft.clarity.zd.c.b {

    /**
     * Created in onCreate from the layout inflater, and its root becomes the content view. A few
     * views (binding.b, binding.l0) are reached through it rather than through findViewById.
     */
    private com.microsoft.clarity.be.i binding;
    /**
     * Null until one of the load tasks finishes, and replaced with a new object on every reload.
     * Because of that, the per-vendor cart and limited counts stored on its VendorItems must be
     * recomputed after each rebind, which populateProduct does.
     */
    private Product product;
    private LinearLayoutCompat headerLayout;
    /**
     * Bound in initViews. toolbarTitle's top margin is moved by onScrollChanged, cartBadge shows
     * the summed cart quantity, and cartCountText and cartTotalText are shared by the regular and
     * limited summaries.
     */
    private AppCompatTextView toolbarTitle, cartBadge, nameText, categoryText, commentsText,
            commentCountText, ratingText, pointText, priceText, descriptionText, cartCountText,
            cartTotalText, callText, notifyText, vendorCountText, brandText, unavailableText;
    private AppCompatImageView notifyIcon, favoriteIcon;
    private RecyclerView vendorsRecycler, featuresRecycler, similarRecycler, commentsRecycler,
            blogRecycler;
    /**
     * Holds the product pictures. When there is more than one picture, pageIndicator is attached
     * to it in populateProduct.
     */
    private WrapContentViewPager imagePager;
    private PageIndicatorView pageIndicator;
    private LinearLayoutCompat cartSummaryLayout, limitedBanner, notifyLayout, callLayout,
            vendorsLayout, vendorsContainer;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Sent to the product, organ_product and variant load requests. The notify, favorite and
     * add-to-cart log requests use productId instead.
     */
    private String productSlug;
    /**
     * productId falls back to 0 when the intent has no PRODUCT_ID extra. statusBarHeight is read
     * once in onCreate and used only by onScrollChanged.
     */
    private int statusBarHeight, productId;

    /**
     * Selects the organ_product endpoint for loading and is forwarded to every child screen that
     * accepts IS_ORGAN, including a similar product opened from here.
     */
    private boolean isOrgan;
    /**
     * Once set, reloadProduct loads through VariantProductTask instead of the plain or organ
     * tasks. It is set by the picker, or automatically in populateProduct when the product has no
     * vendors but has variants.
     */
    private Variant selectedVariant;
    /**
     * Refreshed by ProductTask and VariantProductTask but not by OrganProductTask, so after an
     * organ load it keeps its previous value, which is null on first load, and the variant picker
     * then does nothing.
     */
    private List variants;

    /**
     * Obtained once in onCreate. The list returned by its h() is the data read by
     * updateCartSummary, updateCartCounts, updateCartBadge and the cart-icon click.
     */
    private com.microsoft.clarity.vk.a cartManager;
    /**
     * Receives CART_LAST_MODIFY_TIME after each cart change made here, and supplies NATIONAL_CODE
     * to the organ product request.
     */
    private com.microsoft.clarity.pl.m preferences;

    /**
     * The adapters below are recreated on every initViews call, so each reload replaces them
     * instead of reusing the old instances.
     */
    private u imageAdapter;
    private s featuresAdapter;
    private e0 similarAdapter;
    private y0 vendorsAdapter;
    private x limitedVendorsAdapter;
    private com.microsoft.clarity.zd.i commentsAdapter;
    private com.microsoft.clarity.zd.c blogAdapter;

    /**
     * Default-locale formatter used for the minimum price and both summary totals, so grouping
     * separators follow the device locale.
     */
    private NumberFormat numberFormat;

    /**
     * The vendor item chosen for a limited purchase. Its price drives updateLimitedSummary, it is
     * set by addLimitedItem or by the VendorsActivity result, and it is passed on to the vendors
     * and order screens.
     */
    private VendorItem selectedVendorItem;

    /**
     * Pending order lines for a limited product. The code here reads only index 0, and
     * addLimitedItem adds a line only while the list is empty.
     */
    private List limitedItems;


    /**
     * Distinguishes the VendorsActivity result from the ChooseServiceTypeActivity result in
     * onActivityResult.
     */
    private final int vendorsRequestCode = 10, serviceTypeRequestCode = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content is set before any load starts so that the progress dialog opened in a task's
        // onPreExecute has a window. initViews is not called here because it dereferences product.
        super.onCreate(savedInstanceState);
        binding = com.microsoft.clarity.be.i.c(getLayoutInflater());
        setContentView(binding.b());
        // Allocated here rather than in initViews, so reloads after notify or variant changes keep
        // the pending limited order.
        limitedItems = new ArrayList();
        productSlug = getIntent().getStringExtra("PRODUCT_SLUG");
        productId = getIntent().getIntExtra("PRODUCT_ID", 0);
        statusBarHeight = o.c(this);
        isOrgan = getIntent().getBooleanExtra("IS_ORGAN", false);
        numberFormat = NumberFormat.getInstance();
        cartManager = com.microsoft.clarity.vk.a.k(this);
        preferences = new com.microsoft.clarity.pl.m(this);
        // The organ flag picks the endpoint for the first load. Later reloads go through
        // reloadProduct, which prefers a selected variant over either endpoint.
        if (isOrgan)
            new OrganProductTask().execute();
        else
            new ProductTask().execute();
    }

    @Override
    protected void onResume() {
        // Re-reads the cart when returning from other screens (cart, vendors, order info) that may
        // have changed it. Because onActivityResult runs before onResume, a VendorsActivity result
        // is already stored in limitedItems by this point.
        super.onResume();
        // Guards against the first onResume, which runs right after onCreate and before the async
        // load has set product.
        if (product != null) {
            if (product.getIs_limited() == 0) {
                updateCartSummary();
                updateCartCounts();
            } else {
                updateLimitedSummary();
                updateLimitedCounts();
            }
            updateCartBadge();
        }
    }

    /**
     * Called by each load task after product is set, including on every reload. It needs product
     * to be non-null because the vendor adapters are built with product.getUnit(). It ends by
     * filling the views via populateProduct and then wiring click and scroll listeners.
     */
    private void initViews() {
        AppCompatImageView backButton = findViewById(com.microsoft.clarity.yd.f.a8);
        AppCompatImageView cartIcon = findViewById(com.microsoft.clarity.yd.f.c8);
        vendorsRecycler = findViewById(com.microsoft.clarity.yd.f.z9);
        featuresRecycler = findViewById(com.microsoft.clarity.yd.f.x9);
        commentsText = findViewById(com.microsoft.clarity.yd.f.L9);
        commentCountText = findViewById(com.microsoft.clarity.yd.f.oc);
        brandText = findViewById(com.microsoft.clarity.yd.f.Tb);
        ratingText = findViewById(com.microsoft.clarity.yd.f.Pc);
        pointText = findViewById(com.microsoft.clarity.yd.f.kc);
        similarRecycler = findViewById(com.microsoft.clarity.yd.f.y9);
        commentsRecycler = findViewById(com.microsoft.clarity.yd.f.w9);
        blogRecycler = findViewById(com.microsoft.clarity.yd.f.v9);
        headerLayout = findViewById(com.microsoft.clarity.yd.f.m8);
        toolbarTitle = findViewById(com.microsoft.clarity.yd.f.Q9);
        cartBadge = findViewById(com.microsoft.clarity.yd.f.E9);
        nameText = findViewById(com.microsoft.clarity.yd.f.P9);
        categoryText = findViewById(com.microsoft.clarity.yd.f.Wb);
        priceText = findViewById(com.microsoft.clarity.yd.f.I9);
        descriptionText = findViewById(com.microsoft.clarity.yd.f.F9);
        imagePager = findViewById(com.microsoft.clarity.yd.f.W9);
        pageIndicator = findViewById(com.microsoft.clarity.yd.f.Z7);
        cartSummaryLayout = findViewById(com.microsoft.clarity.yd.f.h8);
        limitedBanner = findViewById(com.microsoft.clarity.yd.f.i8);
        cartCountText = findViewById(com.microsoft.clarity.yd.f.M9);
        cartTotalText = findViewById(com.microsoft.clarity.yd.f.R9);
        callText = findViewById(com.microsoft.clarity.yd.f.J9);
        notifyLayout = findViewById(com.microsoft.clarity.yd.f.j8);
        callLayout = findViewById(com.microsoft.clarity.yd.f.g8);
        notifyText = findViewById(com.microsoft.clarity.yd.f.K9);
        notifyIcon = findViewById(com.microsoft.clarity.yd.f.e8);
        vendorsLayout = findViewById(com.microsoft.clarity.yd.f.k8);
        favoriteIcon = findViewById(com.microsoft.clarity.yd.f.d8);
        vendorCountText = findViewById(com.microsoft.clarity.yd.f.S9);
        vendorsContainer = findViewById(com.microsoft.clarity.yd.f.o8);
        unavailableText = findViewById(com.microsoft.clarity.yd.f.U9);
        tabLayout = findViewById(com.microsoft.clarity.yd.f.B9);
        viewPager = findViewById(com.microsoft.clarity.yd.f.V9);
        imageAdapter = new u(this);
        imageAdapter.v(this);
        featuresAdapter = new s();
        // Nested scrolling is turned off on the vertical lists so they scroll with the enclosing
        // page instead of on their own.
        featuresRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        featuresRecycler.setNestedScrollingEnabled(false);
        featuresRecycler.setAdapter(featuresAdapter);
        similarAdapter = new e0(getApplicationContext(), 11);
        similarAdapter.D(this);
        similarRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        similarRecycler.setNestedScrollingEnabled(false);
        similarRecycler.setAdapter(similarAdapter);
        // Both vendor adapters are built here, but vendorsRecycler receives one of them only in
        // populateProduct, chosen by is_limited.
        limitedVendorsAdapter = new x(product.getUnit());
        limitedVendorsAdapter.E(this);
        vendorsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        vendorsRecycler.setNestedScrollingEnabled(false);
        vendorsAdapter = new y0(product.getUnit());
        vendorsAdapter.E(this);
        vendorsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        vendorsRecycler.setNestedScrollingEnabled(false);
        blogAdapter = new com.microsoft.clarity.zd.c(getApplicationContext(), 11, true);
        blogAdapter.B(this);
        blogRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, true));
        blogRecycler.setHorizontalScrollBarEnabled(false);
        blogRecycler.setAdapter(blogAdapter);
        commentsAdapter = new com.microsoft.clarity.zd.i(getApplicationContext(), 11, true);
        commentsAdapter.B(this);
        commentsRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, true));
        // Checking the decoration count keeps repeated initViews calls from stacking decorations,
        // since the same RecyclerView instance survives reloads.
        if (commentsRecycler.getItemDecorationCount() == 0)
            commentsRecycler.addItemDecoration(new com.microsoft.clarity.pl.d(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(),
                    com.microsoft.clarity.yd.d.q), true, false));
        commentsRecycler.setHorizontalScrollBarEnabled(false);
        commentsRecycler.setAdapter(commentsAdapter);
        // Runs before the listeners below are attached, so the views are already filled when the
        // user can first interact with them.
        populateProduct();
        backButton.setOnClickListener(this);
        cartIcon.setOnClickListener(this);
        cartBadge.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        brandText.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        commentsText.setOnClickListener(this);
        ((AppBarLayout) findViewById(com.microsoft.clarity.yd.f.V7)).removeOnOffsetChangedListener(this);
        ((AppBarLayout) findViewById(com.microsoft.clarity.yd.f.V7)).addOnOffsetChangedListener(this);
        findViewById(com.microsoft.clarity.yd.f.q8).getViewTreeObserver().removeOnScrollChangedListener(this);
        findViewById(com.microsoft.clarity.yd.f.q8).getViewTreeObserver().addOnScrollChangedListener(this);
        // These views, along with the ones above, are dispatched by id in onClick.
        findViewById(com.microsoft.clarity.yd.f.W7).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.p8).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.l8).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.n8).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.s1).setOnClickListener(this);
    }

    /**
     * Fills every section from product and shows or hides each one depending on whether its data
     * is empty. It finishes by refreshing the cart or limited counts and building the tab pager.
     */
    private void populateProduct() {
        toolbarTitle.setText(product.getName());
        nameText.setText(product.getName());
        // Shows the lowest vendor price, formatted with grouping, followed by a currency word. For
        // example, 1250000 becomes 1,250,000 in an English locale.
        priceText.setText(numberFormat.format(product.getMin_price()) + " تومان");
        descriptionText.setText(product.getText());
        vendorCountText.setText("(" + product.getVendors().size() + ")");
        // When there is no point text, a view from the binding is hidden instead of pointText
        // being left blank.
        if (product.getPoint_text() != null)
            pointText.setText(product.getPoint_text());
        else
            binding.b.setVisibility(View.GONE);
        commentCountText.setText(product.getNumber_of_comments() + " دیدگاه");
        ratingText.setText(String.valueOf(product.getAvg_rate()));
        if (product.getBrand() != null) {
            brandText.setText(product.getBrand().getName());
        }
        categoryText.setText(product.getCategory());
        updateFavoriteIcon();
        // With two or more pictures all of them are shown; otherwise only the main picture from
        // getPic() is shown. For example, a product with one entry in pics shows getPic(), and the
        // page indicator stays hidden.
        List images = new ArrayList();
        if (product.getPics().size() > 1)
            images.addAll(product.getPics());
        else
            images.add(product.getPic());
        imageAdapter.u(images);
        imagePager.setAdapter(imageAdapter);
        // Opens on the last page. For example, with three images the pager starts at index 2.
        imagePager.setCurrentItem(imagePager.getAdapter().getCount() - 1);
        // The label, tint and background follow is_notified. onClick reads the same flag to choose
        // between deleting and creating the notification.
        if (product.isIs_notified()) {
            notifyText.setText("دیگه لازم نیست اطلاع بدی");
            notifyText.setTextColor(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.b));
            notifyIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.b));
            notifyLayout.setBackground(getResources().getDrawable(com.microsoft.clarity.yd.d.c));
        } else {
            notifyText.setText("موجود شد به من اطلاع بده");
            notifyText.setTextColor(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.s));
            notifyIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.s));
            notifyLayout.setBackground(getResources().getDrawable(com.microsoft.clarity.yd.d.h));
        }
        if (product.getIs_limited() == 1) {
            limitedBanner.setVisibility(View.VISIBLE);
        }
        if (product.getPics().size() > 1) {
            pageIndicator.setViewPager(imagePager);
            pageIndicator.setVisibility(View.VISIBLE);
        }
        if (product.getFeatures().size() > 0) {
            featuresAdapter.B(product.getFeatures());
            featuresAdapter.l();
            featuresRecycler.setVisibility(View.VISIBLE);
        } else {
            featuresRecycler.setVisibility(View.GONE);
        }
        if (product.getSimilar().size() > 0) {
            similarAdapter.C(product.getSimilar());
            similarAdapter.notifyDataSetChanged();
            similarRecycler.setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.N9).setVisibility(View.VISIBLE);
        }
        // When vendors exist, at most the first two are listed inline. For example, with five
        // vendors the list shows vendors 0 and 1 while the count reads "(5)", and the rest are
        // reached through the click that opens VendorsActivity.
        if (product.getVendors() != null && product.getVendors().size() > 0) {
            vendorsContainer.setVisibility(View.VISIBLE);
            unavailableText.setVisibility(View.GONE);
            callText.setVisibility(View.GONE);
            notifyLayout.setVisibility(View.GONE);
            callLayout.setVisibility(View.GONE);
            vendorsLayout.setVisibility(View.VISIBLE);
            List selectedVendors = new ArrayList();
            if (product.getVendors().size() == 1) {
                selectedVendors.add(product.getVendors().get(0));
                if (product.getIs_limited() == 0) {
                    vendorsRecycler.setAdapter(vendorsAdapter);
                    vendorsAdapter.D(selectedVendors);
                    vendorsAdapter.l();
                } else {
                    vendorsRecycler.setAdapter(limitedVendorsAdapter);
                    limitedVendorsAdapter.D(selectedVendors);
                    limitedVendorsAdapter.l();
                }
            } else if (product.getVendors().size() > 1) {
                selectedVendors.add(product.getVendors().get(0));
                selectedVendors.add(product.getVendors().get(1));
                if (product.getIs_limited() == 0) {
                    vendorsRecycler.setAdapter(vendorsAdapter);
                    vendorsAdapter.D(selectedVendors);
                    vendorsAdapter.l();
                } else {
                    vendorsRecycler.setAdapter(limitedVendorsAdapter);
                    limitedVendorsAdapter.D(selectedVendors);
                    limitedVendorsAdapter.l();
                }
            }
        } else if (selectedVariant == null && product.getVariants().size() > 0) {
            selectedVariant = (Variant) product.getVariants().get(0);
            binding.l0.setText(((Variant) product.getVariants().get(0)).getTitle());
            new VariantProductTask().execute();
        } else {
            vendorsContainer.setVisibility(View.GONE);
            unavailableText.setVisibility(View.VISIBLE);
            if (product.getCall_need() == 1) {
                callText.setText("تماس بگیرید");
                callLayout.setVisibility(View.VISIBLE);
            } else {
                callText.setText("ناموجود");
            }
            callText.setVisibility(View.VISIBLE);
            notifyLayout.setVisibility(View.VISIBLE);
            vendorsLayout.setVisibility(View.GONE);
        }
        // Only the first 11 comments are shown inline. For example, 25 comments give subList(0,
        // 11), while 11 or fewer use the whole list. The full list opens through commentsText.
        if (product.getComments() != null && product.getComments().size() > 0) {
            commentsText.setText(product.getNumber_of_comments() + " دیدگاه ");
            commentsRecycler.setVisibility(View.VISIBLE);
            // The empty-comments placeholder with id Qc is hidden while comments are listed, and
            // shown again in the else branch.
            findViewById(com.microsoft.clarity.yd.f.Qc).setVisibility(View.GONE);
            if (product.getComments().size() >= 11) {
                commentsAdapter.A(product.getComments().subList(0, 11));
            } else {
                commentsAdapter.A(product.getComments());
            }
            commentsAdapter.l();
        } else {
            commentsText.setText("ثبت دیدگاه");
            commentsRecycler.setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.Qc).setVisibility(View.VISIBLE);
        }
        // Blog entries use the same inline cap of 11 as comments, and the section header with id
        // f8 is hidden together with an empty list.
        if (product.getBlog() != null && product.getBlog().size() > 0) {
            blogRecycler.setVisibility(View.VISIBLE);
            findViewById(com.microsoft.clarity.yd.f.f8).setVisibility(View.VISIBLE);
            if (product.getBlog().size() >= 11) {
                blogAdapter.A(product.getBlog().subList(0, 11));
            } else {
                blogAdapter.A(product.getBlog());
            }
            blogAdapter.l();
        } else {
            blogRecycler.setVisibility(View.GONE);
            findViewById(com.microsoft.clarity.yd.f.f8).setVisibility(View.GONE);
        }
        // Limited products only recompute their per-vendor counts here. Their summary bar is
        // refreshed later, when a limited item changes or in onResume.
        if (product.getIs_limited() == 0) {
            updateCartSummary();
            updateCartCounts();
        } else {
            updateLimitedCounts();
        }
        updateCartBadge();
        // Builds a two-tab pager, questions and suitable cars, each fragment created from the
        // product's data. The adapter's d() value minus one is used both as the offscreen limit
        // and as the starting page.
        y adapter = new y(getSupportFragmentManager());
        adapter.v(com.microsoft.clarity.ve.k.x2(product.getFrequently_questions()), "سوالات متداول");
        adapter.v(com.microsoft.clarity.ve.b.x2(product.getSuitable_cars()), "خودروهای مناسب");
        viewPager.setOffscreenPageLimit(adapter.d() - 1);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.d() - 1);
        tabLayout.setupWithViewPager(viewPager);
        // Must follow setupWithViewPager, which is what creates the tabs whose titles are copied
        // into the custom views.
        setupTabs();
        // The section with id A9 is made visible only after everything above has been filled.
        findViewById(com.microsoft.clarity.yd.f.A9).setVisibility(View.VISIBLE);
    }

    /**
     * Replaces each tab's default view with an inflated text view that carries the same title, so
     * the tabs take that layout's styling.
     */
    private void setupTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView v = (AppCompatTextView) LayoutInflater.from(this).inflate(com.microsoft.clarity.yd.g.a, null);
            v.setText(tabLayout.getTabAt(i).getText().toString());
            tabLayout.getTabAt(i).setCustomView(v);
        }
    }

    private void updateFavoriteIcon() {
        // The same drawable is used in both states. Only the tint changes with is_faved, and
        // FavoriteTask and UnFavoriteTask call this after flipping the flag.
        if (product.getIs_faved()) {
            favoriteIcon.setImageResource(com.microsoft.clarity.yd.d.r);
            favoriteIcon.setColorFilter(o.b(this, Integer.valueOf(com.microsoft.clarity.yd.b.b)).intValue());
        } else {
            favoriteIcon.setImageResource(com.microsoft.clarity.yd.d.r);
            favoriteIcon.setColorFilter(o.b(this, Integer.valueOf(com.microsoft.clarity.yd.b.h)).intValue());
        }
    }

    /**
     * Opens the image viewer titled with the product name, passing the product's whole pics list
     * rather than the single tapped URL.
     */
    @Override
    public void z0(String imageUrl) {
        startActivity(new Intent(this, ImageViewerActivity.class)
                .putExtra("IMAGE_VIEWER_TITLE", product.getName())
                .putStringArrayListExtra("IMAGES", (ArrayList<String>) product.getPics()));
    }

    /**
     * Opens a similar product in a new instance of this activity, keeping the organ flag so that
     * instance loads from the same endpoint.
     */
    @Override
    public void C0(Product product) {
        startActivity(new Intent(this, ProductActivity.class)
                .putExtra("PRODUCT_SLUG", product.getSlug())
                .putExtra("PRODUCT_ID", product.getId())
                .putExtra("IS_ORGAN", isOrgan));
    }

    /**
     * Opens the full comment list with the count and average rating already known here, so that
     * screen can show them.
     */
    @Override
    public void D() {
        startActivity(new Intent(getApplicationContext(), CommentsActivity.class)
                .putExtra("PRODUCT_ID", product.getId())
                .putExtra("COMMENT_COUNT", product.getNumber_of_comments())
                .putExtra("COMMENT_AVR", product.getAvg_rate()));
    }

    /**
     * Fades the header in as the app bar collapses. For example, an offset of -150 with a total
     * range of 300 gives alpha 0.5, and full collapse gives 1.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        float percentage = (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
        headerLayout.setAlpha(percentage);
    }

    /**
     * Minus button on a regular-cart vendor row.
     */
    @Override
    public void M0(VendorItem item, int pos) {
        decreaseCartItem(item);
    }

    /**
     * Plus button on a limited vendor row.
     */
    @Override
    public void P0(VendorItem item, int pos) {
        increaseLimitedItem(item);
    }

    /**
     * Opens comments scoped to the first vendor's item, so it requires at least one vendor. It
     * uses the intent's productId rather than product.getId().
     */
    @Override
    public void V() {
        startActivity(new Intent(getApplicationContext(), CommentsActivity.class)
                .putExtra("PRODUCT_ID", productId)
                .putExtra("VENDOR_ITEM_ID", product.getVendors().get(0).getVendor_item_id())
                .putExtra("COMMENT_COUNT", product.getNumber_of_comments())
                .putExtra("COMMENT_AVR", product.getAvg_rate()));
    }

    /**
     * Minus button on a limited vendor row.
     */
    @Override
    public void W0(VendorItem item, int pos) {
        decreaseLimitedItem(item);
    }

    /**
     * Expects limitedItems to hold a line, and changes it only when that line belongs to the
     * tapped vendor item. Stock is checked before the per-order maximum. For example, with stock 5
     * and max 3, a count of 3 shows the maximum dialog, while a count of 5 with stock 5 shows the
     * out-of-stock dialog.
     */
    private void increaseLimitedItem(VendorItem vendorItem) {
        if (((ProductOrderItem) limitedItems.get(0)).getId() == vendorItem.getVendor_item_id()) {
            if (vendorItem.getLimitedCount() < vendorItem.getStock()) {
                if (vendorItem.getLimitedCount() < vendorItem.getMax_per_order()) {
                    // The vendor's limitedCount and the order line's count are moved together so
                    // the row and the summary agree.
                    vendorItem.setLimitedCount(vendorItem.getLimitedCount() + 1);
                    ((ProductOrderItem) limitedItems.get(0)).setCount(vendorItem.getLimitedCount());
                } else {
                    com.microsoft.clarity.rl.c.g(this, false)
                            .b(com.microsoft.clarity.yd.d.B, com.microsoft.clarity.yd.b.b)
                            .f("حداکثر میزان سفارش")
                            .c("متاسفانه امکان سفارش بیشتر از "
                                    + vendorItem.getMax_per_order() + " عدد برای این محصول از فروشنده انتخاب شده مقدور نمی باشد.")
                            .d("بازگشت", Dialog::dismiss)
                            .show();
                }
            } else {
                com.microsoft.clarity.rl.c.g(this, false)
                        .b(com.microsoft.clarity.yd.d.B, com.microsoft.clarity.yd.b.b)
                        .f("اتمام موجودی")
                        .c("متاسفانه تعداد درخواستی شما بیشتر از موجودی می باشد.")
                        .d("بازگشت", Dialog::dismiss)
                        .show();
            }
        }
        // Both refreshes run even when a dialog refused the change, which leaves the displayed
        // values unchanged.
        updateLimitedSummary();
        updateLimitedCounts();
    }

    /**
     * Lowers the pending limited quantity by one. For example, 2 becomes 1, and 1 becomes 0, which
     * then clears the list.
     */
    private void decreaseLimitedItem(VendorItem vendorItem) {
        if (((ProductOrderItem) limitedItems.get(0)).getId() == vendorItem.getVendor_item_id()) {
            if (vendorItem.getLimitedCount() > 1) {
                vendorItem.setLimitedCount(vendorItem.getLimitedCount() - 1);
                ((ProductOrderItem) limitedItems.get(0)).setCount(vendorItem.getLimitedCount());
            } else {
                vendorItem.setLimitedCount(0);
                ((ProductOrderItem) limitedItems.get(0)).setCount(0);
            }
        }
        // An empty list lets addLimitedItem accept an item from any vendor again, and makes
        // updateLimitedSummary hide the summary bar.
        if (vendorItem.getLimitedCount() == 0) {
            limitedItems.clear();
        }
        updateLimitedSummary();
        updateLimitedCounts();
    }

    /**
     * Total for the single limited line: its count times selectedVendorItem's price, so a price of
     * 300000 with count 2 shows 600000. It needs selectedVendorItem to be set whenever
     * limitedItems is non-empty.
     */
    private void updateLimitedSummary() {
        int count = 0, price = 0;
        if (limitedItems.size() > 0) {
            count += ((ProductOrderItem) limitedItems.get(0)).getCount();
            price += selectedVendorItem.getPrice() * ((ProductOrderItem) limitedItems.get(0)).getCount();
            cartCountText.setText(count + " سفارش");
            cartTotalText.setText("مبلغ کل : " + numberFormat.format(price) + " تومان");
            // The show and hide animations run only on a visibility transition, so repeated
            // refreshes do not replay them.
            if (cartSummaryLayout.getVisibility() == View.GONE) {
                cartSummaryLayout.startAnimation(AnimationUtils.loadAnimation(this, com.microsoft.clarity.yd.a.a));
                cartSummaryLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (cartSummaryLayout.getVisibility() == View.VISIBLE) {
                final Animation anim = AnimationUtils.loadAnimation(this, com.microsoft.clarity.yd.a.b);
                // The view is set to GONE only when the animation ends, so the slide-out stays
                // visible while it plays.
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cartSummaryLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                cartSummaryLayout.startAnimation(anim);
            }
        }
    }

    @Override
    public void b0(VendorItem item, int pos) {
        // When installation applies, an install-choice dialog is built with the install price and
        // force flag. Its a override forwards the user's boolean to addLimitedItem; otherwise the
        // item is added with no install.
        if (item.isNeed_install()) {

            new com.microsoft.clarity.ve.a(this, item.getInstall_price(), item.getForce_install()) {
                @Override
                protected void a(boolean needInstall) {
                    addLimitedItem(item, needInstall);
                }
            }.show();

        } else {
            addLimitedItem(item, false);
        }
    }

    @Override
    public void e(VendorItem item) {
        // Opens the contracts screen with both the tapped vendor item and the whole product.
        startActivity(new Intent(this, ContractsMainActivity.class)
                .putExtra("VENDOR_ITEM", item)
                .putExtra("PRODUCT", product));
    }

    @Override
    public void f(VendorItem item, int pos) {
        // Opens the vendor's own page by name and id.
        startActivity(new Intent(this, VendorActivity.class)
                .putExtra("VENDOR_NAME", item.getStore_name())
                .putExtra("VENDOR_ID", item.getVendor_id()));
    }

    @Override
    public void i(VendorItem item, int pos) {
        (new com.microsoft.clarity.kf.a(this, "توضیحات فروشنده " + item.getStore_name(), item.getInstall_text())).show();
    }

    @Override
    public void l0(VendorItem item, int pos) {
        // A regular item that needs installation first goes to ChooseServiceTypeActivity.
        // onActivityResult then adds it with the returned VENDOR_ITEM and NEED_INSTALL values.
        if (item.isNeed_install()) {
            startActivityForResult(new Intent(this, ChooseServiceTypeActivity.class)
                    .putExtra("VENDOR_ITEM", item), serviceTypeRequestCode);
        } else {
            addToCart(item, false);
        }
    }

    @Override
    public void n() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A VendorsActivity result replaces the whole limited state with what that screen
        // returned. onResume, which runs next, redraws it.
        if (requestCode == vendorsRequestCode) {
            if (resultCode == RESULT_OK) {
                limitedItems = (ArrayList) data.getSerializableExtra("LIMITED_ITEMS");
                selectedVendorItem = (VendorItem) data.getSerializableExtra("SELECTED_LIMITED_VENDOR_ITEM");
            }
        } else if (requestCode == serviceTypeRequestCode) {
            if (resultCode == RESULT_OK) {
                // NEED_INSTALL defaults to false when the result does not carry it.
                addToCart((VendorItem) data.getSerializableExtra("VENDOR_ITEM"),
                        data.getBooleanExtra("NEED_INSTALL", false));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both notify tasks reload the product on success, so the button's new state comes from
        // the server's is_notified rather than a local flip.
        if (view.getId() == com.microsoft.clarity.yd.f.j8) {
            if (product.isIs_notified()) {
                new DeleteNotifyMeTask().execute();
            } else {
                new NotifyMeTask().execute();
            }
        } else if (view.getId() == com.microsoft.clarity.yd.f.p8) {
            // Passes the pending limited line and chosen vendor item so VendorsActivity can
            // continue the same limited order. The result is read in onActivityResult under
            // vendorsRequestCode.
            startActivityForResult(new Intent(this, VendorsActivity.class)
                    .putExtra("PRODUCT", product)
                    .putExtra("LIMITED_ITEMS", (ArrayList) limitedItems)
                    .putExtra("SELECTED_LIMITED_VENDOR_ITEM", selectedVendorItem)
                    .putExtra("IS_ORGAN", isOrgan), vendorsRequestCode);
        } else if (view.getId() == com.microsoft.clarity.yd.f.c8 || view.getId() == com.microsoft.clarity.yd.f.E9) {
            // The cart opens only when the manager holds entries; otherwise a message is shown
            // instead.
            if (cartManager.h().size() > 0) {
                startActivity(new Intent(this, CartActivity.class).putExtra("IS_LIMITED", product.getIs_limited()));
            } else {
                com.microsoft.clarity.pl.c.e(this).c("سبد خرید خالی میباشد.").d();
            }
        } else if (view.getId() == com.microsoft.clarity.yd.f.W7) {
            // Checkout button: regular products go to the cart, while limited products wrap
            // limitedItems in a ProductOrder and go straight to the limited order info screen.
            if (product.getIs_limited() == 0) {
                if (cartManager.h().size() > 0) {
                    startActivity(new Intent(this, CartActivity.class).putExtra("IS_LIMITED", product.getIs_limited()));
                } else {
                    com.microsoft.clarity.pl.c.e(this).c("سبد خرید خالی میباشد.").d();
                }

            } else {
                ProductOrder order = new ProductOrder();
                order.setItems(limitedItems);
                startActivity(new Intent(this, LimitedProductOrderInfoActivity.class)
                        .putExtra("PRODUCT_ORDER", order)
                        .putExtra("IS_LIMITED", product.getIs_limited())
                        .putExtra("SELECTED_LIMITED_VENDOR_ITEM", selectedVendorItem)
                        .putExtra("IS_ORGAN", isOrgan));
            }
        } else if (view.getId() == com.microsoft.clarity.yd.f.l8) {
            // Return conditions are shown in a dialog when present; otherwise a message says none
            // are defined.
            if (product.getReturn_condition() != null) {
                (new com.microsoft.clarity.kf.a(this, "شرایط مرجوعی", product.getReturn_condition())).show();
            } else {
                com.microsoft.clarity.pl.c.e(getApplicationContext()).c("برای این محصول شرایط مرجوعی تعریف نشده است").d();
            }
        } else if (view.getId() == com.microsoft.clarity.yd.f.a8) {
            onBackPressed();
        } else if (view.getId() == com.microsoft.clarity.yd.f.d8) {
            // Favorite tasks flip is_faved locally on success without reloading the product.
            if (product.getIs_faved()) {
                new UnFavoriteTask().execute();
            } else {
                new FavoriteTask().execute();
            }
        } else if (view.getId() == com.microsoft.clarity.yd.f.L9) {
            // With comments the list opens, otherwise the add-comment screen. The second
            // PRODUCT_ID putExtra replaces the first, so product.getId() is the value that is
            // sent.
            if (product.getComments() != null && product.getComments().size() > 0) {
                startActivity(new Intent(getApplicationContext(), CommentsActivity.class)
                        .putExtra("PRODUCT_ID", productId)
                        .putExtra("PRODUCT_ID", product.getId())
                        .putExtra("COMMENT_COUNT", product.getNumber_of_comments())
                        .putExtra("COMMENT_AVR", product.getAvg_rate()));
            } else {
                startActivity(new Intent(getApplicationContext(), AddCommentActivity.class)
                        .putExtra("PRODUCT_ID", product.getId()));
            }
        } else if (view.getId() == com.microsoft.clarity.yd.f.Tb) {
            // The brand filter carries the same brand id as BRAND_ID. This branch dereferences
            // getBrand(), while populateProduct fills brandText only when a brand exists.
            features.store.model.FixFilter brandFilter = new features.store.model.FixFilter();
            brandFilter.setBrand_id(product.getBrand().getId());
            startActivity(new Intent(getApplicationContext(), BrandActivity.class)
                    .putExtra("BRAND_ID", product.getBrand().getId()).putExtra("FIX_FILTER", brandFilter));
        } else if (view.getId() == com.microsoft.clarity.yd.f.n8) {
            // Sends the whole vendor list so the ticket screen can offer a choice of vendor.
            startActivity(new Intent(getApplicationContext(), NewTicketToVendorActivity.class)
                    .putExtra("VENDORS", (Serializable) product.getVendors()));
        } else if (view.getId() == com.microsoft.clarity.yd.f.g8) {
            startActivity(new Intent(getApplicationContext(), TicketsActivity.class));
        } else if (view.getId() == com.microsoft.clarity.yd.f.s1) {
            showVariantPicker();
        }
    }

    /**
     * Opens the picker only when the last load returned variants. Its L override stores the
     * choice, updates the label and reloads the product for that variant.
     */
    private void showVariantPicker() {
        if (variants != null && variants.size() > 0) {
            new com.microsoft.clarity.if_.a(this, selectedVariant, variants, "تنوع کالا") {
                @Override
                public void L(Variant variant) {
                    selectedVariant = variant;
                    binding.l0.setText(variant.getTitle());
                    new VariantProductTask().execute();
                }
            }.show();
        }
    }

    /**
     * Priority is selected variant, then organ endpoint, then plain endpoint. It is used after the
     * notify state changes, so the reload stays on the variant the user is viewing.
     */
    private void reloadProduct() {
        if (selectedVariant != null)
            new VariantProductTask().execute();
        else if (isOrgan)
            new OrganProductTask().execute();
        else
            new ProductTask().execute();
    }

    // Moves the toolbar title along with the product name while the page scrolls.
    @Override
    public void onScrollChanged() {
        int[] location = new int[2];
        nameText.getLocationInWindow(location);
        // The margin follows the name's window y minus half its height and half the status bar.
        // For example, y 400, height 60 and status bar 48 give 400 - 30 - 24 = 346; once the name
        // scrolls above the top, the margin clamps at 0.
        int q = location[1] - (nameText.getMeasuredHeight() / 2);
        int margin = q - statusBarHeight / 2;
        LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) toolbarTitle.getLayoutParams();
        if (margin >= 0) {
            params.topMargin = margin;
            toolbarTitle.setLayoutParams(params);
        } else {
            params.topMargin = 0;
            toolbarTitle.setLayoutParams(params);
        }
    }

    /**
     * Starts a limited order only while no line is pending. A second vendor is refused with a
     * message. updateLimitedCounts runs in both cases.
     */
    private void addLimitedItem(VendorItem vendorItem, boolean needInstall) {
        if (limitedItems.size() < 1) {
            selectedVendorItem = vendorItem;
            if (product.isIs_tire()) {
                // Tire products default to 2, others to 1. The vendor's count set here is
                // overwritten by updateLimitedCounts from the line's count, so a tire with stock 1
                // ends at 1.
                vendorItem.setLimitedCount(2);
            } else {
                vendorItem.setLimitedCount(1);
            }
            ProductOrderItem limitedItem = new ProductOrderItem();
            limitedItem.setId(vendorItem.getVendor_item_id());
            if (product.isIs_tire()) {
                if (vendorItem.getStock() >= 2) {
                    limitedItem.setCount(2);
                } else {
                    limitedItem.setCount(1);
                }
            } else {
                limitedItem.setCount(1);
            }
            limitedItem.setInstall_need(needInstall ? 1 : 0);
            limitedItems.add(limitedItem);
            updateLimitedSummary();
        } else {
            com.microsoft.clarity.pl.c.e(this).c("امکان خرید از فروشنده ی دیگر مقدور نمی باشد.").d();
        }
        updateLimitedCounts();
    }

    /**
     * Zeroes every vendor's limited count, then copies the pending line's count onto the matching
     * vendor. If limitedItems is empty, all vendors stay at zero.
     */
    private void updateLimitedCounts() {
        if (product.getVendors().size() > 0) {
            for (VendorItem item : product.getVendors()) {
                item.setLimitedCount(0);
            }
            for (VendorItem item : product.getVendors()) {
                if (limitedItems.size() > 0 && ((ProductOrderItem) limitedItems.get(0)).getId() == item.getVendor_item_id()) {
                    item.setLimitedCount(((ProductOrderItem) limitedItems.get(0)).getCount());
                    break;
                }
            }
            limitedVendorsAdapter.l();
        }
    }

    @Override
    public void x(VendorItem item, int pos) {
        // Plus button on a regular-cart vendor row.
        increaseCartItem(item);
    }

    private void increaseCartItem(final VendorItem vendorItem) {
        // Expects a cart entry to already exist for this vendor item, since its count is read
        // directly. Stock is checked before the per-order maximum, as in increaseLimitedItem.
        CartProduct cartItem = cartManager.p(vendorItem.getVendor_item_id());
        if (cartItem.getCount() < vendorItem.getStock()) {
            if (cartItem.getCount() < vendorItem.getMax_per_order()) {
                cartManager.z(vendorItem.getVendor_item_id(), cartItem.getCount() + 1);
                // Each successful cart change stamps the modify time before the three refreshes.
                preferences.g("CART_LAST_MODIFY_TIME", System.currentTimeMillis());
                updateCartCounts();
                updateCartSummary();
                updateCartBadge();
            } else {
                com.microsoft.clarity.rl.c.g(this, false)
                        .b(com.microsoft.clarity.yd.d.B, com.microsoft.clarity.yd.b.b)
                        .f("حداکثر میزان سفارش")
                        .c("متاسفانه امکان سفارش بیشتر از "
                                + vendorItem.getMax_per_order() + " عدد برای این محصول از فروشنده انتخاب شده مقدور نمی باشد.")
                        .d("بازگشت", Dialog::dismiss)
                        .show();
            }
        } else {
            com.microsoft.clarity.rl.c.g(this, false)
                    .b(com.microsoft.clarity.yd.d.B, com.microsoft.clarity.yd.b.b)
                    .f("اتمام موجودی")
                    .c("متاسفانه تعداد درخواستی شما بیشتر از موجودی می باشد.")
                    .d("بازگشت", Dialog::dismiss)
                    .show();
        }

    }

    private void updateCartCounts() {
        if (product.getVendors().size() > 0) {
            // Counts are reset first so vendors removed from the cart drop back to zero. Cart
            // entries from other products match no vendor here and are skipped.
            for (VendorItem item : product.getVendors()) {
                item.setCartCount(0);
            }
            // The loop variable shadows the product field, which is why this.product is used for
            // the vendor list.
            for (CartProduct product : (List<CartProduct>) cartManager.h()) {
                for (VendorItem item : this.product.getVendors()) {
                    if (product.getVendorItemId() == item.getVendor_item_id()) {
                        item.setCartCount(product.getCount());
                        break;
                    }
                }
            }
            vendorsAdapter.l();
        }
    }

    private void decreaseCartItem(VendorItem vendorItem) {
        // Above 1 the count is decremented. At 1 the entry is removed and a removal log is sent
        // with that entry's product id.
        CartProduct cartItem = cartManager.p(vendorItem.getVendor_item_id());
        if (cartItem.getCount() > 1) {
            cartManager.z(vendorItem.getVendor_item_id(), cartItem.getCount() - 1);
        } else {
            cartManager.d(vendorItem.getVendor_item_id());
            new RemoveFromCartLogTask(cartItem.getProductId()).execute();
        }
        preferences.g("CART_LAST_MODIFY_TIME", System.currentTimeMillis());
        updateCartCounts();
        updateCartSummary();
        updateCartBadge();
    }

    /**
     * Creates a cart entry only when none exists for this vendor item. The entry is a snapshot of
     * vendor and product fields at this moment, and an existing entry's count and fields are left
     * unchanged.
     */
    private void addToCart(VendorItem vendorItem, boolean needInstall) {
        CartProduct cartItem = cartManager.p(vendorItem.getVendor_item_id());
        if (cartItem == null) {
            cartItem = new CartProduct();
            cartItem.setVendorItemId(vendorItem.getVendor_item_id());
            cartItem.setProductId(product.getId());
            cartItem.setName(product.getName());
            cartItem.setPic(product.getPic());
            cartItem.setPrice(vendorItem.getPrice());
            cartItem.setNeedInstall(needInstall ? 1 : 0);
            cartItem.setVendorId(vendorItem.getVendor_id());
            cartItem.setVendorName(vendorItem.getStore_name());
            cartItem.setAddress(vendorItem.getAddress());
            cartItem.setServiceAddress(vendorItem.getService_address());
            cartItem.setAddressId(vendorItem.getAddress_id());
            cartItem.setServiceTime(vendorItem.getService_time());
            cartItem.setServiceType(vendorItem.getService_type());
            cartItem.setDepotId(vendorItem.getDepot_id());
            cartItem.setIsInstallment(vendorItem.getIs_installment());
            cartItem.setSjt_docs_required(product.getSjt_docs_required() ? 1 : 0);
            cartItem.setIs_organization(product.getIs_organization());
            // Tire products start at 2 when stock allows, otherwise at 1. For example, stock 1
            // gives count 1.
            if (product.isIs_tire()) {
                if (vendorItem.getStock() >= 2) {
                    cartItem.setCount(2);
                } else {
                    cartItem.setCount(1);
                }
            } else {
                cartItem.setCount(1);
            }
            cartItem.setIs_tire(product.isIs_tire() ? 1 : 0);
            cartManager.u(cartItem);
            preferences.g("CART_LAST_MODIFY_TIME", System.currentTimeMillis());
        }
        updateCartCounts();
        updateCartSummary();
        updateCartBadge();
        // The add log is sent on every call, including when the entry already existed.
        new AddToCartLogTask().execute();
    }

    /**
     * Totals span the whole cart, not only this product. For example, 2 × 100000 plus 1 × 50000
     * gives count 3 and price 250000, accumulated in int.
     */
    private void updateCartSummary() {
        int count = 0, price = 0;
        List cartItems = cartManager.h();
        if (cartItems.size() > 0) {
            for (CartProduct item : (List<CartProduct>) cartItems) {
                count += item.getCount();
                price += item.getPrice() * item.getCount();
            }
            cartCountText.setText(count + " سفارش");
            cartTotalText.setText("مبلغ کل : " + numberFormat.format(price) + " تومان");
            if (cartSummaryLayout.getVisibility() == View.GONE) {
                cartSummaryLayout.startAnimation(AnimationUtils.loadAnimation(this, com.microsoft.clarity.yd.a.a));
                cartSummaryLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (cartSummaryLayout.getVisibility() == View.VISIBLE) {
                final Animation anim = AnimationUtils.loadAnimation(this, com.microsoft.clarity.yd.a.b);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cartSummaryLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                cartSummaryLayout.startAnimation(anim);
            }
        }
    }

    private void updateCartBadge() {
        // The badge shows the sum of quantities rather than the number of entries. For example,
        // entries with counts 2 and 1 show 3.
        int itemCount = 0;
        for (CartProduct item : (List<CartProduct>) cartManager.h()) {
            itemCount += item.getCount();
        }
        if (itemCount > 0) {
            cartBadge.setText(String.valueOf(itemCount));
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the product by slug from the product endpoint. onPreExecute shows a progress dialog
     * and passes the request and this task, as its error callbacks, through the wk.e chain.
     */
    private class ProductTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String endpoint = "product";
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ProductActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(ProductActivity.this).l(request).j(this).e();
        }

        @Override
        protected ProductResponse doInBackground(Object[] objects) {
            // String.valueOf turns a missing slug into the text "null" rather than passing a null
            // reference.
            return request.X(String.valueOf(productSlug));
        }

        @Override
        protected void onPostExecute(Object object) {
            onLoaded((ProductResponse) object);
        }

        /**
         * Runs on the main thread, replaces product and variants, then rebuilds the whole screen
         * through initViews before dismissing progress.
         */
        protected void onLoaded(ProductResponse response) {
            super.onPostExecute(response);
            product = response.getData();
            variants = product.getVariants();
            initViews();
            progressDialog.dismiss();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            // Dismissing this error dialog also closes the activity, since it cannot be shown
            // without a product.
            errorDialog.dismiss();
            finish();
        }

        @Override
        public void b(Exception ex, int responseCode, String errorMessage, String failureEndpoint, com.microsoft.clarity.rl.c errorDialog) {
            // cancel(true) means AsyncTask will not call onPostExecute for this run. A 401 is
            // routed to pl.b.d instead of the error dialog, and nothing is shown once the activity
            // is finishing.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(ProductActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            // Retries with a new instance, because an AsyncTask can be executed only once.
            errorDialog.dismiss();
            new ProductTask().execute();
        }
    }

    /**
     * Loads through the organ_product endpoint and returns a Product directly rather than a
     * ProductResponse wrapper.
     */
    private class OrganProductTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String endpoint = "organ_product";
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ProductActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(ProductActivity.this).l(request).j(this).e();
        }

        @Override
        protected Product doInBackground(Object[] objects) {
            // Sends the slug with NATIONAL_CODE from preferences, which is null when that
            // preference is not stored.
            return request.V(productSlug,
                    preferences.d("NATIONAL_CODE", null));
        }

        @Override
        protected void onPostExecute(Object object) {
            onOrganProductLoaded((Product) object);
        }

        /**
         * Sets product and rebuilds the views, but does not refresh variants.
         */
        protected void onOrganProductLoaded(Product response) {
            super.onPostExecute(response);
            product = response;
            initViews();
            progressDialog.dismiss();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            finish();
        }

        @Override
        public void b(Exception ex, int responseCode, String errorMessage, String failureEndpoint, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(ProductActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            new OrganProductTask().execute();
        }
    }

    /**
     * Registers a back-in-stock notification for productId. The error handling matches
     * ProductTask, including closing the activity when the error dialog's a callback runs.
     */
    private class NotifyMeTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String endpoint = "notify_me";
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ProductActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(ProductActivity.this).l(request).j(this).e();
        }

        @Override
        protected Void doInBackground(Object[] objects) {
            request.m0(productId);
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            onNotifySet((Void) object);
        }

        /**
         * The reload started here opens its own progress dialog before this one is dismissed, so
         * one dialog is always shown.
         */
        protected void onNotifySet(Void response) {
            super.onPostExecute(response);
            reloadProduct();
            progressDialog.dismiss();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            finish();
        }

        @Override
        public void b(Exception ex, int responseCode, String errorMessage, String failureEndpoint, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(ProductActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            new NotifyMeTask().execute();
        }
    }

    /**
     * Loads the selected variant of the same product through the product endpoint. It is started
     * only after selectedVariant is set.
     */
    private class VariantProductTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String endpoint = "product";
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ProductActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(ProductActivity.this).l(request).j(this).e();
        }

        @Override
        protected ProductResponse doInBackground(Object[] objects) {
            // Appends the variant id as a query parameter. For example, slug abc and variant 7
            // give abc?variant_id=7.
            return request.X(productSlug + "?variant_id=" + selectedVariant.getId());
        }

        @Override
        protected void onPostExecute(Object object) {
            onVariantProductLoaded((ProductResponse) object);
        }

        /**
         * Rebuilds the screen from the variant's data. The selectedVariant check in
         * populateProduct stops a vendor-less variant from triggering another variant load.
         */
        protected void onVariantProductLoaded(ProductResponse response) {
            super.onPostExecute(response);
            product = response.getData();
            variants = product.getVariants();
            initViews();
            progressDialog.dismiss();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            finish();
        }

        @Override
        public void b(Exception ex, int responseCode, String errorMessage, String failureEndpoint, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(ProductActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            new VariantProductTask().execute();
        }
    }

    /**
     * Removes the notification for productId and then reloads, so is_notified and the toggle come
     * back from the server.
     */
    private class DeleteNotifyMeTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String endpoint = "delete_notify_me";
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ProductActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(ProductActivity.this).l(request).j(this).e();
        }

        @Override
        protected Void doInBackground(Object[] objects) {
            request.D(productId);
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            onDeleted((Void) object);
        }

        protected void onDeleted(Void response) {
            super.onPostExecute(response);
            reloadProduct();
            progressDialog.dismiss();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            finish();
        }

        @Override
        public void b(Exception ex, int responseCode, String errorMessage, String failureEndpoint, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(ProductActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            new DeleteNotifyMeTask().execute();
        }
    }

    /**
     * Marks the product as a favorite on the server, then flips the local flag and icon without a
     * full reload.
     */
    private class FavoriteTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String endpoint = "fav";
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ProductActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(ProductActivity.this).l(request).j(this).e();
        }

        @Override
        protected Void doInBackground(Object[] objects) {
            // Favorite requests use the intent's productId, not the loaded product's id.
            request.E(productId);
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            onFavorited((Void) object);
        }

        protected void onFavorited(Void response) {
            super.onPostExecute(response);
            progressDialog.dismiss();
            product.setIs_faved(true);
            updateFavoriteIcon();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            finish();
        }

        @Override
        public void b(Exception ex, int responseCode, String errorMessage, String failureEndpoint, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(ProductActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            new FavoriteTask().execute();
        }
    }

    /**
     * Reverses FavoriteTask with the un_fav endpoint, applying the same local flip in the opposite
     * direction.
     */
    private class UnFavoriteTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String endpoint = "un_fav";
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(ProductActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(ProductActivity.this).l(request).j(this).e();
        }

        @Override
        protected Void doInBackground(Object[] objects) {
            request.w0(productId);
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            onUnfavorited((Void) object);
        }

        protected void onUnfavorited(Void response) {
            super.onPostExecute(response);
            progressDialog.dismiss();
            product.setIs_faved(false);
            updateFavoriteIcon();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            finish();
        }

        @Override
        public void b(Exception ex, int responseCode, String errorMessage, String failureEndpoint, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(ProductActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            new UnFavoriteTask().execute();
        }
    }

    /**
     * Sends an add-to-cart log for productId with no progress dialog. Its error callbacks show
     * nothing, so a failed log does not interrupt the user.
     */
    private class AddToCartLogTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String endpoint = "pa_add_to_cart_log";

        private com.microsoft.clarity.ae.a request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(ProductActivity.this).l(request).j(this).e();
        }

        @Override
        protected Void doInBackground(Object[] objects) {
            request.C(productId);
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            onSuccess((Void) object);
        }

        protected void onSuccess(Void response) {
            super.onPostExecute(response);
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
        }

        @Override
        public void b(Exception ex, int responseCode, String errorMessage, String failureEndpoint, com.microsoft.clarity.rl.c errorDialog) {
            // After cancel(true), onPostExecute does not run. The isFinishing block is empty, so
            // nothing is shown.
            cancel(true);
            if (!isFinishing()) {
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
        }
    }

    /**
     * Sends a remove-from-cart log with no progress dialog and no visible error handling.
     */
    private class RemoveFromCartLogTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String endpoint = "pa_remove_from_cart_log";
        /**
         * Shadows the activity's productId, so the id passed in, from the removed cart entry, is
         * the one sent.
         */
        private int productId;
        private com.microsoft.clarity.ae.a request;

        public RemoveFromCartLogTask(int productId) {
            this.productId = productId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(ProductActivity.this).l(request).j(this).e();
        }

        @Override
        protected Void doInBackground(Object[] objects) {
            // Runs on the worker thread with the product id captured by the constructor.
            request.o0(productId);
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            onSuccess((Void) object);
        }

        protected void onSuccess(Void response) {
            super.onPostExecute(response);
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
        }

        @Override
        public void b(Exception ex, int responseCode, String errorMessage, String failureEndpoint, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
        }
    }
}
