/*
 * Abstract base holding a photo item's image, radio button, text and selection view. Each is
 * assigned once in the constructor with zero local field slots, plus a layoutRes constant of 0.
 */
package databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

public abstract class PhotoItemBindingBase extends ViewDataBinding {
    public static final int layoutRes;

    static {
        layoutRes = 0;
    }


    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatRadioButton radioButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View selectedView;

    public PhotoItemBindingBase(Object _bindingComponent, View _root, ImageView _imageView,
                                AppCompatRadioButton _radioButton, TextView _nameText, View _selectedView) {
        // The parameter order differs from the slot order in PhotoItemBinding, where these views
        // come from slots 3, 5, 4 and 1.
        super(_bindingComponent, _root, 0);
        this.imageView = _imageView;
        this.radioButton = _radioButton;
        this.nameText = _nameText;
        this.selectedView = _selectedView;
    }

}
