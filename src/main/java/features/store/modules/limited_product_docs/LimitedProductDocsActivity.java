/*
 * Collects document images for a server-supplied list of slots and then forwards the order to
 * LimitedProductAuthenticationActivity. At creation SlotLoadTask fetches the slots into adapter v.
 * Tapping a slot records selectedSlotId and offers camera or gallery. The picked image is passed
 * to h, and a later result under requestCrop is compressed, with the compressed path stored on
 * that slot in the adapter. Submitting uploads pending images one at a time through
 * ImageUploadTask, which calls submitDocuments again after each success until none remain.
 * selectedSlotId and cameraImagePath link these callbacks and are kept across recreation through
 * the saved-state bundle.
 */
package features.store.modules.limited_product_docs;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.i.b;
import com.microsoft.clarity.pl.h;
import com.microsoft.clarity.pl.i;
import com.microsoft.clarity.zd.v;

import features.store.model.LimitedProductSlot;
import features.store.model.ProductOrder;
import features.store.modules.limited_product_authentication.LimitedProductAuthenticationActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import shared.common.model.UploadResponse;

public class LimitedProductDocsActivity extends b implements View.OnClickListener, v.b {
    /**
     * These request codes tell onActivityResult which of the three flows a result belongs to, so
     * they must stay distinct.
     */
    private final int requestGallery = 1, requestCamera = 2, requestCrop = 3;
    private v adapter;
    /**
     * slots holds the list from the server; selectedSlots is rebuilt on each complete submit from
     * the slots that carry an image name.
     */
    private List slots,selectedSlots;
    /**
     * Read only when compression finishes, long after the slot was tapped, so it is saved in
     * onSaveInstanceState in case the activity is recreated while the camera or gallery is open.
     */
    private int selectedSlotId;
    private ProductOrder productOrder;
    private int isLimited;
    private i mediaPicker;
    /**
     * Set just before the camera launches and read back when the camera result arrives, which is
     * why it is also saved and restored.
     */
    private String cameraImagePath;
    private boolean isOrgan;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.yd.g.t);
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("CAMERA_IMAGE_PATH");
            selectedSlotId = savedInstanceState.getInt("SELECTED_SLOT_ID", selectedSlotId);
        }
        // These three extras are not interpreted here; submitDocuments passes them on unchanged,
        // with the order's installment info replaced.
        productOrder = (ProductOrder) getIntent().getSerializableExtra("PRODUCT_ORDER");
        isLimited = getIntent().getIntExtra("IS_LIMITED",0);
        isOrgan = getIntent().getBooleanExtra("IS_ORGAN",false);
        selectedSlots = new ArrayList<>();
        mediaPicker = i.c(this);
        // Shows the instructions one second after creation, independent of slot loading, unless
        // the screen is closed first (onDestroy).
        handler.postDelayed(() -> {
            showInstructions();
        }, 1000);
        initViews();
        new SlotLoadTask().execute();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so the delayed instructions dialog never
        // opens on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CAMERA_IMAGE_PATH", cameraImagePath);
        outState.putInt("SELECTED_SLOT_ID", selectedSlotId);
    }

    /**
     * Loads the slot list behind a progress dialog; its a, b and c callbacks handle the outcomes
     * of a failed request.
     */
    private class SlotLoadTask extends AsyncTask implements com.microsoft.clarity.wk.e.a, DialogInterface.OnCancelListener {
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a slotRequest;
        private final String endpoint = "slots";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(LimitedProductDocsActivity.this, true);
            // Cancelling this dialog runs onCancel below, which aborts the request and closes the
            // screen.
            progressDialog.setOnCancelListener(this);
            progressDialog.show();
            slotRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(LimitedProductDocsActivity.this)
                    .l(slotRequest)
                    .j(this)
                    .e();
        }

        @Override
        protected List doInBackground(Object[] objects) {
            // Runs off the main thread, and R's return value is what onPostExecute receives.
            return slotRequest.R();
        }

        @Override
        protected void onPostExecute(Object result) {
            onSlotsLoaded((List) result);
        }

        /**
         * Runs on the main thread; a null or empty list is stored but leaves the adapter untouched
         * because of the guard in refreshSlots.
         */
        protected void onSlotsLoaded(List slots) {
            super.onPostExecute(slots);
            LimitedProductDocsActivity.this.slots = slots;
            refreshSlots();
            progressDialog.dismiss();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // An AsyncTask can run only once, so a retry needs a fresh instance.
            new SlotLoadTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // Without slots the screen has nothing to show, so this choice closes it.
            finish();
        }

        @Override
        public void b(Exception e, int errorCode, String userError, String technicalError, com.microsoft.clarity.rl.c errorDialog) {
            // The isFinishing check keeps dialogs from opening on a closing activity; a 401 goes
            // to pl.b.d instead of the error dialog.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (errorCode == 401) {
                    com.microsoft.clarity.pl.b.d(LimitedProductDocsActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            cancel(true);
            // The request is given the same endpoint name it was built with before the screen
            // closes.
            slotRequest.b(endpoint);
            finish();
        }
    }


    @Override
    public void p(LimitedProductSlot slot) {
        // p only forwards the slot id to the adapter's F.
        adapter.F(slot.getId());
    }


    private void requestStoragePermission() {
        // The gallery opens only from the granted callback; on denial only a message is shown.
        new com.microsoft.clarity.x6.e.b(Manifest.permission.READ_EXTERNAL_STORAGE)
                .k(this::onGalleryPermissionGranted)
                .l(this::onGalleryPermissionDenied)
                .a(LimitedProductDocsActivity.this);
    }

    private void onGalleryPermissionGranted(String[] permissions) {
        startActivityForResult(mediaPicker.b(), requestGallery);
    }

    private void onGalleryPermissionDenied(String[] permissions) {
        com.microsoft.clarity.pl.c.e(this)
                .c("عدم مجوز دسترسی به حافظه")
                .d();
    }

    private void refreshSlots() {
        // A null or empty list returns early, so the adapter keeps whatever it held before.
        if (slots != null && slots.size() > 0) {
            adapter.G(slots);
            adapter.l();
        }
    }

    private void initViews(){
        RecyclerView slotView = findViewById(com.microsoft.clarity.yd.f.x6);
        adapter = new v(getApplicationContext());
        // Registering the activity lets the adapter call back into K and p on this activity.
        adapter.H(this);
        slotView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        slotView.setAdapter(adapter);
        // Both buttons go through onClick, which tells them apart by view id.
        findViewById(com.microsoft.clarity.yd.f.w6).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.v6).setOnClickListener(this);
    }

    private void launchCamera(){
        // Each shot gets a new name, the current millisecond count plus .jpg, under the app's DCIM
        // files directory, so earlier captures are not overwritten.
        cameraImagePath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        try {
            startActivityForResult(mediaPicker.a(cameraImagePath), requestCamera);
        } catch (Exception e) {
            e.printStackTrace();
            // If the camera intent cannot be started, the exception message is shown and no result
            // arrives.
            com.microsoft.clarity.pl.c.e(this).c(e.getMessage()).d();
        }
    }

    @Override
    public void K(LimitedProductSlot slot) {
        // The id is stored before the source dialog opens because the image comes back much later
        // through onActivityResult and compressImage.
        selectedSlotId = slot.getId();
        // In this dialog a starts the camera, b starts the gallery permission flow, and c does
        // nothing.
        new com.microsoft.clarity.jl.a(this, "تصویر روی کارت ماشین", false) {
            @Override
            public void c(com.microsoft.clarity.jl.a sourceDialog) {

            }

            @Override
            public void a(com.microsoft.clarity.jl.a sourceDialog) {
                sourceDialog.dismiss();
                launchCamera();
            }

            @Override
            public void b(com.microsoft.clarity.jl.a sourceDialog) {
                sourceDialog.dismiss();
                requestStoragePermission();
            }
        }.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with any other code, such as a cancelled pick, falls through every branch and
        // changes nothing.
        if (requestCode == requestGallery && resultCode == RESULT_OK) {
            //Gallery
            if (data != null)
                h.d(data.getData())
                        .c(10)
                        .a(5, 3)
                        .e(3)
                        .f(this);
        } else if (requestCode == requestCamera && resultCode == RESULT_OK) {
            //Camera
            h.d(Uri.fromFile(new File(cameraImagePath)))
                    .c(10)
                    .a(5, 3)
                    .e(3)
                    .f(this);
        } else if (requestCode == requestCrop && resultCode == RESULT_OK) {
            //Compress
            if (data != null)
                compressImage(data.getData().getPath());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.microsoft.clarity.yd.f.w6) {
            onBackPressed();
        } else if (id == com.microsoft.clarity.yd.f.v6) {
            // adapter.B decides whether the required images are present; submission starts only
            // when it returns true.
            if (adapter.B()) {
                submitDocuments();
            } else {
                com.microsoft.clarity.pl.c.e(this)
                        .c("تصویر تمامی مدارک مورد نیاز را وارد کنید.")
                        .d();
            }
        }
    }

    private void compressImage(String path) {
        // The compressed copy is written to the cache directory; on success a stores its path on
        // the slot that selectedSlotId names when the callback runs.
        com.microsoft.clarity.ul.e.i(this)
                .j(path)
                .h(128)
                .l(getCacheDir().getAbsolutePath())
                .k(new com.microsoft.clarity.ul.f() {
                    @Override
                    public void f() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The application context is used because this callback may run after the
                        // activity is gone.
                        com.microsoft.clarity.pl.c.e(getApplicationContext())
                                .c("خطا در بارگذاری تصویر")
                                .d();
                    }

                    @Override
                    public void a(File compressedImage) {
                        adapter.I(selectedSlotId,compressedImage.getAbsolutePath());
                    }
                }).i();
    }


    private void showInstructions(){
        com.microsoft.clarity.rl.c.g(this,false)
                .b(com.microsoft.clarity.yd.d.B, com.microsoft.clarity.yd.b.b)
                .f("توجه")
                .c("کاربر گرامی ؛ به منظور احراز هویت و تسریع در روند تحویل کالای سهمیه ای نیاز به ارسال برخی مدارک می باشد. " +
                        "مواردی که با ستاره مشخص شده اند ضروری می باشند.")
                .d("بازگشت", dialog -> {
                    dialog.dismiss();
                })
                .show();
    }


    /**
     * Uploads at most one image per call and returns; ImageUploadTask calls back here on success,
     * so repeated calls drain the pending slots before the order is forwarded.
     */
    private void submitDocuments() {
        List<LimitedProductSlot> slots = adapter.C();
        for (LimitedProductSlot slot : slots) {
            // A slot is pending when it has a local image but no uploaded name. With three slots,
            // two pending, the first call uploads slot one, the second uploads slot two, and the
            // third reaches the forwarding code below.
            if (slot.getLocalImagePath() != null && (slot.getImageName() == null || slot.getImageName().length() == 0)) {
                new ImageUploadTask(slot).execute();
                return;
            }
        }

        //All images have been uploaded
        selectedSlots.clear();
        // Clearing first keeps a repeated submit from adding the same slots twice.
        for (LimitedProductSlot slot : (List<LimitedProductSlot>) adapter.C()) {
            if(slot.getImageName()!= null){
                selectedSlots.add(slot);
            }
        }
        productOrder.setInstallment_info(selectedSlots);
        startActivity(new Intent(this, LimitedProductAuthenticationActivity.class)
                .putExtra("PRODUCT_ORDER",productOrder)
                .putExtra("IS_LIMITED",isLimited)
        .putExtra("IS_ORGAN",isOrgan));
    }


    /**
     * Uploads one slot's local image and, on success, resumes submitDocuments.
     */
    private class ImageUploadTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.ae.a uploadRequest;
        private LimitedProductSlot slot;
        private final String endpoint = "upload_image";

        private ImageUploadTask(LimitedProductSlot slot){
            this.slot = slot;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(LimitedProductDocsActivity.this, false);
            progressDialog.show();
            uploadRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), endpoint);
            com.microsoft.clarity.wk.e.m(LimitedProductDocsActivity.this)
                    .l(uploadRequest)
                    .j(this)
                    .e();
        }

        @Override
        protected UploadResponse doInBackground(Object[] objects) {
            // Sends the file at the slot's local path; the response carries the name stored on the
            // slot.
            return uploadRequest.A(slot.getLocalImagePath());
        }

        @Override
        protected void onPostExecute(Object result) {
            onImageUploaded((UploadResponse) result);
        }

        protected void onImageUploaded(UploadResponse uploadResponse) {
            super.onPostExecute(uploadResponse);
            // Storing the name is what makes submitDocuments treat this slot as uploaded on its
            // next pass.
            adapter.J(slot.getId(),uploadResponse.getName());
            progressDialog.dismiss();
            submitDocuments();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // A retry re-uploads the same slot with a fresh task.
            new ImageUploadTask(slot).execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            // Here the submission simply stops; pressing submit again skips slots already
            // uploaded.
            errorDialog.dismiss();
        }

        @Override
        public void b(Exception e, int errorCode, String userError, String technicalError, com.microsoft.clarity.rl.c errorDialog) {
            // Same handling as in SlotLoadTask: no dialogs while finishing, and a 401 goes to
            // pl.b.d.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (errorCode == 401) {
                    com.microsoft.clarity.pl.b.d(LimitedProductDocsActivity.this);
                } else {
                    errorDialog.show();
                }
            }
        }
    }

}
