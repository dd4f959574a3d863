/*
 * Shows a single review. On setup it reads the reviewer's photo address, name, review text and
 * star count from the hosting activity's intent extras and fills the bound views with them. Glide
 * then loads the photo into the circular image, with the patient avatar as placeholder, and the
 * back button finishes the activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.bumptech.glide.Glide;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;

public class EvaluateDetailsFragment extends BaseFragment {

    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rb_bar)
    RatingBar rbBar;
    @BindView(R.id.tv_context)
    TextView tvContext;
    String photo, name, contextText;
    int startRating;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate_details;
    }

    @Override
    protected void setupViews() {
        title.setText("评价详情");

        photo = getActivity().getIntent().getStringExtra("photo");
        name = getActivity().getIntent().getStringExtra("name");
        contextText = getActivity().getIntent().getStringExtra("context");
        // A missing start extra gives 0 stars. A missing string extra leaves its text view empty.
        startRating = getActivity().getIntent().getIntExtra("start", 0);
        tvName.setText(name);
        tvContext.setText(contextText);
        rbBar.setRating(startRating);
        //显示头像
        Glide.with(getActivity())
                .load(photo)
                .apply(ImageLoader.placeholderOptions(R.mipmap.patient_avatar))
                .into(civPhoto);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        getActivity().finish();
    }
}
