package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for CompressHelper (com.nanchen.compresshelper, image compression; no registry serves
 * it). compressToFile scales the image down to fit within the maximum width and height, keeping
 * its aspect ratio, and writes it in the format at the quality as
 * "destinationDirectoryPath/fileName.format" (".png", ".jpeg", ".webp").
 */
public class CompressHelper {
    private final Builder builder;

    private CompressHelper(Builder builder) {
        this.builder = builder;
    }

    public File compressToFile(File file) {
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        float scale = Math.min(1, Math.min(builder.maxWidth / bitmap.getWidth(), builder.maxHeight / bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        File dir = new File(builder.destinationDirectoryPath);
        dir.mkdirs();
        File out = new File(dir, builder.fileName + "." + builder.compressFormat.name().toLowerCase());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(builder.compressFormat, builder.quality, stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }

    public static class Builder {
        private float maxWidth = 720;
        private float maxHeight = 960;
        private int quality = 80;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        private String fileName;
        private String destinationDirectoryPath;

        public Builder(Context context) {
            destinationDirectoryPath = context.getCacheDir().getPath();
            fileName = String.valueOf(System.currentTimeMillis());
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            this.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
