/*
 * Gathers a product review and posts it: a 1 to 5 rating from the range bar, one of three
 * recommendation buttons, a title and text, up to four advantage and four disadvantage notes, and
 * optional images from the camera or gallery. Picked or captured images go to h and, once
 * compressed, are only staged in the image adapter with a local path. Submitting runs a chain:
 * uploadImages starts one UploadImageTask for the first entry without a pic name, and each
 * finished task re-enters uploadImages. Once the last entry has a name, submitComment fills the
 * shared Comment and starts SubmitCommentTask.
 */
package features.store.modules.comments;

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
import com.microsoft.clarity.i.b;
import com.microsoft.clarity.pl.h;
import com.microsoft.clarity.pl.i;
import com.microsoft.clarity.zd.j;
import com.microsoft.clarity.zd.k;
import com.microsoft.clarity.zd.o;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import shared.common.model.Comment;
import shared.common.model.CommentDetails;
import shared.common.model.CommentImage;
import shared.common.model.UploadResponse;

public class AddCommentActivity extends b implements View.OnClickListener, o.b, RangeBar.OnRangeBarChangeListener {

    /**
     * Both ids come from the launching intent in onCreate, defaulting to 0, and are sent with the
     * comment in SubmitCommentTask.
     */
    private int vendorItemId;
    private int productId;
    /**
     * These request codes must stay distinct, because onActivityResult tells picked, captured and
     * processed images apart only by them.
     */
    private final int REQUEST_PICK_IMAGE = 10;
    private final int REQUEST_CAPTURE_IMAGE = 11;
    private final int REQUEST_CROP_IMAGE = 12;

    /**
     * One Comment instance is reused for every submit; submitComment overwrites its rate,
     * recommendation, details and images each time.
     */
    private final Comment comment = new Comment();

    /**
     * Five tick labels, one per tick of the 1 to 5 range bar set up in initViews.
     */
    private final CharSequence[] ratingLabels = new CharSequence[] {"۱","۲","۳","۴","۵"};
    private RecyclerView imagesRecyclerView,advantagesRecyclerView,disadvantagesRecyclerView;
    private AppCompatEditText advantageInput,disadvantageInput,titleInput,textInput;
    private RangeBar ratingBar;
    private AppCompatTextView ratingLabel;
    private o commentImageAdapter;
    private j advantageAdapter;
    private k disadvantageAdapter;

    private i intentProvider;

    private String capturedImagePath;
    /**
     * Both note lists are created as ArrayList in onCreate, which submitComment relies on when it
     * casts them to ArrayList.
     */
    private List advantages;
    private List disadvantages;

    /**
     * Rebuilt on each submit: cleared in onClick, then filled by uploadImages with each image's
     * pic name.
     */
    private List imageNames;
    /**
     * 3 means nothing chosen yet; submit is refused until this is 0, 1 or 2.
     */
    private int recommendationStatus = 3;
    /**
     * Starts at 4 to match the right pin placed at 4 in initViews, so an untouched bar still
     * yields a rating.
     */
    private int rating = 4;

    /**
     * Walks the adapter's entries from index 0 each time it is called. Example with three images
     * where only the first has a name: index 0 records its name, index 1 starts an upload and the
     * loop stops; that task's onPostExecute calls back here, index 0 is skipped as already
     * recorded, and so on until the last index has a name and submitComment runs.
     */
    private void uploadImages() {
        if (commentImageAdapter.C().size()>0) {

            for (int i=0; i < commentImageAdapter.C().size(); i++) {
                CommentImage commentImage = (CommentImage) commentImageAdapter.C().get(i);
                // A null or empty pic name marks an image that has only a local path.
                if (commentImage.getPic_name()==null || commentImage.getPic_name().length() <= 0) {
                    // Only one upload runs at a time; the break stops the loop and the task
                    // continues the walk when it finishes.
                    new UploadImageTask(commentImage.getLocal_path(),i).execute();
                    break;
                }else {
                    // The contains check matters because every re-entry walks from index 0 again
                    // and would otherwise add earlier names twice.
                    if (!imageNames.contains(commentImage.getPic_name())) {
                        imageNames.add(commentImage.getPic_name());
                    }
                    // Submit only when the last entry is reached with a name, meaning every
                    // earlier entry was named too or the loop would have broken.
                    if (i == commentImageAdapter.C().size() - 1) {
                        submitComment();
                    }
                }
            }
        }else {
            // With no images, the comment is submitted at once with an empty image list.
            submitComment();
        }
    }

