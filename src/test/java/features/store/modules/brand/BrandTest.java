/*
 * Opens a brand page with brand id 1, given both as BRAND_ID and inside a FixFilter, and waits for
 * its title and products. It then runs the filter screen through its for-result round trip and
 * checks that the list narrows to one product.
 */
package features.store.modules.brand;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.ServerRule.awaitLoaded;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.row;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import features.store.model.FixFilter;
import features.store.modules.filter.FilterActivity;
import features.store.modules.filter.FilterTest;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A brand's page: its name and text, and its products, filtered within the brand. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsTheBrandAndFiltersItsProducts() {
        HomeTest.signIn();
        // The fixed filter carries the brand, so later filtering stays inside brand 1.
        FixFilter filter = new FixFilter();
        filter.setBrand_id(1);
        BrandActivity a = Robolectric.buildActivity(BrandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("BRAND_ID", 1).putExtra("FIX_FILTER", filter))
                .setup().get();
        RecyclerView products = a.findViewById(R.id.store_list_rcv_products);
        // Both the product list and the brand's title come from loads, so the wait covers both.
        await(() -> products.getAdapter().getItemCount() > 0
                && "ایساکو".equals(text(a.getWindow().getDecorView(), R.id.store_list_txt_title)));
        assertEquals("لنت ترمز جلو پراید", text(row(products, 0), R.id.item_store_product_txt_name));

        // Waits with awaitLoaded before tapping the view e7 from yd.f; that tap must start an
        // activity for a result, or the next line fails.
        awaitLoaded();
        a.findViewById(com.microsoft.clarity.yd.f.e7).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        // The filter screen is built from that very request, ticks option 1 through
        // FilterTest.pick and applies. Its result intent is then fed back to the brand page as
        // RESULT_OK.
        FilterActivity filterScreen = Robolectric.buildActivity(FilterActivity.class, request).setup().get();
        FilterTest.pick(filterScreen, 1);
        filterScreen.findViewById(R.id.filter_btn_apply).performClick();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());
        // Only one product passes the filter within the brand.
        await(() -> products.getAdapter().getItemCount() == 1);
        assertEquals("دیسک ترمز جلو پژو ۲۰۶", text(row(products, 0), R.id.item_store_product_txt_name));
    }
}
