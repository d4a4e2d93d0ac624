/*
 * Android screen for writing a ticket to a vendor, with a subject, a description and an optional
 * image. The attach button or the preview card opens a camera-or-gallery chooser. onActivityResult
 * then sends either result to a 1:1 crop, and compressAndShowImage compresses the cropped file and
 * shows it. Submit checks both text fields and asks for confirmation. onSubmitConfirmed then runs
 * UploadImageTask, which chains into SubmitTicketTask, or runs SubmitTicketTask alone when nothing
 * is attached. The steps pass their work along through the fields selectedImagePath,
 * uploadedFileName and cameraImagePath.
 */
package features.store.modules.vendor_ticket.new_ticket_vendor;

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
import com.microsoft.clarity.i.b;
import com.microsoft.clarity.pl.h;
import com.microsoft.clarity.pl.i;

import features.store.model.Vendor;

import java.io.File;

import shared.common.model.UploadResponse;

public class NewTicketToVendorActivity extends b implements View.OnClickListener {
    /**
     * Request codes derive from 10: gallery is 10, camera 11, crop 12. onActivityResult tells the
     * three results apart only by these values, so they must stay distinct.
     */
    private final int galleryRequestCode = 10;
    private final int cameraRequestCode = galleryRequestCode + 1;
    private final int cropRequestCode = galleryRequestCode + 2;

    private Vendor vendor;

    private i imagePicker;
    private com.bumptech.glide.request.RequestOptions imageOptions;

    private AppCompatEditText subjectInput, descriptionInput;
    private AppCompatTextView pickerLabel;
    private LinearLayoutCompat attachButton;
    private CardView imagePreviewCard;
    private AppCompatImageView imagePreview;
    /**
     * cameraImagePath is set before the camera starts and read when its result arrives.
     * selectedImagePath holds the compressed image and is null when nothing is attached.
     */
    private String cameraImagePath, selectedImagePath;

    /**
     * Server-side name of the uploaded image. It stays empty when no image is attached, and
     * SubmitTicketTask sends that empty value as the file name.
     */
    private String uploadedFileName = "";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera result may reach a recreated instance of this activity, so the capture path
        // is saved here and restored in onCreate; otherwise the camera branch of onActivityResult
        // would have no path.
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
        setContentView(com.microsoft.clarity.yd.g.z);
        // The launching intent must carry a Vendor under "VENDOR_ITEM", because SubmitTicketTask
        // reads its id.
        this.vendor = (Vendor) getIntent().getSerializableExtra("VENDOR_ITEM");

        imagePicker = i.c(this);
        // Preview images are resized to 600 by 600 and center-cropped before display.
        imageOptions = new com.bumptech.glide.request.RequestOptions()
                .override(600, 600)
                .centerCrop();

