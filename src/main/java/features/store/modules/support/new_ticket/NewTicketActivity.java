/*
 * Collects a support ticket's title, description and an optional image, then sends it to the
 * server. The image comes from the camera or the gallery, the gallery only after the storage
 * permission callback, and goes through a request under cropRequestCode. The result is then
 * processed into the cache directory and previewed with Glide, and its path is kept in imagePath.
 * On submit, after both fields are checked and a confirmation dialog, confirmSubmit runs
 * ImageUploadTask first when imagePath is set. That task stores the returned name in uploadedName
 * and then starts TicketSubmitTask, which sends title, description and that name, sets RESULT_OK
 * and finishes.
 */
package features.store.modules.support.new_ticket;

import android.Manifest;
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

import com.microsoft.clarity.pl.h;
import com.microsoft.clarity.pl.i;

import java.io.File;

import shared.common.model.UploadResponse;

/**
 * NewTicketActivity is the class responsible for handling new support ticket
 * -: it sends new requests to the server
 */

public class NewTicketActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {

    /**
     * Name returned by the image upload and sent with the ticket; it stays empty until an upload
     * succeeds and is reset to empty by the remove-image button.
     */
    private String uploadedName = "";
    private AppCompatEditText titleEdit, descriptionEdit;
    private LinearLayoutCompat uploadPlaceholder;
    private AppCompatImageView imageView;
    private i imagePicker;
    /**
     * File the camera is asked to write to; it is set before launching and read back in
     * onActivityResult, so it is saved in onSaveInstanceState in case the activity is recreated
     * while the camera app is in front.
     */
    private String cameraFilePath;
    /**
     * Absolute path of the processed image in the cache directory; a non-empty value makes
     * confirmSubmit upload the image before sending the ticket.
     */
    private String imagePath;
    private CardView imageContainer;
    private com.bumptech.glide.request.RequestOptions glideOptions;
    /**
     * These codes tell the three results apart in onActivityResult, so they must stay distinct.
     */
    private final int galleryRequestCode = 10, cameraRequestCode = 11, cropRequestCode = 12;

    /**
     * AsyncTask to upload an image
     */
    private class ImageUploadTask extends AsyncTask<Void, Void, UploadResponse> implements com.microsoft.clarity.wk.e.a {

        private final String uploadTag = "upload_image";
        private com.microsoft.clarity.rl.b progressDialog;

        private com.microsoft.clarity.ae.a apiService;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(NewTicketActivity.this, false);
            progressDialog.show();
            // The api service is built with this task's tag, and this task is passed as the
            // callback, whose methods a, b and c below handle the given dialog.
            apiService = new com.microsoft.clarity.ae.a(getApplicationContext(), uploadTag);
            com.microsoft.clarity.wk.e.m(NewTicketActivity.this).l(apiService)
                    .j(this).e();
        }

        @Override
        protected UploadResponse doInBackground(Void... voids) {
            // Runs on a worker thread and reads imagePath at run time, so the path must not change
            // between submit and here.
            return apiService.A(imagePath);
        }

        @Override
        protected void onPostExecute(UploadResponse uploadResponse) {
            super.onPostExecute(uploadResponse);

            // Only after the name is stored is the ticket task started, so the ticket always
            // carries the name of the image just uploaded.
            uploadedName = uploadResponse.getName();
            progressDialog.dismiss();

            new TicketSubmitTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception error, int returnCode, String title, String message, com.microsoft.clarity.rl.c dialog) {
            // Cancelling stops AsyncTask from calling onPostExecute, so no ticket is sent after a
            // failed upload. The isFinishing check avoids touching dialogs of a closing activity.
            // On return code 401 the error dialog is not shown.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (returnCode == 401) {
                    com.microsoft.clarity.pl.b.d(NewTicketActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // An AsyncTask instance can run only once, so a retry needs a fresh task, which
            // re-reads imagePath and uploads again.
            new ImageUploadTask().execute();
        }

    }

    /**
     * AsyncTask responsible for submitting ticket data to the server
     */
    private class TicketSubmitTask extends AsyncTask<Void, Void, Void> implements com.microsoft.clarity.wk.e.a {

        private final String ticketTag = "new_ticket";
        private String title;
        private String description;
        private com.microsoft.clarity.rl.b progressDialog;

