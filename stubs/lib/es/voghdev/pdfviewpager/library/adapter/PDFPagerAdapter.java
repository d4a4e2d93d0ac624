// Stand-in for the PdfViewPager library (not served by any registry here): one page of the local
// PDF per pager page, drawn with the platform's PdfRenderer. Where the platform has no PDF
// renderer (the Robolectric host: no native pdfium), the pages are counted from the file's page
// objects and each is shown as a blank white sheet naming its number.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final Context context;
    private PdfRenderer renderer;
    private int pageCount;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        File file = new File(pdfPath);
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            pageCount = renderer.getPageCount();
        } catch (IOException e) {
            pageCount = 0;
        } catch (LinkageError | RuntimeException e) {
            renderer = null;
            pageCount = countPages(file);
        }
    }

    private static int countPages(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            int pages = 0;
            for (Matcher m = PAGE.matcher(text); m.find(); )
                pages++;
            for (Matcher m = COUNT.matcher(text); pages == 0 && m.find(); )
                pages = Math.max(pages, Integer.parseInt(m.group(1)));
            return pages;
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        if (renderer != null) {
            ImageView image = new ImageView(context);
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                // The page is drawn once at its own size in points, with no zoom and no bitmap
                // reuse, while the library renders at a quality factor and lets the user
                // pinch-zoom pages.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                image.setImageBitmap(bitmap);
            }
            view = image;
        } else {
            TextView sheet = new TextView(context);
            sheet.setGravity(Gravity.CENTER);
            sheet.setTextColor(Color.GRAY);
            sheet.setText((position + 1) + " / " + pageCount);
            view = sheet;
        }
        view.setBackgroundColor(Color.WHITE);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }
}
