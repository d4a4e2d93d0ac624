/*
 * Opens the installment list while signed in and waits for its two products. It then checks that
 * tapping the first one starts ProductActivity with that product's slug.
 */
package features.store.modules.Installment;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import org.robolectric.annotation.Config;

/** The products sold on installments. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InstallmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void listsInstallmentProductsAndOpensOne() {
        HomeTest.signIn();
        InstallmentActivity screen = Robolectric.buildActivity(InstallmentActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.installment_rcv_products);
        // Products arrive from the server after setup, so the count is polled until it is two.
        await(() -> grid.getAdapter().getItemCount() == 2);
        // The grid is given a 1000 by 4000 box so its first row exists as a child view that can be
        // clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        grid.getChildAt(0).performClick();
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("rear-brake-pad-206", product.getStringExtra("PRODUCT_SLUG"));
    }
}
