package com.microsoft.clarity.pl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/** The intents that fetch a picture: from the gallery, or from the camera into a file. */
public class i {

    /** The FileProvider declared in the manifest, through which the camera writes the file. */
    public static final String FILE_PROVIDER = "ir.zalredor.kacharcar.fileprovider";

    private final Activity activity;

    private i(Activity activity) {
        this.activity = activity;
    }

    public static i c(Activity activity) {
        return new i(activity);
    }

    /** Takes a photo into the file at outputPath. */
    public Intent a(String outputPath) {
        File file = new File(outputPath);
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory()) {
            folder.mkdirs();
        }
        Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, file);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** Picks a picture from the gallery; the result's data is its Uri. */
    public Intent b() {
        return new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }
}
