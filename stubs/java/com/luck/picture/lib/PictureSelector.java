// Stand-in for PictureSelector (com.luck.picture.lib.PictureSelector), which no registry serves.
// create(activity).openGallery(...)...forResult(code) opens Android's own image picker;
// obtainMultipleResult turns the picker's result (one Uri, or several in its ClipData) into
// LocalMedia whose path is a readable copy in the app's cache directory, after the pictures
// that were already chosen, up to maxSelectNum. externalPicturePreview shows one picture
// (a file or a URL) full screen in a dialog; a tap closes it.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Previews a single picture in a plain full-screen dialog that a tap dismisses, whereas the
 * library opens its own preview screen that pages through the whole list from the given position.
 */
public class PictureSelector {
    /** The options of the pick now open, read back when its result arrives. */
    static PictureSelectionModel pending;
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * The library reads the selection back as a list stored in the result Intent's extras; this
     * stub instead rebuilds it from the Intent's Uris, copying each into the cache directory and
     * appending it after the previous selection kept in pending.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel model = pending;
        int max = model == null ? Integer.MAX_VALUE : model.maxSelectNum;
        List<LocalMedia> result = new ArrayList<>();
        if (model != null) {
            result.addAll(model.selection);
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            LocalMedia media = copyToCache(uri);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia copyToCache(Uri uri) {
        String type = appContext.getContentResolver().getType(uri);
        if (type == null) {
            type = "image/jpeg";
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.nanoTime() + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return new LocalMedia(file.getAbsolutePath(), 0, PictureMimeType.ofImage(), type);
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(activity).load(medias.get(position).getPath()).into(image);
        dialog.show();
    }
}
