// Stand-in for PictureSelector (com.luck.picture.lib.entity.LocalMedia), which no registry
// serves: one picked picture. path is a readable file (or, for previews of server pictures, a
// URL). The stand-in does not re-encode pictures, so the compressed path is the file itself.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final long duration;
    private final int mimeType;
    private final String pictureType;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
