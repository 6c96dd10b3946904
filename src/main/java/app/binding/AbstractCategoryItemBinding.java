package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrino.glorci.ui.widget.QBImageView;

/**
 * Base for a category item; the image and title views are final and set once.
 */
public abstract class AbstractCategoryItemBinding extends e2.d_2 {
  public static final int sDefaultId = 0;

  @NonNull
  public final QBImageView imageView;

  @NonNull
  public final TextView titleView;

  public AbstractCategoryItemBinding(Object _bindingComponent, View _root,
      QBImageView imageView, TextView titleView) {
    super(_root, 0 , _bindingComponent);
    this.imageView = imageView;
    this.titleView = titleView;
  }
}
