/*
 * Covers order tickets: the list screen for an order, writing a new ticket with an attached
 * picture, and the checks on empty fields. write() builds NewOrderTicketActivity and fills both
 * fields without submitting, while send() submits, confirms and waits for the screen to finish, so
 * a caller must leave both fields filled first. Outcomes are checked in the server's ticket list
 * for the signed-in user, and results between screens are handed over by hand with receiveResult.
 */
package ir.zalredor.kacharcar.modules.order_detail;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.row;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.started;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import ir.zalredor.kacharcar.modules.order_detail.product_order_detail.ProductOrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An order's tickets, and a new ticket with a picture. */
@RunWith(RobolectricTestRunner.class)
public class OrderTicketsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Read after each send, so sizes and entries show what the server stored.
     */
    private List<JsonObject> tickets() {
        return server.server.state().user("09120000000").tickets;
    }

    private static NewOrderTicketActivity write(Intent intent, String title, String description) {
        NewOrderTicketActivity a = Robolectric.buildActivity(NewOrderTicketActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.new_order_ticket_edt_title)).setText(title);
        ((EditText) a.findViewById(R.id.new_order_ticket_edt_description)).setText(description);
        return a;
    }

    /**
     * Waits on isFinishing, so it returns only once the ticket request has come back and the
     * screen has closed.
     */
    private static void send(NewOrderTicketActivity a) {
        a.findViewById(R.id.new_order_ticket_btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();
        await(a::isFinishing);
    }

    @Test
    public void listsAnOrdersTicketsAndAddsOneWithAPicture() throws Exception {
        HomeTest.signIn();
        ProductOrderDetailTicketsActivity list = Robolectric.buildActivity(ProductOrderDetailTicketsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductOrderDetailTicketsActivity.class).putExtra("ORDER_ID", 7002)).setup().get();
        RecyclerView items = list.findViewById(R.id.product_order_detail_tickets_rcv_items);
        // Order 7002 starts with one ticket; the count reaching one marks the list as loaded.
        await(() -> items.getAdapter().getItemCount() == 1);
        assertEquals("(سفارش 7002#)", text(list.getWindow().getDecorView(), R.id.product_order_detail_tickets_txt_toolbar_title));
        assertEquals("سفارش شما در بازه انتخابی ارسال خواهد شد.", text(row(items, 0), R.id.item_ticket_txt_last_message));

        list.findViewById(R.id.product_order_detail_tickets_fab_new).performClick();
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        NewOrderTicketActivity a = write(request, "کالای آسیب دیده", "یکی از شمع‌ها شکسته رسید.");

        // Granted before the attach click, which then offers the image source dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.new_order_ticket_ll_attach_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_source_btn_gallery).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        // A 400 by 400 JPEG at quality 90 is written to the cache dir so the Uri returned from the
        // gallery points at a real, decodable file.
        File photo = new File(a.getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery result makes the screen start a crop request; that request is answered with
        // the same file, after which the image card shows.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await(() -> a.findViewById(R.id.new_order_ticket_crd_image).getVisibility() == View.VISIBLE);

        send(a);
        assertEquals("تیکت با موفقیت ارسال شد.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The new ticket is expected at index 0 of the server's list, ahead of the one already
        // there.
        JsonObject ticket = tickets().get(0);
        assertEquals(7002, ticket.get("order_id").getAsInt());
        assertEquals("کالای آسیب دیده", ticket.get("title").getAsString());
        String image = ticket.getAsJsonArray("messages").get(0).getAsJsonObject().get("image").getAsString();
        // The first message names an uploaded file; the server must hold non-empty bytes under
        // that name, showing the picture was sent.
        assertTrue(server.server.state().upload(image).length > 0);

        // Reporting RESULT_OK to the list screen makes it reload, now with two tickets.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        await(() -> items.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aTicketNeedsATitleAndADescriptionAndTheFirstOneReturnsToTheOrder() {
        HomeTest.signIn();
        Intent first = new Intent(RuntimeEnvironment.getApplication(), NewOrderTicketActivity.class)
                .putExtra("ORDER_ID", 7002).putExtra("ACTIVITY_TYPE", "FIRST_TICKET");
        // Starts as a FIRST_TICKET with an empty title; the title is checked before the
        // description, so each empty field needs its own click.
        NewOrderTicketActivity a = write(first, "", "متن");
        a.findViewById(R.id.new_order_ticket_btn_submit).performClick();
        assertEquals("عنوان را وارد کنید.", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.new_order_ticket_edt_title)).setText("عنوان");
        ((EditText) a.findViewById(R.id.new_order_ticket_edt_description)).setText("");
        a.findViewById(R.id.new_order_ticket_btn_submit).performClick();
        assertEquals("توضیحات را وارد کنید.", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt reached the server: the screen stays open and the ticket count
        // stays at the one already there.
        assertFalse(a.isFinishing());
        assertEquals(1, tickets().size());

        ((EditText) a.findViewById(R.id.new_order_ticket_edt_description)).setText("متن");
        send(a);
        assertEquals(2, tickets().size());
        // As a first ticket, a successful send also starts the order detail for the same order.
        assertEquals(7002, started(a, ProductOrderDetailActivity.class).getIntExtra("ORDER_ID", 0));
    }
}
