// Stand-in for androidx.databinding:viewbinding's ViewBinding (not served), which colorpickerview 2.2.4 implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
