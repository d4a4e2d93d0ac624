/*
 * Checks the order in which the reminder form rejects incomplete input. Each submit, with one more
 * input filled in, must raise the next toast: mileage first, then monthly use, then each half of
 * the first field's pair. The test logs in and opens the form for car 32. It waits for the content
 * to become visible before touching the fields, because their rows only exist after the data load.
 */
package features.super_app.modules.add_reminder;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** AddReminder's input checks: mileage, then monthly use, then a field with one value of two. */
@RunWith(RobolectricTestRunner.class)
public class AddReminderTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void mileageMonthlyUseAndBothValuesOfAFieldAreRequired() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The api key returned by N for the seeded credentials goes to b.e before any activity is
        // built. This is the same login step the other tests here run first.
        com.microsoft.clarity.pl.b.e(ctx, new com.microsoft.clarity.tf.a(ctx).N("09120000000", "12345678", "dev").getApi_key());
        Intent intent = new Intent(ctx, AddReminderActivity.class).putExtra("CAR_ID", 32).putExtra("CAR_NAME", "پژو ۲۰۶ تیپ ۲");
        AddReminderActivity a = Robolectric.buildActivity(AddReminderActivity.class, intent).setup().get();
        await(() -> a.findViewById(R.id.add_reminder_ll_content).getVisibility() == View.VISIBLE);
        // Child 0 of the fields list is the first field row. Only its old value is filled here, so
        // the row holds one value of its two.
        View oil = ((RecyclerView) a.findViewById(R.id.add_reminder_rcv_fields)).getChildAt(0);
        ((TextView) oil.findViewById(R.id.item_reminder_field_edt_old)).setText("110000");
        View submit = a.findViewById(R.id.add_reminder_btn_submit);

        submit.performClick();
        assertEquals("کیلومتر فعلی خودرو را وارد کنید", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.add_reminder_edt_mileage)).setText("120000");
        submit.performClick();
        assertEquals("مصرف متوسط ماهانه را وارد کنید", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.add_reminder_edt_monthly_use)).setText("2000");
        submit.performClick();
        // With mileage and monthly use set, the only gap left is this row's missing future value.
        assertEquals("کیلومتر تعویض بعدی روغن را وارد کنید", ShadowToast.getTextOfLatestToast());
        ((TextView) oil.findViewById(R.id.item_reminder_field_edt_old)).setText("");
        ((TextView) oil.findViewById(R.id.item_reminder_field_edt_future)).setText("121000");
        // Swapping which half is filled tests the other side. With only the future value set, the
        // old value's message is expected.
        submit.performClick();
        assertEquals("کیلومتر آخرین تعویض روغن را وارد کنید", ShadowToast.getTextOfLatestToast());
        // None of the four submits got through, so the form is still open.
        assertFalse(a.isFinishing());
    }
}
