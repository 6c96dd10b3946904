/*
 * Holds five typed view references, including a recycler view, for a generated subclass that finds
 * them in an inflated layout and passes them in. With no binding variables, the superclass
 * observes 0 local fields, so callers change these views only through the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class RatioStartExpandBinding extends ViewDataBinding {
    @NonNull
    public final ImageView adIcon;

    @NonNull
    public final LinearLayout startExpandLayout;

    @NonNull
    public final RecyclerView ratioList;

    @NonNull
    public final TextView promptText;

    @NonNull
    public final View backgroundView;
    public RatioStartExpandBinding(Object _bindingComponent, View _root, ImageView adIcon, LinearLayout startExpandLayout, RecyclerView ratioList, TextView promptText, View backgroundView) {
        super(_bindingComponent, _root, 0);
        this.adIcon = adIcon;
        this.startExpandLayout = startExpandLayout;
        this.ratioList = ratioList;
        this.promptText = promptText;
        this.backgroundView = backgroundView;
    }
}
