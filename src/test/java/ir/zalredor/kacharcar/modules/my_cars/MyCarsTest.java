/*
 * Checks the car list screen against the server: after sign-in the list loads two cars, a delete
 * goes through the row's delete button and a confirmation dialog, and the server's user state is
 * read back to see what was removed. Row and text lookups reuse the helpers from OrdersTest.
 */
package ir.zalredor.kacharcar.modules.my_cars;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.row;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import shared.common.modules.add_car.AddCarActivity;
import stub.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The customer's cars: list, delete, and the way to add one. */
@RunWith(RobolectricTestRunner.class)
public class MyCarsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Clicks the row's delete button and confirms, without waiting, so callers await the new item
     * count before their next step.
     */
    private static void delete(MyCarsActivity a, RecyclerView cars, int position) {
        row(cars, position).findViewById(R.id.item_my_car_btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();
    }

    @Test
    public void listsTheCarsAndDeletesOne() {
        HomeTest.signIn();
        MyCarsActivity a = Robolectric.buildActivity(MyCarsActivity.class).setup().get();
        RecyclerView cars = a.findViewById(R.id.my_cars_rcv_cars);
        // Loading is asynchronous; the count reaching two marks the cars as arrived.
        await(() -> cars.getAdapter().getItemCount() == 2);
        assertEquals("پراید ۱۳۱", text(row(cars, 0), R.id.item_my_car_txt_name));
        assertEquals("سایپا", text(row(cars, 0), R.id.item_my_car_txt_brand));

        delete(a, cars, 0);
        await(() -> cars.getAdapter().getItemCount() == 1);
        // Deleting row 0 must leave car 32 as the user's first car on the server and the user's
        // reminders list empty.
        State.User user = server.server.state().user("09120000000");
        assertEquals(32, user.cars.get(0).get("id").getAsInt());
        assertTrue(user.reminders.isEmpty());
        assertEquals("پژو ۲۰۶ تیپ ۲", text(row(cars, 0), R.id.item_my_car_txt_name));

        a.findViewById(R.id.my_cars_btn_add).performClick();
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddCarActivity.class.getName(), add.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so the check passes only if the screen puts
        // DARK_THEME explicitly as false.
        assertFalse(add.getBooleanExtra("DARK_THEME", true));
    }

    @Test
    public void withoutCarsThePlaceholderShows() {
        HomeTest.signIn();
        MyCarsActivity a = Robolectric.buildActivity(MyCarsActivity.class).setup().get();
        RecyclerView cars = a.findViewById(R.id.my_cars_rcv_cars);
        await(() -> cars.getAdapter().getItemCount() == 2);
        // Deletes the last row first and waits for the count to fall to one, so position 0 then
        // refers to the remaining car rather than a row of the old list.
        delete(a, cars, 1);
        await(() -> cars.getAdapter().getItemCount() == 1);
        delete(a, cars, 0);
        ViewGroup placeholder = a.findViewById(R.id.my_cars_ll_placeholder);
        // With no cars left the list is hidden and the placeholder shown; its second child holds
        // the message.
        await(() -> placeholder.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cars.getVisibility());
        assertEquals("خودرویی ثبت نشده است.", ((TextView) placeholder.getChildAt(1)).getText().toString());
    }
}
