/*
 * Runs a buy-by-installment form that chains network tasks and an image-attach flow around fields
 * that every task shares. OrgansTask fills the organ list on create. Picking an organ or a month
 * count runs InstallmentTask, whose result fills the month options and, while the document list is
 * empty, starts DocumentsTask. Tapping a document records its id; a camera or gallery image then
 * comes back through onActivityResult, is compressed and sent by UploadImageTask, which writes the
 * server's name onto the matching document. The continue button passes the collected state on only
 * once every required document carries that name.
 */
package features.store.modules.contracts;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import features.store.model.InstallmentCalc;
import features.store.model.Product;
import features.store.model.VendorItem;

import java.io.File;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import shared.common.model.Document;
import shared.common.model.DocumentsResponse;
import shared.common.model.Organ;
import shared.common.model.OrgansResponse;
import shared.common.model.UploadResponse;
import shared.common.modules.web_view.WebViewActivity;
import shared.common.utils.RtlGridLayoutManager;

/**
 * Screen where the user picks an organ and a month count, sees the installment breakdown and
 * attaches document images before going on to ConfirmContractDocsActivity. Loading is chained:
 * organs on create, then the installment after each organ or month pick, then documents after the
 * first installment result for each organ.
 */
public class ContractsMainActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, com.microsoft.clarity.zd.r.b {

    private com.microsoft.clarity.be.e binding;
    /**
     * Holds the id of the organ picked in the organ dialog, not a value read from the intent; it
     * is 0 until a pick, and it is sent to the installment and documents requests and as the
     * CONTRACT_ID extra.
     */
    private int contractId ;
    private List<Organ> organs;
    private List<String> monthOptions;
    /**
     * One-based month count sent with the installment request; each organ pick resets it to 1, and
     * a month pick sets it to the picked option's position plus one.
     */
    private int monthCount = 1;
    private List<Document> documents;
    private com.microsoft.clarity.zd.r documentsAdapter;
    /**
     * Id of the document whose image is being added; it is set when a document is tapped and
     * matched against document ids when the compressed file and the upload response arrive.
     */
    private int documentId;
    private String selectedMonth;

    private AppCompatTextView organNameText;
    private AppCompatTextView monthText;
    private com.microsoft.clarity.pl.i imagePicker;
    private Product product;
    private VendorItem vendorItem;
    private String organName;
    private InstallmentCalc installmentCalc;
    private NumberFormat priceFormat;

