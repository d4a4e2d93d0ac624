/*
 * Tests the product-vendors screen, built from a Product whose vendor list comes from the vendor
 * helper, and the flows it starts. These are: adding an item up to its per-order limit and moving
 * on to the cart, and continuing a limited product's order through delivery and payment. They also
 * include refusing to continue with an empty cart, and choosing an agency, day and hour for an
 * item that needs installation. The row helper lays the list out again before each lookup, so
 * children exist and reflect the previous click. Counts and the install value are read back by
 * vendor item id through com.microsoft.clarity.vk.a.k.
 */
package features.store.modules.vendors;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.yd.f;

import features.store.model.Product;
import features.store.model.ProductOrderItem;
import features.store.model.VendorItem;
import features.store.modules.cart.CartActivity;
import features.store.modules.cart.CartTest;
import features.store.modules.limited_product_docs.LimitedProductTest;
import features.store.modules.multi_cart.ChooseServiceTypeActivity;
import features.store.modules.order_info.LimitedOrderInfoTest;
import features.store.modules.order_info.LimitedProductOrderInfoActivity;
import features.store.modules.product_detail.ProductActivity;
import features.store.modules.product_detail.ProductTest;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import stub.server.State;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A product's vendors: adding to the cart, and choosing the installation for an item that is installed. */
@RunWith(RobolectricTestRunner.class)
public class VendorsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Only ids, store name and the install flag vary. Price 1250000, stock 5, max_per_order 2,
     * install price 150000 and is_mobile "BOTH" are fixed. The max of 2 is what makes the third
     * add in the limit test hit the limit dialog.
     */
    static VendorItem vendor(int itemId, int vendorId, String store, boolean install) {
        VendorItem vendor = new VendorItem();
        vendor.setVendor_item_id(itemId);
        vendor.setVendor_id(vendorId);
        vendor.setStore_name(store);
        vendor.setPrice(1250000);
        vendor.setStock(5);
        vendor.setMax_per_order(2);
        vendor.setNeed_install(install);
        vendor.setInstall_price(150000);
        vendor.setIs_mobile("BOTH");
        return vendor;
    }

    /**
     * List.of rejects null entries, so every vendor passed must be non-null. LIMITED_ITEMS is an
     * empty list here, unlike the limited-order test, which uses the product screen's own intent.
     */
    private static VendorsActivity open(VendorItem... vendors) {
        HomeTest.signIn();
        Product product = new Product();
        product.setId(1);
        product.setName("لنت ترمز جلو پراید");
        product.setUnit("عدد");
        product.setVendors(new ArrayList<>(List.of(vendors)));
        VendorsActivity screen = Robolectric.buildActivity(VendorsActivity.class, new Intent().putExtra("PRODUCT", product)
                .putExtra("LIMITED_ITEMS", new ArrayList<ProductOrderItem>())).setup().get();
        // The list is laid out at 1000 by 2000 so its row views exist before any test calls
        // getChildAt.
        RecyclerView list = screen.findViewById(f.ge);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return screen;
    }

    private static View row(VendorsActivity screen, int position, int id) {
        RecyclerView list = screen.findViewById(f.ge);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // position is a child index among the laid-out views. It matches the adapter position only
        // while the list is unscrolled, which holds for the few rows these tests use.
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void addsToTheCartUpToTheOrderLimit() {
        VendorsActivity screen = open(vendor(1001, 1, "فروشگاه مرکزی", false));
        row(screen, 0, R.id.item_product_vendor_btn_add).performClick();
        assertEquals("1", ((TextView) screen.findViewById(f.he)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(f.fe).getVisibility());
        // Trace: add gives 1, the first plus gives 2, which equals max_per_order. So the next plus
        // does not reach 3 and shows the limit dialog instead.
        row(screen, 0, R.id.item_product_vendor_btn_plus).performClick();
        assertEquals(2, com.microsoft.clarity.vk.a.k(RuntimeEnvironment.getApplication()).p(1001).getCount());
        row(screen, 0, R.id.item_product_vendor_btn_plus).performClick();
        assertEquals("حداکثر میزان سفارش", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_txt_title)).getText().toString());
        screen.findViewById(f.ce).performClick();
        // With items present, the f.ce click opens CartActivity as a plain start, not for result.
        assertEquals(CartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continuesALimitedOrderToItsDeliveryAndPayment() throws Exception {
        // ProductTest.open loads slug battery-60ah with id 5. The product_layout_limited await
        // confirms the product screen is in its limited state before f.p8 is clicked.
        ProductActivity product = ProductTest.open("battery-60ah", 5);
        await(() -> product.findViewById(R.id.product_layout_limited).getVisibility() == View.VISIBLE);
        product.findViewById(f.p8).performClick();
        // The vendors screen is built from the intent the product screen started for result, so it
        // carries whatever extras that screen supplies.
        VendorsActivity screen = Robolectric.buildActivity(VendorsActivity.class,
                shadowOf(product).getNextStartedActivityForResult().intent).setup().get();
        row(screen, 0, R.id.item_product_vendor_btn_add).performClick();
        screen.findViewById(f.ce).performClick();
        // For this limited product the same f.ce click leads to LimitedProductOrderInfoActivity
        // instead of CartActivity.
        Intent orderInfo = shadowOf(screen).getNextStartedActivity();
        assertEquals(LimitedProductOrderInfoActivity.class.getName(), orderInfo.getComponent().getClassName());
        // The steps run inside out: deliver completes the order-info screen, documentsAndOwner
        // handles the documents step, and pay finishes and returns the stub server's order. Its
        // first item must be product 5.
        State.Order order = LimitedProductTest.pay(server,
                LimitedProductTest.documentsAndOwner(server, LimitedOrderInfoTest.deliver(orderInfo)));
        assertEquals(5, order.items.get(0).product_id);
    }

    @Test
    public void emptyCartStaysHere() {
        com.microsoft.clarity.vk.a cart = com.microsoft.clarity.vk.a.k(org.robolectric.RuntimeEnvironment.getApplication());
        // The loop iterates over a copy of h(), so d can change the underlying collection during
        // the loop. Every item is removed by its vendor item id before the screen opens.
        for (shared.common.model.cart.CartProduct item : new java.util.ArrayList<shared.common.model.cart.CartProduct>(cart.h())) {
            cart.d(item.getVendorItemId());
        }
        VendorsActivity screen = open(vendor(1001, 1, "فروشگاه مرکزی", false));
        screen.findViewById(f.ce).performClick();
        assertEquals("سبد خرید خالی میباشد.", ShadowToast.getTextOfLatestToast());
        // With nothing added, the click shows a toast and must start no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void choosesAnAgencyDayAndHourForAnInstalledItem() {
        VendorsActivity screen = open(vendor(1001, 1, "فروشگاه مرکزی", true));
        row(screen, 0, R.id.item_product_vendor_btn_add).performClick();
        // With need_install true, add starts an activity for result. Its request intent is kept so
        // the result can be delivered back to it later.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        ChooseServiceTypeActivity service = Robolectric.buildActivity(ChooseServiceTypeActivity.class, request).setup().get();
        // The test waits for f.r0 to show before clicking. After the f.h0 click, it waits for the
        // list at f.t0 to hold two agencies.
        await(() -> service.findViewById(f.r0).getVisibility() == View.VISIBLE);
        service.findViewById(f.h0).performClick();
        await(() -> ((RecyclerView) service.findViewById(f.t0)).getAdapter().getItemCount() == 2);
        // The first submit is refused for missing day and hour, and the second for a missing
        // agency. So day and hour are checked before the agency.
        service.findViewById(f.d0).performClick();
        assertEquals("لطفا روز و ساعت نصب را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        service.findViewById(f.g0).performClick();
        CartTest.pick(service);
        service.findViewById(f.i0).performClick();
        CartTest.pick(service);
        service.findViewById(f.d0).performClick();
        assertEquals("لطفا نمایندگی مورد نظر را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        RecyclerView agencies = service.findViewById(f.t0);
        agencies.measure(0, 0);
        agencies.layout(0, 0, 1000, 1000);
        // Child 1, the second agency, is the one whose result has depot id 2 and the matching
        // service address.
        agencies.getChildAt(1).performClick();
        service.findViewById(f.d0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(service).getResultCode());
        VendorItem chosen = (VendorItem) shadowOf(service).getResultIntent().getSerializableExtra("VENDOR_ITEM");
        assertEquals("ثابت", chosen.getService_type());
        assertEquals("نمایندگی نصب شرق", chosen.getService_address());
        assertEquals(2, chosen.getDepot_id());
        assertNotNull(chosen.getService_time());
        // Robolectric does not deliver the result on its own, so receiveResult passes it to the
        // vendors screen. Afterwards item 1001's getNeedInstall reads 1.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(service).getResultIntent());
        assertEquals(1, com.microsoft.clarity.vk.a.k(RuntimeEnvironment.getApplication()).p(1001).getNeedInstall());
    }
}
