/*
 * Drives the organizational-sale screen under Robolectric with a ServerRule in place. open signs
 * in, clicks the organization button on MoreActivity, and builds the screen from the intent that
 * click started. submit types a national code and presses the submit button. One test checks that
 * a known code reveals the data panel with its title and a single product, and that tapping the
 * product starts ProductActivity with its id and an organizational flag. The other checks the
 * empty-code error and the dialog shown for a code the server does not accept.
 */
package ir.zalredor.kacharcar.modules.organizational_sale;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import features.store.modules.more.MoreActivity;
import features.store.modules.product_detail.ProductActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The organizational sale: a member of staff, found by national code, sees the sale's products. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationProductsTest {

    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * ServerRule.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private static OrganizationProductsActivity open() {
        HomeTest.signIn();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.more_btn_organization).performClick();
        // The screen is built from the intent that started returns for MoreActivity and this
        // class, so it gets the extras the click put there, not an empty intent.
        return Robolectric.buildActivity(OrganizationProductsActivity.class, started(more, OrganizationProductsActivity.class)).setup().get();
    }

    private static void submit(OrganizationProductsActivity screen, String nationalCode) {
        ((TextView) screen.findViewById(R.id.org_edt_nationalId)).setText(nationalCode);
        screen.findViewById(R.id.org_btn_submit).performClick();
    }

    @Test
    public void staffSeeTheSaleAndOpenAProduct() {
        OrganizationProductsActivity screen = open();
        submit(screen, "0012345678");
        RecyclerView products = screen.findViewById(R.id.org_rcv_products);
        // The sale arrives after a request, so the test waits until the data panel is visible
        // before it reads the title or the list.
        await(() -> screen.findViewById(R.id.org_ll_data).getVisibility() == View.VISIBLE);
        assertEquals("تایر", ((TextView) screen.findViewById(R.id.org_txt_toolbar_title)).getText().toString());
        assertEquals(1, products.getAdapter().getItemCount());
        // These calls force a measure and layout pass on a 1000 by 2000 box so that the list has a
        // child at index 0 to click.
        products.measure(0, 0);
        products.layout(0, 0, 1000, 2000);
        products.getChildAt(0).performClick();
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // The started intent must carry PRODUCT_ID 8, and IS_ORGAN must be true; the default false
        // would fail the last assert.
        assertEquals(8, product.getIntExtra("PRODUCT_ID", 0));
        assertTrue(product.getBooleanExtra("IS_ORGAN", false));
    }

    @Test
    public void asksForANationalCodeOfStaff() {
        OrganizationProductsActivity screen = open();
        // The empty-code error is read at once with no wait, so it is set before any reply. The
        // next, unknown code has to be awaited until the dialog shows.
        submit(screen, "");
        assertEquals("کد ملی خود را وارد کنید.", ((TextView) screen.findViewById(R.id.org_txt_nationalId_error)).getText().toString());
        submit(screen, "1111111111");
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c && ShadowDialog.getLatestDialog().isShowing());
        // A rejected code leaves the data panel hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.org_ll_data).getVisibility());
    }
}
