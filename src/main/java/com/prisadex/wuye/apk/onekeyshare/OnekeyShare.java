package com.prisadex.wuye.apk.onekeyshare;

import android.content.Context;
import android.content.Intent;

/**
 * One-click share: collects the title, text and link of a share and hands them to Android's share
 * chooser. The chooser carries text only, so the image and site fields are not sent.
 */
public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String url;
    private String comment;

    /** The system chooser has no single-sign-on step, so there is nothing to switch off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void show(Context context) {
        String link = url != null ? url : titleUrl;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, (comment == null ? "" : comment + "\n") + link);
        context.startActivity(Intent.createChooser(send, title));
    }
}
