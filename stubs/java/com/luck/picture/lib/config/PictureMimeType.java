// Stand-in for PictureSelector (com.luck.picture.lib.config.PictureMimeType), which no registry
// serves: the kind of media to pick. Only images are asked for by the app.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
