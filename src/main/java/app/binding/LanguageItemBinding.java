/*
 * Data binding for a language row: mapBindings fills four slots, and the private constructor hands
 * the checkbox, flag and title views to AbstractLanguageItemBinding, tags the root with this
 * binding and requests a rebind. Nothing is bound from variables, so executeBindings only clears
 * the dirty flag.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class LanguageItemBinding extends AbstractLanguageItemBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds the flag, 2 the title and 3 the checkbox; slot 0 is the root and needs no
    // entry.
    sViewsWithIds.put(R.id.flagLanguageItem, 1);
    sViewsWithIds.put(R.id.titleLanguageItem, 2);
    sViewsWithIds.put(R.id.checkboxLanguageItem, 3);
  }

  public LanguageItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private LanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 goes first because the base constructor takes checkboxView before flagView.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  protected final void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // The flag is nonzero from construction until the first executeBindings, so a fresh row
    // reports pending bindings.
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
