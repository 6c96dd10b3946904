package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.elrino.fitting.widget.RoundedCornerImageView;

import e2.d_2;

public abstract class OptionBaseBinding extends d_2 {
    public final static int defaultId = 0;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final View selectedView;
    @NonNull
    public final RoundedCornerImageView thumbnailImage;

    /**
     * Parameter order is thumbnail, title, selected view. selectedView is a plain View, so any
     * view type passes.
     */
    public OptionBaseBinding(Object _bindingComponent, View _root, RoundedCornerImageView thumbnailImage, AppCompatTextView titleView, View selectedView) {
        super(_root, 0, _bindingComponent);

        this.thumbnailImage = thumbnailImage;
        this.titleView = titleView;
        this.selectedView = selectedView;
    }
}
