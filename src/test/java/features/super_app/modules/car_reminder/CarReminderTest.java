/*
 * Covers the car reminder screen as the seeded user. The stub data give car 31 stored reminder
 * values and car 32 none. The first test picks car 32 in the car picker and accepts the prompt to
 * add reminders. It fills the add-reminder form, including a pair of dates, submits it, then hands
 * the result back so the reminder screen reloads the saved values. The second test stores car 31
 * through pl.m beforehand and checks that the screen opens on it with an icon per field state and
 * no prompt. The @Before method logs in ahead of each test.
 */
package features.super_app.modules.car_reminder;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.rf.c;

import features.super_app.modules.add_reminder.AddReminderActivity;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import stub.server.State;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Car reminders (job 11) as the seeded user: car 31 has values, car 32 none. */
@RunWith(RobolectricTestRunner.class)
public class CarReminderTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        com.microsoft.clarity.pl.b.e(ctx, new com.microsoft.clarity.tf.a(ctx).N("09120000000", "12345678", "dev").getApi_key());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int icon(Activity a, int id) {
        // Icons are compared by the resource id Robolectric records for the ImageView's drawable,
        // so the asserts can use ids from the rf.c resource class.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** In the open date picker, moves the year on and confirms. */
    static void pickDate(int yearsLater) {
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.dialog_date_picker_np_year);
        // With yearsLater 0 the year stays at the picker's current value and only the confirm
        // applies it. With 1 the year moves one ahead.
        year.setValue(year.getValue() + yearsLater);
        picker.findViewById(R.id.dialog_date_picker_btn_ok).performClick();
    }

    @Test
    public void pickCarEnterValuesWithDatesSubmitAndSeeThem() {
        CarReminderActivity a = Robolectric.buildActivity(CarReminderActivity.class).setup().get();
        a.findViewById(R.id.car_reminder_btn_choose_car).performClick();
        // The car picker is a fragment dialog. Running the pending transactions makes it exist at
        // once, so its list can be looked up right after the click.
        a.getSupportFragmentManager().executePendingTransactions();
        RecyclerView cars = a.getSupportFragmentManager().getFragments().get(0).requireView()
                .findViewById(R.id.dialog_car_picker_rcv_cars);
        // The seeded user has two cars. Row 1 is the one named in the next assertion and later
        // saved as CAR_ID 32.
        await(() -> cars.getChildCount() == 2);
        cars.getChildAt(1).performClick();
        // A car without reminders brings up an rl.c message dialog. Its positive button starts the
        // add-reminder screen for a result.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c);
        assertEquals("پژو ۲۰۶ تیپ ۲", text(a, R.id.car_reminder_txt_car_name));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();

        // Robolectric doesn't launch started activities by itself, so the captured intent is
        // replayed into a new AddReminderActivity. The same intent is later used to return the
        // result.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        AddReminderActivity add = Robolectric.buildActivity(AddReminderActivity.class, started).setup().get();
        await(() -> add.findViewById(R.id.add_reminder_ll_content).getVisibility() == View.VISIBLE);
        RecyclerView fields = add.findViewById(R.id.add_reminder_rcv_fields);
        ((TextView) add.findViewById(R.id.add_reminder_edt_mileage)).setText("120000");
        ((TextView) add.findViewById(R.id.add_reminder_edt_monthly_use)).setText("2000");
        ViewGroup oil = (ViewGroup) fields.getChildAt(0);
        ((TextView) oil.findViewById(R.id.item_reminder_field_edt_old)).setText("110000");
        ((TextView) oil.findViewById(R.id.item_reminder_field_edt_future)).setText("121000");
        // Row 2 gets dates instead of mileages: the old date keeps the current year and the future
        // date is a year later. That makes two filled fields, which the server-side size check
        // counts.
        fields.getChildAt(2).findViewById(R.id.item_reminder_field_txt_old_date).performClick();
        pickDate(0);
        fields.getChildAt(2).findViewById(R.id.item_reminder_field_txt_future_date).performClick();
        pickDate(1);
        add.findViewById(R.id.add_reminder_btn_submit).performClick();
        await(add::isFinishing);
        assertEquals("اطلاعات یادآور ثبت شد.", ShadowToast.getTextOfLatestToast());
        // The new reminder sits at index 1 of the user's reminders on the stub server, after the
        // entry already at index 0.
        State.Reminder saved = server.server.state().user("09120000000").reminders.get(1);
        assertEquals("120000", saved.current_mileage);
        assertEquals(2, saved.fields.size());

        // Delivering RESULT_OK makes the reminder screen fetch the car's data again. That fetch is
        // asynchronous, so the test waits on the mileage text.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, null);
        await(() -> text(a, R.id.car_reminder_txt_mileage).equals("120000"));
        assertEquals("2000", text(a, R.id.car_reminder_txt_monthly_use));
        // The two filled fields are expected to show c.j and c.p on slots 1 and 6.
        assertEquals(c.j, icon(a, R.id.car_reminder_img_field_1));
        assertEquals(c.p, icon(a, R.id.car_reminder_img_field_6));
        // The chosen car's id must be stored under CAR_ID, read with 0 as the fallback. The second
        // test relies on this stored value to restore a car.
        assertEquals(32, new com.microsoft.clarity.pl.m(ctx).b("CAR_ID", 0));
    }

    @Test
    public void savedCarIsRestoredAndEachIconShowsItsState() {
        // Storing car 31's id and name before the activity is built makes the screen open on that
        // car instead of asking for one.
        new com.microsoft.clarity.pl.m(ctx).f("CAR_ID", 31);
        new com.microsoft.clarity.pl.m(ctx).h("CAR_NAME", "پراید ۱۳۱");
        CarReminderActivity a = Robolectric.buildActivity(CarReminderActivity.class).setup().get();
        await(() -> a.findViewById(R.id.car_reminder_ll_content).getVisibility() == View.VISIBLE);
        assertEquals("85000", text(a, R.id.car_reminder_txt_mileage));
        assertEquals(c.j, icon(a, R.id.car_reminder_img_field_1));
        assertEquals(c.s, icon(a, R.id.car_reminder_img_field_2));
        assertEquals(c.u, icon(a, R.id.car_reminder_img_field_6));
        assertEquals(c.r, icon(a, R.id.car_reminder_img_field_7));
        assertEquals(c.q, icon(a, R.id.car_reminder_img_field_8));
        // Car 31 already has values, so no add-reminder prompt of type rl.c is expected.
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c);
    }
}
