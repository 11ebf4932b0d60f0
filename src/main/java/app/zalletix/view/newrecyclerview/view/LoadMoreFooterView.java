package app.zalletix.view.newrecyclerview.view;

/**
 * The load-more footer of the home page; the same footer as LoadMoreView.
 */
public class LoadMoreFooterView extends LoadMoreView {
}
