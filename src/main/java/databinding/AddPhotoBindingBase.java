package databinding;

import android.view.View;

public abstract class AddPhotoBindingBase extends e2.d_2 {
    public static final int layoutRes;

    static {
        layoutRes = 0;
    }


    /**
     * Passes the field count through unchanged; its subclass passes 0.
     */
    public AddPhotoBindingBase(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_root, _localFieldCount, _bindingComponent);
    }

}
