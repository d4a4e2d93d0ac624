package features.store.modules.lottery_wheel;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.microsoft.clarity.yd.f;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's lucky wheel: a spin draws a prize on the server and shows it. */
@RunWith(RobolectricTestRunner.class)
public class LotteryWheelTest {

    @Rule
    public ServerRule server = new ServerRule();

    private LotteryWheelActivity open() {
        HomeTest.signIn();
        // The store home keeps the wheel's gifts (index_cycle_gifts) as the app does.
        JsonObject gifts = new JsonObject();
        gifts.addProperty("status", 1);
        gifts.add("data", server.server.state().seed.getAsJsonObject("store_contracts").get("cycle_gifts"));
        new com.microsoft.clarity.pl.l(RuntimeEnvironment.getApplication()).s(gifts.toString());
        return Robolectric.buildActivity(LotteryWheelActivity.class).setup().get();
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
        assertTrue(status, status.equals("برنده شدید") || status.startsWith("برنده نشدید:"));
        assertEquals(View.GONE, screen.findViewById(f.q1).getVisibility());
        assertEquals(1, server.server.state().user("09120000000").wheel_chances);
    }
}
