/*
 * Fills the local cart in two ways and checks that the cart screen splits it into two lists.
 * addInstalled walks the product page and ChooseServiceTypeActivity by hand: add from a vendor,
 * pick mobile service, the first address, day and hour, then hand the result back to the product
 * page. add passes a plain item straight to u on vk.a.k. The tests then remove items one list at a
 * time and check where checkout leads.
 */
package features.store.modules.cart;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import features.store.modules.multi_cart.ChooseServiceTypeActivity;
import features.store.modules.order_info.OrderInfoActivity;
import features.store.modules.product_detail.ProductActivity;
import features.store.modules.product_detail.ProductTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import shared.common.model.cart.CartProduct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The cart: items to install and the others, and removing them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CartTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Puts a product in the local cart, as the product page does. */
    public static CartProduct add(int productId, int vendorItemId, String name, int price) {
        // Builds a CartProduct with vendor 1, count 1 and the given ids, name and price, and
        // passes it to u on the object k gives for the app context. The same CartProduct is
        // returned.
        Context ctx = RuntimeEnvironment.getApplication();
        CartProduct product = new CartProduct();
        product.setProductId(productId);
        product.setVendorItemId(vendorItemId);
        product.setVendorId(1);
        product.setVendorName("فروشگاه مرکزی");
        product.setName(name);
        product.setPrice(price);
        product.setCount(1);
        com.microsoft.clarity.vk.a.k(ctx).u(product);
        return product;
    }

    /** Adds the product to the cart from its page, installed at the first address, on the first day and hour offered. */
    public static void addInstalled(String slug, int id) {
        // The vendor list must have an adapter before its add button is tapped.
        ProductActivity product = ProductTest.open(slug, id);
        await(() -> ((RecyclerView) product.findViewById(R.id.product_rcv_vendors)).getAdapter() != null);
        ProductTest.tap(product, R.id.item_product_vendor_btn_add);
        shadowOf(product).getNextStartedActivity(); // the screens started, and those started for a result
        // The add button started ChooseServiceTypeActivity for a result; its request intent is
        // kept so the answer can be returned.
        Intent request = shadowOf(product).getNextStartedActivityForResult().intent;
        ChooseServiceTypeActivity service = Robolectric.buildActivity(ChooseServiceTypeActivity.class, request).setup().get();
        // The options become visible after a load, so the wait comes before tapping mobile
        // service.
        await(() -> service.findViewById(R.id.service_type_lay_options).getVisibility() == View.VISIBLE);
        service.findViewById(R.id.service_type_btn_mobile).performClick();
        RecyclerView addresses = service.findViewById(R.id.service_type_rcv_addresses);
        // Saved addresses load after the mobile choice, and the first one is taken.
        await(() -> addresses.getAdapter().getItemCount() > 0);
        row(addresses, 0).performClick();
        // Day comes before hour, each chosen through pick, which expects the picker that the tap
        // just added.
        service.findViewById(R.id.service_type_btn_day).performClick();
        pick(service);
        service.findViewById(R.id.service_type_btn_hour).performClick();
        pick(service);
        // Confirm sets the service screen's result, which is handed back to the product page as
        // RESULT_OK.
        service.findViewById(R.id.service_type_btn_confirm).performClick();
        shadowOf(product).receiveResult(request, Activity.RESULT_OK, shadowOf(service).getResultIntent());
    }

    /** Taps the first entry of the picker the screen showed. */
    public static void pick(ChooseServiceTypeActivity service) {
        // Idling runs the pending transaction that attaches the picker.
        shadowOf(Looper.getMainLooper()).idle();
        // The newest fragment is taken as the picker; a fragment that is not a DialogFragment
        // would fail the cast.
        DialogFragment picker = (DialogFragment) service.getSupportFragmentManager().getFragments()
                .get(service.getSupportFragmentManager().getFragments().size() - 1);
        ((LinearLayout) picker.requireView().findViewById(R.id.dialog_service_picker_lay_items)).getChildAt(0).performClick();
        // Idles again so the choice and the dismissal settle before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTwoListsAndRemovesUntilEmpty() {
        // One installed item and one plain item are added, so each list holds one row.
        addInstalled("rear-brake-disc-pride", 11);
        add(2, 1002, "فیلتر روغن پراید", 180000);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView install = cart.findViewById(R.id.cart_rcv_install);
        RecyclerView plain = cart.findViewById(R.id.cart_rcv_plain);
        assertEquals(1, install.getAdapter().getItemCount());
        assertEquals(1, plain.getAdapter().getItemCount());
        assertEquals("دیسک ترمز عقب پراید", ((TextView) install.getChildAt(0).findViewById(R.id.item_cart_product_txt_name)).getText().toString());

        // Removing the installed item hides the install section and leaves one item in the local
        // cart.
        install.getChildAt(0).findViewById(R.id.item_cart_product_btn_remove).performClick();
        assertEquals(View.GONE, cart.findViewById(R.id.cart_layout_install).getVisibility());
        assertEquals(1, com.microsoft.clarity.vk.a.k(cart).h().size());

        // Removing the last item shows the empty-cart toast, which is awaited, and finishes the
        // screen.
        plain.getChildAt(0).findViewById(R.id.item_cart_product_btn_remove).performClick();
        await(() -> "سبد خرید خالی شد.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cart.isFinishing());
    }

    @Test
    public void checkoutAsksForDeliveryFirstWhenSomeItemsNeedNoInstalling() {
        addInstalled("rear-brake-disc-pride", 11);
        add(2, 1002, "فیلتر روغن پراید", 180000);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // With a plain item in the cart, checkout starts OrderInfoActivity.
        cart.findViewById(R.id.cart_btn_checkout).performClick();
        assertEquals(OrderInfoActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
