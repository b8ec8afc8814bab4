/*
 * Typed handle for a list row with an icon, title, description and switch. It declares no
 * variables and no inflate method, so instances come only from its implementing class, which
 * passes the four views in.
 */
package com.cd.ydcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolItemFindBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchView;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected ToolItemFindBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, androidx.appcompat.widget.SwitchCompat switchView, android.widget.TextView tvDesc, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.switchView = switchView;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }
}
