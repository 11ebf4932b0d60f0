/*
 * Holds one segment of rich text. It has a type that stays TYPE_TEXT unless set, text or a local
 * image path in content, fallback text in des, an optional image Uri, and a random UUID assigned
 * at creation that callers may overwrite.
 */
package com.sylarix.businessframe.Component.richedit;

import android.net.Uri;

import java.util.UUID;

/**
 * 富文本中的一段：文字（TYPE_TEXT）或图片（TYPE_IMAGE）。
 */
public class EditItem {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_TEXT = 2;

    private int type = TYPE_TEXT;
    private String content;
    private String des;
    private Uri uri;
    /**
     * Each new item gets a fresh random UUID string.
     */
    private String uuid = generateUuid();

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static int getDefaultType() {
        return TYPE_TEXT;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType(String type) {
        try {
            // Parses a numeric string, so " 1 " becomes TYPE_IMAGE. A null string, which fails at
            // trim(), and a non-numeric string both fall back to TYPE_TEXT.
            this.type = Integer.parseInt(type.trim());
        } catch (Exception e) {
            this.type = TYPE_TEXT;
        }
    }

    /** 文字内容或本地图片路径 */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
