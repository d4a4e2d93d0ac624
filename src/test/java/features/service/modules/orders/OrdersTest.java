/*
 * Tests the service orders screen and its two detail screens against the seeded orders. The list
 * helper finds a pager page by its fragment class and waits for that page's list to appear. The
 * order helper reads an order back from the server state, so a cancel is checked where it is
 * stored. A request opens RequestDetailActivity with the whole Order object, while an accepted or
 * archived order opens OrderDetailActivity with only ORDER_ID. Both detail screens cancel through
 * the shared confirmation dialog, and a done order gets the server's refusal instead.
 */
package features.service.modules.orders;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import features.service.model.Order;
import features.service.modules.emergency.request.RequestTest;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Service orders of the seeded user: current 9004 (a request) and 9003 (an accepted order),
 * archived 9002 (cancelled) and 9001 (done).
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        HomeTest.signIn();
    }

    /**
     * Reads a view's text as a String; the id must belong to a TextView in that activity.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Finds the stored service order with this id in the signed-in user's state; get() throws if
     * no order has that id.
     */
    private JsonObject order(int id) {
        return server.server.state().user("09120000000").service_orders.stream()
                .filter(o -> o.get("id").getAsInt() == id).findFirst().get();
    }

    private static RecyclerView list(OrdersActivity a, Class<? extends Fragment> tab) {
        // Both pages hold a list with the same view id, so they are told apart by fragment class,
        // and get() throws if that page is not attached yet.
        Fragment page = a.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get();
        RecyclerView list = page.requireView().findViewById(R.id.service_orders_list_orders);
        await(() -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void listsCurrentAndArchivedOrdersAndOpensEach() {
        OrdersActivity a = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        // The pager is expected to start on index 1.
        assertEquals(1, ((ViewPager2) a.findViewById(R.id.service_orders_pager)).getCurrentItem());
        // RequestsFragment holds the current list and OrdersFragment the archive, each with two of
        // the four seeded orders.
        RecyclerView current = list(a, RequestsFragment.class);
        RecyclerView archive = list(a, OrdersFragment.class);
        assertEquals(2, current.getAdapter().getItemCount());
        assertEquals(2, archive.getAdapter().getItemCount());

        // Row 0 of the current list is request 9004, passed as a whole Order; row 1 is order 9003,
        // passed only as ORDER_ID.
        RequestTest.tap(current, 0);
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(RequestDetailActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(9004, ((Order) request.getSerializableExtra("ORDER")).getId());
        RequestTest.tap(current, 1);
        assertEquals(9003, shadowOf(a).getNextStartedActivity().getIntExtra("ORDER_ID", 0));
        // Archive row 1 is the done order 9001, which opens OrderDetailActivity with its id.
        RequestTest.tap(archive, 1);
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(9001, done.getIntExtra("ORDER_ID", 0));
    }

    @Test
    public void showsARequestAndCancelsIt() {
        // The Order is fetched through method Q of com.microsoft.clarity.jd.a and passed as the
        // ORDER extra, the same form the current list sends for a request.
        Order request = new com.microsoft.clarity.jd.a(RuntimeEnvironment.getApplication()).Q(9004).getData();
        RequestDetailActivity a = Robolectric.buildActivity(RequestDetailActivity.class,
                new Intent().putExtra("ORDER", request)).setup().get();
        // The root layout turns visible once the request has loaded, so its fields are read only
        // after this wait.
        await(() -> a.findViewById(R.id.service_request_lay_root).getVisibility() == View.VISIBLE);
        assertEquals("درخواست 9004#", text(a, R.id.service_request_txt_number));
        assertEquals("تعمیرگاه ستاره", text(a, R.id.service_request_txt_garage));
        a.findViewById(R.id.service_request_btn_cancel).performClick();
        RequestTest.confirm();
        // The screen finishes once the cancel has gone through, and the stored status is read
        // afterwards.
        await(a::isFinishing);
        assertEquals("لغو شده", order(9004).get("status").getAsString());
    }

    @Test
    public void showsAnOrderAndCancelsIt() {
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ORDER_ID", 9003)).setup().get();
        await(() -> a.findViewById(R.id.garage_order_lay_root).getVisibility() == View.VISIBLE);
        assertEquals("سفارش 9003#", text(a, R.id.garage_order_txt_number));
        assertEquals("مکانیک سیار امین", text(a, R.id.garage_order_txt_garage));
        // The accepted order is expected to list exactly one service.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.garage_order_list_services)).getAdapter().getItemCount());
        a.findViewById(R.id.garage_order_btn_cancel).performClick();
        RequestTest.confirm();
        await(a::isFinishing);
        assertEquals("لغو شده", order(9003).get("status").getAsString());
    }

    @Test
    public void aDoneOrderShowsItsPartsAndCannotBeCancelled() {
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ORDER_ID", 9001)).setup().get();
        await(() -> a.findViewById(R.id.garage_order_lay_root).getVisibility() == View.VISIBLE);
        // A done order shows its consumer items section and a single factor row.
        assertEquals(View.VISIBLE, a.findViewById(R.id.garage_order_lay_consumer_items).getVisibility());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.garage_order_list_factors)).getAdapter().getItemCount());
        // The expected text keeps the dash and the double space exactly as the screen formats this
        // price.
        assertEquals("2,670,000 -  تومان", text(a, R.id.garage_order_txt_price));
        a.findViewById(R.id.garage_order_btn_cancel).performClick();
        // Cancel is still offered and confirmed here, but the server refuses it. The message
        // dialog then replaces the confirmation, so its text is awaited by its start.
        RequestTest.confirm();
        await(() -> RequestTest.message().startsWith("این"));
        assertEquals("این سفارش دیگر قابل لغو نیست.", RequestTest.message());
        // The stored status stays unchanged after the refusal.
        assertEquals("انجام شده", order(9001).get("status").getAsString());
    }
}
