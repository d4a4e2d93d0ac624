/*
 * Drives the reserve screen under Robolectric against the ServerRule server, signing in before
 * each test. open builds a host page and lets ReserveActivity's start launch from it, then builds
 * the screen from the intent that launch recorded; a holds the live screen and screen holds its
 * controller. pick taps a picker button, waits for a dialog fragment of the given type and for
 * enough rows, then clicks one row. fill chains these picks with typing and a map tap to set each
 * field the submit checks. Tests then read toasts, the latest dialog and the orders the server
 * state keeps for the user.
 */
package features.service.modules.reserve;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import features.service.model.Order;
import features.service.model.ReserveRequest;
import features.service.modules.orders.OrdersActivity;
import features.service.modules.orders.RequestDetailActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import shared.common.model.PickedLocation;
import shared.common.model.ServiceShift;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reserving a mechanic: car, service, type, day, hour, problem, address and place; or a discount code. */
@RunWith(RobolectricTestRunner.class)
public class ReserveTest {

    /**
     * The server state behind this rule is read after a submit to see which orders were stored,
     * and how many.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Kept so the rotation test can recreate the screen; the recreated instance must then be
     * reassigned to a.
     */
    private ActivityController<ReserveActivity> screen;
    /**
     * The live screen every helper acts on; it is stale after recreate until it is reassigned.
     */
    private ReserveActivity a;

    @Before
    public void signIn() {
        HomeTest.signIn();
    }

