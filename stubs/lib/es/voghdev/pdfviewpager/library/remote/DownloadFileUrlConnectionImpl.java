// Stand-in for the PdfViewPager library (not served here): downloads with URLConnection (http,
// https or file URLs) on a background thread and reports on the main thread.
package es.voghdev.pdfviewpager.library.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileUrlConnectionImpl implements DownloadFile {
    private final Handler uiThread = new Handler(Looper.getMainLooper());
    private final Listener listener;

    /**
     * This stub takes only the listener and makes its own main-thread Handler, while the library's
     * constructor also takes a Context and the Handler to report on.
     */
    public DownloadFileUrlConnectionImpl(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void download(final String url, final String destinationPath) {
        new Thread(() -> {
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (connection instanceof HttpURLConnection) {
                    int code = ((HttpURLConnection) connection).getResponseCode();
                    if (code < 200 || code >= 300)
                        throw new java.io.IOException("HTTP " + code + " for " + url);
                }
                int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(destinationPath)) {
                    byte[] buffer = new byte[8192];
                    int loaded = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        loaded += n;
                        final int progress = loaded;
                        uiThread.post(() -> listener.onProgressUpdate(progress, total));
                    }
                }
                uiThread.post(() -> listener.onSuccess(url, destinationPath));
            } catch (Exception e) {
                uiThread.post(() -> listener.onFailure(e));
            }
        }, "pdf-download").start();
    }
}
