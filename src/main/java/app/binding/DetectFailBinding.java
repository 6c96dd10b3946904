/*
 * Holds typed references to a button and an image view that a generated subclass finds in an
 * inflated layout and passes in; the superclass is told it observes 0 local fields, as no binding
 * variables exist.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.ViewDataBinding;

public abstract class DetectFailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton changePhotoButton;

    @NonNull
    public final ImageView detectFailImage;
    public DetectFailBinding(Object _bindingComponent, View _root, AppCompatButton changePhotoButton, ImageView detectFailImage) {
        super(_bindingComponent, _root, 0);
        this.changePhotoButton = changePhotoButton;
        this.detectFailImage = detectFailImage;
    }
}
