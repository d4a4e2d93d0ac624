/*
 * Collects a product review from the user and sends it to the server: a 1–5 rating from the
 * RangeBar, one of three recommendation buttons, a title and text, up to four pros and four cons,
 * and images. Images come from the camera or the gallery, go through cropping and compression, and
 * are added to imageAdapter. The submit click validates the form, clears imagePaths and calls
 * uploadPendingImages. That method runs UploadImageTask for one image at a time, and each finished
 * task calls it again until every image has a server name. submitComment then fills the shared
 * comment and runs SubmitCommentTask, whose confirmation dialog finishes the activity with
 * RESULT_OK.
 */
package features.super_app.modules.comment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.microsoft.clarity.pl.h;
import com.microsoft.clarity.pl.i;
import com.microsoft.clarity.pl.o;
import com.microsoft.clarity.sf.j;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import shared.common.model.Comment;
import shared.common.model.CommentDetails;
import shared.common.model.CommentImage;
import shared.common.model.UploadResponse;

public class AddCommentActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, j.b, RangeBar.OnRangeBarChangeListener {

    /**
     * Request codes tell the results apart in onActivityResult: 10 is the gallery pick, 11 the
     * camera capture and 12 the crop step that both of them lead into.
     */
    private final int pickImageRequest = 10;
    private final int cameraRequest = 11;
    private final int cropRequest = 12;

    private i imagePicker;

    /**
     * Set by launchCamera before the camera starts and read when the cameraRequest result arrives.
     * It is saved in onSaveInstanceState so the path survives if the activity is recreated while
     * the camera is open.
     */
    private String photoPath;

    private RecyclerView imageRecycler,prosRecycler,consRecycler;
    private j imageAdapter;

    private com.microsoft.clarity.sf.e prosAdapter;

    private com.microsoft.clarity.sf.f consAdapter;

    private int vendorItemId, orderId;

    /**
     * A single Comment instance; submitComment overwrites its rate, recommendation, details and
     * images on every submit attempt.
     */
    private final Comment comment = new Comment();

    private RangeBar rateBar;
    /**
     * Persian digits one to five, used as labels for the five RangeBar ticks.
     */
    private final CharSequence[] rateTickLabels = new CharSequence[]{"۱", "۲", "۳", "۴", "۵"};

    /**
     * The default of 4 matches the right pin placed at 4 in initViews; only onRangeChangeListener
     * updates it afterwards.
     */
    private int rate = 4;
    /**
     * A value of 3 means nothing is chosen yet. setRecommendation stores only 0, 1 or 2, and the
     * submit click refuses to proceed while the value is not below 3.
     */
    private int recommendation = 3;

    private AppCompatEditText titleInput,textInput, prosInput;

    private AppCompatEditText consInput;

    private AppCompatTextView rateLabel;

    /**
     * Server-side image names gathered by uploadPendingImages. The list is cleared before each
     * submit run and later cast to ArrayList, which works because onCreate creates it as one.
     */
    private List imagePaths;

    /**
     * The same list objects are passed to the pros and cons adapters in initViews and are appended
     * to by onClick, which caps each list at four entries.
     */
    private List prosList;
    private List consList;


    // Uploads the first image that has no server name yet; each finished upload calls back here,
    // and once every image is uploaded the comment itself is sent.
    private void uploadPendingImages() {
        // With no images at all, the comment is submitted straight away.
        if(imageAdapter.C().size()>0){
            for (int i = 0; i < imageAdapter.C().size(); i++) {
                CommentImage item = (CommentImage) imageAdapter.C().get(i);
                // An item whose pic_name is null or empty is treated as not yet uploaded. Only one
                // upload starts per call because of the break, so images upload one after another.
                // Example with three items where only the first has a name: the pass records the
                // first name, starts index 1 and stops. Once that task finishes, the next pass
                // revisits items 0 and 1 and, if item 1 now has a name, moves on to index 2.
                if (item.getPic_name() == null || item.getPic_name().length() <= 0) {
                    UploadImageTask uploadTask = new UploadImageTask(item.getLocal_path(), i);
                    uploadTask.execute();
                    break;
                } else {
                    // Every pass revisits items that were already uploaded, so the contains check
                    // keeps their names from being added twice.
                    if(!imagePaths.contains(item.getPic_name())){
                        imagePaths.add(item.getPic_name());
                    }
                    // Submission happens only when the last item is reached already named, so it
                    // fires once, after all uploads are done.
                    if(i == imageAdapter.C().size() - 1){
                        submitComment();
                    }
                }
            }
        }
        else{
            submitComment();
        }
    }

