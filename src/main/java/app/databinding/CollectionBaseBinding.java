/*
 * Abstract holder for six views of a screen with a back button, a tab strip over a pager and two
 * view groups. The subclass looks the views up and passes them in, and this constructor only
 * stores each one in a final field.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.elrino.fitting.ui.view.tabtrip.SmartTabLayout;


public abstract class CollectionBaseBinding extends ViewDataBinding {
    @NonNull
    public final Group groupHasConnect;
    @NonNull
    public final Group groupNoConnect;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final SmartTabLayout tabLayout;
    @NonNull
    public final View viewLineActionbar;
    @NonNull
    public final ViewPager2 vpCollection;

    public CollectionBaseBinding(Object _bindingComponent, View _root, Group groupHasConnect, Group groupNoConnect, ImageView ivBack, SmartTabLayout tabLayout, View viewLineActionbar, ViewPager2 vpCollection) {
        // Passes 0 as the local field count, so the library watches no observable field for this
        // binding.
        super(_bindingComponent, _root, 0);

        this.groupHasConnect = groupHasConnect;
        this.groupNoConnect = groupNoConnect;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.viewLineActionbar = viewLineActionbar;
        this.vpCollection = vpCollection;
    }
}
