/*
 * Checks the purchases screen and order cancelling with a ServerRule. The stub user's orders are
 * read straight from the server state to confirm what the app sent. ProductOrdersActivity holds a
 * current page and an archive page in a ViewPager. The tests wait for each page's list through
 * helpers shared with OrdersTest, and check that the current order's cancel button starts
 * CancelOrderActivity with its id. cancel, pick and errorShown open that screen, choose a reason
 * and read an error dialog. The cases are a valid cancel, a reason left without a description, no
 * reason at all, and an order whose cancel is refused.
 */
package ir.zalredor.kacharcar.modules.product_orders;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.count;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.page;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.row;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.started;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import stub.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The purchases' archive and current tabs, and cancelling an order for a reason. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrdersTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Walks the orders of user 09120000000 and returns the one with this id, or null when none
     * matches. Every call reads the state afresh, so it sees changes the app made.
     */
    private State.Order order(int id) {
        for (State.Order order : server.server.state().user("09120000000").orders) {
            if (order.id == id) {
                return order;
            }
        }
        return null;
    }

    /**
     * The user is signed in before each build, and the order id goes in as the ORDER_ID extra.
     */
    private CancelOrderActivity cancel(int orderId) {
        HomeTest.signIn();
        return Robolectric.buildActivity(CancelOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CancelOrderActivity.class).putExtra("ORDER_ID", orderId)).setup().get();
    }

    /** Picks the reason at a position of the reason dialog. */
    private static void pick(CancelOrderActivity a, int position) {
        // The reason dialog opens only when the row is tapped, so that click comes first. Then the
        // RadioGroup child at the given position is clicked.
        a.findViewById(R.id.cancel_order_ll_selectable_result).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_reason_rg_reasons)).getChildAt(position).performClick();
    }

    private static String errorShown() {
        // Waits until the latest dialog is of that class and showing, then returns its message
        // text. Reading it earlier would catch an older dialog or none.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_txt_message)).getText().toString();
    }

    @Test
    public void archiveAndCurrentTabsListTheirOrdersAndACurrentOneOffersItsCancel() {
        HomeTest.signIn();
        ProductOrdersActivity a = Robolectric.buildActivity(ProductOrdersActivity.class).setup().get();
        // The current page fills after its request; exactly one row, order 7002, is expected.
        await(() -> count(a, com.microsoft.clarity.ki.c.class) == 1);
        View current = row(page(a, com.microsoft.clarity.ki.c.class), 0);
        assertEquals("سفارش 7002#", text(current, R.id.item_order_product_txt_title));
        current.findViewById(R.id.item_order_product_btn_cancel).performClick();
        assertEquals(7002, started(a, CancelOrderActivity.class).getIntExtra("ORDER_ID", 0));

        ((ViewPager) a.findViewById(R.id.product_orders_vpg)).setCurrentItem(0);
        // Page 0 is the archive. It holds order 7001, whose row hides the cancel button.
        await(() -> count(a, com.microsoft.clarity.ki.a.class) == 1);
        View archived = row(page(a, com.microsoft.clarity.ki.a.class), 0);
        assertEquals("سفارش 7001#", text(archived, R.id.item_order_product_txt_title));
        assertEquals(View.GONE, archived.findViewById(R.id.item_order_product_btn_cancel).getVisibility());
    }

    @Test
    public void cancelsAnOrderForTheReasonPicked() {
        CancelOrderActivity a = cancel(7002);
        assertEquals("لغو سفارش  #7002", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // Position 2 is the reason whose label is asserted next and whose stored code is
        // found_lower_price.
        pick(a, 2);
        assertEquals("محصول با قیمت پایین تر پیدا کردم",
                ((TextView) a.findViewById(R.id.cancel_order_txt_selectable_result)).getText().toString());
        ((EditText) a.findViewById(R.id.cancel_order_edt_description)).setText("ارزان‌تر خریدم");
        a.findViewById(R.id.cancel_order_btn_submit).performClick();
        // The screen finishes only after the request completes. The stored order then has status
        // 4, the reason code and the typed description.
        await(a::isFinishing);
        assertEquals(4, order(7002).status);
        assertEquals("found_lower_price", order(7002).cancel_reason);
        assertEquals("ارزان‌تر خریدم", order(7002).cancel_text);
    }

    @Test
    public void otherNeedsADescriptionAReasonIsRequiredAndADeliveredOrderStays() {
        CancelOrderActivity a = cancel(7002);
        // Position 6 needs a description. Without one, a toast is shown and the screen stays open.
        pick(a, 6);
        a.findViewById(R.id.cancel_order_btn_submit).performClick();
        assertEquals("لطفا دلیل خود را توضیح دهید", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // On a fresh screen with no reason picked, submit shows an error dialog and the order
        // keeps a null cancel_reason, so nothing was stored.
        CancelOrderActivity none = cancel(7002);
        none.findViewById(R.id.cancel_order_btn_submit).performClick();
        assertEquals("دلیل لغو سفارش را انتخاب کنید.", errorShown());
        assertNull(order(7002).cancel_reason);

        // Order 7001 starts with status 3. Its cancel is refused with a dialog that stays showing,
        // and the status is still 3.
        CancelOrderActivity delivered = cancel(7001);
        pick(delivered, 0);
        delivered.findViewById(R.id.cancel_order_btn_submit).performClick();
        assertEquals("این سفارش دیگر قابل لغو نیست.", errorShown());
        assertEquals(3, order(7001).status);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
