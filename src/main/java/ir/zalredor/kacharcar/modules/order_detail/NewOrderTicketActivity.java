/*
 * Lets the user write a support ticket for one order, with a title, a description and an optional
 * picture, and send it to the server. The attach area and the preview card open a handler whose
 * callbacks start either a camera capture into cameraFilePath or a gallery pick once storage
 * permission is granted. Both results are passed on again under cropRequestCode, and the returned
 * file then becomes imagePath with a preview. After the user confirms, UploadImageTask runs first
 * when imagePath is set and stores the server's name, then SubmitTicketTask sends everything. The
 * ACTIVITY_TYPE extra decides how the screen exits after success.
 */
package ir.zalredor.kacharcar.modules.order_detail;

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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.microsoft.clarity.i.b;
import com.microsoft.clarity.pl.h;
import com.microsoft.clarity.pl.i;

import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.modules.order_detail.product_order_detail.ProductOrderDetailActivity;

import java.io.File;

import shared.common.model.UploadResponse;

public class NewOrderTicketActivity extends b implements View.OnClickListener {

    /* MEMBERS */
    private int orderId;
    private String imagePath;
    /**
     * Starts empty, so a ticket without a picture is sent with an empty name. Only
     * UploadImageTask.onPostExecute replaces it, and the remove-image click resets it.
     */
    private String uploadedImageName = "";
    private com.bumptech.glide.request.RequestOptions requestOptions;
    /**
     * Absolute path the camera is told to write to. It is saved in onSaveInstanceState and
     * restored in onCreate, so the camera result can still find the file if the activity was
     * recreated while the camera was open.
     */
    private String cameraFilePath;
    private i imagePicker;

    /* VIEWS */
    private AppCompatEditText titleEdit;
    private AppCompatEditText descriptionEdit;
    private LinearLayoutCompat attachImageLayout;
    private CardView imageCard;
    private AppCompatImageView imageView;

