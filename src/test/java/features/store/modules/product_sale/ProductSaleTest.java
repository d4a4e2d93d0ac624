/*
 * Checks ProductSaleActivity against the stub server for both values of the GOLDEN_OR_SPECIAL
 * extra. Value 0 loads the golden sale, and the test checks its title, its item count, its last
 * chance row and the link of its first item. Value 1 loads the special sale; it is opened with h()
 * emptied to check what the cart button does then.
 */
package features.store.modules.product_sale;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import features.store.modules.product_detail.ProductActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The golden sale: its items, the last chance row and opening an item. */
@RunWith(RobolectricTestRunner.class)
public class ProductSaleTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsTheSaleAndOpensAnItem() {
        HomeTest.signIn();
        // The activity chooses its sale from the GOLDEN_OR_SPECIAL extra, and 0 gives the golden
        // title checked below.
        ProductSaleActivity screen = Robolectric.buildActivity(ProductSaleActivity.class,
                new Intent().putExtra("GOLDEN_OR_SPECIAL", 0)).setup().get();
        RecyclerView items = screen.findViewById(R.id.sale_rcv_items);
        // Any item at all means the sale has loaded; after that the counts are exact: two items
        // and one last chance row.
        await(() -> items.getAdapter().getItemCount() > 0);
        assertEquals("حراج طلایی", ((TextView) screen.findViewById(R.id.sale_txt_title)).getText().toString());
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.sale_rcv_last_chance)).getAdapter().getItemCount());
        // Measured and laid out so that the first row exists as a child that can be clicked.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        items.getChildAt(0).performClick();
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // Tapping the first item opens ProductActivity for product id 1.
        assertEquals(1, product.getIntExtra("PRODUCT_ID", 0));
    }

    @Test
    public void emptyCartStaysHere() {
        com.microsoft.clarity.vk.a cart = com.microsoft.clarity.vk.a.k(org.robolectric.RuntimeEnvironment.getApplication());
        // Each entry is removed by its vendor item id. The loop runs over a copy of h()'s list, so
        // removals through d() cannot disturb the iteration.
        for (shared.common.model.cart.CartProduct item : new java.util.ArrayList<shared.common.model.cart.CartProduct>(cart.h())) {
            cart.d(item.getVendorItemId());
        }
        HomeTest.signIn();
        ProductSaleActivity screen = Robolectric.buildActivity(ProductSaleActivity.class,
                new Intent().putExtra("GOLDEN_OR_SPECIAL", 1)).setup().get();
        // The progress bar disappearing marks the end of loading, which must come before the cart
        // button is tried.
        await(() -> screen.findViewById(R.id.sale_pgb).getVisibility() == View.GONE);
        assertEquals("فروش ویژه", ((TextView) screen.findViewById(R.id.sale_txt_title)).getText().toString());
        screen.findViewById(R.id.sale_img_cart).performClick();
        // With h() emptied, the cart button answers with this toast.
        assertEquals("سبد خرید خالی میباشد.", ShadowToast.getTextOfLatestToast());
    }
}
