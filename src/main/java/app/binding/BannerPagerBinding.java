/*
 * Binds the home banner-and-tools layout. The public constructor maps the root's views into a
 * five-slot array. The private constructor hands the pager, dots indicator, settings image and
 * tool group to the base class, then marks everything dirty. The layout has no variables or
 * observable fields, so binding only resets a dirty flag.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.glorci.aiart.artgenerator.photoeditor.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;


public final class BannerPagerBinding extends BannerPagerBindingBase {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps each view id to its slot in the bindings array, so vpBanner lands in slot 2 and is
    // passed on as the ViewPager2.
    sViewsWithIds.put(R.id.iclTool, 1);
    sViewsWithIds.put(R.id.vpBanner, 2);
    sViewsWithIds.put(R.id.indBanner, 3);
    sViewsWithIds.put(R.id.imgSettings, 4);
  }

  public BannerPagerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  // The layout's views are mapped once and handed in here.
  private BannerPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Slot 1 holds the included tool row. When it is present, ToolGroupBinding.bind wraps it, and
    // that call throws if any required child view is absent.
    super(bindingComponent, root, (bindings[ 1 ] != null) ? ToolGroupBinding.bind((View) bindings[ 1 ]) : null, (ImageView) bindings[ 4 ], (DotsIndicator) bindings[ 3 ], (ViewPager2) bindings[ 2 ]);
    ConstraintLayout mainLayout = (ConstraintLayout) bindings[0];
    mainLayout.setTag(null);
    // Stores this binding on the root view so the library can find it from the view later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected, since the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
