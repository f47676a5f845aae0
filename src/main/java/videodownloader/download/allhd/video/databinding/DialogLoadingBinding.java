package videodownloader.download.allhd.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import videodownloader.download.allhd.video.R;

/** View binding of dialog_loading.xml, written by hand in the generated form. */
public final class DialogLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;

    private DialogLoadingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogLoadingBinding bind(View rootView) {
        return new DialogLoadingBinding((FrameLayout) rootView);
    }
}