    /**
     * Uploads one local image path. The index is kept so the response is handed back to the
     * matching adapter position in onUploadFinished.
     */
    private class UploadImageTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String action = "upload_image";
        private final String imagePath;
        private final int index;

        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.wk.i uploadRequest;

        private UploadImageTask(String path, int index) {
            this.imagePath = path;
            this.index = index;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog and the request are created on the main thread before
            // doInBackground runs. The wk.e chain registers this task as the callback for the a, b
            // and c methods below.
            progressDialog = new com.microsoft.clarity.rl.b(AddCommentActivity.this, false);
            progressDialog.show();
            uploadRequest = new com.microsoft.clarity.wk.i(getApplicationContext(), action);
            com.microsoft.clarity.wk.e
                    .m(AddCommentActivity.this)
                    .l(uploadRequest)
                    .j(this)
                    .e();
        }

        @Override
        protected UploadResponse doInBackground(Object... objects) {
            // Runs off the main thread; the returned UploadResponse reaches onPostExecute on the
            // main thread.
            return uploadRequest.A(imagePath);
        }

        @Override
        protected void onPostExecute(Object obj) {
            onUploadFinished((UploadResponse) obj);
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int statusCode, String errorCode, String message, com.microsoft.clarity.rl.c dialog) {
            // On failure the task is cancelled. Dialogs are touched only while the activity is not
            // finishing. Status 401 is routed to pl.b.d, and any other status shows the dialog
            // passed in.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (statusCode == 401)
                    com.microsoft.clarity.pl.b.d(AddCommentActivity.this);
                else
                    dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            // An AsyncTask instance can execute only once, so a new task is built with the same
            // path and index.
            dialog.dismiss();
            UploadImageTask uploadTask = new UploadImageTask(imagePath,index);
            uploadTask.execute();
        }

