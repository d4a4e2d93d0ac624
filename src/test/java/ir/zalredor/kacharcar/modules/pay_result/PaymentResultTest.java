/*
 * Opens PaymentResultActivity from a view intent whose path carries two segments after payLink: a
 * code and an amount. The tests check what the screen shows for each code. A listener registered
 * on the PaymentState singleton sets the paid flag, so a test can tell whether the screen reported
 * a payment. A positive code is shown as the tracking number. The negative codes tested give a
 * failure status or an already-paid status.
 */
package ir.zalredor.kacharcar.modules.pay_result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import ir.zalredor.kacharcar.R;
import shared.common.model.PaymentState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The payment gateway's return link, for a paid and an unpaid bill. */
@RunWith(RobolectricTestRunner.class)
public class PaymentResultTest {

    /**
     * This is a one-element array so that the lambda in open can write to it. As an instance field
     * it starts false in each test.
     */
    private final boolean[] paid = new boolean[1];

    private PaymentResultActivity open(String path) {
        // The listener is set before the activity is built, because PaymentState is one shared
        // instance and the screen's button reaches it.
        PaymentState.getInstance().setListener(() -> paid[0] = true);
        return Robolectric.buildActivity(PaymentResultActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("appscheme://partshop.example/payLink/" + path))).setup().get();
    }

    private static String text(PaymentResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aPaidBillShowsItsTrackingCodeAndTellsThePaymentScreen() {
        // For path 836512/1250000, the first segment becomes the tracking number. The second
        // becomes the amount, grouped by thousands as 1,250,000 and followed by the currency word.
        PaymentResultActivity a = open("836512/1250000");
        assertEquals("پرداخت انجام شد", text(a, R.id.pay_result_txt_status));
        assertEquals("1,250,000 تومان", text(a, R.id.pay_result_txt_amount));
        assertEquals("836512", text(a, R.id.pay_result_txt_tracking_number));
        a.findViewById(R.id.pay_result_img_copy).performClick();
        assertEquals("کپی شد", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("836512", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Pressing submit must call the listener, set the shared state to true and finish the
        // screen, all without waiting.
        a.findViewById(R.id.pay_result_btn_submit).performClick();
        assertTrue(paid[0]);
        assertTrue(PaymentState.getInstance().getState());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anUnpaidBillHidesTheTrackingCodeAndAnAlreadyPaidOneShowsIt() {
        // Code -1 gives the failure status and hides the tracking row. Back only finishes the
        // screen; the listener is never called.
        PaymentResultActivity failed = open("-1/50000");
        assertEquals("پرداخت انجام نشد", text(failed, R.id.pay_result_txt_status));
        assertEquals(View.GONE, failed.findViewById(R.id.pay_result_ll_tracking).getVisibility());
        failed.findViewById(R.id.pay_result_img_back).performClick();
        assertTrue(failed.isFinishing());
        assertFalse(paid[0]);

        // Code -3 gives the already-paid status and keeps the tracking row visible.
        PaymentResultActivity twice = open("-3/50000");
        assertEquals("پرداخت قبلا انجام شده", text(twice, R.id.pay_result_txt_status));
        assertEquals(View.VISIBLE, twice.findViewById(R.id.pay_result_ll_tracking).getVisibility());
    }
}
