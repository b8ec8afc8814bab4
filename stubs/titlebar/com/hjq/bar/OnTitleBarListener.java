// Stand-in for the TitleBar library (com.hjq.bar): the listener of the title bar's back arrow.
// Java on purpose: callers override onLeftClick with a TitleBar or a TitleBar? parameter, and only a
// Java parameter type accepts both overrides from Kotlin.
package com.hjq.bar;

/** Told when the back arrow of a {@link TitleBar} is clicked; does nothing unless overridden. */
public interface OnTitleBarListener {
    /**
     * The library's listener also has onTitleClick and onRightClick.
     */
    default void onLeftClick(TitleBar titleBar) {
    }
}