    private void compressAndUploadImage(String path) {
        // Passes the path, 128 and the cache directory to the ul.e chain, then reacts through the
        // three overridden callbacks.
        com.microsoft.clarity.ul.e.i(this).j(path).h(128).l(getCacheDir().getAbsolutePath()).k(new com.microsoft.clarity.ul.f() {
            @Override
            public void f() {

            }

            @Override
            public void a(File file) {
                // The new entry carries only a local path, so uploadImages will upload it when the
                // user submits.
                CommentImage commentImage = new CommentImage();
                commentImage.setLocal_path(file.getAbsolutePath());
                commentImageAdapter.B(commentImage);
                // Scrolls to the entry at the adapter's last position, g() minus 1, so the added
                // image comes into view.
                imagesRecyclerView.smoothScrollToPosition(commentImageAdapter.g()-1);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Failure stack traces are printed and the error text is handed to pl.c; no entry
                // is added.
                com.microsoft.clarity.pl.c.e(getApplicationContext()).c("خطا در بارگذاری تصویر").d();
            }
        }).i();
    }

    private void onStoragePermissionGranted(String[] grantedPermissions) {
        // The intent from i.b is started with REQUEST_PICK_IMAGE, so its result enters the first
        // branch of onActivityResult.
        Intent intentToPick = intentProvider.b();
        startActivityForResult(intentToPick, REQUEST_PICK_IMAGE);
    }

    private void onStoragePermissionDenied(String[] deniedPermissions) {
        com.microsoft.clarity.pl.c.e(this).c("عدم مجوز دسترسی به حافظه").d();
    }

    private void checkStoragePermission() {
        // Asks for READ_EXTERNAL_STORAGE; the lambda given to k leads to the gallery pick and the
        // one given to l only reports the refusal.
        new com.microsoft.clarity.x6.e.b(Manifest.permission.READ_EXTERNAL_STORAGE)
                .k(grantedPermissions->onStoragePermissionGranted(grantedPermissions))
                .l(deniedPermissions->onStoragePermissionDenied(deniedPermissions))
                .a(this);
    }

