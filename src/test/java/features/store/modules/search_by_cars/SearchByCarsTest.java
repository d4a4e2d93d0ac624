/*
 * Follows search by car from the user's own cars to the products for one of them. The screen's
 * MyCarsFragment fills a LinearLayout with one row per car, and tapping the first row starts
 * SearchByCarResultActivity. That same intent is then used to build the result screen, and the
 * test checks its product list.
 */
package features.store.modules.search_by_cars;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.row;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;


import features.store.model.FixFilter;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search by car: one of my cars opens its products. */
@RunWith(RobolectricTestRunner.class)
public class SearchByCarsTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void myCarOpensItsProducts() {
        HomeTest.signIn();
        SearchByCarsActivity screen = Robolectric.buildActivity(SearchByCarsActivity.class).setup().get();
        // The fragment is found by class among the activity's fragments, and get() throws if none
        // is attached.
        androidx.fragment.app.Fragment mine = screen.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof com.microsoft.clarity.cars.MyCarsFragment).findFirst().get();
        LinearLayout cars = mine.requireView().findViewById(R.id.search_cars_lay_items);
        // The stub user has two cars; the rows appear only after loading, so the count is awaited.
        await(() -> cars.getChildCount() == 2);
        cars.getChildAt(0).performClick();
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchByCarResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("پراید ۱۳۱", result.getStringExtra("CAR_NAME"));
        // The car is passed both by name and as a FixFilter carrying my-car id 31.
        assertEquals(31, ((FixFilter) result.getSerializableExtra("FIX_FILTER")).getMyCarId());

        // Built from the started intent, so the result screen gets the same name and filter.
        SearchByCarResultActivity found = Robolectric.buildActivity(SearchByCarResultActivity.class, result).setup().get();
        RecyclerView products = found.findViewById(R.id.store_list_rcv_products);
        await(() -> products.getAdapter().getItemCount() == 2);
        assertEquals("لنت ترمز جلو پراید", text(row(products, 0), R.id.item_store_product_txt_name));
    }
}
