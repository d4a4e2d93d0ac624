/*
 * Checks a product's comment cards, the count and score on the comments screen, and the review
 * form; views are found by ids from yd.f, imported as f. The form is opened either through the
 * product and comments screens, or directly with vendor item 1001 through form, which signs in
 * first. A sent review brings a dialog and shows up in the server's product comments, while an
 * unset field brings a toast.
 */
package features.store.modules.comments;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.yd.f;

import features.store.modules.product_detail.ProductActivity;
import features.store.modules.product_detail.ProductTest;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A product's comments and writing a review. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void listsCommentsAndOpensTheForm() {
        ProductActivity product = ProductTest.open("front-brake-pad-pride", 1);
        RecyclerView cards = product.findViewById(f.w9);
        // The list under w9 gets its adapter after a load, and three rows are expected.
        await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3);
        row(cards, 0).performClick();
        // Tapping the first row started CommentsActivity, which is built here from that intent.
        CommentsActivity screen = Robolectric.buildActivity(CommentsActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(f.aa);
        // Two comments load; the header counts them and the score reads 4.0.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2 دیدگاه ثبت شده است", ((TextView) screen.findViewById(f.O0)).getText().toString());
        assertEquals("امتیاز4.0", ((TextView) screen.findViewById(f.pc)).getText().toString());
        // The tap on R1 starts AddCommentActivity for vendor item 1001; getIntExtra would give 0
        // if the extra were absent.
        screen.findViewById(f.R1).performClick();
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddCommentActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(1001, form.getIntExtra("VENDOR_ITEM_ID", 0));
    }

    private static AddCommentActivity form() {
        // Signs in before building the form, which opens with VENDOR_ITEM_ID 1001, the same value
        // the comments screen passes.
        HomeTest.signIn();
        return Robolectric.buildActivity(AddCommentActivity.class, new Intent().putExtra("VENDOR_ITEM_ID", 1001)).setup().get();
    }

    @Test
    public void sendsAReviewFromTheProductsCommentsList() {
        ProductActivity product = ProductTest.open("front-brake-pad-pride", 1);
        // The count text on L9 ends with a space, and the wait matches it exactly.
        await(() -> "2 دیدگاه ".equals(((TextView) product.findViewById(f.L9)).getText().toString()));
        product.findViewById(f.L9).performClick();
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        comments.findViewById(f.R1).performClick();
        AddCommentActivity screen = Robolectric.buildActivity(AddCommentActivity.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        // Every form field is set before the tap on q, so no check stops the send.
        screen.findViewById(f.z0).performClick();
        ((TextView) screen.findViewById(f.M1)).setText("خوب");
        ((TextView) screen.findViewById(f.J1)).setText("جنس خوبی دارد.");
        ((TextView) screen.findViewById(f.I1)).setText("ارزان");
        screen.findViewById(f.f2).performClick();
        screen.findViewById(f.q).performClick();
        // The answer is an rl.c dialog, and the wait needs it to be showing before its message is
        // read.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("دیدگاه شما با موفقیت ثبت گردید. لطفا برای نمایش منتظر تائید باشید.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(ir.zalredor.kacharcar.R.id.dialog_message_txt_message)).getText().toString());
        // The stored comment records product id 1, the product the review started from.
        java.util.List<com.google.gson.JsonObject> stored = server.server.state().productComments;
        assertEquals(1, stored.get(0).get("product_id").getAsInt());
    }

    @Test
    public void asksForRecommendationTitleAndText() {
        AddCommentActivity screen = form();
        // Each tap on q reports the first unset field: the recommendation, then the title, then
        // the text.
        screen.findViewById(f.q).performClick();
        assertEquals("وضعیت پیشنهادی محصول را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        // The tap on C0 satisfies the recommendation check, so the next tap moves on to the title.
        screen.findViewById(f.C0).performClick();
        screen.findViewById(f.q).performClick();
        assertEquals("عنوان انتخاب کنید", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(f.M1)).setText("خوب");
        screen.findViewById(f.q).performClick();
        assertEquals("متن دیدگاه را وارد کنید", ShadowToast.getTextOfLatestToast());
    }
}
