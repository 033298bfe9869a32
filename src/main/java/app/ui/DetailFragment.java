/*
 * Dialog fragment that shows an item's title, subtitle, summary and image. The four string fields
 * must be set before createView, because it copies them into the views only once and later changes
 * don't reach the screen. ImageLoader receives the poster view, the image URL and the logo view
 * together. The action button hands this fragment to a ViewClickListener with code 6.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseFragment;
import app.image.ImageLoader;
import app.livechannel.ViewClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elsatec.player.R;

public class DetailFragment extends BaseFragment {
    public View actionView;
    public TextView titleView;
    public ImageView logoView;
    public RoundedImageView posterView;
    public TextView summaryView;
    public TextView subtitleView;

    public String title;
    public String subtitle;
    public String summary;
    public String imageUrl;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setupDialog();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_detail, container, false);

        this.titleView = rootView.findViewById(R.id.tv_name);
        this.subtitleView = rootView.findViewById(R.id.txt_subtitle);
        this.summaryView = rootView.findViewById(R.id.txt_summary);
        this.logoView = rootView.findViewById(R.id.img_logo);
        this.posterView = rootView.findViewById(R.id.poster);
        this.actionView = rootView.findViewById(R.id.btn_action);

        this.actionView.setOnClickListener(new ViewClickListener(6, this));

        this.titleView.setText(this.title);
        this.subtitleView.setText(this.subtitle);
        this.summaryView.setText(this.summary);

        // Uses getContext rather than a stored context, so it needs the fragment to be attached
        // when the view is created.
        ImageLoader.load(this.getContext(), this.posterView, this.imageUrl, this.logoView);

        return rootView;
    }
}
