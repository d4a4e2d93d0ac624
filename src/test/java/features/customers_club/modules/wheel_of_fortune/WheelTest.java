/*
 * Spins the wheel of fortune against the stub server, which draws the prize by slot weight. spin
 * gives weight 1 to the chosen slot id and 0 to every other, which fixes the draw: slot 1 wins 20
 * points, slot 2 a discount code and slot 3 nothing. With 120 seeded points and a spin costing 10,
 * the results are 130, 110 and 110. With 5 points the spin is refused and nothing is spent.
 */
package features.customers_club.modules.wheel_of_fortune;

import static features.customers_club.Club.open;
import static features.customers_club.Club.text;
import static ir.zalredor.kacharcar.ServerRule.await;
import static features.customers_club.Club.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wheel of fortune against the stub server, which draws the prize. */
@RunWith(RobolectricTestRunner.class)
public class WheelTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Leaves only the wheel's slot of the id a chance, signs in and spins. The spin's timer is held
     * (Robolectric's stand-in timer), as on a device where it outlasts the server's reply.
     */
    WheelOfFortuneActivity spin(int slot) {
        // Set before the screen and its timer are built; realTimers clears it after each test so
        // later tests get real timers again.
        System.setProperty("robolectric.useRealCountDownTimer", "false");
        for (JsonElement s : server.server.state().seed.getAsJsonObject("club").getAsJsonArray("wheel")) {
            // Every slot is rewritten, so any slot other than the chosen id has weight 0 and
            // cannot be drawn.
            s.getAsJsonObject().addProperty("weight", s.getAsJsonObject().get("id").getAsInt() == slot ? 1 : 0);
        }
        HomeTest.signIn();
        WheelOfFortuneActivity wheel = open(WheelOfFortuneActivity.class, null);
        wheel.findViewById(R.id.wheel_btn_spin).performClick();
        return wheel;
    }

    @After
    public void realTimers() {
        System.clearProperty("robolectric.useRealCountDownTimer");
    }

    /** The result screen that the wheel opened. */
    static View result(WheelOfFortuneActivity wheel) {
        // peek waits without consuming the intent; get then takes it from the queue.
        await(() -> shadowOf(wheel).peekNextStartedActivity() != null);
        Intent next = shadowOf(wheel).getNextStartedActivity();
        return Robolectric.buildActivity(WheelResultActivity.class, next).setup().get().getWindow().getDecorView();
    }

    @Test
    public void aWinOfPointsShowsTheResultAndCreditsThem() {
        WheelOfFortuneActivity wheel = spin(1);
        View won = result(wheel);
        assertEquals(" شما برنده ۲۰ امتیاز", text(won, R.id.wheel_result_txt_title));
        assertEquals(View.GONE, won.findViewById(R.id.wheel_result_btn_copy).getVisibility());
        // 130 = 120 seeded, minus the 10-point spin, plus the 20 won.
        assertEquals("130", text(wheel.getWindow().getDecorView(), R.id.wheel_txt_points));
        assertEquals("130", new com.microsoft.clarity.pl.l(RuntimeEnvironment.getApplication()).k());
        assertEquals(130, user(server.server).points);
    }

    @Test
    public void aWonDiscountCodeIsShownAndKept() {
        View won = result(spin(2));
        // The code shown must be the one the server stored for the user.
        String code = user(server.server).club_gifts.get(0).get("code").getAsString();
        assertEquals(code, text(won, R.id.wheel_result_txt_code));
        assertEquals(View.VISIBLE, won.findViewById(R.id.wheel_result_txt_expire_label).getVisibility());
        // 110 = 120 minus the spin, since a code adds no points.
        assertEquals(110, user(server.server).points);
    }

    @Test
    public void aLossSaysTryAgain() {
        WheelOfFortuneActivity wheel = spin(3);
        // Waits for the loss toast; afterwards the points reflect only the 10 spent.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("متاسفانه شما"));
        assertEquals("110", text(wheel.getWindow().getDecorView(), R.id.wheel_txt_points));
    }

    @Test
    public void refusesASpinWithoutEnoughPoints() {
        // 5 is below the 10-point cost, so the refusal comes as a dialog and the points stay at 5.
        user(server.server).points = 5;
        spin(1);
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("امتیاز شما برای چرخاندن گردونه شانس کافی نیست.",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message_txt_message));
        assertEquals(5, user(server.server).points);
    }
}
