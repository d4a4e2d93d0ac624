/*
 * Lets the user write a ticket to a chosen vendor, with an optional picture. A picture comes from
 * the camera or the gallery and passes through a crop step. compressAndPreview then leaves the
 * resulting file's path in imagePath and shows it. The submit view checks title, vendor and
 * description and asks for confirmation. startSubmit then either runs ImageUploadTask, whose
 * onPostExecute saves the returned name and chains TicketSubmitTask, or runs TicketSubmitTask
 * directly. A successful submit sets RESULT_OK and finishes. The vendors to choose from arrive in
 * the VENDORS extra.
 */
package features.store.modules.vendor_ticket.new_ticket_product;

import android.Manifest;
import android.app.Activity;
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

import com.microsoft.clarity.pl.h;
import com.microsoft.clarity.pl.i;

import features.store.model.VendorItem;

import java.io.File;
import java.util.List;

import shared.common.model.UploadResponse;

public class NewTicketToVendorActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {
    /**
     * The three request codes must differ because onActivityResult tells gallery, camera and crop
     * results apart by them alone.
     */
    private final int galleryRequestCode = 10;
    private final int cameraRequestCode = 11;
    private final int cropRequestCode = 12;

    //views
    private AppCompatEditText titleInput;
    private AppCompatEditText descriptionInput;
    private AppCompatTextView vendorNameText;
    private LinearLayoutCompat addImageLayout;
    private CardView imageCard;
    private AppCompatImageView imagePreview;

    //data
    private com.bumptech.glide.request.RequestOptions requestOptions;
    private List<VendorItem> vendors;
    /**
     * Path of the prepared picture; null or empty means no picture, which makes startSubmit skip
     * the upload.
     */
    private String imagePath;
    private i imagePicker;
    /**
     * Camera output path; the camera branch of onActivityResult reads the file from this field,
     * not from the returned intent.
     */
    private String photoPath;
    /**
     * Empty until an upload succeeds; TicketSubmitTask sends it as it is, so a ticket without a
     * picture goes out with an empty name.
     */
    private String uploadedImageName = "";
    /**
     * Set only by showVendorPicker; TicketSubmitTask reads both of its ids from it.
     */
    private VendorItem selectedVendor;

    private void compressAndPreview(String imagePath) {
        com.microsoft.clarity.ul.e.i(this)
                .j(imagePath)
                .h(128)
                .l(getCacheDir().getAbsolutePath())
                .k(new com.microsoft.clarity.ul.f() {
                    @Override
                    public void f() {
                    }

                    @Override
                    public void a(File file) {
                        // The callback's file replaces the cropped path, so the upload sends this
                        // file. The add-picture layout is hidden and the preview card is shown in
                        // its place.
                        NewTicketToVendorActivity.this.imagePath = file.getAbsolutePath();
                        com.bumptech.glide.Glide.with(NewTicketToVendorActivity.this)
                                .load(NewTicketToVendorActivity.this.imagePath)
                                .apply(NewTicketToVendorActivity.this.requestOptions)
                                .into(NewTicketToVendorActivity.this.imagePreview);
                        NewTicketToVendorActivity.this.addImageLayout.setVisibility(View.GONE);
                        NewTicketToVendorActivity.this.imageCard.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure imagePath keeps its earlier value and only an error message
                        // is shown.
                        error.printStackTrace();
                        com.microsoft.clarity.pl.c.e(NewTicketToVendorActivity.this.getApplicationContext())
                                .c("خطا در بارگذاری تصویر")
                                .d();
                    }
                })
                .i();
    }

    private class ImageUploadTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String tag = "upload_image";
        private com.microsoft.clarity.ae.a request;
        private com.microsoft.clarity.rl.b progressDialog;

