/*
 * Builds a panel binding from six mapped slots, passing the included tool row in slot 1 through
 * bindHorizontalTools, which checks twelve child views before creating a GroupedLayoutBinding. An
 * absent include gives a null field, while an include lacking any checked child throws, naming the
 * first absent ID in check order. Once the fields are set, the constructor clears the root's plain
 * tag, stores itself under R.id.dataBinding and invalidates; dirtyFlags2 then tracks only whether
 * that rebind has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolPanelBindingImpl extends ToolPanelBinding  {

    @Nullable
    public static final SparseIntArray viewIndexMap2 = new SparseIntArray();
    static {
        viewIndexMap2.put(R.id.iclHorizontalTool, 1);
        viewIndexMap2.put(R.id.rvHome, 2);
        viewIndexMap2.put(R.id.btnStartRemoveObj, 3);
        viewIndexMap2.put(R.id.vShadow, 4);
        viewIndexMap2.put(R.id.gStartRemove, 5);
    }

    public long dirtyFlags2 = -1L;

    public ToolPanelBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: the five mapped indices plus slot 0, which is read as the root
        // ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap2));
    }
    private ToolPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slots are taken as 3, 5, 1, 2, 4;
        // bindHorizontalTools runs while these arguments are evaluated and can abort construction.
        super(bindingComponent, root
                , (TextView) bindings[3]
                , (Group) bindings[5]
                , bindHorizontalTools(bindings[1])
                , (RecyclerView) bindings[2]
                , (View) bindings[4]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Binds the included tool row; every listed child view has to be present
    @Nullable
    private static GroupedLayoutBinding bindHorizontalTools(@Nullable Object included) {
        if (included == null) {
            return null;
        }
        View rootView = (View) included;
        int id;
        // Each check first stores the ID it is about to look up, so on break, id names exactly the
        // absent view; when several are absent, the order of the checks decides which ID is
        // reported.
        missingId: {
            id = R.id.gEnhance;
            // The first four lookups keep their results because GroupedLayoutBinding's constructor
            // needs them; the rest only check presence.
            LinearLayout enhanceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (enhanceLayout == null) {
                break missingId;
            }
            id = R.id.gExpand;
            Group expandGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (expandGroup == null) {
                break missingId;
            }
            id = R.id.gFitting;
            Group fittingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (fittingGroup == null) {
                break missingId;
            }
            id = R.id.gMore;
            Group moreGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (moreGroup == null) {
                break missingId;
            }
            id = R.id.imgExpand;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.imgFitting;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.imgMore;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.imgRemoveObj;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.txtEnhance;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.txtExpand;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.txtFitting;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.txtMore;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The cast requires the include's root to be a ConstraintLayout; a different root type
            // throws ClassCastException here even after every child was found.
            return new GroupedLayoutBinding((ConstraintLayout) rootView, enhanceLayout, expandGroup, fittingGroup,
                    moreGroup);
        }
        // Example: if gEnhance and gExpand exist but gFitting does not, the block breaks with id =
        // R.id.gFitting and the message names that resource; gMore and the later views are never
        // looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // There is a single dirty bit: with no variables there is nothing finer to track, and
            // any nonzero value counts as pending.
            dirtyFlags2 = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags2 = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
