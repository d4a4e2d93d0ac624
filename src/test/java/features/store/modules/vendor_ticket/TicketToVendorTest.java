/*
 * Covers two new-ticket screens. The new_ticket_product variant takes a list of VendorItem through
 * the VENDORS extra and lets the user pick a vendor from a dialog. The new_ticket_vendor variant
 * is reached from a vendor's page and has no vendor label. Each test signs in first. Sending goes
 * through a confirmation dialog, and only its positive button leads to the screen finishing. The
 * validation test shows the order of checks: title, then vendor, then description.
 */
package features.store.modules.vendor_ticket;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microsoft.clarity.yd.f;

import features.store.model.VendorItem;
import features.store.modules.vendor.VendorActivity;
import features.store.modules.vendor_ticket.new_ticket_product.NewTicketToVendorActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A ticket to one of a product's vendors, or to the vendor whose page is open. */
@RunWith(RobolectricTestRunner.class)
public class TicketToVendorTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Builds one vendor (vendor id 1, item id 1001) and passes the list as a serializable extra,
     * so the screen starts without any vendor page in front of it.
     */
    private static NewTicketToVendorActivity open() {
        HomeTest.signIn();
        VendorItem vendor = new VendorItem();
        vendor.setStore_name("فروشگاه مرکزی");
        vendor.setVendor_id(1);
        vendor.setVendor_item_id(1001);
        ArrayList<VendorItem> vendors = new ArrayList<>();
        vendors.add(vendor);
        return Robolectric.buildActivity(NewTicketToVendorActivity.class, new Intent().putExtra("VENDORS", vendors)).setup().get();
    }

    @Test
    public void sendsATicketToTheChosenVendor() {
        NewTicketToVendorActivity screen = open();
        screen.findViewById(f.K7).performClick();
        // getLatestDialog returns the picker the click just opened; child 0 of its row container
        // is the only vendor in the list.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((LinearLayout) picker.findViewById(R.id.dialog_vendor_picker_lay_vendors)).getChildAt(0).performClick();
        assertEquals("فروشگاه مرکزی", ((TextView) screen.findViewById(f.L7)).getText().toString());
        ((TextView) screen.findViewById(f.F7)).setText("تاخیر در ارسال");
        ((TextView) screen.findViewById(f.E7)).setText("سفارش هنوز ارسال نشده است.");
        screen.findViewById(f.C7).performClick();
        // The send click only opens a confirmation dialog. Without tapping its positive button the
        // screen never finishes, and the awaits below would time out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();
        // Finishing happens asynchronously after the button tap, so the test polls isFinishing
        // instead of asserting at once.
        await(screen::isFinishing);
        assertEquals("تیکت با موفقیت ارسال شد.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void sendsATicketFromTheVendorsPage() {
        HomeTest.signIn();
        // Only VENDOR_ID is passed, and that id is what the stored ticket is expected to carry.
        VendorActivity page = Robolectric.buildActivity(VendorActivity.class, new Intent().putExtra("VENDOR_ID", 1)).setup().get();
        // The ticket button sits on the info tab, whose views may not exist on the first poll;
        // hence the null check before reading visibility.
        await(() -> page.findViewById(R.id.vendor_info_btn_ticket) != null
                && page.findViewById(R.id.vendor_info_btn_ticket).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.vendor_info_btn_ticket).performClick();
        // The intent the button launched is replayed into the new_ticket_vendor variant. It is
        // written with its full name because its simple name clashes with the imported
        // product-ticket activity.
        Activity screen = Robolectric.buildActivity(features.store.modules.vendor_ticket.new_ticket_vendor.NewTicketToVendorActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ArrayList<View> labels = new ArrayList<>();
        // findViewsWithText searches the whole window for views whose text contains that word. An
        // empty result shows this variant has no vendor picker or label.
        screen.getWindow().getDecorView().findViewsWithText(labels, "فروشنده", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(labels.isEmpty());
        ((TextView) screen.findViewById(f.F7)).setText("فاکتور");
        ((TextView) screen.findViewById(f.E7)).setText("فاکتور سفارش را بفرستید.");
        screen.findViewById(f.C7).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();
        await(screen::isFinishing);
        // Reads the stub server's record of the signed-in user's first vendor ticket and checks
        // that its vendor_id is 1, taken from the page's intent.
        assertEquals(1, server.server.state().user("09120000000").vendor_tickets.get(0).get("vendor_id").getAsInt());
    }

    @Test
    public void asksForTitleVendorAndDescription() {
        NewTicketToVendorActivity screen = open();
        // With nothing filled in, the first check fails. Each later step fills exactly one more
        // field to reach the next check: title, then vendor via the picker, then description.
        screen.findViewById(f.C7).performClick();
        assertEquals("عنوان را وارد کنید.", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(f.F7)).setText("تاخیر");
        screen.findViewById(f.C7).performClick();
        assertEquals("وندور را مشخص کنید.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(f.K7).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_vendor_picker_lay_vendors)).getChildAt(0).performClick();
        screen.findViewById(f.C7).performClick();
        assertEquals("توضیحات را وارد کنید.", ShadowToast.getTextOfLatestToast());
        // None of the three refused submissions may close the screen.
        assertTrue(!screen.isFinishing());
    }
}
