/*
 * Holds the views of the fitting module's confirm dialog as final fields, so a dialog can read and
 * wire them without lookups. inflate builds the layout with ViewDataBinding.inflateInternal and
 * the default binding component. The constructor stores the views it is given and passes 0 local
 * fields, so the binding observes no data variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.glorci.aiart.artgenerator.photoeditor.R;

/** The fitting module's confirm dialog (vsl_fitting_dialog_confirm). */
public abstract class DialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imgAds;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView txtContent;
    @NonNull
    public final TextView txtNegative;
    @NonNull
    public final TextView txtPositive;
    /**
     * The tap target of the positive button, apart from its txtPositive label;
     * ConfirmDialogFragment puts the positive click on this view, not on the text.
     */
    @NonNull
    public final View vPositive;

    public DialogBaseBinding(Object _bindingComponent, View _root, AppCompatImageView btnClose, ConstraintLayout container, ImageView imgAds, TextView txtTitle, TextView txtContent, TextView txtNegative, TextView txtPositive, View vPositive) {
        super(_bindingComponent, _root, 0);
        this.btnClose = btnClose;
        this.container = container;
        this.imgAds = imgAds;
        this.txtTitle = txtTitle;
        this.txtContent = txtContent;
        this.txtNegative = txtNegative;
        this.txtPositive = txtPositive;
        this.vPositive = vPositive;
    }

    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters, and the caller adds the
        // returned view itself.
        return ViewDataBinding.<DialogBaseBinding>inflateInternal(inflater, R.layout.vsl_fitting_dialog_confirm, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
