/*
 * Opens the cars screen, waits for its one car and taps it, then checks that the started intent
 * carries a FixFilter with tip id 21. It then builds CarActivity from that intent and checks its
 * title and its three parts.
 */
package features.store.modules.car;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.row;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import org.robolectric.RuntimeEnvironment;

/** Shopping by car: the popular cars, then the parts that fit the car picked. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void picksACarAndListsThePartsThatFitIt() {
        HomeTest.signIn();
        CarsActivity cars = Robolectric.buildActivity(CarsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarsActivity.class)).setup().get();
        RecyclerView grid = cars.findViewById(R.id.cars_recycler_list);
        // Cars arrive from the server after setup, so the count is polled until it is one.
        await(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("پژو ۲۰۶", text(row(grid, 0), R.id.item_car_txt_name));
        row(grid, 0).performClick();
        Intent intent = shadowOf(cars).getNextStartedActivity();
        // The tapped car reaches the next screen only as the FixFilter in the intent, and its tip
        // id is 21.
        assertEquals(21, ((FixFilter) intent.getSerializableExtra("FIX_FILTER")).getTipId());

        // Built from the very intent the tap started, so it receives the same FixFilter.
        CarActivity car = Robolectric.buildActivity(CarActivity.class, intent).setup().get();
        RecyclerView products = car.findViewById(R.id.store_list_rcv_products);
        await(() -> products.getAdapter().getItemCount() > 0);
        assertEquals("نتایج جستجو برای پژو ۲۰۶", text(car.getWindow().getDecorView(), R.id.store_list_txt_title));
        assertEquals("دیسک ترمز جلو پژو ۲۰۶", text(row(products, 0), R.id.item_store_product_txt_name));
        // Three parts fit this car, and the title names the car.
        assertEquals(3, products.getAdapter().getItemCount());
    }
}
