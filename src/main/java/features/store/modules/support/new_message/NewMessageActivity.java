/*
 * Lets the user write a message for the ticketId passed in the intent, optionally attach one
 * image, and send it. The image comes from the camera or the gallery. Either result is passed on
 * under cropRequestCode, and that result goes to compressAndPreviewImage, which stores
 * selectedImagePath and shows the preview. On send, a non-empty selectedImagePath runs UploadTask
 * first, which stores uploadedImageName and then starts MessageTask. Without an image, MessageTask
 * runs directly. MessageTask sends ticketId, the text and uploadedImageName, then finishes the
 * activity with RESULT_OK.
 */
package features.store.modules.support.new_message;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import java.io.File;

import shared.common.model.UploadResponse;

public class NewMessageActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {

    /**
     * Set just before the camera is launched and kept in the saved instance state, so the camera
     * branch of onActivityResult can still find the file if the activity was recreated meanwhile.
     */
    private String photoPath;
    /**
     * Becomes non-null only in the compression success callback; a non-empty value is what makes
     * send go through UploadTask, and the remove button clears it.
     */
    private String selectedImagePath;
    /**
     * Starts empty and is reset to empty when the image is removed; MessageTask sends whatever
     * value it holds at that moment.
     */
    private String uploadedImageName = "";
    /**
     * The three request codes must stay distinct, because onActivityResult tells results apart
     * only by these values.
     */
    private final int galleryRequestCode = 10;
    private final int cameraRequestCode = 11;
    private final int cropRequestCode = 12;
    /**
     * Falls back to 0 when the intent has no TICKET_ID extra.
     */
    private int ticketId;
    private com.microsoft.clarity.pl.i imagePicker;
    private com.bumptech.glide.request.RequestOptions requestOptions;
    private AppCompatEditText messageInput;
    private LinearLayoutCompat addImageLayout;
    private CardView imagePreviewCard;
    private AppCompatImageView imagePreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file path after recreation; on a first launch it stays null
        // until launchCameraIntent sets it.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }

