package shared.common.modules.pdf_viewer;

import android.os.Bundle;

import com.microsoft.clarity.i.b;

/**
 * Shows a PDF from the "URL" extra: a progress dialog covers the wait, and the viewer only becomes
 * the content view once a local file path is delivered to onSuccess.
 */
public class PdfViewerActivity extends b implements es.voghdev.pdfviewpager.library.remote.DownloadFile.Listener, PdfProgressDialog.CancelListener {

    private es.voghdev.pdfviewpager.library.RemotePDFViewPager pdfView;
    private es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter pdfAdapter;
    private String pdfUrl;
    private PdfProgressDialog progressDialog;

    private void initPdfView() {
        pdfView = new es.voghdev.pdfviewpager.library.RemotePDFViewPager(this, pdfUrl, this);
    }

    @Override
    public void onCancel(PdfProgressDialog progressDialog) {
        progressDialog.dismiss();
        finish();
    }

    @Override
    public void onFailure(Exception e) {
        progressDialog.dismiss();
        com.microsoft.clarity.pl.c.e(getApplicationContext()).c("خطا در دریافت فایل pdf").d();

        finish();
    }

    @Override
    public void onProgressUpdate(int loaded, int total) {
        // Divide as float so a partial download is not truncated to 0, e.g. 512 of 2048 gives 25.
        // A total of 0 yields Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or
        // 0.
        int percentage = (int) (loaded / (float) total * 100);
        progressDialog.setProgress(percentage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pdfUrl = getIntent().getStringExtra("URL");

        initPdfView();

        progressDialog = new PdfProgressDialog(this);
        progressDialog.setCancelListener(this);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (pdfAdapter != null) {
            // The adapter exists only once onSuccess has run, so a screen closed during download has
            // nothing to release.
            pdfAdapter.close();
        }
    }

    @Override
    public void onSuccess(String id, String pdfFilePath) {
        progressDialog.dismiss();
        // 0 is the platform's landscape orientation constant.
        setRequestedOrientation(0);
        pdfAdapter = new es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter(this, pdfFilePath);
        pdfView.setAdapter(pdfAdapter);
        setContentView(pdfView);
    }
}
