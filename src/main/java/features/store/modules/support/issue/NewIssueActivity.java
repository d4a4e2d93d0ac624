/*
 * Collects a support ticket's title, description and optional image for a product, then sends it.
 * An image from the camera or the gallery is passed through a cropping step and compressed, and
 * the compressed path goes into imagePath and the preview. Submitting checks both text fields and
 * asks for confirmation. If imagePath is set, UploadImageTask runs first and its onPostExecute
 * stores the returned name and starts SubmitTicketTask; if not, SubmitTicketTask starts directly.
 * The product name and vendor ids come from intent extras read in onCreate, and cameraImagePath is
 * saved across activity recreation.
 */
package features.store.modules.support.issue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import ir.zalredor.kacharcar.R;

import java.io.File;

import shared.common.model.UploadResponse;

/**
 * Activity for creating a new issue (support ticket).
 */
public class NewIssueActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {

    /**
     * Created in onCreate; its b() gives the gallery intent and a(path) the camera intent, each
     * launched with startActivityForResult.
     */
    private com.microsoft.clarity.pl.i imagePickerHelper;
    private AppCompatEditText titleInput;
    private AppCompatEditText descriptionInput;
    private AppCompatTextView headerText;
    private CardView imageCard;
    private LinearLayoutCompat addImageLayout;
    private AppCompatImageView imagePreview;
    private String productName;
    /**
     * Path of the compressed image, set only in compressImage's callback; a non-empty value makes
     * onSubmitConfirmed upload before submitting.
     */
    private String imagePath;
    /**
     * Where the camera is told to write its photo; kept in a field because the camera result is
     * read from this path, not from the returned intent.
     */
    private String cameraImagePath;
    /**
     * Starts empty so a ticket without an image is sent with an empty name; UploadImageTask
     * overwrites it before SubmitTicketTask reads it.
     */
    private String uploadedImageName = "";
    /**
     * Both ids default to 0 in onCreate when the intent lacks the extra.
     */
    private int vendorItemId;
    private int vendorId;
    private RequestOptions imageOptions;

    /**
     * REQUEST_GALLERY (10) is also passed to the cropper as its shape (a rectangle); only
     * REQUEST_CROP comes back carrying the final image. All three codes must stay distinct.
     */
    private final int REQUEST_GALLERY = 10;
    private final int REQUEST_CAMERA = 11;
    private final int REQUEST_CROP = 12;

