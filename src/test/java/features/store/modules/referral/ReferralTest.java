/*
 * Checks ReferralActivity against the stub server. open() signs in, builds the screen and waits
 * until view f.pa is visible. send() types a phone number into f.L1 and taps f.o. refused() is
 * true while a showing dialog of class rl.c is the latest one. One test checks the code and count
 * labels and a successful invite; the other walks through the refusals and one success between
 * them.
 */
package features.store.modules.referral;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.microsoft.clarity.yd.f;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Referral: the code and count, and inviting a phone number. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static ReferralActivity open() {
        HomeTest.signIn();
        ReferralActivity screen = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        await(() -> screen.findViewById(f.pa).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static void send(ReferralActivity screen, String phone) {
        ((TextView) screen.findViewById(f.L1)).setText(phone);
        screen.findViewById(f.o).performClick();
    }

    @Test
    public void showsCodeAndSendsInvite() {
        ReferralActivity screen = open();
        // The count label must match exactly, including its trailing space and its mixed digits.
        assertEquals("ALI1200", ((TextView) screen.findViewById(f.Ac)).getText().toString());
        assertEquals("3 از ۱۰ ", ((TextView) screen.findViewById(f.zc)).getText().toString());
        send(screen, "09351234567");
        await(() -> "کد دعوت با موفقیت ارسال شد.".equals(ShadowToast.getTextOfLatestToast()));
        // A successful invite empties the input field.
        assertEquals("", ((TextView) screen.findViewById(f.L1)).getText().toString());
    }

    private static boolean refused() {
        return ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void refusesShortNumbersCustomersAndRepeats() {
        ReferralActivity screen = open();
        // Four digits are refused by a toast checked with no wait, so the click itself makes the
        // check.
        send(screen, "0912");
        assertEquals("شماره موبایل خود را بصورت کامل وارد کنید.", ShadowToast.getTextOfLatestToast());
        // The stub keeps the signed-in user's data under 09120000000, so this number is refused,
        // with a dialog that has to be awaited.
        send(screen, "09120000000");
        await(ReferralTest::refused);
        // Dismissed so that refused() turns false again, and the later await can only pass on a
        // new dialog.
        ShadowDialog.getLatestDialog().dismiss();
        send(screen, "09351234567");
        await(() -> "کد دعوت با موفقیت ارسال شد.".equals(ShadowToast.getTextOfLatestToast()));
        // Sending the same number a second time is refused, and f.pa stays visible afterwards.
        send(screen, "09351234567");
        await(ReferralTest::refused);
        assertTrue(screen.findViewById(f.pa).getVisibility() == View.VISIBLE);
    }
}
