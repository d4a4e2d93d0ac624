/*
 * Opens PdfViewerActivity with a URL extra. The success test writes a minimal two-page PDF to a
 * temp file and passes its file URI. It checks that the progress dialog shows first, and that the
 * content root's first child then becomes a ViewPager with two pages. It also checks that the
 * dialog is hidden and the orientation is landscape. The other test checks that a missing file
 * closes the screen with a toast and that a download still running can be cancelled from the
 * progress dialog.
 */
package shared.common.modules.pdf_viewer;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The PDF viewer: the file of the URL is downloaded, then its pages are shown. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {

    static PdfViewerActivity open(String url) {
        return Robolectric.buildActivity(PdfViewerActivity.class, new Intent().putExtra("URL", url)).setup().get();
    }

    @Test
    public void downloadsTheFileAndShowsItsPages() throws Exception {
        // The file is written by hand with a catalog, a page tree with Count 2 and two pages,
        // matching the adapter count of 2 checked below. ISO_8859_1 keeps each character as one
        // byte.
        File pdf = File.createTempFile("guide", ".pdf");
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj\n"
                + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        PdfViewerActivity viewer = open(pdf.toURI().toString());
        // The progress dialog must already be showing right after setup, before the file is read.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PdfProgressDialog);

        // The pager is placed as the first child of the content root once the file is read, so the
        // wait polls for that child.
        await(() -> viewer.findViewById(android.R.id.content) != null
                && ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0) instanceof ViewPager);
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, viewer.getRequestedOrientation());
    }

    @Test
    public void closesOnAFailedDownloadOrOnCancel() {
        // A file URI to a path that does not exist makes the download fail. The screen finishes
        // and shows the error toast.
        PdfViewerActivity failed = open(new File("/no/such/file.pdf").toURI().toString());
        await(failed::isFinishing);
        assertEquals("خطا در دریافت فایل pdf", ShadowToast.getTextOfLatestToast());

        // No wait comes before the cancel click, so the progress dialog is still up, and clicking
        // its cancel button finishes the screen at once.
        PdfViewerActivity cancelled = open("http://127.0.0.1:9/never.pdf");
        View cancel = ShadowDialog.getLatestDialog().findViewById(ir.zalredor.kacharcar.R.id.pdf_progress_btn_cancel);
        cancel.performClick();
        assertTrue(cancelled.isFinishing());
    }
}
