package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image cropper library's view (not served by any registry here), with the
 * members the app calls. It shows the picture loaded from a Uri; saving crops it to the largest
 * centred window of the set aspect ratio (the whole picture when the ratio is free) and writes it
 * as a JPEG (PNG for a .png target) to the given file Uri on a background thread, then tells the
 * listener on the main thread.
 */
public class CropImageView extends ImageView {

    /** The crop window's shape. */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    /** Told when a crop has been saved. */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The outcome of a crop. */
    public static class CropResult {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;

        CropResult(Uri originalUri, Uri uri, Exception error) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
        }

        /** The saved crop, or null when it failed. */
        public Uri getUri() {
            return uri;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Uri imageUri;
    private volatile Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;
    private CropShape cropShape = CropShape.RECTANGLE;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Loads the picture in the background and shows it. */
    public void setImageUriAsync(Uri uri) {
        imageUri = uri;
        bitmap = null;
        new Thread(() -> {
            try {
                Bitmap loaded = load(uri);
                main.post(() -> {
                    if (uri.equals(imageUri)) {
                        bitmap = loaded;
                        setImageBitmap(loaded);
                    }
                });
            } catch (IOException ignored) {
                // nothing to show; saving reports the failure
            }
        }, "crop-load").start();
    }

    /** Fixes the crop window to x:y. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        fixedAspectRatio = true;
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    public void setCropShape(CropShape shape) {
        cropShape = shape;
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Crops the picture and saves it to the file Uri in the background. */
    public void saveCroppedImageAsync(Uri saveUri) {
        final Uri source = imageUri;
        final Bitmap shown = bitmap;
        new Thread(() -> {
            CropResult result;
            try {
                Bitmap picture = shown != null ? shown : load(source);
                Bitmap cropped = crop(picture);
                boolean png = saveUri.getPath() != null && saveUri.getPath().endsWith(".png");
                try (OutputStream out = new FileOutputStream(saveUri.getPath())) {
                    cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                }
                result = new CropResult(source, saveUri, null);
            } catch (Exception error) {
                result = new CropResult(source, null, error);
            }
            final CropResult done = result;
            main.post(() -> {
                if (listener != null) {
                    listener.onCropImageComplete(this, done);
                }
            });
        }, "crop-save").start();
    }

    private Bitmap crop(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (!fixedAspectRatio || aspectX <= 0 || aspectY <= 0) {
            return picture;
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        return Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
    }

    private Bitmap load(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no picture given");
        }
        try (InputStream in = uri.getScheme() == null || "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : getContext().getContentResolver().openInputStream(uri)) {
            Bitmap loaded = in == null ? null : BitmapFactory.decodeStream(in);
            if (loaded == null) {
                throw new IOException("not a picture: " + uri);
            }
            return loaded;
        }
    }
}
