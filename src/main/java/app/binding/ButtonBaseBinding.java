/*
 * Holds the three views of a button layout as final fields: a background view, an icon and a
 * button. A concrete binding fills them from its mapped views, and the superclass is told there
 * are zero observable local fields.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView adIcon;
    @NonNull
    public final AppCompatButton regenButton;
    @NonNull
    public final View viewBackground;

    public ButtonBaseBinding(Object obj, View view, AppCompatButton appCompatButton, ImageView imageView, View view2) {
        super(obj, view, 0);
        this.regenButton = appCompatButton;
        this.adIcon = imageView;
        this.viewBackground = view2;
    }
}
