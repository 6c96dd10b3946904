/*
 * Base binding for the layout_dialog_saving_image layout, holding a LottieAnimationView and a
 * content TextView as final fields set by a subclass constructor. The static inflate methods
 * create it through data binding's default component. The one-argument form passes a null parent
 * and false for attachToRoot, so the returned root is not added to any parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieContentBaseBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE = 0;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final LottieAnimationView lottieView;

    public LottieContentBaseBinding(Object obj, View view, LottieAnimationView lottieAnimationView, TextView textView) {
        super(obj, view, 0);
        this.lottieView = lottieAnimationView;
        this.contentText = textView;
    }

    @NonNull
    public static LottieContentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LottieContentBaseBinding>inflateInternal(inflater, R.layout.layout_dialog_saving_image, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LottieContentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
