/*
 * Drives the installment contract flow against the stub server held by the rule. It starts on a
 * product page, taps a vendor's contracts button, picks an organ and a month count from their
 * dialogs, and attaches pictures. It then moves from confirmation to the rules text and the sent
 * screen. Each screen after the product page is built from the intent the previous one started, so
 * the steps must run in this order. awaitLoaded follows every pick so the reply lands before the
 * next read. At the end the contract stored in the server state is checked.
 */
package features.store.modules.contracts;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.ServerRule.awaitLoaded;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.microsoft.clarity.yd.f;

import features.store.modules.payment.PaymentTest;
import features.store.modules.product_detail.ProductActivity;
import features.store.modules.product_detail.ProductTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import ir.zalredor.kacharcar.modules.product_orders.ProductOrdersActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An installment contract from a product's vendor: organisation and months, documents, the rules, confirmation, sent. */
@RunWith(RobolectricTestRunner.class)
public class ContractRulesTest {

    /**
     * Holds the stub server; the sent contract is read back from its state at the end.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void sendsAContractFromTheProductPage() throws Exception {
        ProductActivity product = ProductTest.open("rear-brake-disc-pride", 11);
        // Waits for the vendor list to get its adapter, so the tap on a vendor row below has a row
        // to hit.
        await(() -> ((RecyclerView) product.findViewById(R.id.product_rcv_vendors)).getAdapter() != null);
        ProductTest.tap(product, R.id.item_product_vendor_btn_contracts);
        // Builds the contracts screen from the intent the product screen started, so it receives
        // whatever the vendor tap put in.
        ContractsMainActivity contracts = Robolectric.buildActivity(ContractsMainActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        awaitLoaded();
        contracts.findViewById(f.k1).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_organ_picker_rgp)).getChildAt(0).performClick();
        awaitLoaded();
        contracts.findViewById(f.j1).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_month_picker_rgp)).getChildAt(5).performClick();
        awaitLoaded();
        // Index 5 of the month group is the sixth button, which the label shows as six months.
        assertEquals("6 ماه", ((TextView) contracts.findViewById(R.id.contracts_txt_months)).getText().toString());
        // another organ starts again from one month; a new month count keeps the attached pictures
        contracts.findViewById(f.k1).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_organ_picker_rgp)).getChildAt(0).performClick();
        awaitLoaded();
        assertEquals("1 ماه", ((TextView) contracts.findViewById(R.id.contracts_txt_months)).getText().toString());
        // Attaches two pictures through the payment tests' helper. The month pick that follows is
        // what must leave them in place.
        PaymentTest.pictures(contracts, contracts.findViewById(f.m1), 2);
        contracts.findViewById(f.j1).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_month_picker_rgp)).getChildAt(5).performClick();
        awaitLoaded();
        contracts.findViewById(f.h1).performClick();
        // Builds the confirmation screen from the intent the contracts screen started.
        ConfirmContractDocsActivity confirm = Robolectric.buildActivity(ConfirmContractDocsActivity.class, shadowOf(contracts).getNextStartedActivity()).setup().get();

        confirm.findViewById(f.T0).performClick();
        // started pulls the launched rules screen's intent from the confirmation screen, so the
        // two screens exist side by side.
        ContractRulesActivity rules = Robolectric.buildActivity(ContractRulesActivity.class, started(confirm, ContractRulesActivity.class)).setup().get();
        TextView text = rules.findViewById(f.d1);
        // The rules text fills in after its reply arrives, so the prefix check waits for any text
        // first.
        await(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().startsWith("خرید اقساطی فقط برای کارکنان"));

        // The confirmation screen is still built while the rules screen is open. The click below
        // is followed by the check that the server stored a contract.
        confirm.findViewById(f.Q0).performClick();
        awaitLoaded();
        // Takes the first contract stored for the signed-in test user, the only one this test
        // sends.
        JsonObject contract = server.server.state().user("09120000000").contracts.get(0);
        assertEquals(1, contract.get("contract_id").getAsInt());
        // Six here matches the button picked at index 5.
        assertEquals(6, contract.get("month").getAsInt());
        ContractSentActivity sent = Robolectric.buildActivity(ContractSentActivity.class, started(confirm, ContractSentActivity.class)).setup().get();
        sent.findViewById(f.f1).performClick();
        // The sent screen's last click must lead on to the product orders list.
        started(sent, ProductOrdersActivity.class);
    }
}