    private void initViews() {
        imagesRecyclerView = findViewById(com.microsoft.clarity.yd.f.ha);
        advantagesRecyclerView = findViewById(com.microsoft.clarity.yd.f.Y9);
        disadvantagesRecyclerView = findViewById(com.microsoft.clarity.yd.f.ba);
        advantageInput = findViewById(com.microsoft.clarity.yd.f.I1);
        disadvantageInput = findViewById(com.microsoft.clarity.yd.f.K1);
        ratingLabel = findViewById(com.microsoft.clarity.yd.f.qc);
        ratingBar = findViewById(com.microsoft.clarity.yd.f.sa);
        titleInput = findViewById(com.microsoft.clarity.yd.f.M1);
        textInput = findViewById(com.microsoft.clarity.yd.f.J1);

        commentImageAdapter = new o(getApplicationContext());
        commentImageAdapter.D(this);
        imagesRecyclerView.setHasFixedSize(true);
        // The image list is horizontal with reverse layout set to true.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true);
        imagesRecyclerView.setLayoutManager(layoutManager);
        imagesRecyclerView.setAdapter(commentImageAdapter);

        advantageAdapter = new j(advantages);
        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(getApplicationContext());
        flexboxLayoutManager1.setFlexDirection(1);
        flexboxLayoutManager1.setFlexWrap(1);
        advantagesRecyclerView.setLayoutManager(flexboxLayoutManager1);
        advantagesRecyclerView.setAdapter(advantageAdapter);

        disadvantageAdapter = new k(disadvantages);
        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(getApplicationContext());
        flexboxLayoutManager2.setFlexDirection(1);
        flexboxLayoutManager2.setFlexWrap(1);
        disadvantagesRecyclerView.setLayoutManager(flexboxLayoutManager2);
        disadvantagesRecyclerView.setAdapter(disadvantageAdapter);


        // Ticks run 1 to 5 in steps of 1, and the pins start at 1 and 4; only the right pin's
        // value is read as the rating.
        ratingBar.setTickTopLabels(ratingLabels);
        ratingBar.setTickEnd(5f);
        ratingBar.setTickStart(1f);
        ratingBar.setRangePinsByValue(1f,4f);
        ratingBar.setTickInterval(1f);

        // Every click below goes to onClick, which tells the buttons apart by view id.
        findViewById(com.microsoft.clarity.yd.f.h2).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.q).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.f2).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.l2).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.z0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.A0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.C0).setOnClickListener(this);
        ratingBar.setOnRangeBarChangeListener(this);
        findViewById(com.microsoft.clarity.yd.f.q).setOnClickListener(this);
    }

    /**
     * Called only from uploadImages, after every staged image has a pic name in imageNames.
     */
    private void submitComment() {
        comment.setRate(rating);
        comment.setIs_recommended(recommendationStatus);
        CommentDetails details = new CommentDetails();
        details.setTitle(titleInput.getText().toString().trim());
        details.setText(textInput.getText().toString().trim());

        // Items from the adapter's A() are merged into the activity's own list, skipping values
        // already present, so each note is sent once.
        for (int i =0;i < advantageAdapter.A().size();i++) {
            if (!advantages.contains(advantageAdapter.A().get(i))) {
                advantages.add(advantageAdapter.A().get(i));
            }
        }


        details.setAdvantages((ArrayList<String>) advantages);
        for (int i =0;i<disadvantageAdapter.A().size();i++) {
            if (!disadvantages.contains(disadvantageAdapter.A().get(i))) {
                disadvantages.add(disadvantageAdapter.A().get(i));
            }
        }
        details.setDisadvantages((ArrayList<String>) disadvantages);
        comment.setDetails(details);
        // The names were gathered by uploadImages in adapter order.
        comment.setImages((ArrayList<String>) imageNames);

        // The network request runs inside the task; the activity waits for its callbacks.
        new SubmitCommentTask(comment).execute();
    }

    // Statuses 0..2 select an option; any other value resets the background of the currently selected one
    private void selectRecommendation(int status) {
        switch (status) {
            case 0:
                recommendationStatus = 0;
                findViewById(com.microsoft.clarity.yd.f.C0).setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), com.microsoft.clarity.yd.d.f));
                break;
            case 1:
                recommendationStatus = 1;
                findViewById(com.microsoft.clarity.yd.f.z0).setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), com.microsoft.clarity.yd.d.d));
                break;
            case 2:
                recommendationStatus = 2;
                findViewById(com.microsoft.clarity.yd.f.A0).setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), com.microsoft.clarity.yd.d.g));
                break;
            // Any value other than 0 to 2 takes this branch. Example: with the initial status of 3
            // nothing is reset, because 3 is neither 0, 1 nor 2.
            default:
                if (recommendationStatus!=0) {
                    if (recommendationStatus == 1) {
                        findViewById(com.microsoft.clarity.yd.f.z0).setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), com.microsoft.clarity.yd.d.e));
                    }else if (recommendationStatus == 2) {
                        findViewById(com.microsoft.clarity.yd.f.A0).setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), com.microsoft.clarity.yd.d.e));
                    }
                }else {
                    findViewById(com.microsoft.clarity.yd.f.C0).setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), com.microsoft.clarity.yd.d.e));
                }
        }
    }

    private void launchCamera() {
        // The path is kept in a field before the camera starts, because the capture branch of
        // onActivityResult opens this file; the millisecond timestamp keeps names apart.
        capturedImagePath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        try {
            // Any exception from building or starting the camera intent is caught and its message
            // passed to pl.c, so no result arrives.
            Intent cameraIntent = intentProvider.a(capturedImagePath);
            startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
            com.microsoft.clarity.pl.c.e(this).c(e.getMessage()).d();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture path after the activity is recreated, for example while the camera
        // app was in front, so the capture result can still find the file.
        if (savedInstanceState != null) {
            capturedImagePath = savedInstanceState.getString("CAPTURED_IMAGE_PATH");
        }
        setContentView(com.microsoft.clarity.yd.g.c);
        vendorItemId = getIntent().getIntExtra("VENDOR_ITEM_ID",0);
        productId = getIntent().getIntExtra("PRODUCT_ID",0);
        intentProvider = i.c(this);
        // The three lists must exist before initViews, which hands the two note lists to their
        // adapters.
        imageNames = new ArrayList<>();
        advantages = new ArrayList<>();
        disadvantages = new ArrayList<>();
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved together with the restore in onCreate; without it the capture branch would build a
        // File from a null path.
        outState.putString("CAPTURED_IMAGE_PATH", capturedImagePath);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.microsoft.clarity.yd.f.h2) {
                onBackPressed();
        }else if (view.getId() == com.microsoft.clarity.yd.f.f2) {
            // Empty input is ignored; the length is checked before trimming.
            if(advantageInput.getText().length() > 0) {
                // At most four notes are allowed; a fifth attempt is refused with a message and
                // the input cleared.
                if (advantages.size() < 4) {
                    advantages.add(advantageInput.getText().toString().trim());
                    advantageAdapter.D(advantages);
                    advantageAdapter.l();
                    advantagesRecyclerView.setVisibility(View.VISIBLE);
                    advantageInput.setText("");
                    com.microsoft.clarity.pl.o.e(advantageInput);
                } else {
                    com.microsoft.clarity.pl.c.e(getApplicationContext()).c("امکان ثبت ۴ نکته مثبت وجود دارد").d();
                    advantageInput.setText("");
                    com.microsoft.clarity.pl.o.e(advantageInput);
                }
            }
        }else if (view.getId() == com.microsoft.clarity.yd.f.l2) {
            if(disadvantageInput.getText().length() > 0) {
                if (disadvantages.size() < 4) {
                    disadvantages.add(disadvantageInput.getText().toString().trim());
                    disadvantageAdapter.D(disadvantages);
                    disadvantageAdapter.l();
                    disadvantagesRecyclerView.setVisibility(View.VISIBLE);
                    disadvantageInput.setText("");
                }else {
                    com.microsoft.clarity.pl.c.e(getApplicationContext()).c("امکان ثبت ۴ نکته منفی وجود دارد").d();
                    disadvantageInput.setText("");
                    com.microsoft.clarity.pl.o.e(disadvantageInput);
                }
            }
        }else if (view.getId() == com.microsoft.clarity.yd.f.z0) {
            // Calling with 3 first resets the background of the previous choice; the second call
            // then marks the new one and stores its status.
            selectRecommendation(3);
            selectRecommendation(1);
        }else if (view.getId() == com.microsoft.clarity.yd.f.A0) {
            selectRecommendation(3);
            selectRecommendation(2);
        }else if (view.getId() == com.microsoft.clarity.yd.f.C0) {
            selectRecommendation(3);
            selectRecommendation(0);
        }else if (view.getId() == com.microsoft.clarity.yd.f.q) {
            // Checks run in order: a right pin value above 0, a recommendation chosen, a non-empty
            // title, then a non-empty text; the first failing check only reports a message.
            if(Integer.parseInt(ratingBar.getRightPinValue()) > 0) {
                if (recommendationStatus < 3) {
                    if (titleInput.getText().length() > 0) {
                        if (textInput.getText().length() > 0) {
                            // Cleared so names from an earlier, interrupted submit are not sent
                            // twice.
                            imageNames.clear();
                            uploadImages();
                        } else {
                            com.microsoft.clarity.pl.c.e(getApplicationContext()).c("متن دیدگاه را وارد کنید").d();
                        }
                    } else {
                        com.microsoft.clarity.pl.c.e(getApplicationContext()).c("عنوان انتخاب کنید").d();
                    }
                }else {
                    com.microsoft.clarity.pl.c.e(getApplicationContext()).c("وضعیت پیشنهادی محصول را انتخاب کنید").d();
                }
            }else {
                com.microsoft.clarity.pl.c.e(getApplicationContext()).c("برای محصول امتیاز انتخاب کنید").d();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE &&resultCode == RESULT_OK) {
            if (data != null) {
                // The picked Uri goes to h together with REQUEST_CROP_IMAGE, the code handled by
                // the third branch.
                h.d(data.getData()).c(REQUEST_PICK_IMAGE).a(1, 1).e(REQUEST_CROP_IMAGE).f(this);
            }
        }else if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == RESULT_OK) {
            // A capture result brings no Uri to use, so the saved file path is used instead.
            h.d(Uri.fromFile(new File(capturedImagePath))).c(REQUEST_PICK_IMAGE).a(1, 1).e(REQUEST_CROP_IMAGE).f(this);
        }else if (requestCode == REQUEST_CROP_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                // Only the third branch leads to compression and staging of the image.
                compressAndUploadImage(data.getData().getPath());
            }
        }
    }

    @Override
    public void onTouchStarted(RangeBar rangeBar) {

    }

    @Override
    public void onTouchEnded(RangeBar rangeBar) {

    }

    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int i, int i1, String s, String s1) {
         // s1 is the right pin's value, the same one the submit check reads; a value outside 1 to
         // 5 leaves the label unchanged.
         rating = Integer.parseInt(s1);

         switch (Integer.parseInt(s1)) {
             case 1:
                 ratingLabel.setText("ضعیف");
             break;
             case 2:
                 ratingLabel.setText("بد");
             break;
             case 3:
                 ratingLabel.setText("معمولی");
             break;
             case 4:
                 ratingLabel.setText("خوب");
             break;
             case 5:
                 ratingLabel.setText("عالی");
             break;
         }
    }

    @Override
    public void l() {
        // Choice a dismisses the dialog and opens the camera; choice b dismisses it and starts the
        // gallery pick through the storage permission check; choice c does nothing.
        com.microsoft.clarity.jl.a imageSourceDialog = new com.microsoft.clarity.jl.a(this,"افزودن تصویر",false) {
            @Override
            public void a(com.microsoft.clarity.jl.a dialog) {
                dialog.dismiss();
                launchCamera();
            }

            @Override
            public void b(com.microsoft.clarity.jl.a dialog) {
                dialog.dismiss();
                checkStoragePermission();
            }

            @Override
            public void c(com.microsoft.clarity.jl.a dialog) {

            }
        };
        imageSourceDialog.show();
    }

    /**
     * Posts the comment in the background and shows a progress dialog from onPreExecute until a
     * result or error arrives.
     */
    private class SubmitCommentTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String requestTag = "add_comment";
        private final Comment comment;
        private com.microsoft.clarity.ae.a addCommentRequest;
        private com.microsoft.clarity.rl.b progressDialog;

        public SubmitCommentTask(Comment comment) {
            this.comment = comment;
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int responseCode, String responseMessage, String responseBody, com.microsoft.clarity.rl.c dialog) {
            // Cancelling keeps onPostExecute, and with it the success dialog, from running after
            // an error.
            cancel(true);
            // The progress and error dialogs are touched only while the activity is not finishing.
            if (!isFinishing()) {
                progressDialog.dismiss();
                // A 401 response goes to pl.b.d instead of showing the dialog passed in.
                if (responseCode==401) {
                    com.microsoft.clarity.pl.b.d(AddCommentActivity.this);
                }else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A new task is built for the retry because an AsyncTask instance can be executed only
            // once.
            new SubmitCommentTask(comment).execute();
        }

        @Override
        protected Void doInBackground(Object[] params) {
            // The background call's result is not used; onPostExecute treats reaching it as
            // success.
            addCommentRequest.B(vendorItemId,productId,comment);
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The success dialog cannot be cancelled, so the user must confirm it, which finishes
            // the activity.
            com.microsoft.clarity.rl.c successDialog = com.microsoft.clarity.rl.c.g(AddCommentActivity.this,false);
            successDialog.setCancelable(false);
            successDialog.f("در انتظار تائید");
            successDialog.c("دیدگاه شما با موفقیت ثبت گردید. لطفا برای نمایش منتظر تائید باشید.");
            successDialog.e("باشه", dialogToDismiss -> onSuccessDialogConfirmed(dialogToDismiss));
            successDialog.show();
        }

        private void onSuccessDialogConfirmed(com.microsoft.clarity.rl.c dialog) {
            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(AddCommentActivity.this,false);
            progressDialog.show();
            addCommentRequest = new com.microsoft.clarity.ae.a(getApplicationContext(),requestTag);
            // Both the request and this task go to the wk.e chain before the background work
            // begins; this task then receives its a, b and c callbacks.
            com.microsoft.clarity.wk.e.m(AddCommentActivity.this).l(addCommentRequest).j(this).e();
        }
    }

    /**
     * Uploads one staged image and remembers its index so the response can be matched to the right
     * adapter entry.
     */
    private class UploadImageTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String requestTag = "upload_image";
        private final String imagePath;
        private final int imageIndex;
        private com.microsoft.clarity.wk.i uploadImageRequest;
        private com.microsoft.clarity.rl.b progressDialog;

        private UploadImageTask(String path,int index) {
            this.imagePath=path;
            this.imageIndex=index;
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception e, int responseCode, String responseMessage, String responseBody, com.microsoft.clarity.rl.c dialog) {
            // Error handling mirrors SubmitCommentTask: cancel, then either pl.b.d for 401 or the
            // given dialog.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                if (responseCode==401) {
                    com.microsoft.clarity.pl.b.d(AddCommentActivity.this);
                }else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retrying reuses the same path and index, so the result still lands on the same
            // entry.
            new UploadImageTask(imagePath,imageIndex).execute();
        }

        @Override
        protected UploadResponse doInBackground(Object[] params) {
            // The returned UploadResponse reaches onPostExecute as its result argument.
            return uploadImageRequest.A(imagePath);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            UploadResponse uploadResponse = (UploadResponse) result;
            // The response and index go to the adapter's E before the walk continues; uploadImages
            // moves past this index only once its entry reports a non-empty pic name.
            commentImageAdapter.E(uploadResponse,imageIndex);
            // Re-entering here continues the chain with the next unnamed image, or calls
            // submitComment after the last one.
            uploadImages();
            // Dismissed after re-entering, by which point any next task's onPreExecute has already
            // shown its own progress dialog.
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created on the main thread before the background upload starts, so
            // doInBackground never runs without it.
            progressDialog = new com.microsoft.clarity.rl.b(AddCommentActivity.this,false);
            progressDialog.show();
            uploadImageRequest = new com.microsoft.clarity.wk.i(getApplicationContext(),requestTag);
            com.microsoft.clarity.wk.e.m(AddCommentActivity.this).l(uploadImageRequest).j(this).e();
        }
    }
}
