package videodownloader.download.allhd.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import videodownloader.download.allhd.video.R;

/** View binding of item_task_child.xml, written by hand in the generated form. */
public final class ItemTaskChildBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout cl;
    public final ImageView iv;
    public final TextView tvTitle;
    public final TextView tvSubTitle;
    public final ImageView ivPlay;

    private ItemTaskChildBinding(LinearLayout rootView, LinearLayout cl, ImageView iv, TextView tvTitle, TextView tvSubTitle, ImageView ivPlay) {
        this.rootView = rootView;
        this.cl = cl;
        this.iv = iv;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.ivPlay = ivPlay;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemTaskChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTaskChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_task_child, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemTaskChildBinding bind(View rootView) {
        return new ItemTaskChildBinding((LinearLayout) rootView, (LinearLayout) rootView, rootView.findViewById(R.id.iv), rootView.findViewById(R.id.tv_title), rootView.findViewById(R.id.tv_sub_title), rootView.findViewById(R.id.iv_play));
    }
}
