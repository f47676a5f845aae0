package videodownloader.download.allhd.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import videodownloader.download.allhd.video.R;

/** View binding of item_top.xml, written by hand in the generated form. */
public final class ItemTopBinding implements ViewBinding {
    private final ImageView rootView;
    public final ImageView ivTop;

    private ItemTopBinding(ImageView rootView, ImageView ivTop) {
        this.rootView = rootView;
        this.ivTop = ivTop;
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }

    public static ItemTopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_top, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemTopBinding bind(View rootView) {
        return new ItemTopBinding((ImageView) rootView, (ImageView) rootView);
    }
}
