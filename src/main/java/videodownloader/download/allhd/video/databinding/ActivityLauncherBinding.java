package videodownloader.download.allhd.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import videodownloader.download.allhd.video.R;

/** View binding of activity_launcher.xml, written by hand in the generated form. */
public final class ActivityLauncherBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout cl;
    public final ImageView iv;

    private ActivityLauncherBinding(FrameLayout rootView, FrameLayout cl, ImageView iv) {
        this.rootView = rootView;
        this.cl = cl;
        this.iv = iv;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityLauncherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLauncherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_launcher, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityLauncherBinding bind(View rootView) {
        return new ActivityLauncherBinding((FrameLayout) rootView, (FrameLayout) rootView, rootView.findViewById(R.id.iv));
    }
}
