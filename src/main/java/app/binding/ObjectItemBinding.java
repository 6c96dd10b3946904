/*
 * Declares seven typed view fields for an item layout and static inflate methods that build the
 * binding from item_object_detected. Because the layout has no variables, variableCount is 0 and
 * the superclass observes no local fields; callers reach the views only through these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.glorci.aiart.artgenerator.photoeditor.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class ObjectItemBinding extends ViewDataBinding {
    public static final int variableCount = 0;

    @NonNull
    public final ConstraintLayout contentLayout

;

    /**
     * This is a ConstraintLayout Group, so setting its visibility applies to every view it
     * references in the layout with one call.
     */
    @NonNull
    public final Group selectedGroup

;

    @NonNull
    public final ImageView objectImage

;

    @NonNull
    public final TextView objectNameText

;

    @NonNull
    public final View selectedView

;

    @NonNull
    public final View filterSelectedView

;

    @NonNull
    public final View disableView

;

    public ObjectItemBinding(
        Object _bindingComponent,
        View _root,@NonNull ConstraintLayout contentLayout
,@NonNull Group selectedGroup
,@NonNull ImageView objectImage
,@NonNull TextView objectNameText
,@NonNull View selectedView
,@NonNull View filterSelectedView
,@NonNull View disableView
) {
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout
;
        this.selectedGroup = selectedGroup
;
        this.objectImage = objectImage
;
        this.objectNameText = objectNameText
;
        this.selectedView = selectedView
;
        this.filterSelectedView = filterSelectedView
;
        this.disableView = disableView
;
    }

    @NonNull
    public static ObjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates inflation to the library, which creates the binding class registered for
        // item_object_detected and passes in the default component.
        return ViewDataBinding.<ObjectItemBinding>inflateInternal(inflater, R.layout.item_object_detected, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ObjectItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the item's root gets no parent layout parameters
        // until it is added to a hierarchy.
        return inflate(inflater, null, false);
    }
}
