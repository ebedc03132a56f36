// Stand-in for androidx.viewbinding.ViewBinding, which no package registry reachable here serves:
// the one method that the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
