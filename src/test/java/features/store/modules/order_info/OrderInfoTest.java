/*
 * Checks the checkout screen for ordinary products. open signs in, builds one cart line for item
 * 1005 at count 1, starts the screen with IS_LIMITED 0 and waits for both shipping rows. One test
 * delivers to the first address with the second shipping option, the other to the first agency.
 * Both read the ProductOrder handed to payment.
 */
package features.store.modules.order_info;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import features.store.model.ProductOrder;
import features.store.modules.payment.PaymentActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import shared.common.model.cart.CartProduct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The checkout step: the place of delivery (an address or an agency), the hour and the way of shipping. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static OrderInfoActivity open() {
        HomeTest.signIn();
        CartProduct line = new CartProduct();
        line.setVendorItemId(1005);
        line.setCount(1);
        line.setPrice(3200000);
        com.microsoft.clarity.vk.a.k(RuntimeEnvironment.getApplication()).u(line);
        OrderInfoActivity a = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra("IS_LIMITED", 0)).setup().get();
        RecyclerView shipping = a.findViewById(R.id.order_info_rcv_shipping);
        // Both shipping options must be loaded; position 1 is picked later.
        await(() -> shipping.getAdapter() != null && shipping.getAdapter().getItemCount() == 2);
        return a;
    }

    /** Taps the first row of the dialog fragment the screen just opened, once its list has loaded. */
    private static void pickFirst(OrderInfoActivity a, int listId) {
        // Idles so the dialog fragment just requested is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes that dialog is the only fragment, at index 0.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        // The rows arrive after a server reply, so this waits for the first row.
        await(() -> ((ViewGroup) dialog.getView().findViewById(listId)).getChildCount() > 0);
        ((ViewGroup) dialog.getView().findViewById(listId)).getChildAt(0).performClick();
        // Idles so the pick and the dialog's dismissal reach the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deliversToAnAddressByTheShippingPicked() {
        OrderInfoActivity a = open();
        a.findViewById(R.id.order_info_btn_continue).performClick();
        assertEquals("محل تحویل سفارش را مشخص کنید.", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.order_info_btn_hour).performClick();
        // An hour cannot be picked before a date.
        assertEquals("ابتدا تاریخ را مشخص کنید.", ShadowToast.getTextOfLatestToast());

        // Address mode is chosen before its card is tapped.
        a.findViewById(R.id.order_info_btn_mode_address).performClick();
        a.findViewById(R.id.order_info_crd_pick_address).performClick();
        pickFirst(a, R.id.address_select_lay_items);
        assertEquals(View.VISIBLE, a.findViewById(R.id.order_info_crd_address).getVisibility());
        RecyclerView shipping = a.findViewById(R.id.order_info_rcv_shipping);
        // Lays the list out so the holder at position 1, the second option, exists.
        shipping.measure(0, 0);
        shipping.layout(0, 0, 1000, 1000);
        shipping.findViewHolderForAdapterPosition(1).itemView.performClick();

        a.findViewById(R.id.order_info_btn_continue).performClick();
        Intent payment = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        ProductOrder order = (ProductOrder) payment.getSerializableExtra("PRODUCT_ORDER");
        // Address 501 is the first row of the address list.
        assertEquals(501, order.getAddress_id());
        assertEquals(2, order.getShipping());
        // Picking position 1 gives shipping 2, and address delivery gives type 0.
        assertEquals(0, order.getDelivery_type());
    }

    @Test
    public void takesDeliveryAtAnAgency() {
        OrderInfoActivity a = open();
        a.findViewById(R.id.order_info_btn_mode_agency).performClick();
        a.findViewById(R.id.order_info_crd_pick_agency).performClick();
        pickFirst(a, R.id.dialog_service_picker_lay_items);
        a.findViewById(R.id.order_info_btn_continue).performClick();
        ProductOrder order = (ProductOrder) shadowOf(a).getNextStartedActivity().getSerializableExtra("PRODUCT_ORDER");
        // Agency delivery gives type 1 and no shipping, 0.
        assertEquals(1, order.getDelivery_type());
        assertEquals(0, order.getShipping());
    }
}
