/*
 * Covers a limited product's delivery screen. checkout opens the battery product, adds it from its
 * vendor and returns the order info intent. deliver fills the vendor's fixed address, a date and
 * an hour, checks the toasts for a missing place and for an hour picked before a date, and returns
 * the documents intent. Both are public so later steps chain from them. pickToday works out the
 * date row from the Persian calendar, so the picked date matches the screen on any day.
 */
package features.store.modules.order_info;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.microsoft.clarity.calendar.PersianCalendar;
import com.microsoft.clarity.calendar.PersianDate;

import features.store.model.ProductOrder;
import features.store.modules.limited_product_docs.LimitedProductDocsActivity;
import features.store.modules.product_detail.ProductActivity;
import features.store.modules.product_detail.ProductTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import java.time.DayOfWeek;
import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A limited product's delivery: the vendor's place, a date and an hour, then the documents. */
@RunWith(RobolectricTestRunner.class)
public class LimitedOrderInfoTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static void pickFirstRow() {
        // The picker fills its rows after a reply, so this waits for the first row before clicking
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.findViewById(R.id.dialog_service_picker_lay_items);
        await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
    }

    /** Picks today's row of the date picker, or tomorrow's on a Friday, the vendor's day off, and returns that date. */
    private static String pickToday() {
        // Today in the Persian calendar, converted to a LocalDate through the shared epoch day.
        PersianDate today = PersianCalendar.now();
        LocalDate day = LocalDate.ofEpochDay(today.getEpochDay());
        // A Friday moves on one day to Saturday.
        if (day.getDayOfWeek() == DayOfWeek.FRIDAY)
            day = day.plusDays(1);
        // The row index is days since month 1 day 1 of the current Persian year, so the tenth day
        // of the year is row 9.
        long row = day.toEpochDay() - PersianCalendar.of(today.getYear(), 1, 1).getEpochDay();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_service_picker_lay_items)).getChildAt((int) row).performClick();
        PersianDate picked = PersianCalendar.of(day);
        // Formats year/month/day with zero-padded month and day, so month 2 day 5 ends in /02/05,
        // to compare with the screen's date text.
        return String.format(java.util.Locale.US, "%d/%02d/%02d", picked.getYear(), picked.getMonth(), picked.getDay());
    }

    /**
     * Takes delivery of the limited order that the intent opens at the vendor's place, on the first
     * date and hour, and returns the documents screen it starts.
     */
    public static Intent deliver(Intent orderInfo) {
        LimitedProductOrderInfoActivity a = Robolectric.buildActivity(LimitedProductOrderInfoActivity.class, orderInfo).setup().get();
        // Continuing before any place is picked is refused.
        a.findViewById(R.id.btn_zero_double_a).performClick();
        assertEquals("محل تحویل سفارش را مشخص کنید.", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.btn_pick_address_fix).performClick();
        pickFirstRow();
        // The first row is the vendor's fixed address.
        assertEquals("خیابان انقلاب، نرسیده به میدان فردوسی، پلاک ۲۰", text(a.getWindow().getDecorView(), R.id.text_address_fix));
        a.findViewById(R.id.btn_pick_hour).performClick();
        // Asking for an hour before a date is refused.
        assertEquals("ابتدا تاریخ را مشخص کنید.", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btn_pick_date).performClick();
        assertEquals(pickToday(), text(a.getWindow().getDecorView(), R.id.text_date));
        a.findViewById(R.id.btn_pick_hour).performClick();
        // pickFirstRow reads the latest dialog, so this waits until the hour picker has replaced
        // the date picker.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.hourpicker.HourPickerDialog);
        pickFirstRow();
        // The first hour slot reads from 10 to 12.
        assertEquals("از 10 تا 12", text(a.getWindow().getDecorView(), R.id.text_hour));

        a.findViewById(R.id.btn_zero_double_a).performClick();
        Intent docs = shadowOf(a).getNextStartedActivity();
        assertEquals(LimitedProductDocsActivity.class.getName(), docs.getComponent().getClassName());
        // The order passed on carries the same date text the screen shows.
        assertEquals(text(a.getWindow().getDecorView(), R.id.text_date), ((ProductOrder) docs.getSerializableExtra("PRODUCT_ORDER")).getDate());
        return docs;
    }

    /** Opens the battery's page, takes one from its vendor and continues to the order's delivery. */
    public static Intent checkout() {
        ProductActivity product = ProductTest.open("battery-60ah", 5);
        // Waits for the limited layout to show before tapping the vendor's add button.
        await(() -> product.findViewById(R.id.product_layout_limited).getVisibility() == View.VISIBLE);
        ProductTest.tap(product, R.id.item_product_vendor_btn_add);
        product.findViewById(R.id.product_btn_checkout).performClick();
        // Returns the intent the checkout button started, which deliver takes.
        return shadowOf(product).getNextStartedActivity();
    }

    @Test
    public void takesDeliveryAtTheVendorOnADateAndHour() {
        ProductOrder order = (ProductOrder) deliver(checkout()).getSerializableExtra("PRODUCT_ORDER");
        assertEquals(1, order.getVendor_id());
        // Vendor 1 and vendor item 1005 come from the stub server's data for the battery.
        assertEquals(1005, order.getItems().get(0).getId());
    }
}
