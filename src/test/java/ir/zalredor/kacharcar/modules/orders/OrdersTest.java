/*
 * Checks the orders screen with its two tabbed pages and holds static helpers other tests import:
 * page() finds a pager page's list, count() its row count, row() a laid-out row, text() a view's
 * text and started() the next launched intent. The test waits for each page's rows, reads their
 * status and price texts and clicks one row on each page to check the detail screen and order id
 * it starts.
 */
package ir.zalredor.kacharcar.modules.orders;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import ir.zalredor.kacharcar.modules.order_detail.product_order_detail.ProductOrderDetailActivity;
import ir.zalredor.kacharcar.modules.order_detail.service_order_detail.ServiceOrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The orders screen: services and purchases, each listing the current orders, then the archive. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** The list of the pager's page of that class, or null until it is made. */
    public static RecyclerView page(FragmentActivity a, Class<?> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A fragment whose view is not created yet is skipped, so callers waiting on a page
            // keep looping until it exists.
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.orders_list_rcv);
            }
        }
        return null;
    }

    public static int count(FragmentActivity a, Class<?> page) {
        RecyclerView list = page(a, page);
        // -1 means the page is not made yet, kept apart from a made page that has no rows.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at a position, the list laid out first. */
    public static View row(RecyclerView list, int position) {
        // The list is measured and laid out into a 1000 by 4000 box first so view holders get
        // bound for the positions inside it; a position with no bound holder makes the call below
        // throw.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static Intent started(Activity a, Class<?> screen) {
        // Pops the intent from the queue, so a second call for the same click finds nothing.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void purchasesAndServicesListTheCurrentThenTheArchivedOrders() {
        HomeTest.signIn();
        OrdersActivity a = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.orders_tab);
        assertEquals("خدمات", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("خریدها", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());

        // Page ii.b is read with the product row ids; two orders must be listed before its rows
        // are read.
        await(() -> count(a, com.microsoft.clarity.ii.b.class) == 2);
        RecyclerView purchases = page(a, com.microsoft.clarity.ii.b.class);
        assertEquals("تایید شده", text(row(purchases, 0), R.id.item_order_product_txt_status));
        assertEquals("تحویل داده شده", text(row(purchases, 1), R.id.item_order_product_txt_status));
        assertEquals("1,560,000 تومان", text(row(purchases, 1), R.id.item_order_product_txt_price));
        row(purchases, 1).performClick();
        assertEquals(7001, started(a, ProductOrderDetailActivity.class).getIntExtra("ORDER_ID", 0));

        ((ViewPager) a.findViewById(R.id.orders_vpg)).setCurrentItem(0);
        // After the pager is switched to item 0, the wait holds until page ii.c lists two orders,
        // read with the service row ids.
        await(() -> count(a, com.microsoft.clarity.ii.c.class) == 2);
        RecyclerView services = page(a, com.microsoft.clarity.ii.c.class);
        assertEquals("در انتظار تایید", text(row(services, 0), R.id.item_order_service_txt_status));
        // The second service order shows a text instead of a price.
        assertEquals("نیاز به کارشناسی", text(row(services, 1), R.id.item_order_service_txt_price));
        row(services, 0).performClick();
        assertEquals(8502, started(a, ServiceOrderDetailActivity.class).getIntExtra("ORDER_ID", 0));
    }
}
