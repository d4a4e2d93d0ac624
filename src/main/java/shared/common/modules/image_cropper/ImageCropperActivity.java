/*
 * Crops an image given by the launching intent's data URI and returns the saved crop to the
 * caller. onCreate reads the source URI and the optional ratio and shape extras into fields, then
 * setupCropper loads the image into the CropImageView and attaches the listeners. A click on view
 * f.t0 starts an asynchronous save to a timestamped JPEG in the cache directory.
 * onCropImageComplete then returns that file's URI with RESULT_OK, or returns RESULT_CANCELED if
 * the crop failed, and finishes.
 */
package shared.common.modules.image_cropper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.microsoft.clarity.i.b;
import com.microsoft.clarity.tk.f;
import com.microsoft.clarity.tk.g;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class ImageCropperActivity extends b implements View.OnClickListener, CropImageView.OnCropImageCompleteListener {

    private Uri sourceUri;
    private CropImageView cropView;

    /* crop settings passed in the intent */
    private int ratioX;
    private int ratioY;
    private int cropShape;

    /**
     * To setup the {@link #cropView} to include its properties.
     */
    private void setupCropper() {
        cropView = (CropImageView) findViewById(f.u0);
        cropView.setImageUriAsync(sourceUri);
        // A fixed ratio is set only when both parts are positive; for example, X_RATIO 1 with the
        // default Y_RATIO 0 leaves the crop window free.
        if (ratioX > 0 && ratioY > 0) {
            cropView.setAspectRatio(ratioX, ratioY);
        } else
            cropView.setFixedAspectRatio(false);

        // Only codes 10 and 11 change the shape; any other value, including the default 1 from
        // onCreate, keeps the view's current shape.
        if (cropShape == 10) {
            cropView.setCropShape(CropImageView.CropShape.RECTANGLE);
        } else if (cropShape == 11) {
            cropView.setCropShape(CropImageView.CropShape.OVAL);
        }

        cropView.setOnCropImageCompleteListener(this);
        findViewById(f.t0).setOnClickListener(this);
        findViewById(f.v0).setOnClickListener(this);
    }

    /**
     * On every buttons in the {@link ImageCropperActivity} that was declared
     * in the {@link #setupCropper()} method will trigger this function
     * from {@link View.OnClickListener}.
     *
     * @param v : view on the view tree.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == f.t0) {
            // The millisecond timestamp gives each save its own file name in the app cache, so
            // repeated crops do not overwrite each other unless two start in the same millisecond.
            Uri croppedUri =
                    Uri.fromFile(
                            new File(
                                    getCacheDir().getAbsolutePath(),
                                    System.currentTimeMillis() + ".jpg"));
            cropView.saveCroppedImageAsync(croppedUri);
        } else if (id == f.v0) {
            onBackPressed();
        }
    }

    // <editor-fold desc="Lifecycle methods">

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(g.d);

        Intent intent = getIntent();
        sourceUri = intent.getData();
        ratioX = intent.getIntExtra("X_RATIO", 0);
        ratioY = intent.getIntExtra("Y_RATIO", 0);
        cropShape = intent.getIntExtra("SHAPE", 1);
        setupCropper();
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // On success the returned URI is the cache file chosen in onClick; on failure the caller
        // gets RESULT_CANCELED with no data.
        if (!result.isSuccessful()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(result.getUri()));
        finish();
    }
    // </editor-fold>
}
