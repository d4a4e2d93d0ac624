/*
 * Robolectric tests of WalletActivity against the local server that ServerRule runs, checking
 * balance, credit, transaction list, recharge, filters, sort and withdrawal. Each test starts from
 * open(), which signs in, builds the activity and waits for it to load. The helpers all work on
 * the shared wallet field and reach dialogs through ShadowDialog.getLatestDialog(), so each must
 * run right after the click that shows its dialog. Assertions read both the screen and the
 * server's state, which a test may also edit directly.
 */
package shared.common.modules.wallet;

import static features.super_app.modules.main.HomeTest.signIn;
import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;

import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Supplies the server's port and its state, which the tests read and change through
     * server.server.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Rebuilt for each test by open(); every helper reads views from it.
     */
    WalletActivity wallet;

    @Before
    public void open() {
        // Runs before the activity is built, so the activity starts after the sign-in.
        signIn();
        wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        awaitLoaded();
    }

    void awaitLoaded() {
        // Loaded means the progress view is gone and the content is visible; pick() uses the same
        // wait after each choice.
        await(() -> wallet.findViewById(R.id.wallet_progress).getVisibility() == View.GONE
                && wallet.findViewById(R.id.wallet_lay_content).getVisibility() == View.VISIBLE);
    }

    String text(int id) {
        return ((TextView) wallet.findViewById(id)).getText().toString();
    }

    int transactions() {
        // Counts adapter items, not laid-out rows, so rows scrolled off screen still count.
        return ((RecyclerView) wallet.findViewById(R.id.wallet_list_transactions)).getAdapter().getItemCount();
    }

    /** Taps the option of the latest options dialog (category or sort) that reads the text. */
    void pick(int button, String option) {
        wallet.findViewById(button).performClick();
        // Must be the options dialog the click just showed. Every row whose text matches is
        // clicked; if none matches, nothing is clicked.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.wallet_options_lay_items);
        for (int k = 0; k < items.getChildCount(); k++) {
            if (((TextView) items.getChildAt(k)).getText().toString().equals(option)) {
                items.getChildAt(k).performClick();
            }
        }
        awaitLoaded();
    }

    void recharge(String amount) {
        wallet.findViewById(R.id.wallet_btn_recharge).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.wallet_recharge_edt_amount)).setText(amount);
        dialog.findViewById(R.id.wallet_recharge_btn_pay).performClick();
    }

    void withdraw() {
        wallet.findViewById(R.id.wallet_btn_withdraw).performClick();
        // Confirms through the positive button of the latest message dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();
    }

    String errorMessage() {
        // Waits for both the message view and a showing dialog, since the error can appear only
        // after a server reply.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_txt_message) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_txt_message)).getText().toString();
    }

    @Test
    public void showsBalanceAndTransactionsRechargesThroughTheGatewayAndWithdraws() throws Exception {
        // Starting values: balance 250,000, credit 30,000 and three transactions.
        assertEquals("250,000 تومان ", text(R.id.wallet_txt_balance));
        assertEquals("30,000 تومان ", text(R.id.wallet_txt_credit));
        assertEquals(3, transactions());

        recharge("20000");
        // A recharge ends with a VIEW intent to the payment page rather than a dialog.
        await(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Intent gateway = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        assertTrue(gateway.getDataString().startsWith("http://127.0.0.1:" + server.server.port() + "/pay/"));
        // Fetches the payment page over HTTP; the assertions that follow expect this visit to
        // credit 20,000.
        try (InputStream bank = new URL(gateway.getDataString()).openStream()) {
            bank.readAllBytes();
        }
        // Choosing a category reloads the wallet, so the screen shows the new figures: 250,000 +
        // 20,000 = 270,000, and 3 + 1 = 4 transactions.
        pick(R.id.wallet_btn_category, "همه تراکنش‌ها");
        assertEquals("270,000 تومان ", text(R.id.wallet_txt_balance));
        assertEquals(4, transactions());

        withdraw();
        await(() -> "درخواست شما با موفقیت ثبت شد. منتظر پشتیبانی باشید.".equals(ShadowToast.getTextOfLatestToast()));
        // The withdrawal takes the whole balance: the server's balance drops to 0, and its first
        // transaction records 270,000.
        assertEquals(0, server.server.state().user("09120000000").wallet.balance);
        assertEquals(270000, server.server.state().user("09120000000").wallet.transactions.get(0).get("amount").getAsInt());
    }

    @Test
    public void filtersAndSortsTransactionsAndRefusesSmallRechargesAndEmptyWithdrawals() {
        // Of the three starting transactions, only one is a purchase.
        pick(R.id.wallet_btn_category, "خرید");
        assertEquals(1, transactions());
        pick(R.id.wallet_btn_sort, "کمترین مبلغ");
        assertEquals(3, transactions());
        RecyclerView list = wallet.findViewById(R.id.wallet_list_transactions);
        // getChildAt(0) is the first laid-out row; under the lowest-amount sort it is +30,000.
        assertEquals("+ 30,000 تومان", ((TextView) list.getChildAt(0).findViewById(R.id.item_wallet_transaction_txt_amount)).getText().toString());

        // 5,000 is below the 10,000 minimum, so an error dialog replaces the gateway.
        recharge("5000");
        assertEquals("حداقل مبلغ افزایش موجودی ۱۰٬۰۰۰ تومان است.", errorMessage());

        // Zeroes the balance in the server state directly, so the withdrawal finds nothing to
        // withdraw.
        server.server.state().user("09120000000").wallet.balance = 0;
        withdraw();
        assertEquals("موجودی قابل برداشت در کیف پول شما وجود ندارد.", errorMessage());
    }
}
