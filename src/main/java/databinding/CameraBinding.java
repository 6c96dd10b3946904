package databinding;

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
    public static final e2.d_2.c_2 includes = new e2.d_2.c_2(7);
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at 0, the field default, unlike the sibling bindings, which start at -1. K() sets it
     * to 2.
     */
    public long pendingFlags;

    static {
        String[] includeLayouts = {"glorci_layout_camerax_result"};
        includes.a(0, new int[]{1},
                new int[]{R.layout.glorci_layout_camerax_result}, includeLayouts);

        // The views map to indices 2 to 6. Index 1 is the one listed above for the included result
        // layout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view_finder, 2);
        viewIdMap.put(R.id.ctlAction, 3);
        viewIdMap.put(R.id.tvCancel, 4);
        viewIdMap.put(R.id.camera_switch_button, 5);
        viewIdMap.put(R.id.camera_capture_button, 6);
    }

    @Override
    public void E() {
        synchronized (this) {
            pendingFlags = 0;
        }

        // Own flags are cleared under the lock, but the included binding is called only after the
        // lock is released.
        resultInclude.F();
    }

    @Override
    public boolean I() {
        synchronized (this) {
            // Own pending work short-circuits, so the included binding is asked only when this
            // binding has nothing pending.
            if (pendingFlags != 0) {
                return true;
            }
        }

        return resultInclude.I();
    }

    @Override
    public void K() {
        synchronized (this) {
            pendingFlags = 2;
        }

        // The included binding is marked before N() runs, so both are pending together.
        resultInclude.K();
        N();
    }

    public CameraBinding(Object _bindingComponent, View _root, ImageButton _switchButton,
                         ConstraintLayout _actionLayout, ImageButton _captureButton, TextView _cancelText,
                         PreviewView _viewFinder, CameraResultBindingBase _resultInclude) {

        super(_bindingComponent, _root, _switchButton, _actionLayout, _captureButton,
                _cancelText, _viewFinder, _resultInclude);
    }
}