        @Override
        protected UploadResponse doInBackground(Object... objects) {
            // request is built in onPreExecute, which runs before doInBackground, so it is set
            // here.
            return request.A(imagePath);
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            UploadResponse response = (UploadResponse) o;
            // The name is stored before the ticket task starts because TicketSubmitTask sends
            // uploadedImageName. This progress dialog is closed first because the ticket task
            // opens its own.
            uploadedImageName = response.getName();
            progressDialog.dismiss();
            new TicketSubmitTask().execute();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(NewTicketToVendorActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(NewTicketToVendorActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int code, String title, String message, com.microsoft.clarity.rl.c dialog) {
            // cancel(true) stops onPostExecute, so no ticket is sent after a failed upload; code
            // 401 is handed to com.microsoft.clarity.pl.b.d rather than showing the dialog.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(NewTicketToVendorActivity.this);
                } else
                    dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A new instance is built for the retry since an AsyncTask instance can execute only
            // once.
            new ImageUploadTask().execute();
        }
    }

    private class TicketSubmitTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private final String tag = "new_ticket_to_vendor";
        private com.microsoft.clarity.ae.a request;
        private com.microsoft.clarity.rl.b progressDialog;
        private String title;
        private String description;

        @Override
        protected Void doInBackground(Object... objects) {
            // Both ids come from selectedVendor, and uploadedImageName is empty when no picture
            // was chosen or it was removed.
            request.l0(title, description, uploadedImageName, selectedVendor.getVendor_item_id(),selectedVendor.getVendor_id());
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            com.microsoft.clarity.pl.c.e(NewTicketToVendorActivity.this.getApplicationContext())
                    .c("تیکت با موفقیت ارسال شد.")
                    .d();
            progressDialog.dismiss();
            // RESULT_OK tells the starting activity that a ticket was created, just before this
            // one closes.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(NewTicketToVendorActivity.this, false);
            progressDialog.show();
            // The inputs are read here on the main thread because doInBackground runs on a worker
            // thread, where views should not be touched.
            title = titleInput.getText().toString();
            description = descriptionInput.getText().toString();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(NewTicketToVendorActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int code, String title, String message, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(NewTicketToVendorActivity.this);
                } else
                    dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // The retry rebuilds the task, so its onPreExecute reads the current title and
            // description again.
            new TicketSubmitTask().execute();
        }
    }

    private void startSubmit(com.microsoft.clarity.rl.c dialog) {
        dialog.dismiss();
        // imagePath decides between upload-then-submit and submit-only; the confirmation dialog is
        // closed first either way.
        if (imagePath != null && imagePath.length() > 0) {
            new ImageUploadTask().execute();
        } else {
            new TicketSubmitTask().execute();
        }
    }

    private void openGallery(String[] permissions) {
        startActivityForResult(imagePicker.b(), galleryRequestCode);
    }

    private void onPermissionDenied(String[] permissions) {
        com.microsoft.clarity.pl.c.e(this)
                .c("عدم مجوز دسترسی به حافظه")
                .d();
    }

    private void requestGalleryPermission() {
        // Only the gallery path goes through this permission request; launchCamera starts the
        // camera without one.
        new com.microsoft.clarity.x6.e.b(Manifest.permission.READ_EXTERNAL_STORAGE)
                .k(this::openGallery)
                .l(this::onPermissionDenied)
                .a(this);
    }

    private void initViews() {
        titleInput = findViewById(com.microsoft.clarity.yd.f.F7);
        descriptionInput = findViewById(com.microsoft.clarity.yd.f.E7);
        vendorNameText = findViewById(com.microsoft.clarity.yd.f.L7);
        addImageLayout = findViewById(com.microsoft.clarity.yd.f.J7);
        imageCard = findViewById(com.microsoft.clarity.yd.f.D7);
        imagePreview = findViewById(com.microsoft.clarity.yd.f.G7);
        addImageLayout.setOnClickListener(this);
        imageCard.setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.H7).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.I7).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.C7).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.K7).setOnClickListener(this);
    }

    private void showVendorPicker() {
        // Without a VENDORS extra, vendors is null and tapping the vendor row does nothing.
        if (vendors != null) {
            new com.microsoft.clarity.mf.a(this, vendors) {
                @Override
                public void L(VendorItem selectedVendorItem) {
                    // selectedVendor and the name text are set together here; the submit check
                    // reads only the text.
                    selectedVendor = selectedVendorItem;
                    vendorNameText.setText(selectedVendorItem.getStore_name());
                }
            }.show();
        }
    }

    private void launchCamera() {
        // Each shot gets a new file, named from the current time in milliseconds, inside the app's
        // external DCIM folder.
        photoPath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        try {
            // Any exception while starting the camera is shown as a message instead of ending the
            // activity.
            startActivityForResult(imagePicker.a(photoPath), cameraRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            com.microsoft.clarity.pl.c.e(this)
                    .c(e.getMessage())
                    .d();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results both feed the same crop chain, which is given
        // galleryRequestCode and cropRequestCode; the crop result is recognised by cropRequestCode
        // in the last branch.
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                h.d(data.getData())
                        .c(galleryRequestCode)
                        .a(1, 1)
                        .e(cropRequestCode)
                        .f(this);
            }
        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            // The camera result is read from photoPath, so this branch does not depend on data.
            h.d(Uri.fromFile(new File(photoPath)))
                    .c(galleryRequestCode)
                    .a(1, 1)
                    .e(cropRequestCode)
                    .f(this);
        } else if (requestCode == cropRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // Only the crop result reaches compressAndPreview, so every picture is cropped before
            // it is previewed and stored in imagePath.
            compressAndPreview(data.getData().getPath());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.microsoft.clarity.yd.f.H7) {
            onBackPressed();
        } else if (v.getId() == com.microsoft.clarity.yd.f.J7 || v.getId() == com.microsoft.clarity.yd.f.D7) {
            new com.microsoft.clarity.jl.a(this, "افزودن تصویر", false) {
                @Override
                public void a(com.microsoft.clarity.jl.a dialog) {
                    dialog.dismiss();
                    launchCamera();
                }

                @Override
                public void b(com.microsoft.clarity.jl.a dialog) {
                    dialog.dismiss();
                    requestGalleryPermission();
                }

                @Override
                public void c(com.microsoft.clarity.jl.a dialog) {
                }
            }.show();
        } else if (v.getId() == com.microsoft.clarity.yd.f.I7) {
            // Clearing imagePath and uploadedImageName makes startSubmit skip the upload, and the
            // ticket goes out without a picture.
            imagePath = null;
            uploadedImageName = "";
            imageCard.setVisibility(View.GONE);
            addImageLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == com.microsoft.clarity.yd.f.K7) {
            showVendorPicker();
        } else if (v.getId() == com.microsoft.clarity.yd.f.C7) {
            // The checks run title, then vendor name, then description, and only the first missing
            // field is reported. Only when all three are non-empty does the confirmation dialog
            // appear, with startSubmit on its confirm button.
            if (titleInput.length() > 0) {
                if (vendorNameText.getText().length() > 0) {
                    if (descriptionInput.length() > 0) {
                        com.microsoft.clarity.rl.c.g(this, false)
                                .f("ارسال تیکت")
                                .c("از ثبت این تیکت مطمئن هستید؟")
                                .e("بله", this::startSubmit)
                                .d("بازگشت", Dialog::dismiss)
                                .show();
                    } else {
                        com.microsoft.clarity.pl.c.e(this)
                                .c("توضیحات را وارد کنید.")
                                .d();
                    }
                } else {
                    com.microsoft.clarity.pl.c.e(this)
                            .c("وندور را مشخص کنید.")
                            .d();
                }
            } else {
                com.microsoft.clarity.pl.c.e(this)
                        .c("عنوان را وارد کنید.")
                        .d();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the camera branch can still find the photo if the activity is recreated while
        // the camera app is in front.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoPath is restored before anything else, so a pending camera result finds it.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(com.microsoft.clarity.yd.g.y);
        // A missing VENDORS extra leaves vendors null, which showVendorPicker checks.
        vendors = (List<VendorItem>) getIntent().getSerializableExtra("VENDORS");
        imagePicker = i.c(this);
        requestOptions = new com.bumptech.glide.request.RequestOptions().override(600, 600).centerCrop();
        initViews();
    }
}
