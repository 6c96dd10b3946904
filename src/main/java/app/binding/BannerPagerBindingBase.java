/*
 * Holds the banner layout's pager, dots indicator, settings image and tool-group binding as final
 * fields. It inflates that layout through the data binding library, which picks the concrete
 * binding class.
 */
package app.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class BannerPagerBindingBase extends ViewDataBinding {
  public static final int defaultIndex;

  @NonNull
  public final ToolGroupBinding layoutTools;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final DotsIndicator indBanner;

  @NonNull
  public final ViewPager2 vpBanner;

  static {
    defaultIndex = 0;
  }

  public BannerPagerBindingBase(Object bindingComponent, View root, ToolGroupBinding layoutTools,
      ImageView imgSettings, DotsIndicator indBanner, ViewPager2 vpBanner) {
    // Zero local fields means the base observes nothing, so only an explicit invalidation triggers
    // a rebind.
    super(bindingComponent, root, 0);
    this.layoutTools = layoutTools;
    this.imgSettings = imgSettings;
    this.indBanner = indBanner;
    this.vpBanner = vpBanner;
  }

  @NonNull
  public static BannerPagerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates layout_home_banner_tool with the default binding component. attachToRoot decides
    // whether the new views are added to root, and root may be null.
    return ViewDataBinding.<BannerPagerBindingBase>inflateInternal(inflater,
        com.glorci.aiart.artgenerator.photoeditor.R.layout.layout_home_banner_tool, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
