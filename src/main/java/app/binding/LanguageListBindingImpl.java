/*
 * Collects five slots with mapBindings, turns the included toolbar slot into an ImageItemBinding
 * through bindToolbar, and binds the included shimmer layout only when it is present. bindToolbar
 * returns null for an absent include but throws when the include lacks a view it checks, so a
 * malformed toolbar layout fails during construction. After wiring the fields, the constructor
 * registers itself on the root and marks everything dirty; the remaining overrides only track that
 * one pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageListBindingImpl extends LanguageListBinding  {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.layoutLangFirstOpenToolbar, 2);
        viewIndexMap.put(R.id.shimmer_container_native, 3);
        viewIndexMap.put(R.id.recyclerViewLanguageList, 4);
    }

    public long dirtyFlags = -1L;

    public LanguageListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }
    private LanguageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , bindToolbar(bindings[2])
                , (FrameLayout) bindings[1]
                , (RecyclerView) bindings[4]
                );
        // Slot 3 is optional: when the include is absent, no shimmer binding is attempted, and the
        // binding returned by bind is not stored.
        Object shimmerView = bindings[3];
        if (shimmerView != null) {
            AdShimmerBinding.bind((View) shimmerView);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        shimmerContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Binds the included toolbar; its next button and title have to be present
    @Nullable
    private static ImageItemBinding bindToolbar(@Nullable Object included) {
        // A null slot yields a null toolbar rather than an exception.
        if (included == null) {
            return null;
        }
        View rootView = (View) included;
        // id starts as the next button's ID, so if that button is absent, the exception below
        // names it.
        int id = R.id.buttonLanguageNext;
        AppCompatImageView nextButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.buttonLanguageNext);
        if (nextButton != null) {
            ConstraintLayout toolbarLayout = (ConstraintLayout) rootView;
            AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnLeft);
            // The title is only checked for presence; the binding is built from the root, the next
            // button and the back button.
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle) != null && backButton != null) {
                return new ImageItemBinding(toolbarLayout, nextButton, backButton);
            }
            // This is reached only when the next button exists but the title or back button does not.
            id = backButton == null ? R.id.btnLeft : R.id.tvTitle;
        }
        // Example: with the next and back buttons present but the title absent, id is
        // R.id.tvTitle, and the message ends with that resource's full name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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
