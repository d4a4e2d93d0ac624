/*
 * Exercises the comments area against the stub server. The first test opens the comments screen
 * and waits for its two pager fragments, f0 for rated comments and f1 for products still waiting
 * for one. It writes a full comment on the first waiting product, with a gallery picture that
 * passes through the cropper, then reads the stored comment back through the api. The second test
 * opens the comment form from order 7001's detail and checks its validation order and its cap of
 * four advantages. Login and saving the points options run before each test.
 */
package features.super_app.modules.comment;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.row;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.microsoft.clarity.rf.e;

import java.io.File;
import java.io.FileOutputStream;

import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import ir.zalredor.kacharcar.modules.order_detail.product_order_detail.ProductOrderDetailActivity;
import ir.zalredor.kacharcar.modules.order_detail.product_order_detail.ProductOrderDetailTest;
import shared.common.model.Comment;
import shared.common.modules.image_cropper.ImageCropperActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My comments, the products waiting for one, and writing one with a picture (job 9). */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * One api object serves the login, the options request and the later read-back of comments,
     * all against the same stub server.
     */
    private final com.microsoft.clarity.tf.a api = new com.microsoft.clarity.tf.a(ctx);

    @Before
    public void logIn() {
        com.microsoft.clarity.pl.b.e(ctx, api.N("09120000000", "12345678", "dev").getApi_key());
        // the points rules, kept by the splash screen
        new com.microsoft.clarity.pl.l(ctx).C(new Gson().toJson(api.v().getOptions()));
    }

    /**
     * requireView throws if the fragment has no view yet, so callers first wait for the fragments
     * to be attached.
     */
    static RecyclerView list(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void tabsShowMyCommentsAndProductsWaitingThenACommentWithAPictureIsSent() throws Exception {
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class).setup().get();
        assertEquals(" با ثبت دیدگاه برای هر کالا 5 امتیاز جمع آوری کنید ",
                ((TextView) a.findViewById(R.id.comment_txt_points)).getText().toString());
        // The pager attaches its fragments after setup. Waiting for two of them is what makes the
        // f0 and f1 tags findable.
        await(() -> a.getSupportFragmentManager().getFragments().size() == 2);
        Fragment rated = a.getSupportFragmentManager().findFragmentByTag("f0");
        Fragment pending = a.getSupportFragmentManager().findFragmentByTag("f1");
        // The pending page shows three products. The rated page fills only after its tab is
        // selected, hence the select before waiting for its single comment.
        await(() -> list(pending, R.id.comment_pending_list_products).getChildCount() == 3);
        ((TabLayout) a.findViewById(R.id.comment_tab_tabs)).getTabAt(0).select(); // a page loads when shown
        await(() -> list(rated, R.id.comment_rated_list_comments).getChildCount() == 1);
        ((TabLayout) a.findViewById(R.id.comment_tab_tabs)).getTabAt(1).select();

        RecyclerView waiting = list(pending, R.id.comment_pending_list_products);
        // Only that this button can be pressed is checked. Where it leads is not asserted.
        waiting.getChildAt(0).findViewById(R.id.item_unrated_product_btn_add_issue).performClick(); // to the store's navigator
        // add a comment on the first product waiting, order 7002's
        waiting.getChildAt(0).findViewById(R.id.item_unrated_product_btn_add_comment).performClick();
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, started).setup().get();
        ((RangeBar) add.findViewById(e.v2)).setRangePinsByValue(1, 5);
        assertEquals("عالی", ((TextView) add.findViewById(e.E3)).getText().toString());
        // This tap is what makes the stored is_recommended equal 1 below. The second test taps K
        // instead to pass the recommendation check.
        tap(add, e.I);
        type(add, e.y0, "جنس خوب");
        type(add, e.t0, "بعد از یک ماه هنوز سالم است.");
        // Each text is typed first and then added by the tap that follows it. That is why the
        // stored advantage and disadvantage lists hold one item each.
        type(add, e.r0, "دوام");
        tap(add, e.Y0);
        type(add, e.u0, "گران");
        tap(add, e.f1);

        // a picture from the gallery, cropped square and compressed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView images = add.findViewById(e.f2);
        // The image list starts with a single item, and clicking it opens the image source dialog.
        await(() -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_source_btn_gallery).performClick();
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = new File(ctx.getCacheDir(), "gallery.jpg");
        // A fixed seed keeps the run repeatable. 800×600 random pixels compress poorly, so the
        // JPEG is large enough that the upload must shrink it.
        int[] noise = new java.util.Random(1).ints(800 * 600).toArray(); // a photo too big to send as it is
        Bitmap bitmap = Bitmap.createBitmap(noise, 800, 600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning the photo's file URI as the gallery result makes the form start the cropper
        // for a result.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        ImageCropperActivity crop = Robolectric.buildActivity(ImageCropperActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.image_cropper_btn_crop).performClick();
        await(crop::isFinishing);
        // Only the bounds are decoded: inJustDecodeBounds fills outWidth and outHeight without
        // loading pixels. A 600 by 600 result shows the 800×600 photo was cut square on its
        // shorter side.
        Intent cropped = shadowOf(crop).getResultIntent();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getData().getPath(), bounds);
        assertEquals(600, bounds.outWidth);
        assertEquals(600, bounds.outHeight);
        shadowOf(add).receiveResult(cropIntent, Activity.RESULT_OK, cropped);
        // Handing the crop result back adds the picture, so the adapter grows from one item to
        // two.
        await(() -> images.getAdapter().getItemCount() == 2);

        // Submitting ends in an rl.c message dialog once it is showing. Its positive button closes
        // the form with RESULT_OK.
        tap(add, e.k);
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Page 1 of the user's comments is fetched again. The new comment is expected first,
        // carrying the typed title, rate 5, the recommendation and the one-item lists.
        Comment mine = api.K(1).getData().get(0);
        assertEquals("جنس خوب", mine.getDetails().getTitle());
        assertEquals(5, mine.getRate());
        assertEquals(1, mine.getIs_recommended());
        assertEquals("[دوام]", mine.getDetails().getAdvantages().toString());
        assertEquals("[گران]", mine.getDetails().getDisadvantages().toString());
        // The stored upload must be at most 128 × 1024 bytes, which the 800×600 noise photo only
        // meets after cropping and compression.
        assertTrue(server.server.state().upload(mine.getImages().get(0)).length <= 128 * 1024);
        // Returning RESULT_OK to the comments screen reloads the waiting list. The product just
        // rated drops out of the three, leaving two.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, null);
        await(() -> waiting.getChildCount() == 2);
    }

    @Test
    public void addCommentRefusesMissingRecommendationTitleTextAndAFifthPro() {
        // Opening the form from an order line checks that it receives that order's id as ORDER_ID.
        ProductOrderDetailActivity order = ProductOrderDetailTest.open(7001);
        row(order.findViewById(R.id.product_order_detail_rcv_items), 1).findViewById(R.id.item_order_item_btn_comment).performClick();
        Intent comment = started(order, AddCommentActivity.class);
        assertEquals(7001, comment.getIntExtra("ORDER_ID", 0));
        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, comment).setup().get();
        // Each submit, with one more thing supplied, must name the next missing item in turn:
        // recommendation, then title, then text.
        tap(add, e.k);
        assertEquals("وضعیت پیشنهادی محصول را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        tap(add, e.K);
        tap(add, e.k);
        assertEquals("عنوان انتخاب کنید", ShadowToast.getTextOfLatestToast());
        type(add, e.y0, "عنوان");
        tap(add, e.k);
        assertEquals("متن دیدگاه را وارد کنید", ShadowToast.getTextOfLatestToast());

        // Five adds are tried. The fifth is refused with a toast, and the list stays at four.
        for (int k = 1; k <= 5; k++) {
            type(add, e.r0, "نکته " + k);
            tap(add, e.Y0);
        }
        assertEquals("امکان ثبت ۴ نکته مثبت وجود دارد", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ((RecyclerView) add.findViewById(e.V1)).getAdapter().getItemCount());
        ((RangeBar) add.findViewById(e.v2)).setRangePinsByValue(1, 2);
        assertEquals("بد", ((TextView) add.findViewById(e.E3)).getText().toString());
    }
}
