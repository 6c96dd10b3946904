/*
 * Abstract base holding a folder item's image, name and count views, set once in the constructor
 * with no local field slots, plus a layoutRes constant of 0.
 */
package databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class FolderItemBindingBase extends ViewDataBinding {
    public static final int layoutRes;

    static {
        layoutRes = 0;
    }


    @NonNull
    public final TextView countText;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView nameText;

    public FolderItemBindingBase(Object _bindingComponent, View _root, AppCompatImageView _imageView,
                                 TextView _nameText, TextView _countText) {
        // The parameter order image, name, count matches slots 1, 2 and 3 in FolderItemBinding.
        super(_bindingComponent, _root, 0);
        this.imageView = _imageView;
        this.nameText = _nameText;
        this.countText = _countText;
    }

}
