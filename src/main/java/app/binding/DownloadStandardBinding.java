/*
 * Declares typed fields for two constraint layouts, two image views and a rounded-corner image
 * view, and offers static inflate methods that build the binding from the
 * bottom_sheet_preview_remove_object layout. The layout has no binding variables, so variableCount
 * is 0 and the superclass observes 0 local fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.glorci.aiart.artgenerator.photoeditor.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.fitting.widget.RoundedCornerImageView;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class DownloadStandardBinding extends ViewDataBinding {
    public static final int variableCount = 0;

    @NonNull
    public final ConstraintLayout downloadLayout

;

    @NonNull
    public final ConstraintLayout rootLayout

;

    @NonNull
    public final ImageView iconImage

;

    @NonNull
    public final ImageView closeImage

;

    @NonNull
    public final RoundedCornerImageView resultImage

;

    public DownloadStandardBinding(
        Object _bindingComponent,
        View _root,@NonNull ConstraintLayout downloadLayout
,@NonNull ConstraintLayout rootLayout
,@NonNull ImageView iconImage
,@NonNull ImageView closeImage
,@NonNull RoundedCornerImageView resultImage
) {
        super(_bindingComponent, _root, 0);
        this.downloadLayout = downloadLayout
;
        this.rootLayout = rootLayout
;
        this.iconImage = iconImage
;
        this.closeImage = closeImage
;
        this.resultImage = resultImage
;
    }

    @NonNull
    public static DownloadStandardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding the data-binding mapper
        // creates for it, using the default binding component; with attachToRoot false, the parent
        // only supplies layout parameters.
        return ViewDataBinding.<DownloadStandardBinding>inflateInternal(inflater, R.layout.bottom_sheet_preview_remove_object, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadStandardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false inflates the view detached, with no parent layout parameters
        // applied, so the caller has to add the root to a hierarchy itself.
        return inflate(inflater, null, false);
    }
}
