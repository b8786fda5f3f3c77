package cn.mibetia.supersdk.ui.view.web;

import android.view.animation.Animation;

/**
 * What a page's owner hears of its web view; an owner overrides the callbacks it needs.
 */
public interface WebViewCallback {

    /** A page has begun to load. */
    default void onShowLoading() {
    }

    /** The page has loaded. */
    default void onHideLoading() {
    }

    /** The loaded page starts to fade in with animation. */
    default void onStartAnimation(Animation animation) {
    }

    default void onAnimationEnd(Animation animation) {
    }

    default void onPageStarted() {
    }

    default void onPageFinished() {
    }

    default void onReceivedError() {
    }
}