        bindViews();
    }

    private void bindViews() {
        subjectInput = findViewById(com.microsoft.clarity.yd.f.F7);
        descriptionInput = findViewById(com.microsoft.clarity.yd.f.E7);
        pickerLabel = findViewById(com.microsoft.clarity.yd.f.L7);
        attachButton = findViewById(com.microsoft.clarity.yd.f.J7);
        imagePreviewCard = findViewById(com.microsoft.clarity.yd.f.D7);
        imagePreview = findViewById(com.microsoft.clarity.yd.f.G7);

        attachButton.setOnClickListener(this);
        imagePreviewCard.setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.H7).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.I7).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.C7).setOnClickListener(this);
    }

    /**
     * First step of a submit with an image. It uploads selectedImagePath off the main thread,
     * stores the returned name and then starts SubmitTicketTask, so the ticket always carries the
     * fresh upload name.
     */
    private class UploadImageTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String requestTag = "upload_image";
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a uploadRequest;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(NewTicketToVendorActivity.this, false);
            progressDialog.show();
            uploadRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), requestTag);
            // Registers this task as the request's callback listener, so the error and retry
            // callbacks below reach it.
            com.microsoft.clarity.wk.e.m(NewTicketToVendorActivity.this).l(uploadRequest).j(this).e();
        }

        @Override
        protected UploadResponse doInBackground(Object... params) {
            // Runs off the main thread. The returned UploadResponse arrives in onPostExecute,
            // which casts it back.
            return uploadRequest.A(selectedImagePath);
        }

        protected void handleUploadResult(UploadResponse response) {
            super.onPostExecute(response);

            // Must be stored before SubmitTicketTask starts, since that task reads
            // uploadedFileName in its own background step.
            uploadedFileName = response.getName();

            progressDialog.dismiss();
            new SubmitTicketTask().execute();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleUploadResult((UploadResponse) result);
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int statusCode, String serverError, String showError, com.microsoft.clarity.rl.c dialog) {
            // Error path: the task is cancelled and, unless the activity is finishing, the
            // progress dialog closes. Status 401 takes a separate branch; any other status shows
            // the dialog passed in.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (statusCode == 401) {
                    com.microsoft.clarity.pl.b.d(NewTicketToVendorActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retry creates a new task, because an AsyncTask instance can only be executed once.
            new UploadImageTask().execute();
        }
    }

    private class SubmitTicketTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String requestTag = "new_ticket_to_vendor";
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a ticketRequest;
        private String subject, description;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(NewTicketToVendorActivity.this, false);
            progressDialog.show();
            // Text is read here on the main thread, since doInBackground runs on a worker thread
            // and must not touch the views.
            subject = subjectInput.getText().toString();
            description = descriptionInput.getText().toString();
            ticketRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), requestTag);
            com.microsoft.clarity.wk.e.m(NewTicketToVendorActivity.this).l(ticketRequest).j(this).e();
        }

        @Override
        protected Void doInBackground(Object... params) {
            // Sends subject, description, the uploaded file name (empty when there is no image)
            // and the vendor id.
            ticketRequest.k0(subject, description, uploadedFileName, vendor.getId());
            // always return null
            return null;
        }

        protected void handleTicketSent(Void unused) {
            super.onPostExecute(unused);
            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("تیکت با موفقیت ارسال شد.").d();
            progressDialog.dismiss();
            // RESULT_OK tells the calling screen that a ticket was sent before this screen closes.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleTicketSent((Void) result);
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int statusCode, String serverError, String showError, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (statusCode == 401) {
                    com.microsoft.clarity.pl.b.d(NewTicketToVendorActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new SubmitTicketTask().execute();
        }
    }

    // IMAGE PICKER STUFF

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery results (10) and camera results (11) both go to the 1:1 crop under code 12. Only
        // the crop result (12) is compressed and shown. Cancelled results and a null gallery
        // intent are ignored.
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK) { // crop the picked image
            if (data != null) {
                h.d(data.getData()).c(galleryRequestCode)
                        .a(1, 1).e(cropRequestCode).f(this);
            }
        } else if (requestCode == cameraRequestCode && resultCode == RESULT_OK) { // crop the captured image
            // The camera returns no data here, so the image is found through the path saved before
            // launch.
            h.d(Uri.fromFile(new File(cameraImagePath)))
                    .c(galleryRequestCode).a(1, 1).e(cropRequestCode).f(this);
        } else if (requestCode == cropRequestCode && resultCode == RESULT_OK) { // compress and show final image
            if (data != null) {
                compressAndShowImage(data.getData().getPath());
            }
        }
    }

    private void compressAndShowImage(String imagePath) {
        // Compresses the cropped file into the app cache directory. Only the success callback a
        // changes state; f does nothing and onError only logs.
        com.microsoft.clarity.ul.e.i(this).j(imagePath).h(128)
                .l(getCacheDir().getAbsolutePath()).k(new com.microsoft.clarity.ul.f() {
                    @Override
                    public void f() {
                    }

                    @Override
                    public void a(File result) {
                        // getting the compressed image as a file it self
                        selectedImagePath = result.getAbsolutePath();

                        // Points selectedImagePath at the compressed copy, so the upload sends
                        // that copy rather than the crop output.
                        Glide.with(NewTicketToVendorActivity.this).load(selectedImagePath)
                                .apply(imageOptions).into(imagePreview);
                        // Swaps the attach button for the preview card. The clear handler in
                        // onClick swaps them back.
                        attachButton.setVisibility(View.GONE);
                        imagePreviewCard.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        com.microsoft.clarity.pl.c.e(getApplicationContext())
                                .c("خطا در بارگذاری تصویر").d();
                    }
                }).i();
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == com.microsoft.clarity.yd.f.H7) onBackPressed();
        else if (viewID == com.microsoft.clarity.yd.f.J7 || viewID == com.microsoft.clarity.yd.f.D7) { // handle user picking image
            // Chooser callbacks: a leads to the camera, b to the gallery, and c does nothing.
            new com.microsoft.clarity.jl.a(this, "افزودن تصویر", false) {
                @Override
                public void a(com.microsoft.clarity.jl.a dialog) {
                    dialog.dismiss();
                    captureFromCamera();
                }

                @Override
                public void b(com.microsoft.clarity.jl.a dialog) {
                    dialog.dismiss();
                    pickFromGallery();
                }

                @Override
                public void c(com.microsoft.clarity.jl.a dialog) {
                }
            }.show();
        } else if (viewID == com.microsoft.clarity.yd.f.I7) { // handle clearing image
            // Both fields are reset, so a later submit skips the upload and sends an empty file
            // name.
            selectedImagePath = null;
            uploadedFileName = "";
            imagePreviewCard.setVisibility(View.GONE);
            attachButton.setVisibility(View.VISIBLE);
        } else if (viewID == com.microsoft.clarity.yd.f.C7) { // handle submit
            // Subject is checked first, so when both fields are empty only the subject message
            // appears.
            if (subjectInput.length() > 0) {
                if (descriptionInput.length() > 0) {
                    com.microsoft.clarity.rl.c.g(this, false).f("ارسال تیکت").c("از ثبت این تیکت "
                            + "مطمئن هستید؟").e("بله", dialog -> onSubmitConfirmed(dialog)).d("بازگشت",
                            Dialog::dismiss).show();
                } else {
                    com.microsoft.clarity.pl.c.e(this).c("توضیحات را وارد کنید.").d();
                }
            } else {
                com.microsoft.clarity.pl.c.e(this).c("عنوان را وارد کنید.").d();
            }
        }
    }

    // upload the attached image first if there is one, otherwise send the ticket directly
    private void onSubmitConfirmed(com.microsoft.clarity.rl.c dialog) {
        // Confirmation dialog: "yes" goes to onSubmitConfirmed, "back" just dismisses it.
        dialog.dismiss();
        String imagePath = selectedImagePath;
        // An empty path counts as no attachment, the same as null.
        if (imagePath != null && imagePath.length() > 0) {
            new UploadImageTask().execute();
        } else {
            new SubmitTicketTask().execute();
        }
    }

    private void pickFromGallery() {
        // Only the gallery path asks for storage permission; the camera path starts directly.
        requestStoragePermission();
    }

    private void captureFromCamera() {
        launchCamera();
    }

    private void launchCamera() {
        // Builds a unique file under the app's external DCIM directory, as "<dir>/<millis>.jpg",
        // so each capture gets a fresh name.
        cameraImagePath = getExternalFilesDir(Environment.DIRECTORY_DCIM)
                .getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

        try {
            Intent intent = imagePicker.a(cameraImagePath);
            startActivityForResult(intent, cameraRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure building or starting the camera intent is logged, and its message is
            // passed on for display.
            com.microsoft.clarity.pl.c.e(this).c(e.getMessage()).d();
        }

    }

    private void requestStoragePermission() {
        // Asks for READ_EXTERNAL_STORAGE. Granted continues to the gallery; denied only shows a
        // message.
        new com.microsoft.clarity.x6.e.b("android.permission.READ_EXTERNAL_STORAGE")
                .k(permissions -> onStoragePermissionGranted(permissions))
                .l(permissions -> onStoragePermissionDenied(permissions)).a(this);
    }

    private void onStoragePermissionDenied(String[] permissions) {
        com.microsoft.clarity.pl.c.e(this).c("عدم مجوز دسترسی به حافظه").d();
    }

    private void onStoragePermissionGranted(String[] permissions) {
        // Launches the gallery with request code 10, whose result onActivityResult sends on to the
        // crop.
        startActivityForResult(imagePicker.b(), galleryRequestCode);
    }
}
