/*
 * Plain view binding, not data binding: it only holds references to a ConstraintLayout root, a
 * LinearLayout and three constraint Groups, and getRoot hands the root back for attaching. Nothing
 * is observed or rebound; the fields are fixed at construction.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class GroupedLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Group groupOne;

    @NonNull
    public final Group groupTwo;

    @NonNull
    public final Group groupThree;

    public GroupedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLayout, @NonNull Group groupOne, @NonNull Group groupTwo, @NonNull Group groupThree) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
    }

    @Override
    @NonNull
    public final View getRoot() {return rootView;}

}
