package m.z;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** androidx ViewBinding under its minified name, as the hand-written bindings implement it: b() is getRoot(). */
public interface a_2 extends ViewBinding {
    View b();

    @Override
    default View getRoot() {
        return b();
    }
}
