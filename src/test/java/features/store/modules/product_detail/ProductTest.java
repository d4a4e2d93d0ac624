/*
 * Checks a product's page against the stub server. open() signs in and builds ProductActivity with
 * the slug, the id and a false IS_ORGAN flag. tap() lays out the vendor list and presses a button
 * in its first row. The main test follows one product through the brand link and the add, plus and
 * minus buttons, checking both the screen's badge and what vk.a.k(ctx) reports. The other test
 * checks that an unknown product ends in a dialog of class rl.c.
 */
package features.store.modules.product_detail;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A product's page against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns the activity right after setup(), before its data has loaded, so callers await what
     * they need.
     */
    public static ProductActivity open(String slug, int id) {
        HomeTest.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("PRODUCT_SLUG", slug).putExtra("PRODUCT_ID", id).putExtra("IS_ORGAN", false);
        return Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
    }

    /** Taps a button of the first vendor row. */
    public static void tap(ProductActivity product, int button) {
        RecyclerView vendors = product.findViewById(R.id.product_rcv_vendors);
        // A RecyclerView creates no child rows until it is measured and laid out. 1000 by 1000
        // leaves room for the first row, which getChildAt(0) then returns.
        vendors.measure(0, 0);
        vendors.layout(0, 0, 1000, 1000);
        vendors.getChildAt(0).findViewById(button).performClick();
    }

    static String text(ProductActivity product, int id) {
        return ((TextView) product.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProductAndCountsItInTheCart() {
        Context ctx = RuntimeEnvironment.getApplication();
        com.microsoft.clarity.vk.a cart = com.microsoft.clarity.vk.a.k(ctx);
        cart.a();
        ProductActivity product = open("front-brake-pad-pride", 1);
        // The name appearing shows that the product has loaded; the other labels are read after
        // it.
        await(() -> "لنت ترمز جلو پراید".equals(text(product, R.id.product_txt_name)));
        assertEquals("(1)", text(product, R.id.product_txt_vendor_count));
        assertTrue(text(product, R.id.product_txt_price).contains("تومان"));
        assertEquals("2 دیدگاه", text(product, R.id.product_txt_comment_count));
        product.findViewById(R.id.product_btn_brand).performClick();
        Intent brand = shadowOf(product).getNextStartedActivity();
        // The brand page is started with the brand id both as BRAND_ID and inside a FixFilter, and
        // both must be 1.
        assertEquals(1, brand.getIntExtra("BRAND_ID", 0));
        assertEquals(1, ((features.store.model.FixFilter) brand.getSerializableExtra("FIX_FILTER")).getBrand_id()); // the brand page's filter button reads it
        assertEquals("ایساکو", text(product, R.id.product_btn_brand));

        // One add makes one entry for vendor item 1001 and a badge of 1.
        tap(product, R.id.item_product_vendor_btn_add);
        assertEquals(1, cart.h().size());
        assertEquals(1001, cart.h().get(0).getVendorItemId());
        assertEquals("1", text(product, R.id.product_txt_cart_badge));

        // Plus raises the same entry's count to 2, and the badge reads 2, matching that count.
        tap(product, R.id.item_product_vendor_btn_plus);
        assertEquals(2, cart.p(1001).getCount());
        assertEquals("2", text(product, R.id.product_txt_cart_badge));
        assertEquals(View.VISIBLE, product.findViewById(R.id.product_layout_cart_summary).getVisibility());

        // Two minus taps take the count from 2 to 0. At 0 the entry is gone from h() and the badge
        // is hidden rather than showing 0.
        tap(product, R.id.item_product_vendor_btn_minus);
        tap(product, R.id.item_product_vendor_btn_minus);
        assertEquals(0, cart.h().size());
        assertEquals(View.GONE, product.findViewById(R.id.product_txt_cart_badge).getVisibility());
    }

    @Test
    public void anUnknownProductShowsTheErrorDialog() {
        // The stub has no product for this slug and id 99.
        ProductActivity product = open("no-such-part", 99);
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c);
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
