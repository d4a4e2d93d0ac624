// Stand-in for the PdfViewPager library (not served by any registry here): a ViewPager that first
// downloads the PDF at the URL into the cache folder, telling the listener; the caller then sets
// a PDFPagerAdapter on the local file.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl;

public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        String name = Uri.parse(pdfUrl).getLastPathSegment();
        if (name == null || name.isEmpty())
            name = "download.pdf";
        File destination = new File(context.getCacheDir(), name);
        new DownloadFileUrlConnectionImpl(listener).download(pdfUrl, destination.getAbsolutePath());
    }
}
