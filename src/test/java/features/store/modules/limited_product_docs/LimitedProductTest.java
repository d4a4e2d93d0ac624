/*
 * Walks a limited product's order through the documents screen, the owner screen and payment
 * against the stub server. It checks the refusal toasts at each step and what the server finally
 * stores. documentsAndOwner and pay are public and chain after LimitedOrderInfoTest's checkout and
 * deliver. Each takes the intent the previous screen started and returns the next one. picture
 * feeds a real JPEG file through the gallery and crop results the screen asks for. The second test
 * checks that the delayed instructions dialog appears only for a screen still open after a second.
 */
package features.store.modules.limited_product_docs;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.yd.f;

import features.store.model.ProductOrder;
import features.store.modules.limited_product_authentication.LimitedProductAuthenticationActivity;
import features.store.modules.order_info.LimitedOrderInfoTest;
import features.store.modules.payment.PaymentActivity;
import features.store.modules.payment.PaymentTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import stub.server.State;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A limited product's order: its documents, then the owner's id, chassis and plate, then payment. */
@RunWith(RobolectricTestRunner.class)
public class LimitedProductTest {

    /**
     * Holds the stub server whose uploads and orders are read back from its state.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** Chooses a picture for the slot in the row through the gallery and the crop, as a user does. */
    private static void picture(LimitedProductDocsActivity screen, RecyclerView slots, int row) throws Exception {
        // Lays the list out so its child rows exist to be tapped.
        slots.measure(0, 0);
        slots.layout(0, 0, 1000, 1000);
        // getChildAt counts laid-out children, so row equals the adapter position only while every
        // row fits in the 1000 pixel area.
        slots.getChildAt(row).findViewById(R.id.item_limited_slot_btn_pick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_source_btn_gallery).performClick();
        // Takes the gallery request from the for-result queue so exactly that intent, with its
        // request code, can be answered.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Each row gets its own cache file, slot0.jpg or slot1.jpg, so the two uploads do not
        // share a file.
        File photo = new File(screen.getCacheDir(), "slot" + row + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 500 by 300 bitmap compressed at quality 90 gives a decodable JPEG for the screen
            // to read.
            Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Answering the gallery result makes the screen start a crop request, which is answered
        // with the same file URI.
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The slot's picture view being shown marks the pick as done.
        await(() -> slots.getChildAt(row).findViewById(R.id.item_limited_slot_img_pic).isShown());
    }

    /**
     * Sends the documents of the order that the intent opens, then the owner's id, chassis and
     * plate, and returns the payment screen it starts.
     */
    public static Intent documentsAndOwner(ServerRule server, Intent documents) throws Exception {
        // Grants storage read permission up front so the picture flow is not held at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LimitedProductDocsActivity docs = Robolectric.buildActivity(LimitedProductDocsActivity.class, documents).setup().get();
        RecyclerView slots = docs.findViewById(f.x6);
        // Three slots are expected, yet only rows 0 and 1 are filled below.
        await(() -> slots.getAdapter().getItemCount() == 3);
        // Sending with no pictures is refused with the toast checked next.
        docs.findViewById(f.v6).performClick();
        assertEquals("تصویر تمامی مدارک مورد نیاز را وارد کنید.", ShadowToast.getTextOfLatestToast());
        picture(docs, slots, 0);
        picture(docs, slots, 1);
        // With two of the three slots filled, sending goes on to the owner screen.
        docs.findViewById(f.v6).performClick();
        // The screen may start other activities too. Each poll drains the started queue and keeps
        // the owner screen's intent; the one-slot array lets the lambda store it.
        Intent[] started = new Intent[1];
        await(() -> {
            for (Intent i = shadowOf(docs).getNextStartedActivity(); i != null; i = shadowOf(docs).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(LimitedProductAuthenticationActivity.class.getName())) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        });
        Intent next = started[0];
        ProductOrder order = (ProductOrder) next.getSerializableExtra("PRODUCT_ORDER");
        // Two installment entries, one per picture sent.
        assertEquals(2, order.getInstallment_info().size());
        // The first entry's image name must match a non-empty upload held by the server.
        assertTrue(server.server.state().upload(order.getInstallment_info().get(0).getImageName()).length > 0);

        LimitedProductAuthenticationActivity owner = Robolectric.buildActivity(LimitedProductAuthenticationActivity.class, next).setup().get();
        ((TextView) owner.findViewById(f.p6)).setText("0012345678");
        // With only the national id filled, the chassis number toast comes first.
        owner.findViewById(f.n6).performClick();
        assertEquals("شماره شاسی را وارد کنید.", ShadowToast.getTextOfLatestToast());
        ((TextView) owner.findViewById(f.o6)).setText("NAS411100G1234567");
        // With id and chassis filled, the plate check fails next.
        owner.findViewById(f.n6).performClick();
        assertEquals("مشخصات پلاک را بصورت کامل وارد کنید.", ShadowToast.getTextOfLatestToast());
        ((TextView) owner.findViewById(f.r6)).setText("12");
        ((TextView) owner.findViewById(f.t6)).setText("ب");
        ((TextView) owner.findViewById(f.s6)).setText("345");
        ((TextView) owner.findViewById(f.q6)).setText("67");
        // The four plate fields are joined in the order 12, ب, 345, 67, giving 12ب34567 as
        // asserted below.
        owner.findViewById(f.n6).performClick();
        Intent pay = shadowOf(owner).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("12ب34567", ((ProductOrder) pay.getSerializableExtra("PRODUCT_ORDER")).getPlaque());
        // IS_LIMITED must arrive as 1; the default of 0 passed to getIntExtra would fail the
        // check.
        assertEquals(1, pay.getIntExtra("IS_LIMITED", 0));
        return pay;
    }

    /** Places the order that the intent opens the payment screen for, online, and returns it as stored. */
    public static State.Order pay(ServerRule server, Intent pay) {
        // Signs in through the payment tests' helper before the payment screen opens.
        PaymentTest.signInAndKeepTheSplash();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // The final price appears once the payment screen's data arrives, so submit waits for it.
        await(() -> ((TextView) payment.findViewById(R.id.payment_txt_final_price)).getText().length() > 0);
        payment.findViewById(R.id.payment_btn_submit).performClick();
        // Submitting ends by starting another activity. Peek waits for it without taking it off
        // the queue.
        await(() -> shadowOf(payment).peekNextStartedActivity() != null);
        // Returns the first order stored for the signed-in test user.
        return server.server.state().user("09120000000").orders.get(0);
    }

    @Test
    public void sendsDocumentsThenOwnerThenPays() throws Exception {
        // Chains checkout, delivery, documents and owner, then payment. Product 5 is the battery
        // opened in checkout.
        State.Order order = pay(server, documentsAndOwner(server, LimitedOrderInfoTest.deliver(LimitedOrderInfoTest.checkout())));
        assertEquals(5, order.items.get(0).product_id);
        assertEquals("NAS411100G1234567", order.chassis_number);
        assertEquals("12ب34567", order.plaque);
    }

    /**
     * Counts shown dialogs whose message starts with the instructions greeting, so before and
     * after can be compared.
     */
    private static long instructionsShown() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_message_txt_message) != null
                && ((TextView) d.findViewById(R.id.dialog_message_txt_message)).getText().toString().startsWith("کاربر گرامی")).count();
    }

    /** The documents and owner screens tell what they need a second after they open, unless they were left before. */
    @Test
    public void theInstructionsShowOnlyWhileTheirScreenIsOpen() {
        // Both screens show the same delayed instructions, so one loop checks each of them.
        for (Class<? extends Activity> screen : List.of(LimitedProductDocsActivity.class, LimitedProductAuthenticationActivity.class)) {
            // An empty ProductOrder is enough for either screen to start.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("PRODUCT_ORDER", new ProductOrder());
            long shown = instructionsShown();
            // The screen is destroyed before the second passes, so no new instructions may appear
            // after the idle.
            Robolectric.buildActivity(screen, intent).setup().pause().stop().destroy();
            // Advances the main looper by one second, the delay the instructions wait for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(shown, instructionsShown());

            Robolectric.buildActivity(screen, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A screen left open shows the instructions exactly once.
            assertEquals(shown + 1, instructionsShown());
        }
    }
}