    /* REQUEST CODES */
    private final int galleryRequestCode = 10;
    private final int cameraRequestCode = 11;
    private final int cropRequestCode = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_ticket);

        /* INITIALISE MEMBERS */
        this.orderId = getIntent().getIntExtra("ORDER_ID", 0);
        this.imagePicker = i.c(this);
        // savedInstanceState is only non-null on recreation, which is exactly when a pending
        // camera capture needs its path back.
        if (savedInstanceState != null) {
            this.cameraFilePath = savedInstanceState.getString("CAMERA_FILE_PATH");
        }
        // One options object is built once and reused for every preview: the image is loaded at
        // 600x600 and center-cropped into imageView.
        this.requestOptions = new com.bumptech.glide.request.RequestOptions().override(600, 600).centerCrop();

        this.bindViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CAMERA_FILE_PATH", cameraFilePath);
    }

    /**
     * OPEN CAMERA KINDLY
     */
    private void launchCamera() {
        // The file is named after the current time in milliseconds and placed in the app-specific
        // DCIM directory, so each capture gets its own path. The path is set before launching so
        // onActivityResult can read the file back.
        cameraFilePath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        try {
            // Any exception thrown while building or starting the camera intent is caught here,
            // and only its message is passed on to the user.
            this.startActivityForResult(imagePicker.a(cameraFilePath), cameraRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            com.microsoft.clarity.pl.c.e(this).c(e.getMessage()).d();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch also requires RESULT_OK, so a cancelled pick, capture or crop changes
        // nothing.
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Gallery result: the picked content URI is passed on with a 1:1 ratio, and its
                // outcome returns to this method under cropRequestCode.
                h
                        .d(data.getData())
                        .c(requestCode)
                        .a(1, 1)
                        .e(cropRequestCode)
                        .f(this);
            }
        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            // The camera's data intent is not read here. The image is taken from the file at
            // cameraFilePath, which was chosen before launch.
            h
                    .d(Uri.fromFile(new File(cameraFilePath)))
                    .c(10)
                    .a(1, 1)
                    .e(cropRequestCode)
                    .f(this);
        } else if (requestCode == cropRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Only the path of the returned URI is used. Nothing reaches the server at this
                // point; sending happens only after submit is confirmed.
                this.uploadImage(data.getData().getPath());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_order_ticket_img_back:
                this.onBackPressed();
                break;
            case R.id.new_order_ticket_ll_attach_image:
            case R.id.new_order_ticket_crd_image:
                // The attach layout and the preview card share this case, so tapping an existing
                // preview offers a replacement. Callback a() goes to the camera, b() to the
                // storage permission request, and c() does nothing.
                new com.microsoft.clarity.jl.a(this, "افزودن تصویر", false) {
                    @Override
                    public void a(com.microsoft.clarity.jl.a dialog) {
                        dialog.dismiss();
                        launchCamera();
                    }

                    @Override
                    public void c(com.microsoft.clarity.jl.a dialog) {

                    }

                    @Override
                    public void b(com.microsoft.clarity.jl.a dialog) {
                        dialog.dismiss();
                        requestStoragePermission();
                    }
                }.show();
                break;
            case R.id.new_order_ticket_img_remove_image:
                // Clearing imagePath makes onSubmitConfirmed skip the upload. Resetting
                // uploadedImageName keeps a name from an earlier upload from being sent with the
                // ticket.
                imagePath = null;
                uploadedImageName = "";
                imageCard.setVisibility(View.GONE);
                attachImageLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.new_order_ticket_btn_submit:
                // The title is checked before the description, so when both are empty only the
                // title message appears. The confirmation dialog opens only when both have at
                // least one character.
                if (titleEdit.length() > 0) {
                    if (descriptionEdit.length() > 0) {
                        com.microsoft.clarity.rl.c.g(this, false)
                                .f("ارسال تیکت")
                                .c("از ثبت این تیکت مطمئن هستید؟")
                                .e("بله", (com.microsoft.clarity.rl.c dialog) -> onSubmitConfirmed(dialog))
                                .d("بازگشت", Dialog::dismiss).show();
                    } else {
                        com.microsoft.clarity.pl.c.e(this).c("توضیحات را وارد کنید.").d();
                    }
                } else {
                    com.microsoft.clarity.pl.c.e(this).c("عنوان را وارد کنید.").d();
                }
                break;
        }
    }

    /**
     * Called from the confirmation's yes button. A null or empty imagePath sends the ticket at
     * once; otherwise the upload runs first and starts SubmitTicketTask itself when done.
     */
    private void onSubmitConfirmed(com.microsoft.clarity.rl.c dialog) {
        dialog.dismiss();
        if (imagePath != null && imagePath.length() > 0) {
            new UploadImageTask().execute();
        } else {
            new SubmitTicketTask().execute();
        }
    }

    /* REQUEST STORAGE PERMISSION */
    private void requestStoragePermission() {
        // The gallery opens only from the grant callback. A denial only shows a message and leaves
        // the attach state unchanged.
        new com.microsoft.clarity.x6.e.b(Manifest.permission.READ_EXTERNAL_STORAGE)
                .k(permissions -> onStoragePermissionGranted(permissions))
                .l(permissions -> onStoragePermissionDenied(permissions))
                .a(this);
    }

    /* CALL WHEN USER GRANT PERMISSION TO READ STORAGE */
    private void onStoragePermissionGranted(String[] permissions) {
        // The gallery result returns under galleryRequestCode, which onActivityResult passes on
        // with a 1:1 ratio.
        this.startActivityForResult(imagePicker.b(), galleryRequestCode);
    }

    /* CALL WHEN USER DENIED PERMISSION TO READ STORAGE */
    private void onStoragePermissionDenied(String[] permissions) {
        com.microsoft.clarity.pl.c.e(this).c("عدم مجوز دسترسی به حافظه").d();
    }

    /**
     * BIND VIEWS
     */
    private void bindViews() {
        /* FIND VIEW BY ID */
        this.titleEdit = findViewById(R.id.new_order_ticket_edt_title);
        this.descriptionEdit = findViewById(R.id.new_order_ticket_edt_description);
        this.attachImageLayout = findViewById(R.id.new_order_ticket_ll_attach_image);
        this.imageCard = findViewById(R.id.new_order_ticket_crd_image);
        this.imageView = findViewById(R.id.new_order_ticket_img);

        /* SET ON CLICK LISTENER */
        this.attachImageLayout.setOnClickListener(this);
        // The card shares the attach case in onClick, as does the layout above.
        this.imageCard.setOnClickListener(this);
        findViewById(R.id.new_order_ticket_img_back).setOnClickListener(this);
        findViewById(R.id.new_order_ticket_img_remove_image).setOnClickListener(this);
        findViewById(R.id.new_order_ticket_btn_submit).setOnClickListener(this);
    }

    /**
     * COMPRESS PICKED IMAGE INTO CACHE AND SHOW ITS PREVIEW
     *
     * @param filePath path of the cropped image
     */
    private void uploadImage(String filePath) {
        // The file at filePath is handed over together with 128 and the cache directory. Success
        // arrives in a(File) below, and failure arrives in onError.
        com.microsoft.clarity.ul.e.i(this)
                .j(filePath)
                .h(128)
                .l(getCacheDir().getAbsolutePath())
                .k(new com.microsoft.clarity.ul.f() {
                    @Override
                    public void f() {

                    }

                    @Override
                    public void a(File file) {
                        // This is the only place imagePath becomes non-empty, which is what makes
                        // the next submit upload the image first.
                        imagePath = file.getAbsolutePath();

                        Glide.with(NewOrderTicketActivity.this).load(imagePath).apply(requestOptions).into(imageView);

                        /* TOGGLE ATTACH IMAGE INTERFACE */
                        attachImageLayout.setVisibility(View.GONE);
                        imageCard.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        com.microsoft.clarity.pl.c.e(getApplicationContext()).c("خطا در بارگذاری تصویر").d();
                    }

                }).i();
    }

    /**
     * <h3>UPLOAD IMAGE TASK</h3>
     * UPLOAD REQUEST IMAGE TO SERVER IN BACKGROUND THREAD
     */
    private class UploadImageTask extends AsyncTask<Object, Void, UploadResponse> implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.rl.b progressDialog;
        private final String requestTag = "upload_image";
        private com.microsoft.clarity.zh.a apiCall;

        /**
         * ON PRE EXECUTE NETWORK REQUEST<br/>
         * setup request parameters
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Init loading dialog
            progressDialog = new com.microsoft.clarity.rl.b(NewOrderTicketActivity.this, false);
            progressDialog.show();

            // Init api call
            apiCall = new com.microsoft.clarity.zh.a(getApplicationContext(), requestTag);

            // The task passes itself along with apiCall. That links the a, b and c callbacks below
            // to this request's failures.
            com.microsoft.clarity.wk.e.m(NewOrderTicketActivity.this).l(apiCall).j(this).e();
        }

        @Override
        protected UploadResponse doInBackground(Object... voids) {
            // Runs on the background thread and reads imagePath as it is at that moment.
            return apiCall.A(imagePath);
        }

        /**
         * ON POST EXECUTE NETWORK REQUEST<br/>
         * do this after network request done in background
         */
        @Override
        protected void onPostExecute(UploadResponse uploadResponse) {
            super.onPostExecute(uploadResponse);
            // The name must be stored before SubmitTicketTask starts, because that task reads
            // uploadedImageName in its own doInBackground.
            uploadedImageName = uploadResponse.getName();
            progressDialog.dismiss();

            new SubmitTicketTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        /**
         * Retry: a new UploadImageTask is created because an AsyncTask instance can execute only
         * once.
         */
        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new UploadImageTask().execute();
        }

        @Override
        public void b(Exception e, int code, String serverMessage, String serverRequestTag, com.microsoft.clarity.rl.c dialog) {
            // Cancelling keeps AsyncTask from calling onPostExecute, so no ticket is submitted
            // after a failed upload. A 401 is handed to a separate handler; any other failure
            // shows the retry dialog.
            this.cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(NewOrderTicketActivity.this);
                } else {
                    dialog.show();
                }
            }
        }
    }


    /**
     * <h3>SUBMIT TICKET TASK</h3>
     * SUBMIT REQUEST INFO TO SERVER IN BACKGROUND THREAD
     */
    private class SubmitTicketTask extends AsyncTask<Object, Void, Void> implements com.microsoft.clarity.wk.e.a {

        private com.microsoft.clarity.zh.a apiCall;
        private com.microsoft.clarity.rl.b progressDialog;

        /**
         * Title and description are copied from the views in onPreExecute on the UI thread, so
         * doInBackground never touches the views.
         */
        private String title;
        private String description;

        private final String requestTag = "new_ticket";

        /**
         * ON PRE EXECUTE NETWORK REQUEST<br/>
         * setup request parameters
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Init progress dialog
            progressDialog = new com.microsoft.clarity.rl.b(NewOrderTicketActivity.this, false);
            progressDialog.show();

            //Set request parameters
            this.title = titleEdit.getText().toString();
            this.description = descriptionEdit.getText().toString();

            // Init api call
            apiCall = new com.microsoft.clarity.zh.a(getApplicationContext(), requestTag);

            com.microsoft.clarity.wk.e.m(NewOrderTicketActivity.this).l(apiCall).j(this).e();
        }

        @Override
        protected Void doInBackground(Object... voids) {
            // The uploaded name is empty when no picture was attached. The call's result is not
            // used, and reaching onPostExecute counts as success.
            apiCall.J(this.title, this.description, uploadedImageName, orderId);
            return null;
        }

        /**
         * ON POST EXECUTE NETWORK REQUEST<br/>
         * do this after network request done in background
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            //Show success message
            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("تیکت با موفقیت ارسال شد.").d();

            progressDialog.dismiss();

            //Check activity called from
            String activityType = getIntent().getStringExtra("ACTIVITY_TYPE");
            switch (activityType) {
                case "SECOND_TICKET":
                    setResult(RESULT_OK);
                    break;
                case "FIRST_TICKET":
                    Intent orderDetail = new Intent(getApplicationContext(), ProductOrderDetailActivity.class);
                    orderDetail.putExtra("ORDER_ID", orderId);
                    startActivity(orderDetail);
                    break;
            }
            finish();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retry builds a new task, which reads title and description from the views again.
            new SubmitTicketTask().execute();
        }

        @Override
        public void b(Exception e, int code, String serverMessage, String serverRequestTag, com.microsoft.clarity.rl.c dialog) {
            // Cancelling prevents the success path. A 401 goes to a separate handler; otherwise
            // the dialog lets the user dismiss or retry.
            this.cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(NewOrderTicketActivity.this);
                } else {
                    dialog.show();
                }
            }
        }
    }
}
