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
import com.microsoft.clarity.api.AddCommentRequest;
import com.microsoft.clarity.app.BaseActivity;
import com.microsoft.clarity.image.ImageRequestOptions;
import com.microsoft.clarity.picker.ImageSourceDialog;
import com.microsoft.clarity.util.ImagePicker;
import com.microsoft.clarity.util.ImagePickerRequest;
import com.microsoft.clarity.util.LoginRedirector;
import com.microsoft.clarity.util.MessageToaster;
import com.microsoft.clarity.dialog.ErrorDialog;
import com.microsoft.clarity.dialog.LoadingDialog;
import com.microsoft.clarity.compress.ImageCompressCallback;
import com.microsoft.clarity.compress.ImageCompressorRequest;
import com.microsoft.clarity.network.NetworkRequestBuilder;
import com.microsoft.clarity.permission.StoragePermissionRequest;
import com.microsoft.clarity.res.IdRes;
import com.microsoft.clarity.res.LayoutRes;

import java.io.File;

import shared.common.model.UploadResponse;

/**
 * Activity for creating a new issue (support ticket).
 */
public class NewIssueActivity extends BaseActivity implements View.OnClickListener {

    private ImagePicker imagePickerHelper;
    private AppCompatEditText titleInput;
    private AppCompatEditText descriptionInput;
    private AppCompatTextView headerText;
    private CardView imageCard;
    private LinearLayoutCompat addImageLayout;
    private AppCompatImageView imagePreview;
    private String productName;
    private String imagePath;
    private String cameraImagePath;
    private String uploadedImageName = "";
    private int vendorItemId;
    private int vendorId;
    private ImageRequestOptions imageOptions;

    /**
     * Camera results are forwarded with REQUEST_GALLERY as their request code, so only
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
        ImageCompressorRequest.with(this)
                .setSource(imagePath)
                .setMaxSize(128)
                .setCacheDir(getCacheDir().getAbsolutePath())
                .setCallback(new ImageCompressCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        // On failure the preview is left unchanged and imagePath keeps its
                        // previous value.
                        MessageToaster.make(getApplicationContext()).setMessage("خطا در بارگذاری تصویر").show();
                    }

                    @Override
                    public void onSuccess(File compressed) {
                        // The compressed copy replaces imagePath, so UploadImageTask sends this
                        // file and not the picked one.
                        NewIssueActivity.this.imagePath = compressed.getAbsolutePath();
                        Glide.with(NewIssueActivity.this)
                                .load(NewIssueActivity.this.imagePath)
                                .apply(NewIssueActivity.this.imageOptions)
                                .into(NewIssueActivity.this.imagePreview);
                        NewIssueActivity.this.addImageLayout.setVisibility(View.GONE);
                        NewIssueActivity.this.imageCard.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    /**
     * AsyncTask to submit a new support ticket to the server.
     */
    private class SubmitTicketTask extends AsyncTask<Object, Void, Void> implements NetworkRequestBuilder.NetworkCallback {

        private final String ticketTag = "new_ticket";
        private LoadingDialog progressDialog;
        private String title;
        private String description;
        private AddCommentRequest ticketRequest;

        @Override
        public void onStart(ErrorDialog errorDialog) {
            errorDialog.dismiss();
        }

