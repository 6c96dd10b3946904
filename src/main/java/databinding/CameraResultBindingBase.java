package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class CameraResultBindingBase extends e2.d_2 {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * The title comes before the message. Both are TextView, so swapping them compiles without
     * error.
     */
    public CameraResultBindingBase(Object _bindingComponent, View _root, AppCompatImageView _imageView,
                                   TextView _titleText, TextView _messageText) {
        // Passes 0 for the field count.
        super(_root, 0, _bindingComponent);
        this.imageView = _imageView;
        this.titleText = _titleText;
        this.messageText = _messageText;
    }

}
