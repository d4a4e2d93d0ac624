package features.store.modules.cart;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import features.store.modules.order_info.OrderInfoActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The cart: items to install and the others, and removing them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CartTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Puts a product in the local cart, as the product page does. */
    public static CartProduct add(int productId, int vendorItemId, String name, int price, int needInstall) {
        Context ctx = RuntimeEnvironment.getApplication();
        CartProduct product = new CartProduct();
        product.setProductId(productId);
        product.setVendorItemId(vendorItemId);
        product.setVendorId(1);
        product.setVendorName("فروشگاه مرکزی");
        product.setName(name);
        product.setPrice(price);
        product.setCount(1);
        product.setNeedInstall(needInstall);
        if (needInstall != 0) {
            product.setServiceType("سیار");
            product.setServiceTime("10-12 _1403/05/01;3,7");
            product.setAddressId(1);
        }
        com.microsoft.clarity.vk.a.k(ctx).u(product);
        return product;
    }

    @Test
    public void showsTwoListsAndRemovesUntilEmpty() {
        HomeTest.signIn();
        add(11, 1011, "دیسک ترمز عقب پراید", 1650000, 1);
        add(2, 1002, "فیلتر روغن پراید", 180000, 0);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView install = cart.findViewById(R.id.cart_rcv_install);
        RecyclerView plain = cart.findViewById(R.id.cart_rcv_plain);
        assertEquals(1, install.getAdapter().getItemCount());
        assertEquals(1, plain.getAdapter().getItemCount());
        assertEquals("دیسک ترمز عقب پراید", ((TextView) install.getChildAt(0).findViewById(R.id.item_cart_product_txt_name)).getText().toString());

        install.getChildAt(0).findViewById(R.id.item_cart_product_btn_remove).performClick();
        assertEquals(View.GONE, cart.findViewById(R.id.cart_layout_install).getVisibility());
        assertEquals(1, com.microsoft.clarity.vk.a.k(cart).h().size());

        plain.getChildAt(0).findViewById(R.id.item_cart_product_btn_remove).performClick();
        await(() -> "سبد خرید خالی شد.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cart.isFinishing());
    }

    @Test
    public void checkoutAsksForDeliveryFirstWhenSomeItemsNeedNoInstalling() {
        HomeTest.signIn();
        add(11, 1011, "دیسک ترمز عقب پراید", 1650000, 1);
        add(2, 1002, "فیلتر روغن پراید", 180000, 0);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        cart.findViewById(R.id.cart_btn_checkout).performClick();
        assertEquals(OrderInfoActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