    /**
     * Absolute path the camera writes to; it is saved in the instance state because the activity
     * can be recreated while the camera app is in front, and onActivityResult needs the path
     * afterwards.
     */
    private String cameraImagePath;
    /**
     * Path of the compressed image, read by UploadImageTask.doInBackground and read again when
     * that task's retry starts a new task.
     */
    private String uploadImagePath;
    /**
     * Request codes that tell onActivityResult which result came back; the third branch there
     * tests the literal 12, which equals requestCrop.
     */
    private final int requestGallery = 10;
    private final int requestCamera = 11;
    private final int requestCrop = 12;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved path exists only when the activity is being recreated, for example while the
        // camera was open; restoring it first lets the camera result find its file.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
        binding = com.microsoft.clarity.be.e.c(getLayoutInflater());
        setContentView(binding.b());
        monthOptions = new ArrayList<>();
        priceFormat = NumberFormat.getInstance();
        imagePicker = com.microsoft.clarity.pl.i.c(this);
        // vendorItem must be non-null before any InstallmentTask runs, since that task's
        // doInBackground reads the vendor item id.
        product = (Product) getIntent().getSerializableExtra("PRODUCT");
        vendorItem = (VendorItem) getIntent().getSerializableExtra("VENDOR_ITEM");
        initViews();
        // Organ loading starts right away so the organ dialog has a list to show; organs stays
        // null until this task's onPostExecute runs.
        new OrgansTask().execute();
    }

    private void initViews() {
        RecyclerView documentsRv = findViewById(com.microsoft.clarity.yd.f.m1);
        organNameText = findViewById(com.microsoft.clarity.yd.f.o1);
        monthText = findViewById(com.microsoft.clarity.yd.f.n1);
        documentsAdapter = new com.microsoft.clarity.zd.r(getApplicationContext());
        documentsAdapter.F(this);
        documentsRv.setNestedScrollingEnabled(false);
        documentsRv.setLayoutManager(new RtlGridLayoutManager(this, 2));
        int spanCount = 2;
        // Converts 16dp to pixels using the screen density against the 160 dpi baseline; on a 480
        // dpi screen that is 16 × 3 = 48 px after the int cast.
        int spacing = (int) (16 * (getResources().getDisplayMetrics().densityDpi / 160f)); // 16dp in pixels
        boolean includeEdge = true;
        documentsRv.addItemDecoration(new com.microsoft.clarity.pl.g(spanCount, spacing, includeEdge, 0));
        documentsRv.setAdapter(documentsAdapter);
        // All seven views share this activity as listener, and onClick branches on the view id.
        findViewById(com.microsoft.clarity.yd.f.k1).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.j1).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.i1).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.h1).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.l1).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.W1).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.oe).setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.microsoft.clarity.yd.f.k1) {
            // The dialog gets the current organ list and contractId; its L override receives the
            // chosen organ.
            new com.microsoft.clarity.te.a(ContractsMainActivity.this, organs, contractId) {
                @Override
                public void L(Organ organ) {
                    contractId = organ.getId();
                    organName = organ.getOrgan_name();
                    organNameText.setText(organ.getOrgan_name());
                    // Picking an organ restarts the flow with a month count of 1 and an empty
                    // document list, so the installment result that follows makes showInstallment
                    // fetch this organ's documents.
                    monthText.setText("1 ماهه");
                    monthCount = 1;
                    documents = new ArrayList<>();
                    new InstallmentTask().execute();
                }
            }.show();
        } else if (id == com.microsoft.clarity.yd.f.i1) {
            onBackPressed();
        } else if (id == com.microsoft.clarity.yd.f.h1) {
            // every required document must have an uploaded image
            boolean canContinue = true;
            for (Document doc: documents) {
                // A required document counts as done once it has an upload name from the
                // server.
                if  (doc.getIs_required() == 1 && doc.getUploadName() == null) {
                    canContinue  = false;
                    break;
                }
            }
            // Only the documents list holds the server upload names, so it is passed along with
            // the installment result, organ name, contract id, product and vendor item.
            if (canContinue) {
                startActivity(new Intent(ContractsMainActivity.this, ConfirmContractDocsActivity.class)
                        .putExtra("VENDOR_ITEM", vendorItem)
                        .putExtra("CONTRACT_ID", contractId)
                        .putExtra("PRODUCT", product)
                        .putExtra("DOCUMENTS", (Serializable) documents)
                        .putExtra("INSTALLMENT_INFO", installmentCalc)
                        .putExtra("ORGAN_NAME", organName)
                );
            } else {
                com.microsoft.clarity.pl.c.e(ContractsMainActivity.this).c("لطفا مدارک اجباری را اضافه کنید").d();
            }
        } else if (id == com.microsoft.clarity.yd.f.l1) {
            startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
                    .putExtra("URL", "https://store.example/installment/mobile/rules").putExtra("SHOW_ZALREDOR", false));
        } else if (id == com.microsoft.clarity.yd.f.j1) {
            // monthOptions stays empty until the first installment result, so the month dialog
            // cannot open before an organ has been picked; a toast is shown instead.
            if (!monthOptions.isEmpty()) {
                new com.microsoft.clarity.oe.a(ContractsMainActivity.this, monthOptions, monthCount){
                    @Override
                    public void L(String month, int selectedPosition) {
                        // Positions are zero-based while months are one-based: the first option,
                        // position 0, gives monthCount 1 and a new installment request for one
                        // month.
                        monthCount = selectedPosition + 1;
                        selectedMonth = month;
                        monthText.setText(selectedMonth);
                        new InstallmentTask().execute();
                    }
                }.show();
            } else {
                com.microsoft.clarity.pl.c.e(getApplicationContext()).c("ابتدا ارگان مورد نظر را انتخاب کنید").d();
            }
        } else if (id == com.microsoft.clarity.yd.f.oe) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://xyz.store.example/panel/uploads/2.pdf"));
            startActivity(browserIntent);
        } else if (id == com.microsoft.clarity.yd.f.W1) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://xyz.store.example/panel/uploads/1.pdf"));
            startActivity(browserIntent);
        }
    }






    /**
     * Loads the organ list; like the other tasks here it builds its request in onPreExecute on the
     * main thread, hands itself to the wk.e chain as the wk.e.a implementation whose b, a and c
     * methods follow, and shows a loading dialog until a result or an error arrives.
     */
    private class OrgansTask extends AsyncTask<Object, Void, OrgansResponse> implements com.microsoft.clarity.wk.e.a {

        private final String tag = "organs";
        private com.microsoft.clarity.wk.i request;
        private com.microsoft.clarity.rl.b loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new com.microsoft.clarity.rl.b(ContractsMainActivity.this, false);
            loadingDialog.show();
            request = new com.microsoft.clarity.wk.i(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(ContractsMainActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected OrgansResponse doInBackground(Object... objects) {
            // Runs on the background thread; the request was created in onPreExecute, so it exists
            // before this call.
            return request.t();
        }

        @Override
        protected void onPostExecute(OrgansResponse response) {
            super.onPostExecute(response);
            // Only stores the list; nothing is shown until the user opens the organ dialog.
            organs = response.getData();
            loadingDialog.dismiss();
        }

        @Override
        public void b(Exception e, int statusCode, String body, String method, com.microsoft.clarity.rl.c dialogInstance) {
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so a failed
            // request never reaches the code that reads the response.
            cancel(true);
            // When the activity is already finishing, neither dialog is touched; a 401 status goes
            // to pl.b.d instead of the retry dialog.
            if (!isFinishing()) {
                loadingDialog.dismiss();
                if (statusCode == 401)
                    com.microsoft.clarity.pl.b.d(ContractsMainActivity.this);
                else
                    dialogInstance.show();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialogInstance) {
            // This choice closes the whole screen rather than leaving it without an organ list.
            dialogInstance.dismiss();
            finish();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialogInstance) {
            dialogInstance.dismiss();
            // A fresh task is created because an AsyncTask instance can run only once.
            new OrgansTask().execute();
        }
    }



    /**
     * Loads the document list for the current contractId; it is started from showInstallment while
     * the list is null or empty, and again by its own retry.
     */
    private class DocumentsTask extends AsyncTask<Object, Void, DocumentsResponse> implements com.microsoft.clarity.wk.e.a {

        private final String tag = "documents";
        private com.microsoft.clarity.ae.a request;
        private com.microsoft.clarity.rl.b loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new com.microsoft.clarity.rl.b(ContractsMainActivity.this, false);
            loadingDialog.show();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(ContractsMainActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected DocumentsResponse doInBackground(Object... objects) {
            return request.M(contractId);
        }

        @Override
        protected void onPostExecute(DocumentsResponse response) {
            super.onPostExecute(response);
            // The old list is emptied before the field points at the new one; showDocuments then
            // hands the new list to the adapter.
            if (documents != null)
                documents.clear();
            documents = response.getData();
            showDocuments();
            loadingDialog.dismiss();
        }


        @Override
        public void b(Exception e, int statusCode, String body, String method, com.microsoft.clarity.rl.c dialogInstance) {
            cancel(true);
            if (!isFinishing()) {
                loadingDialog.dismiss();
                if (statusCode == 401)
                    com.microsoft.clarity.pl.b.d(ContractsMainActivity.this);
                else
                    dialogInstance.show();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialogInstance) {
            dialogInstance.dismiss();
            finish();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialogInstance) {
            dialogInstance.dismiss();
            new DocumentsTask().execute();
        }
    }

    /**
     * Also reveals h1, the view whose click leads to ConfirmContractDocsActivity, so the
     * required-document check never runs before documents have loaded.
     */
    private void showDocuments() {
        documentsAdapter.E(documents);
        findViewById(com.microsoft.clarity.yd.f.p1).setVisibility(View.VISIBLE);
        findViewById(com.microsoft.clarity.yd.f.m1).setVisibility(View.VISIBLE);
        findViewById(com.microsoft.clarity.yd.f.h1).setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the installment breakdown for the current contractId, vendor item and monthCount;
     * onPostExecute rebuilds the month choices and renders the result.
     */
    private class InstallmentTask extends AsyncTask<Object, Void, InstallmentCalc> implements com.microsoft.clarity.wk.e.a {

        private final String tag = "installment_info";
        private com.microsoft.clarity.ae.a request;
        private com.microsoft.clarity.rl.b loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new com.microsoft.clarity.rl.b(ContractsMainActivity.this, false);
            loadingDialog.show();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(ContractsMainActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected InstallmentCalc doInBackground(Object... objects) {
            // contractId and monthCount are read when the task runs, so they are the values the
            // dialog callback set just before starting it.
            return request.O(contractId, vendorItem.getVendor_item_id(), monthCount, 2);
        }

        @Override
        protected void onPostExecute(InstallmentCalc response) {
            super.onPostExecute(response);
            installmentCalc = response;
            monthOptions.clear();
            // Adds one label per month up to getMax_month, numbered from 1: a maximum of 3 gives
            // labels for 1, 2 and 3 months, and a maximum of 0 leaves the list empty so the month
            // dialog stays blocked.
            for (int i = 0; i < installmentCalc.getMax_month(); i++) {
                monthOptions.add((i + 1) + "ماهه");
            }
            // showInstallment may start DocumentsTask, which shows its own loading dialog before this
            // one is dismissed.
            showInstallment();
            loadingDialog.dismiss();
        }

        @Override
        public void b(Exception e, int statusCode, String body, String method, com.microsoft.clarity.rl.c dialogInstance) {
            cancel(true);
            if (!isFinishing()) {
                loadingDialog.dismiss();
                if (statusCode == 401)
                    com.microsoft.clarity.pl.b.d(ContractsMainActivity.this);
                else
                    dialogInstance.show();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialogInstance) {
            dialogInstance.dismiss();
            finish();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialogInstance) {
            dialogInstance.dismiss();
            new InstallmentTask().execute();
        }
    }

    /**
     * Writes each amount into its binding view with the default-locale grouping of
     * NumberFormat.getInstance() plus a unit suffix; the profit and month values are shown
     * unformatted.
     */
    private void showInstallment() {
        binding.l.setVisibility(View.VISIBLE);
        binding.z.setText(priceFormat.format(installmentCalc.getPrice()) + " تومان");
        binding.y.setText(priceFormat.format(installmentCalc.getPre_payment()) + " تومان");
        binding.A.setText(installmentCalc.getMonthly_profit()+" درصد");
        binding.w.setText(installmentCalc.getMonth()+" ماه");
        binding.x.setText(priceFormat.format(installmentCalc.getMonthly_payment())+" تومان");
        binding.v.setText(priceFormat.format(installmentCalc.getInstallation_costs())+" تومان");
        binding.u.setText(priceFormat.format(installmentCalc.getTotal_price())+" تومان");
        // Documents are loaded only when the list is empty (first load or a new organ), so
        // changing the month count keeps images already attached.
        if (documents == null || documents.isEmpty())
            new DocumentsTask().execute();
    }

    /*
     ***************************************
     *              Camera-Gallery
     ***************************************
     */
    @Override
    public void T(Document document) {
        // The id is stored before the dialog opens because the image comes back later through
        // onActivityResult, which carries no document.
        documentId = document.getId();
        // The dialog's a override opens the camera, b asks for storage permission before the
        // gallery, and c does nothing.
        new com.microsoft.clarity.jl.a(ContractsMainActivity.this, "افزودن تصویر", false) {
            @Override
            public void a(com.microsoft.clarity.jl.a dialogInstance) {
                dialogInstance.dismiss(); // first dismiss the dialog
                openCamera();
            }

            @Override
            public void b(com.microsoft.clarity.jl.a dialogInstance) {
                dialogInstance.dismiss(); // first dismiss the dialog
                requestGalleryPermission();
            }

            @Override
            public void c(com.microsoft.clarity.jl.a dialogInstance) {
            }
        }.show();
    }

    // launch camera and go to onActivityResult after taking data
    private void openCamera() {
        // Names the file after the current time in milliseconds inside the app's DCIM files
        // directory, so each capture gets a new file.
        File imageFile = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + "/" + System.currentTimeMillis() + ".jpg");
        // Stored before the launch so the camera result, even after a recreation, can find the
        // file.
        cameraImagePath = imageFile.getAbsolutePath();
        try {
            Intent cameraIntent = imagePicker.a(cameraImagePath);
            startActivityForResult(cameraIntent, requestCamera);
        } catch (Exception exception) {
            exception.printStackTrace();
            // If building or launching the intent throws, the exception message is shown and no
            // result follows.
            com.microsoft.clarity.pl.c.e(ContractsMainActivity.this).c(exception.getMessage()).d();
        }
    }

    // launch gallery and go to onActivityResult after choosing data
    private void openGallery(String[] permissions) {
        startActivityForResult(imagePicker.b(), requestGallery);
    }

    // perform this method after not allowing permission
    private void onGalleryPermissionDenied(String[] deniedPermissions) {
        com.microsoft.clarity.pl.c.e(ContractsMainActivity.this).c("عدم مجوز دسترسی به حافظه").d();
    }

    // request permission in case of having no permission
    private void requestGalleryPermission() {
        // The builder calls openGallery when READ_EXTERNAL_STORAGE is granted and
        // onGalleryPermissionDenied when it is not.
        new com.microsoft.clarity.x6.e.b(Manifest.permission.READ_EXTERNAL_STORAGE)
                .k(this::openGallery)
                .l(this::onGalleryPermissionDenied)
                .a(ContractsMainActivity.this);
    }

    /**
     * Sends the image at uploadImagePath and writes the returned name onto the document whose id
     * matches documentId.
     */
    private class UploadImageTask extends AsyncTask<Object, Void, UploadResponse> implements com.microsoft.clarity.wk.e.a {

        private final String tag = "upload_image";
        private com.microsoft.clarity.wk.i request;
        private com.microsoft.clarity.rl.b loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new com.microsoft.clarity.rl.b(ContractsMainActivity.this, false);
            loadingDialog.show();
            request = new        com.microsoft.clarity.wk.i(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(ContractsMainActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected UploadResponse doInBackground(Object... objects) {
            return request.A(uploadImagePath);
        }

        @Override
        protected void onPostExecute(UploadResponse response) {
            super.onPostExecute(response);
            // The loop does not stop at the first match, so each document with that id gets the
            // server name in both uploadName and file; uploadName is what the continue check
            // tests.
            for (Document doc: documents) {
                if (doc.getId() == documentId) {
                    doc.setUploadName(response.getName());
                    doc.setFile(response.getName());
                }
            }
            loadingDialog.dismiss();
        }

        @Override
        public void b(Exception e, int statusCode, String body, String method, com.microsoft.clarity.rl.c dialogInstance) {
            cancel(true);
            if (!isFinishing()) {
                loadingDialog.dismiss();
                if (statusCode == 401)
                    com.microsoft.clarity.pl.b.d(ContractsMainActivity.this);
                else
                    dialogInstance.show();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialogInstance) {
            // Unlike the other tasks, this choice only closes the dialog, leaving the form open
            // and the document's upload name still null.
            dialogInstance.dismiss();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialogInstance) {
            dialogInstance.dismiss();
            new UploadImageTask().execute();
        }
    }


    // handle gallery, camera and crop results
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results go through the same pl.h chain and differ only in the source
        // uri, either the picked data uri or a file uri built from cameraImagePath; a later result
        // with code 12 and data gives the path that compressAndUpload receives.
        if (requestCode == requestGallery && resultCode == RESULT_OK) {
            if (data != null)
                com.microsoft.clarity.pl.h.d(data.getData())
                        .c(requestGallery)
                        .a(1, 1)
                        .e(requestCrop)
                        .f(this);
        } else if (requestCode == requestCamera && resultCode == RESULT_OK)
            com.microsoft.clarity.pl.h.d(Uri.fromFile(new File(cameraImagePath)))
                    .c(requestGallery)
                    .a(1, 1)
                    .e(requestCrop)
                    .f(this);
        else if (requestCode == 12 && resultCode == RESULT_OK && data != null)
            compressAndUpload(data.getData().getPath());
    }

    // compress the cropped image, then upload it
    private void compressAndUpload(String path) {
        // The compressed copy goes under the cache directory; the a callback receives the new
        // file, f does nothing, and onError shows a toast without starting an upload.
        com.microsoft.clarity.ul.e.i(this)
                .j(path)
                .h(128)
                .l(getCacheDir().getAbsolutePath())
                .k(new com.microsoft.clarity.ul.f() {
                    @Override
                    public void f() {
                    }

                    @Override
                    public void a(File compressedImage) {
                        // Set before UploadImageTask starts, since its doInBackground reads this
                        // field.
                        uploadImagePath = compressedImage.getAbsolutePath();
                        for (Document doc: documents) {
                            if (documentId == doc.getId()) {
                                // The upload name is cleared, so the required-document check
                                // fails until UploadImageTask sets the name returned by the
                                // server.
                                doc.setImage(uploadImagePath);
                                doc.setUploadName(null);
                                break;
                            }
                        }
                        documentsAdapter.l();
                        // The upload starts only after the matching document has its new image
                        // path and a cleared upload name.
                        new UploadImageTask().execute();
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        com.microsoft.clarity.pl.c.e(getApplicationContext()).c("خطا در بارگذاری تصویر").d();
                    }
                }).i();
    }

}
