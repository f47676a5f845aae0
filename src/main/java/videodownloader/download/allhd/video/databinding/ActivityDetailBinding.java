package videodownloader.download.allhd.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import videodownloader.download.allhd.video.R;
import videodownloader.download.allhd.video.mvi.view.weight.StretchTextView;

/** View binding of activity_detail.xml, written by hand in the generated form. */
public final class ActivityDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iv;
    public final TextView tvTitle;
    public final TextView tvSubTitle;
    public final StretchTextView tvDesc;

    private ActivityDetailBinding(LinearLayout rootView, ImageView iv, TextView tvTitle, TextView tvSubTitle, StretchTextView tvDesc) {
        this.rootView = rootView;
        this.iv = iv;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvDesc = tvDesc;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityDetailBinding bind(View rootView) {
        return new ActivityDetailBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv), rootView.findViewById(R.id.tv_title), rootView.findViewById(R.id.tv_sub_title), rootView.findViewById(R.id.tv_desc));
    }
}
