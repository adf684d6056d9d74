package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Luban (top.zibin.luban, image compression; the tree calls a variant with
 * quality(int), which no registry serves). Each loaded image is decoded, halved while its long
 * side exceeds 1280 pixels and written to the target folder: PNG stays PNG, anything else becomes
 * JPEG at the quality (60 unless set), named with the source type's suffix (".jpeg" for JPEG).
 */
public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private String targetDir;
        private int quality = 60;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder quality(int quality) {
            this.quality = quality;
            return this;
        }

        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (File file : files) {
                // Every file is compressed whatever its size, whereas Luban by default returns
                // files of 100 KB or less unchanged.
                results.add(compress(file));
            }
            return results;
        }

        private File compress(File file) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(file, options);
            if (options.outMimeType == null) {
                throw new IOException("not an image: " + file);
            }
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // EXIF orientation is not applied here, whereas Luban rotates JPEGs to match it.
            Bitmap bitmap = decode(file, options);
            String suffix = options.outMimeType.replace("image/", ".");
            // With no target folder this writes into the cache folder itself, where Luban uses a
            // luban_disk_cache subfolder.
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + suffix);
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(suffix.equals(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, stream);
            }
            return out;
        }

        private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
    }
}
