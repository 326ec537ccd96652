/*
 * Reads one downloaded chapter page by page. The ModelFileDownload arrives in the arguments under
 * path, as the list screen puts it there. Its MangaRowModel list is copied into the list that the
 * OfflineComicReadAdapter holds, and then the adapter is refreshed. The top bar with the back
 * button shows while the reader scrolls upward and hides on other scroll events. The back button
 * pops the fragment back stack.
 */
package com.telnerex.mangavamos.app.menu.booksheff.offlinecomic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.db.MangaRowModel;
import com.telnerex.mangavamos.app.detailchapter.PinchRecyclerView;
import com.telnerex.mangavamos.app.downloadmanga.ModelFileDownload;

import java.io.File;
import java.util.ArrayList;

public class OfflineComicReadFragment extends Fragment {

    OfflineComicReadAdapter offlineComicReadAdapter;

    ArrayList<MangaRowModel> mangaRowModelArrayList;
    ModelFileDownload modelFileDownload;
    @BindView(R.id.recylcerview)
    PinchRecyclerView recylcerview;
    @BindView(R.id.top)
    FrameLayout top;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.page)
    TextView page;
    LinearLayoutManager linearLayoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_reader, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Popping the back stack undoes the replace transaction that opened this reader, so the
        // offline list shows again.
        back.setOnClickListener(v -> getFragmentManager().popBackStack());
        setup();
    }

    private void setup() {
        mangaRowModelArrayList = new ArrayList<>();
        // The adapter holds this list object, so pages added in data reach it without building a
        // new adapter.
        offlineComicReadAdapter = new OfflineComicReadAdapter(mangaRowModelArrayList, getContext());
        linearLayoutManager = new LinearLayoutManager(getContext());
        recylcerview.setLayoutManager(linearLayoutManager);
        recylcerview.setHasFixedSize(true);
        recylcerview.setAdapter(offlineComicReadAdapter);
        data();
        scroll();
    }

    File file;

    private void data() {
        // Without arguments the list stays empty and no page is shown.
        if(null != getArguments()){
            // The cast needs the Serializable stored under path to be a ModelFileDownload; any
            // other type throws ClassCastException.
            modelFileDownload = (ModelFileDownload) getArguments().getSerializable("path");

            // Pages are added in the order getList returns them, and that order is the order of
            // the rows on screen.
            for(MangaRowModel model : modelFileDownload.getList()){
                mangaRowModelArrayList.add(model);
            }
            offlineComicReadAdapter.notifyDataSetChanged();
        }
    }

    private void scroll() {

        // setOnScrollListener replaces any scroll listener set before on this view, unlike
        // addOnScrollListener.
        recylcerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy means the content moved back toward earlier pages, so the bar
                // shows. A zero dy, which RecyclerView also reports after a layout pass, hides it
                // just like a forward scroll.
                if (dy < 0) {
                    top.setVisibility(View.VISIBLE);
                } else {
                    top.setVisibility(View.GONE);
                }

            }
        });

    }
}
