/*
 * Abstract base that keeps typed references to the camera screen's views and to the included
 * result binding, each assigned once in the constructor.
 */
package databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CameraBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final ImageButton captureButton;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final ImageButton switchButton;

    /**
     * A binding, not a view: CameraBinding executes, invalidates and queries it together with
     * itself.
     */
    @NonNull
    public final CameraResultBindingBase resultInclude;

    @NonNull
    public final PreviewView viewFinder;

    public CameraBindingBase(Object _bindingComponent, View _root, ImageButton _switchButton,
                             ConstraintLayout _actionLayout, ImageButton _captureButton, TextView _cancelText,
                             PreviewView _viewFinder, CameraResultBindingBase _resultInclude) {
        // One local field slot is declared, while CameraBinding's onFieldChange returns false for
        // any field.
        super(_bindingComponent, _root, 1);
        this.switchButton = _switchButton;
        this.actionLayout = _actionLayout;
        this.captureButton = _captureButton;
        this.cancelText = _cancelText;
        this.viewFinder = _viewFinder;
        this.resultInclude = _resultInclude;
    }

}
