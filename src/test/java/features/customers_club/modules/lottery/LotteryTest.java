/*
 * Registers in lottery 1 through the register sheet against the stub server, then checks server
 * state and the screen. register signs in, opens the screen with LOTTERY_ID 1, taps register and
 * idles the main looper so the sheet fragment is added. It then types the count and taps the
 * sheet's button. From 120 seeded points, 6 chances are accepted. A count of 7 and too few points
 * are each refused with a toast, an empty count is refused by the server in a dialog, and one case
 * covers the sheet across a re-creation.
 */
package features.customers_club.modules.lottery;

import static features.customers_club.Club.count;
import static features.customers_club.Club.open;
import static features.customers_club.Club.text;
import static features.customers_club.Club.user;
import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A lottery and registering in it against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Opens lottery 1 as the club's home does, taps register and asks for the chances in the sheet. */
    static LotteryActivity register(String chances) {
        HomeTest.signIn();
        LotteryActivity lottery = open(LotteryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LotteryActivity.class).putExtra("LOTTERY_ID", 1));
        lottery.findViewById(R.id.lottery_btn_register).performClick();
        // The sheet is added on a later main-looper pass, so the looper is idled before the
        // fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is taken to be the only fragment, at index 0.
        View sheet = lottery.getSupportFragmentManager().getFragments().get(0).requireView();
        ((EditText) sheet.findViewById(R.id.lottery_registration_edt_count)).setText(chances);
        sheet.findViewById(R.id.lottery_registration_btn_register).performClick();
        return lottery;
    }

    @Test
    public void registersChancesWithPoints() {
        LotteryActivity lottery = register("6");
        View v = lottery.getWindow().getDecorView();
        await(() -> "شما با موفقیت در قرعه کشی ثبت نام کردید".equals(ShadowToast.getTextOfLatestToast()));
        // 120 points before and 0 after 6 chances, so all points went on this registration.
        assertEquals(0, user(server.server).points);
        assertEquals(6, (int) user(server.server).lottery_chances.get("1"));
        // The screen's points refresh after the reply, so the test waits for "0" before checking
        // the rest.
        await(() -> text(v, R.id.lottery_txt_points).equals("0"));
        assertEquals("0", text(v, R.id.lottery_txt_allowed));
        assertEquals(2, count(v, R.id.lottery_list_awards));
        // After success the sheet has closed, leaving no fragments.
        assertEquals(0, lottery.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void refusesChancesBeyondThoseAllowed() {
        register("7");
        // Read without waiting, and the points stay at the seeded 120.
        assertEquals("حداکثر شانس برای این قرعه کشی6می\u200cباشد", ShadowToast.getTextOfLatestToast());
        assertEquals(120, user(server.server).points);
    }

    @Test
    public void anEmptyCountGoesToTheServerWhichRefusesIt() {
        // The empty count is still sent, and the refusal arrives later as a dialog message, so the
        // test waits for a dialog with a message view.
        register("");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_txt_message) != null);
        assertEquals("تعداد شانس معتبر نیست.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message_txt_message));
        assertEquals(120, user(server.server).points);
    }

    @Test
    public void refusesWithoutPointsForOneChance() {
        // 10 points is too few for a single chance.
        user(server.server).points = 10;
        register("1");
        assertEquals("شما حداقل امتیاز لازم جهت شرکت در قرعه کشی را ندارید", ShadowToast.getTextOfLatestToast());
    }

    /** The sheet open when the screen is re-created (a rotation) closes, and register opens it again. */
    @Test
    public void theSheetClosesOnARotationAndOpensAgain() {
        HomeTest.signIn();
        ActivityController<LotteryActivity> screen = Robolectric.buildActivity(LotteryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LotteryActivity.class).putExtra("LOTTERY_ID", 1)).setup();
        // Waits for the loaded points before tapping register, so the sheet opens over a loaded
        // lottery.
        await(() -> text(screen.get().getWindow().getDecorView(), R.id.lottery_txt_points).equals("120"));
        screen.get().findViewById(R.id.lottery_btn_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity as a configuration change does, and the
        // rebuilt one is what the test uses from here.
        LotteryActivity lottery = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet that was showing is not restored in the rebuilt activity.
        assertTrue(lottery.getSupportFragmentManager().getFragments().isEmpty());
        await(() -> text(lottery.getWindow().getDecorView(), R.id.lottery_txt_points).equals("120"));
        lottery.findViewById(R.id.lottery_btn_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh tap adds exactly one sheet again.
        assertEquals(1, lottery.getSupportFragmentManager().getFragments().size());
    }
}
