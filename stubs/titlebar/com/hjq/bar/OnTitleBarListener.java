// Stand-in for the TitleBar library (com.hjq.bar): the listener of the title bar's three parts.
// Java on purpose: callers override onLeftClick with a TitleBar or a TitleBar? parameter, and only a
// Java parameter type accepts both overrides from Kotlin.
package com.hjq.bar;

/** Told when a part of a {@link TitleBar} is clicked; every method does nothing unless overridden. */
public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }
    default void onTitleClick(TitleBar titleBar) {
    }
    default void onRightClick(TitleBar titleBar) {
    }
}