        @Override
        public void onError(Exception e, int code, String message, String tag,
                            ErrorDialog errorDialog) {
            // Cancelling means onPostExecute is skipped, so a failed request never shows the
            // success toast or finishes the activity.
            cancel(true);
            // No dialog is touched once the activity is finishing. A 401 leads to the login screen
            // instead of the retry dialog.
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (code == 401) {
                    LoginRedirector.redirect(NewIssueActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void onRetry(ErrorDialog errorDialog) {
            errorDialog.dismiss();
            // An AsyncTask instance can execute only once, so a retry starts a new task. That task
            // re-reads the title and description in onPreExecute.
            new SubmitTicketTask().execute();
        }

        @Override
        protected Void doInBackground(Object... objects) {
            // The title sent to the server gets a fixed suffix plus productName. uploadedImageName
            // is empty unless an upload in this activity succeeded.
            ticketRequest.sendTicket(vendorItemId, vendorId, title + "(ثبت مشکل برای )" + productName, description, uploadedImageName);
            return null;
        }

        protected void onTicketSent(Void aVoid) {
            super.onPostExecute(aVoid);
            MessageToaster.make(getApplicationContext()).setMessage("تیکت با موفقیت ارسال شد.").show();
            progressDialog.dismiss();
            // RESULT_OK tells the caller that a ticket was sent.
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
            progressDialog = new LoadingDialog(NewIssueActivity.this, false);
            progressDialog.show();
            title = NewIssueActivity.this.titleInput.getText().toString();
            description = NewIssueActivity.this.descriptionInput.getText().toString();
            ticketRequest = new AddCommentRequest(getApplicationContext(), ticketTag);
            // onPreExecute runs before doInBackground, so ticketRequest is always created before
            // sendTicket uses it.
            NetworkRequestBuilder.with(NewIssueActivity.this).setRequest(ticketRequest).setCallback(this).execute();
        }
    }

    /**
     * AsyncTask to upload an image to the server.
     */
    private class UploadImageTask extends AsyncTask<Object, Void, UploadResponse> implements NetworkRequestBuilder.NetworkCallback {

        private final String uploadTag = "upload_image";
        private AddCommentRequest uploadRequest;
        private LoadingDialog progressDialog;

        @Override
        public void onStart(ErrorDialog errorDialog) {
            errorDialog.dismiss();
        }

        @Override
        public void onError(Exception e, int code, String message, String tag,
                            ErrorDialog errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (code == 401) {
                    LoginRedirector.redirect(NewIssueActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void onRetry(ErrorDialog errorDialog) {
            errorDialog.dismiss();
            new UploadImageTask().execute();
        }

        @Override
        protected UploadResponse doInBackground(Object... objects) {
            return uploadRequest.uploadImage(NewIssueActivity.this.imagePath);
        }

        protected void onUploadSuccess(UploadResponse value) {
            super.onPostExecute(value);
            // The returned name is what SubmitTicketTask attaches to the ticket. This loading
            // dialog is closed before the ticket task opens its own.
            uploadedImageName = value.getName();
            progressDialog.dismiss();
            // An upload always chains into submitting the ticket, so an image is never sent on its
            // own.
            new SubmitTicketTask().execute();
        }

        @Override
        protected void onPostExecute(UploadResponse value) {
            this.onUploadSuccess(value);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new LoadingDialog(NewIssueActivity.this, false);
            progressDialog.show();
            // The upload uses its own request and tag, separate from the ticket request.
            uploadRequest = new AddCommentRequest(getApplicationContext(), uploadTag);
            NetworkRequestBuilder.with(NewIssueActivity.this).setRequest(uploadRequest).setCallback(this).execute();
        }
    }

    /**
     * Handles positive button click in the "submit ticket" confirmation dialog.
     *
     * @param dialog current ErrorDialog instance
     */
    private void onSubmitConfirmed(ErrorDialog dialog) {
        dialog.dismiss();
        String path = imagePath;
        // A null or empty path skips the upload and submits the ticket directly.
        if (path != null && path.length() > 0)
            new UploadImageTask().execute();
        else
            new SubmitTicketTask().execute();
    }

    /**
     * Initializes all views and UI components for this activity.
     */
    private void initViews() {
        titleInput = (AppCompatEditText) findViewById(IdRes.newIssueTitle);
        headerText = (AppCompatTextView) findViewById(IdRes.headerTitle);
        descriptionInput = (AppCompatEditText) findViewById(IdRes.newIssueDescription);
        addImageLayout = (LinearLayoutCompat) findViewById(IdRes.newIssueAddImage);
        imageCard = (CardView) findViewById(IdRes.newIssueImageCard);
        imagePreview = (AppCompatImageView) findViewById(IdRes.newIssueImagePreview);

        // The header shows the same productName that is appended to the ticket title on submit.
        headerText.setText("ثبت مشکل برای " + productName);
        addImageLayout.setOnClickListener(this);
        imageCard.setOnClickListener(this);
        findViewById(IdRes.newIssueBack).setOnClickListener(this);
        findViewById(IdRes.newIssueRemoveImage).setOnClickListener(this);
        findViewById(IdRes.newIssueSubmit).setOnClickListener(this);
    }

    /**
     * Opens a dialog for choosing the image source (camera or gallery).
     */
    private void showOpenImageDialog() {
        new ImageSourceDialog(this, "افزودن تصویر", false) {
            @Override
            public void onCamera(final ImageSourceDialog imageSourceDialog) {
                imageSourceDialog.dismiss();
                startCameraActivity();
            }

            @Override
            public void onCancel(final ImageSourceDialog imageSourceDialog) {

            }

            @Override
            public void onGallery(final ImageSourceDialog imageSourceDialog) {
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
        // Only the gallery path waits for the storage permission. The camera is launched without
        // requesting it here.
        startActivityForResult(imagePickerHelper.getGalleryIntent(), REQUEST_GALLERY);
    }

    /**
     * Callback for storage permission denied.
     *
     * @param permissions denied permissions array
     */
    private void onPermissionDenied(String[] permissions) {
        MessageToaster.make(this).setMessage("عدم مجوز دسترسی به حافظه").show();
    }

    /**
     * Requests storage permission and handles result.
     */
    private void requestStoragePermission() {
        new StoragePermissionRequest(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(this::onPermissionGranted)
                .onDenied(this::onPermissionDenied)
                .request(this);
    }

    /**
     * Launches the camera and saves the output path.
     */
    private void startCameraActivity() {
        // The timestamp keeps file names distinct between shots. The path is kept in a field
        // because the camera result is read from this file, not from the returned intent.
        cameraImagePath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        try {
            // Any failure to launch, such as no camera app, is reported as a toast and nothing
            // else changes.
            startActivityForResult(imagePickerHelper.getCameraIntent(cameraImagePath), REQUEST_CAMERA);
        } catch (Exception exception) {
            exception.printStackTrace();
            MessageToaster.make(this).setMessage(exception.getMessage()).show();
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
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            // A gallery result without data is ignored.
            if (intent != null) {
                Uri uri = intent.getData();
                ImagePickerRequest.of(uri)
                        .setRequestCode(REQUEST_GALLERY)
                        .setAspectRatio(1, 1)
                        .setCropRequestCode(REQUEST_CROP)
                        .start(this);
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera writes to cameraImagePath, so the result intent is not used here.
            Uri uri = Uri.fromFile(new File(cameraImagePath));
            ImagePickerRequest.of(uri)
                    .setRequestCode(REQUEST_GALLERY)
                    .setAspectRatio(1, 1)
                    .setCropRequestCode(REQUEST_CROP)
                    .start(this);
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && intent != null) {
            // The crop result's data URI is read as a file path and passed on for compression.
            compressImage(intent.getData().getPath());
        }
    }

    /**
     * Called when a view is clicked.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.newIssueBack) {
            onBackPressed();
        } else if (id == IdRes.newIssueAddImage || id == IdRes.newIssueImageCard) {
            showOpenImageDialog();
        } else if (id == IdRes.newIssueRemoveImage) {
            // Clearing imagePath makes the next submit skip the upload.
            imagePath = null;
            imageCard.setVisibility(View.GONE);
            addImageLayout.setVisibility(View.VISIBLE);
        } else if (id == IdRes.newIssueSubmit) {
            // length() counts raw characters, so a title or description made only of spaces passes
            // these checks.
            if (titleInput.length() > 0) {
                if (descriptionInput.length() > 0) {
                    // Nothing is sent until the user confirms, and the positive button leads to
                    // onSubmitConfirmed.
                    ErrorDialog.create(NewIssueActivity.this, false)
                            .setTitle("ارسال تیکت")
                            .setMessage("از ثبت این تیکت مطمئن هستید؟")
                            .setPositiveButton("بله", NewIssueActivity.this::onSubmitConfirmed)
                            .setNegativeButton("بازگشت", Dialog::dismiss)
                            .show();
                } else {
                    MessageToaster.make(this).setMessage("توضیحات را وارد کنید.").show();
                }
            } else {
                MessageToaster.make(this).setMessage("عنوان را وارد کنید.").show();
            }
        }
    }

    /**
     * Lifecycle method called when the activity is created.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityNewIssue);
        productName = getIntent().getStringExtra("PRODUCT_NAME");
        // A missing id extra defaults to 0 and is sent as 0.
        vendorItemId = getIntent().getIntExtra("VENDOR_ITEM_ID", 0);
        vendorId = getIntent().getIntExtra("VENDOR_ID", 0);
        imagePickerHelper = ImagePicker.create(this);
        // Every preview load is limited to 600 by 600.
        imageOptions = new ImageRequestOptions().override(600, 600).copy();
        // initViews runs after productName is read because it builds the header from it.
        initViews();
    }
}
