/*
 * Base binding for the expanded preview screen. It holds a back button, a body view, an
 * ExpandView, two text views and the binding of an included ratio layout as final fields, all set
 * by a subclass constructor. It passes 1 as the superclass's count of observable local fields.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrino.glorci.ui.widget.ExpandView;

public abstract class ExpandPreviewBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final View bodyView;
    @NonNull
    public final ExpandView expandPreview;
    @NonNull
    public final TextView failedText;
    @NonNull
    public final RatioStartExpandBinding previewBinding;
    @NonNull
    public final TextView titleText;

    public ExpandPreviewBaseBinding(Object obj, View view, ImageView imageView, TextView textView, TextView textView2, View view2, ExpandView expandView, RatioStartExpandBinding ratioStartExpandBinding) {
        super(obj, view, 1);
        this.backButton = imageView;
        this.failedText = textView;
        this.titleText = textView2;
        this.bodyView = view2;
        this.expandPreview = expandView;
        this.previewBinding = ratioStartExpandBinding;
    }
}
