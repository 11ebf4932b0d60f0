/*
 * Plain holder for one article entry: an itemWikipediaId kept as a String and a title, with
 * getters and setters only.
 */
package app.zalletix.view.homepage.tradingAreaModel;

public class ArticleInfoModel {
    private String itemWikipediaId;
    private String title;

    public String getItemWikipediaId() {
        return itemWikipediaId;
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
