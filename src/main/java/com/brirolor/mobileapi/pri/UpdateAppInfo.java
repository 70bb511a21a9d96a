package com.brirolor.mobileapi.pri;

/**
 * The latest app version the door system offers: code, name, note, download path, the file's MD5
 * and whether the update is forced.
 */
public class UpdateAppInfo {
    private int VersionCode;
    private String VersionName;
    private String Note;
    private String FilePath;
    private String FileEncode;
    private boolean Forced;

    public int getVersionCode() {
        return VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public String getNote() {
        return Note;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getFileEncode() {
        return FileEncode;
    }

    public boolean isForced() {
        return Forced;
    }
}
