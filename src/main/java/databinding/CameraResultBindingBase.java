/*
 * Abstract base for the camera result layout included by CameraBinding. It keeps the layout's
 * image, title and message views in final fields set once in the constructor, with zero local
 * field slots.
 */
package databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class CameraResultBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    public CameraResultBindingBase(Object _bindingComponent, View _root, AppCompatImageView _imageView,
                                   TextView _titleText, TextView _messageText) {
        super(_bindingComponent, _root, 0);
        this.imageView = _imageView;
        this.titleText = _titleText;
        this.messageText = _messageText;
    }

}
