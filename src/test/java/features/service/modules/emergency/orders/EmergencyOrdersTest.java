/*
 * Drives the emergency orders screen against the test server held by ServerRule. After signing in,
 * it waits for the list to show, checks that it holds one order, taps that order and reads
 * ORDER_ID from the intent the list started. It then feeds that same intent to the detail screen
 * and, once the detail's root view turns visible, checks the garage name, the formatted price and
 * the single extra row.
 */
package features.service.modules.emergency.orders;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import features.service.modules.emergency.request.RequestTest;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The emergency orders and one order's details (the seeded tow of order 8001). */
@RunWith(RobolectricTestRunner.class)
public class EmergencyOrdersTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void listsTheOrdersAndShowsOne() {
        HomeTest.signIn();
        EmergencyOrdersActivity orders = Robolectric.buildActivity(EmergencyOrdersActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.emergency_orders_list_orders);
        // Waiting for the list to become visible gives the load time to finish before the adapter
        // is counted.
        await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getItemCount());
        RequestTest.tap(list, 0);
        // Robolectric only records a started activity and does not launch it, so the detail screen
        // is built by hand from this intent below.
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(8001, open.getIntExtra("ORDER_ID", 0));

        EmergencyOrderDetailActivity detail = Robolectric.buildActivity(EmergencyOrderDetailActivity.class, open).setup().get();
        await(() -> detail.findViewById(R.id.emergency_order_lay_root).getVisibility() == View.VISIBLE);
        assertEquals("امداد خودرو شمال", ((TextView) detail.findViewById(R.id.emergency_order_txt_garage)).getText().toString());
        // The price is expected with thousands separators and the currency word, so any change to
        // the number formatting breaks this check.
        assertEquals("1,450,000 تومان", ((TextView) detail.findViewById(R.id.emergency_order_txt_price)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.emergency_order_list_extras)).getAdapter().getItemCount());
    }
}
