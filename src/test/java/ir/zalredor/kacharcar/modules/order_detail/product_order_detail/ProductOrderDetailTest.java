/*
 * Checks the product order detail screen for orders 7002 and 7001 from the server. open() signs
 * in, builds the screen for an order id and waits until its root layout turns visible, which it
 * treats as the end of loading; it is public so other tests can reuse it. Rows come from
 * OrdersTest.row, which lays the list out first, and started() pops the next launched intent, so
 * each click that starts a screen is followed by exactly one started() call.
 */
package ir.zalredor.kacharcar.modules.order_detail.product_order_detail;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.row;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.started;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import features.store.modules.description.DescriptionActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import ir.zalredor.kacharcar.modules.order_detail.NewOrderTicketActivity;
import ir.zalredor.kacharcar.modules.order_detail.ProductOrderDetailTicketsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A product order's details: prices, address, items and their guides, invoice and tickets. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderDetailTest {

    @Rule
    public ServerRule server = new ServerRule();

    public static ProductOrderDetailActivity open(int orderId) {
        HomeTest.signIn();
        ProductOrderDetailActivity a = Robolectric.buildActivity(ProductOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductOrderDetailActivity.class).putExtra("ORDER_ID", orderId)).setup().get();
        // The wait treats the root turning visible as the end of loading.
        await(() -> a.findViewById(R.id.product_order_detail_ll_root).getVisibility() == View.VISIBLE);
        return a;
    }

    private static View item(ProductOrderDetailActivity a, int position) {
        return row(a.findViewById(R.id.product_order_detail_rcv_items), position);
    }

    @Test
    public void showsAConfirmedOrderItsInvoiceAndItsTickets() throws Exception {
        ProductOrderDetailActivity a = open(7002);
        View root = a.findViewById(R.id.product_order_detail_ll_root);
        // The title is searched from the window's root view instead of from root, so it is found
        // even outside the content root.
        assertEquals("سفارش 7002#", text(root.getRootView(), R.id.product_order_detail_txt_title));
        assertEquals("تایید شده", text(root, R.id.product_order_detail_status));
        assertEquals("میدان آزادی، خیابان جیحون، پلاک ۴۵", text(root, R.id.product_order_detail_txt_address));
        assertEquals("2,700,000 تومان", text(root, R.id.product_order_detail_txt_total_price));
        assertEquals("40,000 تومان", text(root, R.id.product_order_detail_txt_travel_expenses));
        assertEquals(View.GONE, a.findViewById(R.id.product_order_detail_ll_delivery_cost).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.product_order_detail_ll_tracking_code).getVisibility());
        // The payable amount is the total 2,700,000 plus the travel cost 40,000, giving 2,740,000;
        // the delivery cost and tracking code rows stay hidden for this order.
        assertEquals("2,740,000 تومان", text(root, R.id.product_order_detail_txt_payable));
        assertEquals("در محل", text(root, R.id.product_order_detail_txt_pay_type));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.product_order_detail_rcv_items)).getAdapter().getItemCount());
        // Item 1 shows its count times its unit price, here 4 × 150,000.
        assertEquals("4 × 150,000 تومان", text(item(a, 1), R.id.item_order_item_txt_count_price));

        // Order 7002 has tickets here, so this button opens the ticket list rather than a new
        // ticket.
        a.findViewById(R.id.product_order_detail_btn_ticket).performClick();
        assertEquals(7002, started(a, ProductOrderDetailTicketsActivity.class).getIntExtra("ORDER_ID", 0));

        a.findViewById(R.id.product_order_detail_btn_factor).performClick();
        // The invoice start comes only after asynchronous work, so the test waits for a queued
        // start; the started intent wraps the real one in EXTRA_INTENT, whose data URL is read
        // over HTTP and must contain the invoice heading for order 7002.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent invoice = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        try (InputStream page = new URL(invoice.getDataString()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("فاکتور سفارش 7002"));
        }
    }

    @Test
    public void aDeliveredOrderShowsItsCostsAndGuidesAndAnOrderWithoutTicketsStartsOne() {
        ProductOrderDetailActivity a = open(7001);
        // Delivered order 7001 hides the ticket button but shows its tracking code and total
        // discount; only item 1 offers a comment.
        assertEquals(View.GONE, a.findViewById(R.id.product_order_detail_btn_ticket).getVisibility());
        assertEquals("KC70015521", ((TextView) a.findViewById(R.id.product_order_detail_tracking_code)).getText().toString());
        assertEquals("100,000 تومان", ((TextView) a.findViewById(R.id.product_order_detail_txt_total_discount)).getText().toString());
        assertEquals(View.GONE, item(a, 0).findViewById(R.id.item_order_item_btn_comment).getVisibility());
        assertEquals(View.VISIBLE, item(a, 1).findViewById(R.id.item_order_item_btn_comment).getVisibility());

        // Item 1 has no warranty guide, so the click only shows a toast; item 0 opens
        // DescriptionActivity, which is built from the started intent to read the guide's title
        // and text.
        item(a, 1).findViewById(R.id.item_order_item_btn_guaranty).performClick();
        assertEquals("راهنمای گارانتی برای این محصول ثبت نشده است", ShadowToast.getTextOfLatestToast());
        item(a, 0).findViewById(R.id.item_order_item_btn_guaranty).performClick();
        DescriptionActivity guide = Robolectric.buildActivity(DescriptionActivity.class,
                started(a, DescriptionActivity.class)).setup().get();
        assertEquals("راهنمای گارانتی", text(guide.getWindow().getDecorView(), R.id.description_txt_title));
        assertEquals("شش ماه ضمانت تعویض در صورت عیب ساخت.", text(guide.getWindow().getDecorView(), R.id.description_txt_description));

        // Clicking the vendor name opens a dialog of class lf.b; the wait holds until it shows the
        // vendor's name.
        item(a, 0).findViewById(R.id.item_order_item_txt_vendor).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.lf.b
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_vendor_info_txt_name).equals("فروشگاه مرکزی"));

        // Clearing the user's tickets on the server makes 7002 an order without tickets, so
        // reopening it turns the ticket button into the start of a first ticket.
        server.server.state().user("09120000000").tickets.clear();
        ProductOrderDetailActivity confirmed = open(7002);
        confirmed.findViewById(R.id.product_order_detail_btn_ticket).performClick();
        Intent first = started(confirmed, NewOrderTicketActivity.class);
        assertEquals("FIRST_TICKET", first.getStringExtra("ACTIVITY_TYPE"));
        assertEquals(7002, first.getIntExtra("ORDER_ID", 0));
    }
}