        /**
         * The next pending upload is started before this task's progress dialog is dismissed; the
         * next task's onPreExecute shows its own dialog.
         */
        protected void onUploadFinished(UploadResponse response) {
            super.onPostExecute(response);
            imageAdapter.E(response,index);
            uploadPendingImages();
            progressDialog.dismiss();
        }
    }

    /**
     * Sends the assembled comment together with vendorItemId and orderId.
     */
    private class SubmitCommentTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String action = "add_comment";
        private final Comment comment;
        private com.microsoft.clarity.rl.b progressDialog;
        private com.microsoft.clarity.tf.a commentRequest;

        public SubmitCommentTask(Comment comment) {
            this.comment = comment;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(AddCommentActivity.this, false);
            progressDialog.show();
            commentRequest = new com.microsoft.clarity.tf.a(getApplicationContext(), action);
            com.microsoft.clarity.wk.e
                    .m(AddCommentActivity.this)
                    .l(commentRequest)
                    .j(this)
                    .e();
        }

        @Override
        protected Object doInBackground(Object... objects) {
            // The request's return value is not kept, so null is what reaches showConfirmation.
            commentRequest.B(vendorItemId,orderId,comment);
            return null;
        }

        @Override
        protected void onPostExecute(Object obj) {
            showConfirmation((Void) obj);
        }

        /**
         * Hides the progress dialog and shows a non-cancelable alert. The user can leave only
         * through its button, which calls closeAfterConfirm.
         */
        protected void showConfirmation(Void response) {
            super.onPostExecute(response);
            progressDialog.dismiss();
            com.microsoft.clarity.rl.c alert = com.microsoft.clarity.rl.c.g(AddCommentActivity.this,false);
            alert.setCancelable(false);

            alert.f("در انتظار تائید");
            alert.c("دیدگاه شما با موفقیت ثبت گردید. لطفا برای نمایش منتظر تائید باشید.");
            alert.e(" باشه", dialog -> closeAfterConfirm(dialog));
            alert.show();
        }


        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int statusCode, String errorCode, String message, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (statusCode == 401)
                    com.microsoft.clarity.pl.b.d(AddCommentActivity.this);
                else
                    dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Builds a fresh task for the same comment, because an executed AsyncTask cannot run
            // again.
            SubmitCommentTask commentTask= new SubmitCommentTask(comment);
            commentTask.execute();
        }

    }

    private void closeAfterConfirm(com.microsoft.clarity.rl.c dialog){
        // RESULT_OK tells the launching activity that the comment was submitted before this screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Copies the current rate and recommendation, trims the title and text, and attaches the pros,
     * cons and uploaded image names before starting SubmitCommentTask.
     */
    private void submitComment(){
        comment.setRate(rate);
        comment.setIs_recommended(recommendation);
        CommentDetails details = new CommentDetails();
        details.setTitle(titleInput.getText().toString().trim());
        details.setText(textInput.getText().toString().trim());
        // Entries the adapter returns from A() are merged into prosList, skipping any already
        // present, so repeated submits do not duplicate them.
        for(int x=0;x<prosAdapter.A().size();x++){
            if(!prosList.contains(prosAdapter.A().get(x))){
                prosList.add((String) prosAdapter.A().get(x));
            }
        }
        // The cast works because prosList is created as an ArrayList in onCreate; the same holds
        // for consList and imagePaths below.
        details.setAdvantages((ArrayList<String>) prosList);
        for(int x=0;x<consAdapter.A().size();x++){
            if(!consList.contains(consAdapter.A().get(x))){
                consList.add((String) consAdapter.A().get(x));
            }
        }
        details.setDisadvantages((ArrayList<String>) consList);
        comment.setDetails(details);
        comment.setImages((ArrayList<String>) imagePaths);
        SubmitCommentTask commentTask= new SubmitCommentTask(comment);
        commentTask.execute();
    }

    /**
     * Runs the cropped file through the ul.e chain, passing 128 and the cache directory. On
     * success the result is added as a new CommentImage.
     */
    private void compressAndAddImage(String path) {
        com.microsoft.clarity.ul.e
                .i(this)
                .j(path)
                .h(128)
                .l(getCacheDir().getAbsolutePath())
                .k(new com.microsoft.clarity.ul.f() {
                    @Override
                    public void f() {
                    }

                    @Override
                    public void a(File file) {
                        // Only the local path is set, so pic_name stays empty and
                        // uploadPendingImages will upload this image on submit.
                        CommentImage imageItem = new CommentImage();
                        imageItem.setLocal_path(file.getAbsolutePath());
                        imageAdapter.B(imageItem);
                        // Scrolls to the newly added last position, g() minus one.
                        imageRecycler.smoothScrollToPosition(imageAdapter.g() - 1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        com.microsoft.clarity.pl.c
                                .e(AddCommentActivity.this.getApplicationContext())
                                .c("خطا در بارگذاری تصویر")
                                .d();
                    }
                })
                .i();
    }


    private void onStoragePermissionGranted(String[] PERMISSIONS) {
        // Once storage access is granted, the intent from imagePicker.b() is started with
        // pickImageRequest, and its result goes through the crop step in onActivityResult.
        startActivityForResult(imagePicker.b(), pickImageRequest);
    }

    private void onStoragePermissionDenied(String[] PERMISSIONS) {
        com.microsoft.clarity.pl.c
                .e(AddCommentActivity.this)
                .c("عدم مجوز دسترسی به حافظه")
                .d();
    }

    private void requestStoragePermission() {
        // Asks for READ_EXTERNAL_STORAGE; the granted and denied lambdas lead to the gallery pick
        // or to an error toast.
        new com.microsoft.clarity.x6.e.b(Manifest.permission.READ_EXTERNAL_STORAGE)
                .k(PERMISSIONS -> onStoragePermissionGranted(PERMISSIONS))
                .l(PERMISSIONS -> onStoragePermissionDenied(PERMISSIONS))
                .a(this);
    }

    /**
     * Must run after setContentView and after the lists are created in onCreate, because the pros
     * and cons adapters are built around prosList and consList.
     */
    private void initViews(){

        imageRecycler = findViewById(com.microsoft.clarity.rf.e.f2);
        prosRecycler = findViewById(com.microsoft.clarity.rf.e.V1);
        consRecycler = findViewById(com.microsoft.clarity.rf.e.Z1);

        prosInput = findViewById(com.microsoft.clarity.rf.e.r0);
        consInput = findViewById(com.microsoft.clarity.rf.e.u0);
        rateLabel = findViewById(com.microsoft.clarity.rf.e.E3);
        rateBar = findViewById(com.microsoft.clarity.rf.e.v2);

        titleInput = findViewById(com.microsoft.clarity.rf.e.y0);
        textInput = findViewById(com.microsoft.clarity.rf.e.t0);

        imageAdapter = new j(getApplicationContext());
        imageAdapter.D(this);
        imageRecycler.setHasFixedSize(true);
        // A horizontal layout with reverse order set to true.
        imageRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        imageRecycler.setAdapter(imageAdapter);

        prosAdapter = new com.microsoft.clarity.sf.e(prosList);
        FlexboxLayoutManager prosLayoutManager = new FlexboxLayoutManager(getApplicationContext());
        prosLayoutManager.setFlexDirection(1);
        prosLayoutManager.setFlexWrap(1);
        prosRecycler.setLayoutManager(prosLayoutManager);
        prosRecycler.setAdapter(prosAdapter);

        consAdapter = new com.microsoft.clarity.sf.f(consList);
        FlexboxLayoutManager consLayoutManager = new FlexboxLayoutManager(getApplicationContext());
        consLayoutManager.setFlexDirection(1);
        consLayoutManager.setFlexWrap(1);
        consRecycler.setLayoutManager(consLayoutManager);
        consRecycler.setAdapter(consAdapter);

        // Ticks run from 1 to 5 in steps of 1, with pins at 1 and 4. Only the right pin is read as
        // the rating, so it starts equal to the rate default.
        rateBar.setTickTopLabels(rateTickLabels);
        rateBar.setTickEnd(5);
        rateBar.setTickStart(1);
        rateBar.setRangePinsByValue(1.0F, 4.0F);
        rateBar.setTickInterval(1);


        findViewById(com.microsoft.clarity.rf.e.Z0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.rf.e.k).setOnClickListener(this);
        findViewById(com.microsoft.clarity.rf.e.Y0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.rf.e.f1).setOnClickListener(this);
        findViewById(com.microsoft.clarity.rf.e.I).setOnClickListener(this);
        findViewById(com.microsoft.clarity.rf.e.J).setOnClickListener(this);
        findViewById(com.microsoft.clarity.rf.e.K).setOnClickListener(this);
        rateBar.setOnRangeBarChangeListener(this);
        findViewById(com.microsoft.clarity.rf.e.k).setOnClickListener(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoPath is restored first so that a camera result delivered after recreation can still
        // find its file.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(com.microsoft.clarity.rf.f.c);



        // A missing extra yields 0 for either id.
        vendorItemId = getIntent().getIntExtra("VENDOR_ITEM_ID", 0);
        orderId = getIntent().getIntExtra("ORDER_ID", 0);


        imagePicker = i.c(this);

        // The lists must exist before initViews hands them to the adapters.
        imagePaths = new ArrayList();
        prosList = new ArrayList();
        consList = new ArrayList();

        initViews();


    }

    @Override
    public void onTouchStarted(RangeBar rangeBar) {

    }

    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
        // The rating comes from the right pin's string value. Values 1 to 5 each set a Persian
        // word in rateLabel, and any other value leaves the label unchanged.
        rate = Integer.parseInt(rightPinValue);
        switch (Integer.parseInt(rightPinValue)){
            case 1:
                rateLabel.setText("ضعیف");
                break;
            case 2:
                rateLabel.setText("بد");
                break;
            case 3:
                rateLabel.setText("معمولی");
                break;
            case 4:
                rateLabel.setText("خوب");
                break;
            case 5:
                rateLabel.setText("عالی");
                break;
        }
    }

    @Override
    public void onTouchEnded(RangeBar rangeBar) {

    }

    @Override
    public void l() {
        // The a callback opens the camera, b goes through the storage permission to the gallery,
        // and c does nothing.
        com.microsoft.clarity.jl.a dialog = new com.microsoft.clarity.jl.a(this, "افزودن تصویر", false) {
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
        dialog.show();
    }

    private void launchCamera() {
        // A path in the app's external DCIM directory, named by the current time in milliseconds.
        // It is stored before the camera starts so the result handler can build the file URI. If
        // starting fails, the exception message is shown as a toast.
        photoPath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        try {
            startActivityForResult(imagePicker.a(photoPath), cameraRequest);
        } catch (Exception e) {
            e.printStackTrace();
            com.microsoft.clarity.pl.c.e(this).c(e.getMessage()).d();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results both go into the same h crop chain with the same arguments
        // and cropRequest. The crop result's path then goes to compressAndAddImage. Results that
        // are not RESULT_OK are ignored at every step.
        if (requestCode == pickImageRequest && resultCode == RESULT_OK) {
            if (data != null) {
                h.d(data.getData())
                        .c(10)
                        .a(1, 1)
                        .e(cropRequest)
                        .f(AddCommentActivity.this);
            }
        } else if (requestCode == cameraRequest && resultCode == RESULT_OK) {
            h.d(Uri.fromFile(new File(photoPath)))
                    .c(10)
                    .a(1, 1)
                    .e(cropRequest)
                    .f(AddCommentActivity.this);
        } else if (requestCode == cropRequest && resultCode == RESULT_OK) {
            if (data != null) {
                compressAndAddImage(data.getData().getPath());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.microsoft.clarity.rf.e.Z0) {
            onBackPressed();
        } else if (v.getId() == com.microsoft.clarity.rf.e.Y0) {
            // A pro is added only when the input is not empty and fewer than four exist; prosList
            // then goes to the adapter, the list is shown and the input is cleared. Example: with
            // four pros already listed, a fifth is rejected with a toast and the input is emptied.
            if (prosInput.getText().length() > 0) {
                if (prosList.size() < 4) {
                    prosList.add(prosInput.getText().toString().trim());
                    prosAdapter.D(prosList);
                    prosAdapter.l();
                    prosRecycler.setVisibility(View.VISIBLE);
                    prosInput.setText("");
                    o.e(prosInput);
            } else {
                com.microsoft.clarity.pl.c
                        .e(getApplicationContext())
                        .c("امکان ثبت ۴ نکته مثبت وجود دارد")
                        .d();
                prosInput.setText("");
                o.e(prosInput);
                }
            }
        } else if (v.getId() == com.microsoft.clarity.rf.e.f1) {
        // Same flow as the pros branch, using consList and consAdapter, with its own four-entry
        // cap.
        if (consInput.getText().length() > 0) {
            if (consList.size() < 4) {
                consList.add(consInput.getText().toString().trim());
                consAdapter.D(consList);
                consAdapter.l();
                consRecycler.setVisibility(View.VISIBLE);
                consInput.setText("");
            } else {
                com.microsoft.clarity.pl.c
                        .e(getApplicationContext())
                        .c("امکان ثبت ۴ نکته منفی وجود دارد")
                        .d();
                consInput.setText("");
                o.e(consInput);
            }
        }
    } else if (v.getId() == com.microsoft.clarity.rf.e.I) {
            setRecommendation(3);
            setRecommendation(1);
        } else if (v.getId() == com.microsoft.clarity.rf.e.J) {
            setRecommendation(3);
            setRecommendation(2);
        } else if (v.getId() == com.microsoft.clarity.rf.e.K) {
            setRecommendation(3);
            setRecommendation(0);
        } else if (v.getId() == com.microsoft.clarity.rf.e.k) {
            // Checks run in order: rating, recommendation chosen, title, text, and the first
            // failure shows its toast. On success imagePaths is cleared so the names are rebuilt
            // from the current adapter items, then uploading begins.
            if (Integer.parseInt(rateBar.getRightPinValue()) > 0) {
                if (recommendation < 3) {
                    if (titleInput.getText().length() > 0) {
                        if (textInput.getText().length() > 0) {
                            imagePaths.clear();
                            uploadPendingImages();
                        } else {
                            com.microsoft.clarity.pl.c
                                    .e(getApplicationContext())
                                    .c("متن دیدگاه را وارد کنید")
                                    .d();
                        }
                    } else {
                        com.microsoft.clarity.pl.c
                                .e(getApplicationContext())
                                .c("عنوان انتخاب کنید")
                                .d();
                    }
                } else {
                    com.microsoft.clarity.pl.c
                            .e(getApplicationContext())
                            .c("وضعیت پیشنهادی محصول را انتخاب کنید")
                            .d();
                }
            } else {
                com.microsoft.clarity.pl.c
                        .e(getApplicationContext())
                        .c("برای محصول امتیاز انتخاب کنید")
                        .d();
            }
        }
    }


    // 0, 1 and 2 select a recommendation state; any other value resets the background of the current one.
    private void setRecommendation(int newRecommendationState) {
        switch (newRecommendationState) {
            case 0:
                recommendation = 0;
                findViewById(com.microsoft.clarity.rf.e.K).setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), com.microsoft.clarity.rf.c.c));
                break;
            case 1:
                recommendation = 1;
                findViewById(com.microsoft.clarity.rf.e.I).setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), com.microsoft.clarity.rf.c.a));
                break;
            case 2:
                recommendation = 2;
                findViewById(com.microsoft.clarity.rf.e.J).setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), com.microsoft.clarity.rf.c.d));
                break;
            default:
                // The default branch leaves recommendation as it is and only resets the matching
                // button's background to c.b; with no selection (3) nothing changes.
                switch (this.recommendation) {
                    case 0:
                        findViewById(com.microsoft.clarity.rf.e.K).setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), com.microsoft.clarity.rf.c.b));
                        break;
                    case 1:
                        findViewById(com.microsoft.clarity.rf.e.I).setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), com.microsoft.clarity.rf.c.b));
                        break;
                    case 2:
                        findViewById(com.microsoft.clarity.rf.e.J).setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), com.microsoft.clarity.rf.c.b));
                        break;
                }
                break;
        }
    }



}
