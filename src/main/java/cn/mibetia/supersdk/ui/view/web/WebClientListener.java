package cn.mibetia.supersdk.ui.view.web;

/**
 * What the web client tells the web view it serves.
 */
public interface WebClientListener {

    /** The page could not be loaded; description says why. */
    void onLoadFailed(String description);
}
