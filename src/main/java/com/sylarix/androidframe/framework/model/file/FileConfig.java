/*
 * Mutable settings bean describing where a file goes, with the directory kind chosen from six int
 * constants numbered 1 to 6.
 */
package com.sylarix.androidframe.framework.model.file;

/**
 * 文件位置：目录类型、子路径、文件名，缺少的目录是否自动创建（默认创建）。
 */
public class FileConfig {

    public static final int DIR_CACHE = 1;
    public static final int DIR_DATA = 2;
    public static final int DIR_EXTERNAL_CACHE = 3;
    public static final int DIR_EXTERNAL_DATA = 4;
    public static final int DIR_TEMP = 5;
    public static final int DIR_IMAGE = 6;

    /**
     * Starts as DIR_CACHE; setDirType and setType accept any int without checking it against the
     * constants.
     */
    private int dirType = DIR_CACHE;
    /**
     * path and fileName stay null until they are set.
     */
    private String path;
    private String fileName;
    private boolean autoCreate = true;

    public int getDirType() {
        return dirType;
    }

    public void setDirType(int dirType) {
        this.dirType = dirType;
    }

    /** 文件类型即存放目录类型（如 DIR_IMAGE） */
    public void setType(int type) {
        setDirType(type);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isAutoCreate() {
        return autoCreate;
    }

    public void setAutoCreate(boolean autoCreate) {
        this.autoCreate = autoCreate;
    }
}
