package features.store.modules.contracts;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.microsoft.clarity.yd.f;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.ServerRule;
import ir.zalredor.kacharcar.modules.product_orders.ProductOrdersActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The installment rules and the "contract sent" screen. */
@RunWith(RobolectricTestRunner.class)
public class ContractRulesTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsTheRules() {
        HomeTest.signIn();
        ContractRulesActivity screen = Robolectric.buildActivity(ContractRulesActivity.class).setup().get();
        TextView rules = screen.findViewById(f.d1);
        await(() -> rules.getText().length() > 0);
        assertTrue(rules.getText().toString().startsWith("خرید اقساطی فقط برای کارکنان"));
    }

    @Test
    public void sentScreenOpensOrders() {
        ContractSentActivity screen = Robolectric.buildActivity(ContractSentActivity.class).setup().get();
        screen.findViewById(f.f1).performClick();
        assertEquals(ProductOrdersActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
