/*
 * Holds typed references to an icon, its enclosing linear layout and a value text for one item.
 * The subclass fills them from an inflated layout; with no binding variables, variableCount is 0
 * and the superclass observes 0 local fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class RatioItemBinding extends ViewDataBinding {
    public static final int variableCount = 0;

    @NonNull
    public final ImageView ratioIcon

;

    @NonNull
    public final LinearLayout ratioLayout

;

    @NonNull
    public final TextView ratioValue

;

    public RatioItemBinding(
        Object _bindingComponent,
        View _root,@NonNull ImageView ratioIcon
,@NonNull LinearLayout ratioLayout
,@NonNull TextView ratioValue
) {
        super(_bindingComponent, _root, 0);
        this.ratioIcon = ratioIcon
;
        this.ratioLayout = ratioLayout
;
        this.ratioValue = ratioValue
;
    }

}
