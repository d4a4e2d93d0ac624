/*
 * Checks the service order detail screen for two orders: 8502, which can still be cancelled, and
 * 8501, which cannot. open() waits until the root layout turns visible, taken as the end of
 * loading, and order() reads an order back from the server's state to see what a cancel changed.
 */
package ir.zalredor.kacharcar.modules.order_detail.service_order_detail;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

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
import org.robolectric.shadows.ShadowToast;

/** A service order's details, and cancelling one still waiting. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderDetailTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static ServiceOrderDetailActivity open(int orderId) {
        HomeTest.signIn();
        ServiceOrderDetailActivity a = Robolectric.buildActivity(ServiceOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceOrderDetailActivity.class).putExtra("ORDER_ID", orderId)).setup().get();
        await(() -> a.findViewById(R.id.service_order_detail_ll_root).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Scans the user's service orders by id and returns null when none matches, so a missing order
     * fails at the caller with a NullPointerException.
     */
    private JsonObject order(int id) {
        for (JsonObject order : server.server.state().user("09120000000").service_submitted_orders) {
            if (order.get("id").getAsInt() == id) {
                return order;
            }
        }
        return null;
    }

    @Test
    public void showsAWaitingServiceOrderAndCancelsIt() {
        ServiceOrderDetailActivity a = open(8502);
        View root = a.getWindow().getDecorView();
        assertEquals("سفارش 8502#", text(root, R.id.service_order_detail_txt_title));
        assertEquals("سایپا ، پراید ۱۳۱", text(root, R.id.service_order_detail_car_model));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.service_order_detail_rcv_items)).getAdapter().getItemCount());
        // Order 8502 shows a delivery cost and hides the delay penalty row; 8501 below hides the
        // delivery cost and shows its penalty.
        assertEquals("60,000 تومان", text(root, R.id.service_order_detail_txt_delivery_cost));
        assertEquals("460,000 تومان", text(root, R.id.service_order_detail_txt_payable));
        assertEquals(View.GONE, a.findViewById(R.id.service_order_detail_ll_delay_penalty).getVisibility());

        // Cancelling asks for confirmation; the screen then finishes with RESULT_OK and the
        // order's status text on the server changes.
        a.findViewById(R.id.service_order_detail_btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();
        await(a::isFinishing);
        assertEquals("سفارش با موفقیت لغو شد.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("لغو شده", order(8502).get("status_text").getAsString());
    }

    @Test
    public void aDoneOrderNeedingAnExpertHasNoCancelAndShowsItsPenalty() {
        ServiceOrderDetailActivity a = open(8501);
        View root = a.getWindow().getDecorView();
        assertEquals(View.GONE, a.findViewById(R.id.service_order_detail_btn_cancel).getVisibility());
        // Instead of an amount the payable field shows a text, and the check-price note becomes
        // visible.
        assertEquals("نیاز به کارشناسی", text(root, R.id.service_order_detail_txt_payable));
        assertEquals(View.VISIBLE, a.findViewById(R.id.service_order_detail_txt_check_price).getVisibility());
        assertEquals("20,000 تومان", text(root, R.id.service_order_detail_txt_delay_penalty));
        assertEquals(View.GONE, a.findViewById(R.id.service_order_detail_ll_delivery_cost).getVisibility());
    }
}
