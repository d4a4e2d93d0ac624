/*
 * Signs in and opens the store home against the stub server, then follows it to the wheel screen.
 * After one spin it checks both the shown outcome and the server's remaining chances. The wheel
 * screen is built from the intent the store started, so the store must have loaded first.
 */
package features.store.modules.lottery_wheel;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.microsoft.clarity.yd.f;

import features.store.modules.store.StoreActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The store's lucky wheel: a spin draws a prize on the server and shows it. */
@RunWith(RobolectricTestRunner.class)
public class LotteryWheelTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Opens the wheel from the store home, whose reply holds the wheel's slices. */
    private LotteryWheelActivity open() {
        HomeTest.signIn();
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // Waits for a store view to turn visible, a sign the home reply has arrived.
        await(() -> store.findViewById(f.Ta).getVisibility() == View.VISIBLE);
        // The view tapped next must be shown, not merely present.
        assertTrue(store.findViewById(f.Oa).isShown());
        store.findViewById(f.Oa).performClick();
        return Robolectric.buildActivity(LotteryWheelActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
    }

    private static void spin(LotteryWheelActivity screen) {
        screen.findViewById(f.za).performClick();
    }

    @Test
    public void spinShowsThePrizeDrawn() {
        LotteryWheelActivity screen = open();
        spin(screen);
        await(() -> screen.findViewById(f.r1).getVisibility() == View.VISIBLE);
        String status = ((TextView) screen.findViewById(f.R7)).getText().toString();
        // Either outcome of the draw passes, a win or a miss with its detail. The status text is
        // the failure message.
        assertTrue(status, status.equals("برنده شدید") || status.startsWith("برنده نشدید:"));
        assertEquals(View.GONE, screen.findViewById(f.q1).getVisibility());
        // One chance is left in the server state after the spin.
        assertEquals(1, server.server.state().user("09120000000").wheel_chances);
    }
}
