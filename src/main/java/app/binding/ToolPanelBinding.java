/*
 * Holds typed view references for a panel. One of them, horizontalTools, is a GroupedLayoutBinding
 * for an included row rather than a view, so its children are reached through that object. A
 * generated subclass builds the included binding and passes everything in; the superclass observes
 * 0 local fields because no variables exist.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolPanelBinding extends ViewDataBinding {
    @NonNull
    public final TextView startRemoveButton;

    @NonNull
    public final Group startRemoveGroup;

    @NonNull
    public final GroupedLayoutBinding horizontalTools;

    @NonNull
    public final RecyclerView homeList;

    @NonNull
    public final View shadowView;
    public ToolPanelBinding(Object _bindingComponent, View _root, TextView startRemoveButton, Group startRemoveGroup, GroupedLayoutBinding horizontalTools , RecyclerView homeList, View shadowView) {
        super(_bindingComponent, _root, 0);
        this.startRemoveButton = startRemoveButton;
        this.startRemoveGroup = startRemoveGroup;
        this.horizontalTools = horizontalTools;
        this.homeList = homeList;
        this.shadowView = shadowView;
    }
}
