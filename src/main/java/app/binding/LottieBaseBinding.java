/*
 * Base binding for the layout_dialog_generating_photo layout; it declares no view fields and
 * forwards its local field count straight to the superclass. Its two static inflate methods build
 * the binding through data binding's default component. The one-argument form inflates with no
 * parent and without attaching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class LottieBaseBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE = 0;

    public LottieBaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    @NonNull
    public static LottieBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LottieBaseBinding>inflateInternal(inflater, R.layout.layout_dialog_generating_photo, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LottieBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
