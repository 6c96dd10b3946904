/*
 * Base binding for the dialog_object_removal_result_exit layout, holding the ad icon, close button
 * and negative and positive text views as final fields. A subclass constructor passes them in. The
 * static inflate methods create the binding through data binding's default component, and the
 * one-argument form leaves the view unattached, with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class DialogBaseBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE = 0;
    @NonNull
    public final ImageView adIconView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView negativeButton;
    @NonNull
    public final TextView positiveButton;

    /**
     * The subclass supplies these from reordered slots: DialogBinding passes slot 5 first as the
     * ad icon and slot 1 second as the close button.
     */
    public DialogBaseBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.adIconView = imageView;
        this.closeButton = imageView2;
        this.negativeButton = textView;
        this.positiveButton = textView2;
    }

    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogBaseBinding>inflateInternal(inflater, R.layout.dialog_object_removal_result_exit, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
