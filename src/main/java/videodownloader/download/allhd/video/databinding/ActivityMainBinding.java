package videodownloader.download.allhd.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import videodownloader.download.allhd.video.R;

/** View binding of activity_main.xml, written by hand in the generated form. */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout fl;
    public final RecyclerView cbn;

    private ActivityMainBinding(LinearLayout rootView, FrameLayout fl, RecyclerView cbn) {
        this.rootView = rootView;
        this.fl = fl;
        this.cbn = cbn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding((LinearLayout) rootView, rootView.findViewById(R.id.fl), rootView.findViewById(R.id.cbn));
    }
}
