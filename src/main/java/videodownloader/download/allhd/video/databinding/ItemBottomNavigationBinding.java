package videodownloader.download.allhd.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import videodownloader.download.allhd.video.R;

/** View binding of item_bottom_navigation.xml, written by hand in the generated form. */
public final class ItemBottomNavigationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout cl;
    public final ImageView iv;
    public final TextView tv;

    private ItemBottomNavigationBinding(LinearLayout rootView, LinearLayout cl, ImageView iv, TextView tv) {
        this.rootView = rootView;
        this.cl = cl;
        this.iv = iv;
        this.tv = tv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBottomNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBottomNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bottom_navigation, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBottomNavigationBinding bind(View rootView) {
        return new ItemBottomNavigationBinding((LinearLayout) rootView, (LinearLayout) rootView, rootView.findViewById(R.id.iv), rootView.findViewById(R.id.tv));
    }
}
