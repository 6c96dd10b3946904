/*
 * Abstract base holding typed references to the photo folder screen's close icon, next text,
 * folder list, photo list and folder-name text. Each is assigned once in the constructor, with no
 * local field slots.
 */
package databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PhotoFolderBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView nextText;

    @NonNull
    public final RecyclerView folderList;

    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final AppCompatTextView folderNameText;

    public PhotoFolderBindingBase(Object _bindingComponent, View _root, ImageView _closeButton,
                                  RecyclerView _folderList, RecyclerView _photoList, AppCompatTextView _folderNameText,
                                  TextView _nextText) {
        super(_bindingComponent, _root, 0);
        this.closeButton = _closeButton;
        // The folder list is the second parameter although it comes from slot 5 in
        // PhotoFolderBinding, so callers must keep this order.
        this.folderList = _folderList;
        this.photoList = _photoList;
        this.folderNameText = _folderNameText;
        this.nextText = _nextText;
    }

}
