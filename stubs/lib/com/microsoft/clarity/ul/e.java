package com.microsoft.clarity.ul;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the image compressor the app calls (not served by any registry here):
 * {@code e.i(context).j(path).h(kb).l(dir).k(listener).i()} compresses the picture at path to a
 * JPEG of at most kb kilobytes (lowering the quality, then the size) in dir, on a background
 * thread, and reports to the listener on the main thread. A picture already within kb is copied
 * as it is.
 */
public class e {

    private static final int MAX_SIDE = 1280;

    private final Context context;
    private String path;
    private int ignoreByKb = 100;
    private String targetDir;
    private f listener;

    private e(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static e i(Context context) {
        return new e(context);
    }

    /** The picture to compress. */
    public e j(String path) {
        this.path = path;
        return this;
    }

    /** The largest size, in kilobytes, of the result. */
    public e h(int kb) {
        this.ignoreByKb = kb;
        return this;
    }

    /** The folder the result is written to. */
    public e l(String dir) {
        this.targetDir = dir;
        return this;
    }

    public e k(f listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the compression. */
    public void i() {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (listener != null) {
                listener.f();
            }
        });
        new Thread(() -> {
            try {
                File result = compress();
                main.post(() -> {
                    if (listener != null) {
                        listener.a(result);
                    }
                });
            } catch (Throwable error) {
                main.post(() -> {
                    if (listener != null) {
                        listener.onError(error);
                    }
                });
            }
        }, "image-compress").start();
    }

    private File compress() throws IOException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("no picture at " + path);
        }
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + ".jpg");
        long limit = ignoreByKb * 1024L;
        byte[] bytes;
        if (source.length() <= limit) {
            bytes = java.nio.file.Files.readAllBytes(source.toPath());
        } else {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + path);
            }
            bytes = shrink(bitmap, limit);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(bytes);
        }
        return target;
    }

    /** Lowers the JPEG quality, then halves the picture, until it fits in limit bytes. */
    private static byte[] shrink(Bitmap bitmap, long limit) {
        Bitmap current = bitmap;
        while (true) {
            for (int quality = 90; quality >= 30; quality -= 15) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                current.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (out.size() <= limit || (quality < 45 && Math.max(current.getWidth(), current.getHeight()) <= 64)) {
                    return out.toByteArray();
                }
            }
            current = Bitmap.createScaledBitmap(current, Math.max(1, current.getWidth() / 2),
                    Math.max(1, current.getHeight() / 2), true);
        }
    }
}
