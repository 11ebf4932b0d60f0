/*
 * Holds a title and a list of image URLs. ViewPagerHolder turns each URL into one page and loops
 * over the list, so the list must be non-null there.
 */
package app.zalletix.view.newrecyclerview.bean;

import java.util.List;

public class BannerImageData {

    //title
    private String title;
    //images
    private List<String> images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
