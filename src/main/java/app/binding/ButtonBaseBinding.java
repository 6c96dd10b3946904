package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public abstract class ButtonBaseBinding extends e2.d_2 {
    @NonNull
    public final ImageView adIcon;
    @NonNull
    public final AppCompatButton regenButton;
    @NonNull
    public final View viewBackground;

    /**
     * Argument order is button, icon, background, the reverse of the slot numbers
     * RegenButtonBinding maps them to.
     */
    public ButtonBaseBinding(Object obj, View view, AppCompatButton appCompatButton, ImageView imageView, View view2) {
        super(view, 0, obj);
        this.regenButton = appCompatButton;
        this.adIcon = imageView;
        this.viewBackground = view2;
    }
}
