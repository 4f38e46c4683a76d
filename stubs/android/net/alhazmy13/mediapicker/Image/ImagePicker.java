// Stand-in for alhazmy13 MediaPicker's ImagePicker (not served): keeps the builder settings; build() opens no picker, so no EXTRA_IMAGE_PATH result arrives.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.util.Log;

public class ImagePicker {
    public static final int IMAGE_PICKER_REQUEST_CODE = 42141;
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    private final Builder builder;

    public ImagePicker(Builder builder) {
        this.builder = builder;
        Log.w("ImagePicker", "image picker not available in this build");
    }

    /**
     * The settings are stored but nothing here reads them, where the library's picker takes its
     * mode, compression, extension and multiple choice from them.
     */
    public static class Builder {
        private final Activity context;
        private Mode mode = Mode.CAMERA;
        private ComperesLevel compressLevel = ComperesLevel.NONE;
        private Directory directory = Directory.DEFAULT;
        private Extension extension = Extension.PNG;
        private boolean allowMultiple;
        private boolean debug;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder compressLevel(ComperesLevel compressLevel) {
            this.compressLevel = compressLevel;
            return this;
        }

        public Builder directory(Directory directory) {
            this.directory = directory;
            return this;
        }

        public Builder extension(Extension extension) {
            this.extension = extension;
            return this;
        }

        public Builder allowMultipleImages(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ImagePicker build() {
            return new ImagePicker(this);
        }

        public Activity getContext() {
            return context;
        }
    }

    public enum Extension { PNG, JPG }

    public enum ComperesLevel { HARD, MEDIUM, SOFT, NONE }

    public enum Mode { CAMERA, GALLERY, CAMERA_AND_GALLERY }

    public enum Directory { DEFAULT }
}
