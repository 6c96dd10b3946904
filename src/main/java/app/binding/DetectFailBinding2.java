/*
 * Abstract data-binding base holding four views of a failure screen: a retry button, an image, a
 * description text and a shadow view. DetectFailBindingImpl2 finds them in the inflated tree and
 * passes them in.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public abstract class DetectFailBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatButton retryButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final View shadowView;

    public DetectFailBinding2(Object _bindingComponent, View _root, AppCompatButton btnRetry, ImageView imgDetectFail, TextView tvDescription, View viewShadow) {
        // Zero local field slots, so no observable values are watched.
        super(_bindingComponent, _root, 0);
        this.retryButton = btnRetry;
        this.imageView = imgDetectFail;
        this.descriptionText = tvDescription;
        this.shadowView = viewShadow;
    }
}