        private com.microsoft.clarity.ae.a apiService;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(NewTicketActivity.this, false);
            progressDialog.show();

            // Field text is copied here on the UI thread, because doInBackground must not touch
            // views.
            title = titleEdit.getText().toString();
            description = descriptionEdit.getText().toString();
            apiService = new com.microsoft.clarity.ae.a(getApplicationContext(), ticketTag);
            com.microsoft.clarity.wk.e.m(NewTicketActivity.this)
                    .l(apiService).j(this).e();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The result is ignored; success is handled in onPostExecute and failures arrive
            // through b.
            apiService.j0(title, description, uploadedName);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            com.microsoft.clarity.pl.c.e(getApplicationContext())
                    .c("تیکت با موفقیت ارسال شد.")
                    .d();
            progressDialog.dismiss();
            // The caller receives RESULT_OK before the activity closes.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception error, int returnCode, String title, String message, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (returnCode == 401) {
                    com.microsoft.clarity.pl.b.d(NewTicketActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retry uses a new task for the same once-only reason as the upload retry, and
            // re-reads both fields.
            new TicketSubmitTask().execute();
        }


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putString("cameraFilePath", cameraFilePath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on a fresh start, so cameraFilePath is only restored after recreation.
        if (savedInstanceState != null) {
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
        }
        setContentView(com.microsoft.clarity.yd.g.x);
        imagePicker = i.c(NewTicketActivity.this);
        // Glide decodes the preview at most 600 by 600 and without a fade animation.
        glideOptions = new com.bumptech.glide.request.RequestOptions().override(600, 600).dontAnimate();
        bindViews();
    }