    /** Opens the screen as the mechanic's page does. */
    private void open(int mechanicId) {
        // A set-up activity of type i.b serves only as the caller that start launches from.
        Activity page = Robolectric.buildActivity(com.microsoft.clarity.i.b.class).setup().get();
        // The second argument is whatever getData returns from M on a fresh jd.a for this mechanic
        // id. Under Robolectric, start only records the launch on the page's shadow and does not
        // run it.
        ReserveActivity.Companion.start(page, new com.microsoft.clarity.jd.a(ctx).M(mechanicId).getData());
        // Takes the page's for-result record of this launch off the queue, if it made one; the
        // plain started record is read on the next line.
        shadowOf(page).getNextStartedActivityForResult();
        // setup runs create, start, resume and visible, so the screen's views and map fragment
        // exist before any tap.
        screen = Robolectric.buildActivity(ReserveActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        a = screen.get();
    }

    private void tap(int id) {
        // Clicks synchronously; an id absent from the layout gives a NullPointerException here.
        a.findViewById(id).performClick();
    }

    /** Taps the first row of the picker dialog of the type once it has rows. */
    private void pickFirst(int button, Class<? extends DialogFragment> type, int list) {
        // Row 0 is the first entry; the wait in pick keeps polling until the dialog shows at least
        // one row.
        pick(button, type, list, 0);
    }

    private void pick(int button, Class<? extends DialogFragment> type, int list, int row) {
        tap(button);
        // The dialog fragment may be added after the tap returns, so this polls until a fragment
        // of the given type is attached.
        await(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        // findFirst takes the first attached fragment of the type; requireView throws if its view
        // has not been created.
        View dialog = a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().requireView();
        ViewGroup rows = dialog.findViewById(list);
        // Rows may arrive from a load after the dialog opens; for row 1 this waits for at least
        // two children.
        await(() -> rows.getChildCount() > row);
        // A RecyclerView is given a 1000 by 1000 box and laid out, so its row views have a size
        // and position before one is clicked; any other ViewGroup is clicked as it is.
        if (rows instanceof RecyclerView) {
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 1000);
        }
        rows.getChildAt(row).performClick();
        // Runs the dismissal transaction now, so the closed dialog is detached before the next
        // pick searches for a fragment of the same type.
        a.getSupportFragmentManager().executePendingTransactions();
    }

    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Taps the map at the point, and the screen answers by starting a picker for a result. That
     * picker is then answered with RESULT_OK and a PickedLocation of the same coordinates under
     * PICKED_LOCATION.
     */
    private void pickPlace(double lat, double lng) {
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.service_frg_map))
                .getMapAsync(map -> map.performMapClick(new LatLng(lat, lng)));
        // The map click runs only once the map is ready, hence the wait; peek leaves the record
        // queued so the next line can take it.
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("PICKED_LOCATION", new PickedLocation(lat, lng)));
    }

    /**
     * Sets the car, service, static type, day, hour, description, address text and map place;
     * picking an address from the saved list is left to the caller.
     */
    private void fill() {
        pickFirst(R.id.reserve_btn_car, com.microsoft.clarity.md.b.class, R.id.dialog_car_picker_rcv_cars);
        pickFirst(R.id.reserve_btn_service, com.microsoft.clarity.wd.c.class, R.id.dialog_service_picker_lay_items);
        // The type is chosen before the day, and the day before the hour, since the hour button
        // only shows a toast while no day is set.
        tap(R.id.reserve_btn_static);
        pickFirst(R.id.reserve_btn_day, com.microsoft.clarity.hl.d.class, R.id.dialog_service_picker_lay_items);
        pickFirst(R.id.reserve_btn_hour, com.microsoft.clarity.nl.a.class, R.id.dialog_service_picker_lay_items);
        type(R.id.reserve_edt_description, "موتور بد روشن می‌شود");
        type(R.id.reserve_edt_address, "خیابان آزادی، پلاک ۸");
        pickPlace(35.70, 51.34);
    }

    /**
     * Reads the message text of the newest dialog; it fails if no dialog was shown or if the
     * dialog lacks that view.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_txt_message)).getText().toString();
    }

    private static void button(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * getTextOfLatestToast returns the newest toast ever shown, so a submit that shows no toast
     * would return an older message.
     */
    private String toastAfterSubmit() {
        tap(R.id.reserve_btn_submit);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reservesADayAndHourThatTheServerKeepsAsAnOrder() {
        open(1);
        fill();
        // The first saved address is picked, and its title must then show on the screen.
        pickFirst(R.id.reserve_btn_address, com.microsoft.clarity.al.b.class, R.id.address_select_lay_items);
        assertEquals("خانه", ((TextView) a.findViewById(R.id.reserve_txt_address_title)).getText().toString());
        // The first day offered for mechanic 1 with the static type, fetched through R, is the one
        // pickFirst chose in fill.
        ServiceShift day = new com.microsoft.clarity.jd.a(ctx).R(1, "static").getData().get(0);
        assertEquals(day.getName(), ((TextView) a.findViewById(R.id.reserve_txt_day)).getText().toString());
        // Submit asks for confirmation first. The positive button sends the reservation, after
        // which the screen finishes and starts OrdersActivity.
        tap(R.id.reserve_btn_submit);
        button(R.id.dialog_message_btn_positive);
        await(a::isFinishing);
        assertEquals("رزرو سرویس با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
        assertEquals(OrdersActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The single stored order must carry the picked garage, day, first hour, type, first
        // service, car, description and final price.
        JsonObject order = server.server.state().user("09120000000").service_orders.get(0);
        assertEquals(1, order.getAsJsonObject("garage").get("id").getAsInt());
        assertEquals(day.getDate(), order.get("date").getAsString());
        assertEquals(day.getHours().get(0).getStart_time(), order.get("start_time").getAsString());
        assertEquals("static", order.get("type").getAsString());
        assertEquals(101, order.getAsJsonArray("services").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("پراید ۱۳۱", order.get("car_name").getAsString());
        assertEquals("موتور بد روشن می‌شود", order.get("description").getAsString());
        assertEquals(1215000, order.get("final_price").getAsInt());
        // Fetching the same day again gives one hour fewer, because the reserved hour is no longer
        // offered.
        assertEquals(day.getHours().size() - 1, new com.microsoft.clarity.jd.a(ctx).R(1, "static").getData().get(0).getHours().size());
    }

    @Test
    public void asksForEachDetailInTurn() {
        // Each submit names the first detail still unset, in this order: car, service,
        // description, address, day, hour, then the place on the map.
        open(1);
        assertEquals("خودرو را انتخاب کنید", toastAfterSubmit());
        pickFirst(R.id.reserve_btn_car, com.microsoft.clarity.md.b.class, R.id.dialog_car_picker_rcv_cars);
        assertEquals("سرویس مورد نظر را انتخاب کنید", toastAfterSubmit());
        pickFirst(R.id.reserve_btn_service, com.microsoft.clarity.wd.c.class, R.id.dialog_service_picker_lay_items);
        assertEquals("توضیحات مربوطه را وارد کنید", toastAfterSubmit());
        type(R.id.reserve_edt_description, "صدای ترمز");
        assertEquals("آدرس دقیق را وارد کنید", toastAfterSubmit());
        type(R.id.reserve_edt_address, "خیابان آزادی");
        assertEquals("روز سرویس را مشخص کنید", toastAfterSubmit());
        // Without a day, the hour button answers with its own toast.
        tap(R.id.reserve_btn_hour);
        assertEquals("ابتدا تاریخ را مشخص کنید.", ShadowToast.getTextOfLatestToast());
        // The dynamic type is chosen here before the day, the opposite choice from fill.
        tap(R.id.reserve_btn_dynamic);
        pickFirst(R.id.reserve_btn_day, com.microsoft.clarity.hl.d.class, R.id.dialog_service_picker_lay_items);
        assertEquals("ساعت سرویس را مشخص کنید", toastAfterSubmit());
        pickFirst(R.id.reserve_btn_hour, com.microsoft.clarity.nl.a.class, R.id.dialog_service_picker_lay_items);
        assertEquals("آدرس روی نقشه را مشخص کنید", toastAfterSubmit());
    }

    @Test
    public void aStaticOnlyMechanicFixesTheType() {
        // Mechanic 3 offers only the static type. The fixed-type row shows it, and the dynamic
        // button is INVISIBLE, so it keeps its space rather than being GONE.
        open(3);
        assertEquals(View.VISIBLE, a.findViewById(R.id.reserve_lay_fixed_type).getVisibility());
        assertEquals("ثابت", ((TextView) a.findViewById(R.id.reserve_txt_fixed_type)).getText().toString());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.reserve_btn_dynamic).getVisibility());
    }

    @Test
    public void anHourTakenMeanwhileIsRefused() {
        open(1);
        fill();
        // This is the same first day and first hour that fill picked.
        ServiceShift day = new com.microsoft.clarity.jd.a(ctx).R(1, "static").getData().get(0);
        // A second reservation for that date and start time is sent through U after fill, so the
        // hour is taken between picking and submitting.
        new com.microsoft.clarity.jd.a(ctx).U(new ReserveRequest("میدان انقلاب", 32, day.getId(), "تعویض روغن", 1,
                day.getHours().get(0).getStart_time(), day.getHours().get(0).getStart_time(), day.getHours().get(0).getEnd_time(),
                day.getDate(), 35.7, 51.4, "static", List.of(301)));
        // The order count is taken after that request, so the refusal must leave it unchanged.
        int orders = server.server.state().user("09120000000").service_orders.size();
        tap(R.id.reserve_btn_submit);
        button(R.id.dialog_message_btn_positive);
        // The refusal shows as an rl.c dialog. The wait also checks the message prefix, so an
        // earlier dialog is not mistaken for it.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c && message().startsWith("این ساعت"));
        assertEquals("این ساعت رزرو شده است. لطفا ساعت دیگری را انتخاب کنید.", message());
        assertEquals(orders, server.server.state().user("09120000000").service_orders.size());
    }

    @Test
    public void reservesWithADiscountCodeOnce() {
        open(1);
        // The discount button checks its inputs in turn: first that a service is picked, then that
        // the code is not empty.
        tap(R.id.reserve_btn_discount);
        assertEquals("سرویس مورد نظر را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        pickFirst(R.id.reserve_btn_service, com.microsoft.clarity.wd.c.class, R.id.dialog_service_picker_lay_items);
        tap(R.id.reserve_btn_discount);
        assertEquals("کد تخفیف را وارد کنید.", ShadowToast.getTextOfLatestToast());
        // An unknown code brings a dialog rather than a toast; its negative button closes it.
        type(R.id.reserve_edt_discount, "KACHAR99");
        tap(R.id.reserve_btn_discount);
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("کد تخفیف معتبر نیست.", message());
        button(R.id.dialog_message_btn_negative);

        // The second service row replaces the first pick, so the stored order lists one service.
        pick(R.id.reserve_btn_service, com.microsoft.clarity.wd.c.class, R.id.dialog_service_picker_lay_items, 1);
        // The code is entered in lower case, while the stored order holds KACHAR20 in upper case.
        type(R.id.reserve_edt_discount, "kachar20");
        // With a valid code, this tap alone completes the reservation and finishes the screen,
        // although no car, day or place was picked in this test.
        tap(R.id.reserve_btn_discount);
        await(a::isFinishing);
        assertEquals("رزرو سرویس با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.server.state().user("09120000000").service_orders.get(0);
        assertEquals("KACHAR20", order.get("discount_code").getAsString());
        assertEquals(1, order.getAsJsonArray("services").size());
        assertEquals(432000, order.get("final_price").getAsInt());

        Order request = new com.microsoft.clarity.jd.a(ctx).I().getData().get(0);
        RequestDetailActivity shown = Robolectric.buildActivity(RequestDetailActivity.class, new Intent().putExtra("ORDER", request)).setup().get();
        await(() -> shown.findViewById(R.id.service_request_lay_root).getVisibility() == View.VISIBLE);
        assertEquals("درخواست " + request.getId() + "#", ((TextView) shown.findViewById(R.id.service_request_txt_number)).getText().toString());
    }

    /** The service and address pickers open when the screen is re-created (a rotation) close, and picking goes on. */
    @Test
    public void picksAfterARotationWithPickersOpen() {
        open(1);
        // Both pickers are opened without waiting, then attached by executePendingTransactions
        // before the re-creation.
        tap(R.id.reserve_btn_service);
        tap(R.id.reserve_btn_address);
        a.getSupportFragmentManager().executePendingTransactions();
        // recreate returns a new instance and destroys the old one, so a is replaced.
        a = screen.recreate().get();
        // Idling the main looper runs whatever was posted during re-creation before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog fragment survives, so both pickers are gone after re-creation.
        assertTrue(a.getSupportFragmentManager().getFragments().stream().noneMatch(DialogFragment.class::isInstance));
        // A fresh pick still works, and the chosen service shows on the new instance.
        pickFirst(R.id.reserve_btn_service, com.microsoft.clarity.wd.c.class, R.id.dialog_service_picker_lay_items);
        assertEquals("تعمیر موتور", ((TextView) a.findViewById(R.id.reserve_txt_service)).getText().toString());
    }
}
