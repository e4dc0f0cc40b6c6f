// Stand-in for the TitleBar library's click listener (not the library's code): the library is not served here.
package com.hjq.bar;

public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {}

    default void onRightClick(TitleBar titleBar) {}
}
