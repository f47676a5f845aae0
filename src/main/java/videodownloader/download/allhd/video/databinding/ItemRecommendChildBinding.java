package videodownloader.download.allhd.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import videodownloader.download.allhd.video.R;

/** View binding of item_recommend_child.xml, written by hand in the generated form. */
public final class ItemRecommendChildBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout cl;
    public final LinearLayout rl;
    public final ImageView iv;
    public final TextView tvTitle;
    public final TextView tvSubTitle;
    public final TextView tvDesc;

    private ItemRecommendChildBinding(LinearLayout rootView, LinearLayout cl, LinearLayout rl, ImageView iv, TextView tvTitle, TextView tvSubTitle, TextView tvDesc) {
        this.rootView = rootView;
        this.cl = cl;
        this.rl = rl;
        this.iv = iv;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvDesc = tvDesc;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRecommendChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecommendChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recommend_child, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemRecommendChildBinding bind(View rootView) {
        return new ItemRecommendChildBinding((LinearLayout) rootView, (LinearLayout) rootView, rootView.findViewById(R.id.rl), rootView.findViewById(R.id.iv), rootView.findViewById(R.id.tv_title), rootView.findViewById(R.id.tv_sub_title), rootView.findViewById(R.id.tv_desc));
    }
}
