/*
 * Checks the support screens against the stub server: the ticket list, one ticket with its
 * messages and a reply, a new ticket, and a problem report on an ordered product. The screens
 * start each other for a result. The test takes each captured intent and builds the next screen
 * from it with open(). Later it hands RESULT_OK back through receiveResult to make the earlier
 * screen reload. tickets() reads and writes the stub's ticket JSON for user 09120000000, so the
 * tests can check what was sent and can set a ticket's state beforehand.
 */
package features.store.modules.support;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.row;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.started;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import features.store.modules.support.issue.NewIssueActivity;
import features.store.modules.support.new_message.NewMessageActivity;
import features.store.modules.support.new_ticket.NewTicketActivity;
import features.store.modules.support.ticket_detail.TicketActivity;
import features.store.modules.support.tickets.TicketsActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import ir.zalredor.kacharcar.modules.order_detail.product_order_detail.ProductOrderDetailActivity;
import ir.zalredor.kacharcar.modules.order_detail.product_order_detail.ProductOrderDetailTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Support: the tickets, a ticket's messages and a reply, a new ticket, a problem report. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The live stub list: a test changes a ticket here, as with is_closed, before opening a screen
     * on it.
     */
    private List<JsonObject> tickets() {
        return server.server.state().user("09120000000").tickets;
    }

    /**
     * Builds and sets up any activity from an intent; this is how intents captured from one screen
     * are replayed into the next.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Submit shows a confirmation dialog first, and only its positive button sends. The screen
     * finishing marks the send as done, after which callers check the success toast.
     */
    private static void confirm(Activity a, int submit) {
        a.findViewById(submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();
        await(a::isFinishing);
    }

    @Test
    public void listsTicketsShowsOneAndReplies() {
        HomeTest.signIn();
        TicketsActivity list = open(TicketsActivity.class, new Intent(RuntimeEnvironment.getApplication(), TicketsActivity.class));
        RecyclerView rows = list.findViewById(R.id.tickets_recycler_list);
        // The stub holds one ticket, id 601.
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("زمان ارسال سفارش", text(row(rows, 0), R.id.item_ticket_txt_title));
        row(rows, 0).performClick();
        // Rows open their ticket for a result, so the intent comes from the for-result queue, not
        // from getNextStartedActivity.
        Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(601, detail.getIntExtra("TICKET_ID", 0));

        TicketActivity ticket = open(TicketActivity.class, detail);
        RecyclerView messages = ticket.findViewById(R.id.ticket_recycler_messages);
        // There are two messages before the reply, and the status label reads open.
        await(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals("باز است", text(ticket.getWindow().getDecorView(), R.id.ticket_txt_status));
        ticket.findViewById(R.id.ticket_btn_reply).performClick();
        Intent reply = shadowOf(ticket).getNextStartedActivityForResult().intent;

        NewMessageActivity write = open(NewMessageActivity.class, reply);
        // An empty reply is refused by a toast on the click itself.
        write.findViewById(R.id.new_message_btn_send).performClick();
        assertEquals("پاسخ را وارد کنید.", ShadowToast.getTextOfLatestToast());
        type(write, R.id.new_message_edt_message, "ممنون، منتظر می‌مانم.");
        write.findViewById(R.id.new_message_btn_send).performClick();
        // The screen finishes once the reply is sent, and the stub then holds three messages.
        await(write::isFinishing);
        assertEquals("پاسخ با موفقیت ارسال شد.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, tickets().get(0).getAsJsonArray("messages").size());

        // Handing RESULT_OK back to the ticket screen makes it reload to three messages and set
        // its own result to OK.
        shadowOf(ticket).receiveResult(reply, Activity.RESULT_OK, null);
        await(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals(Activity.RESULT_OK, shadowOf(ticket).getResultCode());
    }

    @Test
    public void sendsANewTicketAndTheListReloads() {
        HomeTest.signIn();
        TicketsActivity list = open(TicketsActivity.class, new Intent(RuntimeEnvironment.getApplication(), TicketsActivity.class));
        RecyclerView rows = list.findViewById(R.id.tickets_recycler_list);
        await(() -> rows.getAdapter().getItemCount() == 1);
        list.findViewById(R.id.tickets_btn_new).performClick();
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;

        NewTicketActivity a = open(NewTicketActivity.class, request);
        // Submitting without a title is refused first.
        a.findViewById(R.id.new_ticket_btn_submit).performClick();
        assertEquals("عنوان را وارد کنید.", ShadowToast.getTextOfLatestToast());
        type(a, R.id.new_ticket_edt_title, "پیگیری گارانتی");
        type(a, R.id.new_ticket_edt_description, "باتری خریداری شده شارژ نگه نمی‌دارد.");
        confirm(a, R.id.new_ticket_btn_submit);
        assertEquals("تیکت با موفقیت ارسال شد.", ShadowToast.getTextOfLatestToast());
        // The new ticket sits at index 0 of the stub's list, ahead of ticket 601.
        assertEquals("پیگیری گارانتی", tickets().get(0).get("title").getAsString());

        // Handing OK back to the list reloads it to two rows.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        await(() -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void reportsAProblemWithAProduct() {
        // Opens product order 7001 through ProductOrderDetailTest. Its first item's vendor ticket
        // button starts NewIssueActivity, whose intent started() returns.
        ProductOrderDetailActivity order = ProductOrderDetailTest.open(7001);
        row(order.findViewById(R.id.product_order_detail_rcv_items), 0).findViewById(R.id.item_order_item_btn_vendor_ticket).performClick();
        NewIssueActivity a = open(NewIssueActivity.class, started(order, NewIssueActivity.class));
        assertEquals("ثبت مشکل برای لنت ترمز جلو پراید", text(a.getWindow().getDecorView(), R.id.new_issue_txt_header));
        type(a, R.id.new_issue_edt_title, "خرابی");
        // With a title but no description, the click is refused and the screen stays open.
        a.findViewById(R.id.new_issue_btn_submit).performClick();
        assertEquals("توضیحات را وارد کنید.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        type(a, R.id.new_issue_edt_description, "باتری پس از یک هفته خالی شد.");
        confirm(a, R.id.new_issue_btn_submit);
        assertEquals("تیکت با موفقیت ارسال شد.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The title sent to the stub is the typed title followed by the header in parentheses:
        // خرابی + (ثبت مشکل برای لنت ترمز جلو پراید).
        assertEquals("خرابی(ثبت مشکل برای لنت ترمز جلو پراید)",
                server.server.state().user("09120000000").vendor_tickets.get(0).get("title").getAsString());
    }

    @Test
    public void aClosedTicketRefusesAReply() {
        HomeTest.signIn();
        // The stub ticket is marked closed before the screen opens, so it loads as closed.
        tickets().get(0).addProperty("is_closed", 1);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), TicketActivity.class).putExtra("TICKET_ID", 601);
        TicketActivity ticket = open(TicketActivity.class, detail);
        await(() -> ticket.findViewById(R.id.ticket_view_content).getVisibility() == android.view.View.VISIBLE);
        assertEquals("بسته شد", text(ticket.getWindow().getDecorView(), R.id.ticket_txt_status));

        // The reply screen gets a copy of the detail intent retargeted to NewMessageActivity, so
        // it still carries TICKET_ID 601.
        NewMessageActivity write = open(NewMessageActivity.class, new Intent(detail).setClass(ticket, NewMessageActivity.class));
        type(write, R.id.new_message_edt_message, "هنوز مشکل دارم.");
        write.findViewById(R.id.new_message_btn_send).performClick();
        // A reply to a closed ticket is refused with a dialog: the screen stays open and the stub
        // still holds two messages.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("این تیکت بسته شده است.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message_txt_message));
        assertFalse(write.isFinishing());
        assertEquals(2, tickets().get(0).getAsJsonArray("messages").size());
    }
}
