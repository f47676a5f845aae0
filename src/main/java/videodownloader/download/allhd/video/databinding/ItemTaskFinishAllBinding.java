package videodownloader.download.allhd.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import videodownloader.download.allhd.video.R;

/** View binding of item_task_finish_all.xml, written by hand in the generated form. */
public final class ItemTaskFinishAllBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout rlFinish;
    public final TextView tvBt;
    public final TextView tvDownload;

    private ItemTaskFinishAllBinding(FrameLayout rootView, LinearLayout rlFinish, TextView tvBt, TextView tvDownload) {
        this.rootView = rootView;
        this.rlFinish = rlFinish;
        this.tvBt = tvBt;
        this.tvDownload = tvDownload;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemTaskFinishAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTaskFinishAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_task_finish_all, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemTaskFinishAllBinding bind(View rootView) {
        return new ItemTaskFinishAllBinding((FrameLayout) rootView, rootView.findViewById(R.id.rl_finish), rootView.findViewById(R.id.tv_bt), rootView.findViewById(R.id.tv_download));
    }
}
