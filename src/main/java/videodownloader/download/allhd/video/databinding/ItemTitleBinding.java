package videodownloader.download.allhd.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import videodownloader.download.allhd.video.R;

/** View binding of item_title.xml, written by hand in the generated form. */
public final class ItemTitleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tv;
    public final TextView tvMore;

    private ItemTitleBinding(LinearLayout rootView, TextView tv, TextView tvMore) {
        this.rootView = rootView;
        this.tv = tv;
        this.tvMore = tvMore;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_title, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemTitleBinding bind(View rootView) {
        return new ItemTitleBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv), rootView.findViewById(R.id.tv_more));
    }
}
