/*
 * Abstract data-binding base exposing a FrameLayout container and a title TextView from the
 * inflated layout. The subclass passes both in, and no observable fields are tracked.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class FrameTextBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView titleText;

    public FrameTextBinding(Object _bindingComponent, View _root, FrameLayout frameOneNativeBanner, TextView tvAdLabel) {
        super(_bindingComponent, _root, 0);
        this.frameContainer = frameOneNativeBanner;
        this.titleText = tvAdLabel;
    }
}