    private void bindViews() {
        titleEdit = (AppCompatEditText) findViewById(com.microsoft.clarity.yd.f.F7);
        descriptionEdit = (AppCompatEditText) findViewById(com.microsoft.clarity.yd.f.E7);
        uploadPlaceholder = (LinearLayoutCompat) findViewById(com.microsoft.clarity.yd.f.J7);
        imageContainer = (CardView) findViewById(com.microsoft.clarity.yd.f.D7);
        imageView = (AppCompatImageView) findViewById(com.microsoft.clarity.yd.f.G7);

        // All five clickable views route to onClick. H7 goes back, J7 and D7 open the add-image
        // dialog, I7 removes the image and C7 submits.
        uploadPlaceholder.setOnClickListener(this);
        imageContainer.setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.H7).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.I7).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.C7).setOnClickListener(this);


    }

    private void uploadImage(String path) {
        // Nothing is sent to the server here. The cropped file path, the value 128 and the cache
        // directory are handed on, and callback a receives the resulting File, which becomes
        // imagePath and is previewed.
        com.microsoft.clarity.ul.e.i(NewTicketActivity.this).j(path)
                .h(128)
                .l(getCacheDir().getAbsolutePath())
                .k(new com.microsoft.clarity.ul.f() {
                    @Override
                    public void f() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure imagePath is left unchanged, so an earlier image stays
                        // attached.
                        throwable.printStackTrace();
                        com.microsoft.clarity.pl.c.e(getApplicationContext())
                                .c("خطا در بارگذاری تصویر")
                                .d();
                    }

                    @Override
                    public void a(File file) {
                        imagePath = file.getAbsolutePath();

                        com.bumptech.glide.Glide.with(NewTicketActivity.this).load(imagePath).apply(glideOptions).into(imageView);

                        // Placeholder and preview swap visibility here; the remove branch in
                        // onClick swaps them back.
                        uploadPlaceholder.setVisibility(View.GONE);
                        imageContainer.setVisibility(View.VISIBLE);
                    }
                })
                .i();

    }

    private void requestStoragePermission() {
        // openGallery is passed as one callback and showStoragePermissionDenied as the other, so
        // the gallery opens only through the first.
        new com.microsoft.clarity.x6.e.b(Manifest.permission.READ_EXTERNAL_STORAGE)
                .k(perms -> openGallery(perms))
                .l(perms -> showStoragePermissionDenied(perms))
                .a(NewTicketActivity.this);
    }

    private void showStoragePermissionDenied(String[] perms) {
        com.microsoft.clarity.pl.c.e(NewTicketActivity.this)
                .c("عدم مجوز دسترسی به حافظه")
                .d();
    }

    private void openGallery(String[] perms) {
        // The picker's result comes back to onActivityResult under galleryRequestCode.
        startActivityForResult(imagePicker.b(), galleryRequestCode);
    }

    private void launchCamera() {
        // The file name is the current time in milliseconds, for example 1700000000000.jpg, so
        // each capture gets a new file in the app's DCIM folder.
        cameraFilePath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + "/" + System.currentTimeMillis() + ".jpg";
        try {
            startActivityForResult(imagePicker.a(cameraFilePath), cameraRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            com.microsoft.clarity.pl.c.e(NewTicketActivity.this).c(e.getMessage()).d();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK, so a cancelled pick, capture or crop changes nothing.
        // Gallery and camera results both go to the crop request, and only its result reaches
        // uploadImage.
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
            /* gallery picking completed and now image is being cropped */
            if (data != null) {
                // The picked Uri is passed on with cropRequestCode, so its result returns to the
                // last branch here.
                h.d(data.getData())
                        .c(10)
                        .a(1, 1)
                        .e(cropRequestCode)
                        .f(NewTicketActivity.this);
            }

        } else if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            /* camera picking completed and now image is being cropped */
            h.d(Uri.fromFile(new File(cameraFilePath)))
                    .c(10)
                    .a(1, 1)
                    .e(cropRequestCode)
                    .f(NewTicketActivity.this);
        } else if (requestCode == cropRequestCode && resultCode == RESULT_OK) {
            /* image cropping completed and now image is compressed and previewed */
            if (data != null) {
                // The result Uri's path is used directly as a file path for uploadImage.
                Uri resultUri = data.getData();
                uploadImage(resultUri.getPath());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.microsoft.clarity.yd.f.H7) {
            onBackPressed();

        } else if (v.getId() == com.microsoft.clarity.yd.f.J7 || v.getId() == com.microsoft.clarity.yd.f.D7) {
            // Choice a starts the camera, choice b goes through the storage permission to the
            // gallery, and choice c does nothing.
            com.microsoft.clarity.jl.a addImageDialog = new com.microsoft.clarity.jl.a(this, "افزودن تصویر", false) {
                @Override
                public void a(com.microsoft.clarity.jl.a dialog) {
                    dialog.dismiss();
                    launchCamera();
                }

                @Override
                public void b(com.microsoft.clarity.jl.a dialog) {
                    dialog.dismiss();
                    requestStoragePermission();
                }

                @Override
                public void c(com.microsoft.clarity.jl.a dialog) {

                }
            };
            addImageDialog.show();

        } else if (v.getId() == com.microsoft.clarity.yd.f.I7) {
            // Clearing imagePath makes confirmSubmit skip the image upload. uploadedName from an
            // earlier successful upload is cleared too, so the removed image is not sent.
            imagePath = null;
            uploadedName = "";
            imageContainer.setVisibility(View.GONE);
            uploadPlaceholder.setVisibility(View.VISIBLE);

        } else if (v.getId() == com.microsoft.clarity.yd.f.C7) {
            // The title is checked before the description, and each must have at least one
            // character, spaces included. Only when both pass is the confirmation shown, and its
            // positive button calls confirmSubmit.
            if (titleEdit.length() > 0) {
                if (descriptionEdit.length() > 0) {
                    com.microsoft.clarity.rl.c.g(NewTicketActivity.this, false)
                            .f("ارسال تیکت")
                            .c("از ثبت این تیکت مطمئن هستید؟")
                            .e("بله", dialog -> {
                                confirmSubmit(dialog);
                            })
                            .d("بازگشت", dialog -> {
                                dialog.dismiss();
                            }).show();
                } else {
                    com.microsoft.clarity.pl.c.e(NewTicketActivity.this).c("توضیحات را وارد کنید.").d();
                }
            } else {
                com.microsoft.clarity.pl.c.e(NewTicketActivity.this).c("عنوان را وارد کنید.").d();
            }

        }
    }

    private void confirmSubmit(com.microsoft.clarity.rl.c dialog) {
        dialog.dismiss();
        // For example, after a pick imagePath holds a cache path, so the upload runs and then
        // chains the ticket. After the image is removed it is null, so the ticket is sent with an
        // empty uploadedName.
        if (imagePath != null && imagePath.length() > 0) {
            new ImageUploadTask().execute();
        } else {
            new TicketSubmitTask().execute();
        }
    }
}
