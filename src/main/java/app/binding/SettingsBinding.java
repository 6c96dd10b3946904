/*
 * Abstract data-binding base for a settings screen, holding a back icon, a LinearLayout container
 * and a title text; SettingsBindingImpl supplies the views.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class SettingsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final LinearLayout settingsContainer;

    @NonNull
    public final AppCompatTextView titleText;

    public SettingsBinding(Object _bindingComponent, View _root, AppCompatImageView imvBack, LinearLayout llSettingComponent, AppCompatTextView txtTitle) {
        // Zero local field slots, so nothing observable is watched.
        super(_bindingComponent, _root, 0);
        this.backButton = imvBack;
        this.settingsContainer = llSettingComponent;
        this.titleText = txtTitle;
    }
}
