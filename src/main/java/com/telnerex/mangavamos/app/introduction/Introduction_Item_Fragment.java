package com.telnerex.mangavamos.app.introduction;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnerex.mangavamos.R;

/**
 * The drawable id is passed through the constructor, which keeps it in the arguments, so a page
 * that the system re-creates through the no-argument constructor shows it too. The annotation
 * silences the lint check that fragments have only a public no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class Introduction_Item_Fragment extends Fragment {
    @BindView(R.id.imageview)
    ImageView imageview;
    int image;

    public Introduction_Item_Fragment() {
    }

    public Introduction_Item_Fragment(int image) {
        this.image = image;
        Bundle bundle = new Bundle();
        bundle.putInt("image", image);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction_image, container, false);
        ButterKnife.bind(this, view);
        image = getArguments().getInt("image");
        // image is a drawable resource id. It is center-cropped and shown without a fade.
        Glide.with(getContext()).load(image).apply(new RequestOptions().dontAnimate().centerCrop()).into(imageview);
        return view;
    }
}
