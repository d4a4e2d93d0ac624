/*
 * Builds ImageViewerActivity from an intent with a title and three image URLs. It checks that the
 * title, the pager and the thumbnail strip agree. The pager opens on index 2, the last image.
 * Tapping thumbnail 0 moves the pager to 0, and setting the pager to 1 moves the strip to 1, so
 * each follows the other.
 */
package shared.common.modules.ImageViewer;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import ir.zalredor.kacharcar.R;

/** The full-screen gallery that a product's images open. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    @Test
    public void showsTheImagesAndFollowsTheTappedThumbnail() {
        Intent intent = new Intent()
                .putExtra("IMAGE_VIEWER_TITLE", "لنت ترمز جلو پراید")
                .putStringArrayListExtra("IMAGES", new ArrayList<>(Arrays.asList(
                        "https://img.example/p/1.jpg", "https://img.example/p/2.jpg", "https://img.example/p/3.jpg")));
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.image_viewer_pager);
        DiscreteScrollView thumbs = viewer.findViewById(R.id.image_viewer_list_thumbs);

        assertEquals("لنت ترمز جلو پراید", ((TextView) viewer.findViewById(R.id.image_viewer_txt_title)).getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        // The pager starts on the last of the three images, index 2, not the first.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.image_viewer_lay_bottom).getVisibility());

        // Thumbnail holders exist only after the strip is laid out, so the test waits for the
        // holder at position 0 before clicking it.
        await(() -> thumbs.findViewHolderForAdapterPosition(0) != null);
        thumbs.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, pager.getCurrentItem());
        // Setting the pager directly checks the link the other way, from pager to thumbnails.
        pager.setCurrentItem(1);
        assertEquals(1, thumbs.getCurrentItem());
    }
}
