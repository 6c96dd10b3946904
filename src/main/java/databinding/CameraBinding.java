/*
 * Binding for a camera layout that includes a result layout. Static setup registers that include,
 * filling slot 1 from the root in slot 0, and maps five more view ids to slots 2 to 6. The
 * constructor chain maps seven slots, hands typed views to the base, links the included binding,
 * tags the root and invalidates. Dirty state spans both bindings: executeBindings clears its own
 * flag and then runs the included one, and hasPendingBindings is true if either is pending.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class CameraBinding extends CameraBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at 0, the field default, unlike the sibling bindings, which start at -1. invalidateAll() sets it
     * to 2.
     */
    public long pendingFlags;

    static {
        String[] includeLayouts = {"glorci_layout_camerax_result"};
        includes.setIncludes(0, includeLayouts, new int[]{1}, new int[]{R.layout.glorci_layout_camerax_result});

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view_finder, 2);
        viewIdMap.put(R.id.ctlAction, 3);
        viewIdMap.put(R.id.tvCancel, 4);
        viewIdMap.put(R.id.camera_switch_button, 5);
        viewIdMap.put(R.id.camera_capture_button, 6);
    }

    public CameraBinding(@NonNull View _root, @Nullable DataBindingComponent _bindingComponent) {
        // Seven slots: 0 root, 1 the included result layout, 2 to 6 from viewIdMap.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, includes, viewIdMap));
    }

    private CameraBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        this(_bindingComponent, _root, (ImageButton) bindings[5], (ConstraintLayout) bindings[3],
                (ImageButton) bindings[6], (TextView) bindings[4], (PreviewView) bindings[2],
                (CameraResultBindingBase) bindings[1]);
        // Links resultInclude to this binding as its container, before the root is tagged and the
        // binding invalidated.
        setContainedBinding(resultInclude);
        ((ConstraintLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }

        // The own flag is cleared first; executeBindingsOn then runs any pending bindings in
        // resultInclude.
        executeBindingsOn(resultInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A set own flag answers true at once, and the included binding is asked only when
            // this one is clean.
            if (pendingFlags != 0) {
                return true;
            }
        }

        return resultInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2;
        }

        // The included binding is marked before requestRebind() runs, so both are pending together.
        resultInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Takes views that are already found and only passes them to the base. Unlike the private
     * constructor, it neither links resultInclude, tags the root nor calls invalidateAll.
     */
    public CameraBinding(Object _bindingComponent, View _root, ImageButton _switchButton,
                         ConstraintLayout _actionLayout, ImageButton _captureButton, TextView _cancelText,
                         PreviewView _viewFinder, CameraResultBindingBase _resultInclude) {

        super(_bindingComponent, _root, _switchButton, _actionLayout, _captureButton,
                _cancelText, _viewFinder, _resultInclude);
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