    /**
     * Compresses an image from the given path to a smaller size and displays it on the preview.
     *
     * @param imagePath the original image file path
     */
    private void compressImage(String imagePath) {
        // Builds a request from the cropped image's path and the cache directory; the anonymous
        // callback below receives the resulting File in a(File) or the failure in onError.
        com.microsoft.clarity.ul.e.i(this)
                .j(imagePath)
                .h(128)
                .l(getCacheDir().getAbsolutePath())
                .k(new com.microsoft.clarity.ul.f() {
                    @Override
                    public void f() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        // Shows a message through the application context, and the preview stays
                        // unchanged.
                        com.microsoft.clarity.pl.c.e(getApplicationContext()).c("خطا در بارگذاری تصویر").d();
                    }

                    @Override
                    public void a(File compressed) {
                        // Replacing imagePath with the compressed file means the upload sends this
                        // smaller file, not the cropped original.
                        NewIssueActivity.this.imagePath = compressed.getAbsolutePath();
                        Glide.with(NewIssueActivity.this)
                                .load(NewIssueActivity.this.imagePath)
                                .apply(NewIssueActivity.this.imageOptions)
                                .into(NewIssueActivity.this.imagePreview);
                        // Hides the add-image area and shows the card, so a later remove click
                        // swaps them back.
                        NewIssueActivity.this.addImageLayout.setVisibility(View.GONE);
                        NewIssueActivity.this.imageCard.setVisibility(View.VISIBLE);
                    }
                })
                .i();
    }

    /**
     * AsyncTask to submit a new support ticket to the server.
     */
    private class SubmitTicketTask extends AsyncTask<Object, Void, Void> implements com.microsoft.clarity.wk.e.a {

        /**
         * Passed to the request constructor in onPreExecute.
         */
        private final String ticketTag = "new_ticket";
        private com.microsoft.clarity.rl.b progressDialog;
        private String title;
        private String description;
        /**
         * Created on the UI thread in onPreExecute and then used off it in doInBackground.
         */
        private com.microsoft.clarity.ae.a ticketRequest;

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
        }

        @Override
        public void b(Exception e, int code, String message, String tag,
                            com.microsoft.clarity.rl.c errorDialog) {
            // Cancelling the AsyncTask stops onPostExecute from running, so the success message,
            // setResult and finish are skipped on failure.
            cancel(true);
            // Dialogs are left alone once the activity is finishing.
            if (!isFinishing()) {
                progressDialog.dismiss();
                // A 401 code goes to pl.b.d instead of the retry dialog.
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(NewIssueActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // Retry uses a new task because an AsyncTask instance can be executed only once; its
            // onPreExecute rereads the inputs and opens a new progress dialog.
            new SubmitTicketTask().execute();
        }

        @Override
        protected Void doInBackground(Object... objects) {
            // The product name is appended to the typed title, so title "A" with product "B" is
            // sent as "A" followed by the bracketed phrase ending in "B".
            ticketRequest.l0(title + "(ثبت مشکل برای " + productName + ")", description, uploadedImageName, vendorItemId, vendorId);
            return null;
        }

        protected void onTicketSent(Void aVoid) {
            super.onPostExecute(aVoid);
            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("تیکت با موفقیت ارسال شد.").d();
            progressDialog.dismiss();
            // RESULT_OK tells the caller that a ticket was sent before this activity closes.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            this.onTicketSent(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(NewIssueActivity.this, false);
            progressDialog.show();
            // Inputs are read here on the UI thread, because doInBackground runs on a worker
            // thread.
            title = NewIssueActivity.this.titleInput.getText().toString();
            description = NewIssueActivity.this.descriptionInput.getText().toString();
            ticketRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), ticketTag);
            // Hands the request and this task, which implements com.microsoft.clarity.wk.e.a and
            // so supplies the a, b and c callbacks above, to the wk.e chain.
            com.microsoft.clarity.wk.e.m(NewIssueActivity.this).l(ticketRequest).j(this).e();
        }
    }

    /**
     * AsyncTask to upload an image to the server.
     */
    private class UploadImageTask extends AsyncTask<Object, Void, UploadResponse> implements com.microsoft.clarity.wk.e.a {

        private final String uploadTag = "upload_image";
        private com.microsoft.clarity.ae.a uploadRequest;
        private com.microsoft.clarity.rl.b progressDialog;

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
        }

        @Override
        public void b(Exception e, int code, String message, String tag,
                            com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(NewIssueActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // Retry restarts only the upload; on success it again chains into SubmitTicketTask.
            new UploadImageTask().execute();
        }

        @Override
        protected UploadResponse doInBackground(Object... objects) {
            // Uploads the compressed file at imagePath; the response's name is what the ticket
            // refers to.
            return uploadRequest.A(NewIssueActivity.this.imagePath);
        }

        protected void onUploadSuccess(UploadResponse value) {
            super.onPostExecute(value);
            // Stored before SubmitTicketTask starts, so its doInBackground sends this name instead
            // of the empty default.
            uploadedImageName = value.getName();
            progressDialog.dismiss();
            new SubmitTicketTask().execute();
        }

        @Override
        protected void onPostExecute(UploadResponse value) {
            this.onUploadSuccess(value);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(NewIssueActivity.this, false);
            progressDialog.show();
            uploadRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), uploadTag);
            com.microsoft.clarity.wk.e.m(NewIssueActivity.this).l(uploadRequest).j(this).e();
        }
    }

    /**
     * Handles positive button click in the "submit ticket" confirmation dialog.
     *
     * @param dialog current error dialog instance
     */
    private void onSubmitConfirmed(com.microsoft.clarity.rl.c dialog) {
        dialog.dismiss();
        // Example: with no image, or after the remove button set imagePath to null, the upload is
        // skipped and the ticket goes with uploadedImageName as "".
        String path = imagePath;
        if (path != null && path.length() > 0)
            new UploadImageTask().execute();
        else
            new SubmitTicketTask().execute();
    }

    /**
     * Initializes all views and UI components for this activity.
     */
    private void initViews() {
        titleInput = (AppCompatEditText) findViewById(R.id.new_issue_edt_title);
        headerText = (AppCompatTextView) findViewById(R.id.new_issue_txt_header);
        descriptionInput = (AppCompatEditText) findViewById(R.id.new_issue_edt_description);
        addImageLayout = (LinearLayoutCompat) findViewById(R.id.new_issue_ll_add_image);
        imageCard = (CardView) findViewById(R.id.new_issue_crd_image);
        imagePreview = (AppCompatImageView) findViewById(R.id.new_issue_img_preview);

        // Relies on productName being read in onCreate before initViews; if the extra is missing,
        // productName is null and concatenation puts the text null in the header.
        headerText.setText("ثبت مشکل برای " + productName);
        addImageLayout.setOnClickListener(this);
        imageCard.setOnClickListener(this);
        findViewById(R.id.new_issue_btn_back).setOnClickListener(this);
        findViewById(R.id.new_issue_btn_remove_image).setOnClickListener(this);
        findViewById(R.id.new_issue_btn_submit).setOnClickListener(this);
    }

    /**
     * Opens a dialog for choosing the image source (camera or gallery).
     */
    private void showOpenImageDialog() {
        // Option a opens the camera, option b asks for storage permission before the gallery, and
        // option c does nothing.
        new com.microsoft.clarity.jl.a(this, "افزودن تصویر", false) {
            @Override
            public void a(final com.microsoft.clarity.jl.a imageSourceDialog) {
                imageSourceDialog.dismiss();
                startCameraActivity();
            }

            @Override
            public void c(final com.microsoft.clarity.jl.a imageSourceDialog) {

            }

            @Override
            public void b(final com.microsoft.clarity.jl.a imageSourceDialog) {
                imageSourceDialog.dismiss();
                requestStoragePermission();
            }
        }.show();
    }

    /**
     * Callback for storage permission granted.
     *
     * @param permissions granted permissions array
     */
    private void onPermissionGranted(String[] permissions) {
        startActivityForResult(imagePickerHelper.b(), REQUEST_GALLERY);
    }

    /**
     * Callback for storage permission denied.
     *
     * @param permissions denied permissions array
     */
    private void onPermissionDenied(String[] permissions) {
        com.microsoft.clarity.pl.c.e(this).c("عدم مجوز دسترسی به حافظه").d();
    }

    /**
     * Requests storage permission and handles result.
     */
    private void requestStoragePermission() {
        // Grant and denial are routed to the two method references above; only a grant opens the
        // gallery.
        new com.microsoft.clarity.x6.e.b(Manifest.permission.READ_EXTERNAL_STORAGE)
                .k(this::onPermissionGranted)
                .l(this::onPermissionDenied)
                .a(this);
    }

    /**
     * Launches the camera and saves the output path.
     */
    private void startCameraActivity() {
        // Builds a unique file name from the current millisecond count under the app's own DCIM
        // directory.
        cameraImagePath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        try {
            startActivityForResult(imagePickerHelper.a(cameraImagePath), REQUEST_CAMERA);
        } catch (Exception exception) {
            exception.printStackTrace();
            com.microsoft.clarity.pl.c.e(this).c(exception.getMessage()).d();
        }
    }

    /**
     * Handles all result callbacks from activities for image situations (camera/gallery/crop).
     *
     * @param requestCode The request code
     * @param resultCode  The result code
     * @param intent      The returned data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A gallery result without an intent is ignored; otherwise its Uri goes through the same
        // pl.h chain as camera photos, with REQUEST_CROP as the code that returns here.
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            if (intent != null) {
                Uri uri = intent.getData();
                com.microsoft.clarity.pl.h.d(uri)
                        .c(REQUEST_GALLERY)
                        .a(1, 1)
                        .e(REQUEST_CROP)
                        .f(this);
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera result's intent is not read; the photo is taken from cameraImagePath,
            // which onCreate restores if the activity was recreated meanwhile.
            Uri uri = Uri.fromFile(new File(cameraImagePath));
            com.microsoft.clarity.pl.h.d(uri)
                    .c(REQUEST_GALLERY)
                    .a(1, 1)
                    .e(REQUEST_CROP)
                    .f(this);
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && intent != null) {
            // The returned Uri's path is used as a plain file path for compression.
            compressImage(intent.getData().getPath());
        }
    }

    /**
     * Called when a view is clicked.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.new_issue_btn_back) {
            onBackPressed();
        } else if (id == R.id.new_issue_ll_add_image || id == R.id.new_issue_crd_image) {
            showOpenImageDialog();
        } else if (id == R.id.new_issue_btn_remove_image) {
            // Clearing imagePath makes the next submit skip the upload, and clearing the earlier
            // upload's name keeps the removed image from being sent.
            imagePath = null;
            uploadedImageName = "";
            imageCard.setVisibility(View.GONE);
            addImageLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.new_issue_btn_submit) {
            // The title is checked first, so with both fields empty only the title message
            // appears; length counts characters, so whitespace alone passes.
            if (titleInput.length() > 0) {
                if (descriptionInput.length() > 0) {
                    // Only the positive button continues to onSubmitConfirmed; the other button
                    // just closes the dialog.
                    com.microsoft.clarity.rl.c.g(NewIssueActivity.this, false)
                            .f("ارسال تیکت")
                            .c("از ثبت این تیکت مطمئن هستید؟")
                            .e("بله", NewIssueActivity.this::onSubmitConfirmed)
                            .d("بازگشت", Dialog::dismiss)
                            .show();
                } else {
                    com.microsoft.clarity.pl.c.e(this).c("توضیحات را وارد کنید.").d();
                }
            } else {
                com.microsoft.clarity.pl.c.e(this).c("عنوان را وارد کنید.").d();
            }
        }
    }

    /**
     * Lifecycle method called when the activity is created.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera path so the photo can still be found after the activity is
        // recreated while the camera is open.
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before anything else so a pending camera result can use it.
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
        setContentView(R.layout.activity_new_issue);
        productName = getIntent().getStringExtra("PRODUCT_NAME");
        vendorItemId = getIntent().getIntExtra("VENDOR_ITEM_ID", 0);
        vendorId = getIntent().getIntExtra("VENDOR_ID", 0);
        imagePickerHelper = com.microsoft.clarity.pl.i.c(this);
        // Preview images are loaded at 600 by 600 without animation in compressImage's callback.
        imageOptions = new RequestOptions().override(600, 600).dontAnimate();
        initViews();
    }
}
