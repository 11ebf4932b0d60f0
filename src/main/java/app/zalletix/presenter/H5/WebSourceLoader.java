package app.zalletix.presenter.H5;

/**
 * Page data the web page's JS bridge hands to the hosting web screen.
 */
public interface WebSourceLoader {
    void loadTitle(String title);

    void loadAppTitle(String title);

    void loadLike(boolean isCollected);

    void loadShareTitle(String title);

    void loadShareContent(String content);

    void loadSharePic(String picUrl);
}