        setContentView(com.microsoft.clarity.yd.g.w);
        ticketId = getIntent().getIntExtra("TICKET_ID", 0);
        imagePicker = com.microsoft.clarity.pl.i.c(this);
        // Shared by every preview load, so each decoded preview is sized to 600 by 600 without
        // animation.
        requestOptions = new com.bumptech.glide.request.RequestOptions().override(600, 600).dontAnimate();
        // Must follow setContentView, since findViewById needs the inflated layout.
        bindViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    /**
     * Registers this activity for the five ids that onClick branches on; a new clickable id needs
     * both a listener here and a branch there.
     */
    private void bindViews() {
        messageInput = findViewById(com.microsoft.clarity.yd.f.x7);
        addImageLayout = findViewById(com.microsoft.clarity.yd.f.B7);
        imagePreviewCard = findViewById(com.microsoft.clarity.yd.f.w7);
        imagePreview = findViewById(com.microsoft.clarity.yd.f.y7);

        addImageLayout.setOnClickListener(this);
        imagePreviewCard.setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.z7).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.A7).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.v7).setOnClickListener(this);
    }

    private void launchCameraIntent() {
        // Uses the current time in milliseconds as the file name, so each capture gets its own
        // file, for example a timestamp of 1234 gives 1234.jpg under the app's DCIM folder.
        photoPath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

        // Any exception while building or starting the intent is caught and its message shown, so
        // the activity stays open.
        try {
            startActivityForResult(imagePicker.a(photoPath), cameraRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            com.microsoft.clarity.pl.c.e(this).c(e.getMessage()).d();
        }
    }

    private void launchGalleryPicker(String[] permissions) {
        startActivityForResult(imagePicker.b(), galleryRequestCode);
    }

    /**
     * Both lambdas receive the permission array: one opens the gallery picker, the other shows the
     * denial message.
     */
    private void requestStoragePermission() {
        new com.microsoft.clarity.x6.e.b("android.permission.READ_EXTERNAL_STORAGE")
                .k(ss -> launchGalleryPicker(ss))
                .l(ss -> showStoragePermissionDenied(ss))
                .a(this);
    }

    private void showStoragePermissionDenied(String[] permissions) {
        com.microsoft.clarity.pl.c.e(this)
                .c("\u0639\u062f\u0645 \u0645\u062c\u0648\u0632 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647")
                .d();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results are both passed on under cropRequestCode, so their output
        // returns through the third branch. Results that are not RESULT_OK match no branch and are
        // ignored.
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
            if (data != null) {
                com.microsoft.clarity.pl.h.d(data.getData())
                        .c(10)
                        .a(1, 1)
                        .e(cropRequestCode)
                        .f(this);
            }
        } else if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            // No data intent is read here; the picture is located through photoPath, which was
            // stored before the camera was launched.
            com.microsoft.clarity.pl.h.d(Uri.fromFile(new File(photoPath)))
                    .c(10)
                    .a(1, 1)
                    .e(cropRequestCode)
                    .f(this);
        } else if (requestCode == cropRequestCode && resultCode == RESULT_OK && data != null) {
            // Treats the path of the returned Uri as a file path for the next step.
            compressAndPreviewImage(data.getData().getPath());
        }
    }

    /**
     * Passes the path and the app cache directory to a builder, and receives the resulting file or
     * an error through the anonymous callback.
     */
    private void compressAndPreviewImage(String imagePath) {
        com.microsoft.clarity.ul.e
                .i(this)
                .j(imagePath)
                .h(128)
                .l(getCacheDir().getAbsolutePath())
                .k(new com.microsoft.clarity.ul.f() {
                    @Override
                    public void f() {

                    }

                    @Override
                    public void a(File file) {
                        // The only place selectedImagePath is assigned a file. The add layout is
                        // then swapped for the preview card, which send later relies on.
                        selectedImagePath = file.getAbsolutePath();
                        Glide
                                .with(NewMessageActivity.this)
                                .load(selectedImagePath)
                                .apply(requestOptions)
                                .into(imagePreview);
                        addImageLayout.setVisibility(View.GONE);
                        imagePreviewCard.setVisibility(View.VISIBLE);
                    }

                    // On failure selectedImagePath is left as it was, so an image chosen earlier
                    // stays attached.
                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        com.microsoft.clarity.pl.c.e(getApplicationContext()).c("خطا در بارگذاری تصویر").d();
                    }
                }).i();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the ids registered in bindViews. Ids that match no branch do nothing.
        int id = view.getId();
        if (id == com.microsoft.clarity.yd.f.z7) {
            onBackPressed();
            return;
        } else if (id == com.microsoft.clarity.yd.f.B7 || id == com.microsoft.clarity.yd.f.w7) {
                // Tapping the preview card opens the same dialog as the add layout, so the image
                // can be replaced. Callback a dismisses and opens the camera, b dismisses and
                // requests storage permission, and c does nothing.
                new com.microsoft.clarity.jl.a(this, "\u0627\u0641\u0632\u0648\u062f\u0646 \u062a\u0635\u0648\u06cc\u0631", false) {
                    @Override
                    public void a(com.microsoft.clarity.jl.a dialog) {
                        dialog.dismiss();
                        launchCameraIntent();
                    }

                    @Override
                    public void b(com.microsoft.clarity.jl.a dialog) {
                        dialog.dismiss();
                        requestStoragePermission();
                    }

                    @Override
                    public void c(com.microsoft.clarity.jl.a dialog) {

                    }
                }.show();
        } else if (id == com.microsoft.clarity.yd.f.A7) {
            // Clears both the path and any uploaded name, so the next send skips the upload and
            // sends an empty name.
            selectedImagePath = null;
            uploadedImageName = "";
            imagePreviewCard.setVisibility(View.GONE);
            addImageLayout.setVisibility(View.VISIBLE);
            return;
        }else if (id == com.microsoft.clarity.yd.f.v7) {
            // An empty text blocks sending even when an image is attached.
            if (messageInput.length() <= 0) {
                com.microsoft.clarity.pl.c.e(this)
                        .c("\u067e\u0627\u0633\u062e \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.")
                        .d();
                return;
            } else if (selectedImagePath != null && selectedImagePath.length() > 0) {
                new NewMessageActivity.UploadTask().execute();
            } else {
                new NewMessageActivity.MessageTask().execute();
            }
        }
    }

    // Uploads the selected image first, then sends the message with the uploaded image name.
    private class UploadTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.ae.a uploadService;
        private final String uploadTarget = "upload_image";
        private com.microsoft.clarity.rl.b progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(NewMessageActivity.this, false);
            progressDialog.show();
            uploadService = new com.microsoft.clarity.ae.a(getApplicationContext(), uploadTarget);
            // Passes the service and this task to the builder; this task's b, c and a methods
            // manage the error dialog.
            com.microsoft.clarity.wk.e.m(NewMessageActivity.this).l(uploadService).j(this).e();
        }

        @Override
        protected UploadResponse doInBackground(Object... objects) {
            // Runs off the main thread; the response is handed to onPostExecute.
            return uploadService.A(selectedImagePath);
        }

        @Override
        protected void onPostExecute(Object result) {
            onUploadSuccess((UploadResponse) result);
        }

        /**
         * Stores the uploaded name before starting MessageTask, so the message is sent only after
         * the upload has returned and carries that name.
         */
        protected void onUploadSuccess(UploadResponse uploadResponse) {
            super.onPostExecute(uploadResponse);
            uploadedImageName = uploadResponse.getName();
            progressDialog.dismiss();
            new NewMessageActivity.MessageTask().execute();
        }

        @Override
        public void b(Exception e, int i, String s, String s1, com.microsoft.clarity.rl.c errorDialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (i == 401) {
                    com.microsoft.clarity.pl.b.d(NewMessageActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            new NewMessageActivity.UploadTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
        }
    }

    private class MessageTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a messageService;
        private String messageText;
        private final String messageType = "new_message";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(NewMessageActivity.this, false);
            progressDialog.show();
            // Reads the text here on the main thread, because doInBackground must not touch views.
            messageText = messageInput.getText().toString();
            messageService = new com.microsoft.clarity.ae.a(getApplicationContext(), messageType);
            com.microsoft.clarity.wk.e.m(NewMessageActivity.this).l(messageService).j(this).e();
        }

        @Override
        protected Void doInBackground(Object... objects) {
            // uploadedImageName is read at this point; on the image path UploadTask has set it
            // before creating this task.
            messageService.h0(ticketId, messageText, uploadedImageName);
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            onMessageSent((Void) result);
        }

        /**
         * Sets RESULT_OK before finishing, so the calling screen receives the result.
         */
        protected void onMessageSent(Void aVoid) {
            super.onPostExecute(aVoid);
            com.microsoft.clarity.pl.c.e(getApplicationContext())
                    .c("\u067e\u0627\u0633\u062e \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.")
                    .d();
            progressDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void b(Exception e, int i, String s, String s1, com.microsoft.clarity.rl.c errorDialog) {
            // Same handling as in UploadTask: cancel, skip UI work if finishing, route 401 to
            // pl.b.d, and otherwise show the error dialog.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (i == 401) {
                    com.microsoft.clarity.pl.b.d(NewMessageActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            new NewMessageActivity.MessageTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
        }
    }
}
