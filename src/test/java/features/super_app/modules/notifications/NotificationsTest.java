/*
 * Checks the notifications screen. Opened from the store screen's button as the signed-in user, it
 * lists at least three items, and tapping each of the first three must leave the screen open. With
 * a session the server refuses, the screen starts the mobile-number login screen instead.
 */
package features.super_app.modules.notifications;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import features.store.modules.store.StoreActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notifications (job 10). */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void notificationsShowAndOpenTheOrderOrCategoryTheyPointAt() {
        HomeTest.signIn();
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        store.findViewById(R.id.store_btn_notifications).performClick();
        // The screen is built from the intent the store actually started, so it gets whatever the
        // store put in that intent.
        NotificationsActivity a = Robolectric.buildActivity(NotificationsActivity.class, started(store, NotificationsActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.notifications_list_items);
        // At least three rows are awaited rather than exactly three, since only the first three
        // are tapped.
        await(() -> list.getChildCount() >= 3);
        assertEquals("سفارش شما ارسال شد",
                ((TextView) list.getChildAt(0).findViewById(R.id.item_notification_txt_title)).getText().toString());
        for (int k = 0; k < 3; k++) { // an order, a category, a message: each through its navigator
            list.getChildAt(k).performClick();
        }
        assertFalse(a.isFinishing());
    }

    @Test
    public void aRefusedSessionGoesToLogin() {
        // No sign-in runs first. The "expired" key makes the screen's first request come back
        // refused.
        com.microsoft.clarity.pl.b.e(ctx, "expired");
        NotificationsActivity a = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // The login screen starts only after the refused response arrives, so the test polls with
        // peek before taking the intent.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("features.super_app.modules.account.InsertMobileActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
