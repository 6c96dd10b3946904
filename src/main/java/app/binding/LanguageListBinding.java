/*
 * Holds typed references for a screen built from a toolbar, a frame container and a recycler view.
 * The toolbar field is a smaller binding object for an included layout rather than a view, so its
 * child views are reached through it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class LanguageListBinding extends ViewDataBinding {
    @NonNull
    public final ImageItemBinding toolbar;

    @NonNull
    public final FrameLayout shimmerContainer;

    @NonNull
    public final RecyclerView languageList;
    public LanguageListBinding(Object _bindingComponent, View _root, ImageItemBinding toolbar, FrameLayout shimmerContainer, RecyclerView languageList) {
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
        this.shimmerContainer = shimmerContainer;
        this.languageList = languageList;
    }
}
