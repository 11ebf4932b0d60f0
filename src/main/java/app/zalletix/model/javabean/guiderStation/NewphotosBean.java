/*
 * Groups an album date string, an ArrayList of PhotosBean entries and an int total.
 */
package app.zalletix.model.javabean.guiderStation;

import java.util.ArrayList;

public class NewphotosBean {
    private String albumDate;
    private ArrayList<PhotosBean> albumList;
    /**
     * Defaults to 0 and is set on its own; it is not computed from albumList.size().
     */
    private int total;

    public String getAlbumDate() {
        return albumDate;
    }

    public void setAlbumDate(String albumDate) {
        this.albumDate = albumDate;
    }

    public ArrayList<PhotosBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(ArrayList<PhotosBean> albumList) {
        this.albumList = albumList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
