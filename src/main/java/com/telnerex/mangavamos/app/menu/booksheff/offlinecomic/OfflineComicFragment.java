/*
 * Lists the offline comics that have not yet expired and opens one in a reader on tap.
 * onCreateView binds the views and runs the setup only when openService.checkStoragePermission
 * returns true. The setup builds the adapter around an empty list, loads the entries saved in
 * TinyDB under listmangaoffline, drops expired ones and refreshes. A tapped entry goes into a
 * Bundle under path, and an OfflineComicReadFragment replaces the container. That transaction is
 * on the back stack, so going back returns here.
 */
package com.telnerex.mangavamos.app.menu.booksheff.offlinecomic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.downloadmanga.ModelFileDownload;
import com.telnerex.mangavamos.init.OpenService;
import com.telnerex.mangavamos.init.TinyDB;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OfflineComicFragment extends Fragment {


    OfflineComicAdapter offlineComicAdapter;

    OpenService openService;

    @BindView(R.id.recylcerview)
    RecyclerView recylcerview;

    ArrayList<ModelFileDownload> stringArrayList;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, v);


        openService = new OpenService(getActivity());
        if (openService.checkStoragePermission()) {
            init();
        } else {
            openService.checkStoragePermission();
        }
        return v;
    }
    private void init(){
        setup("");
    }
    private void setup(String search) {

        stringArrayList = new ArrayList<>();
        // The adapter keeps this same list object, so the entries that data adds show up after the
        // notify call at its end.
        offlineComicAdapter = new OfflineComicAdapter(stringArrayList, getContext());
        recylcerview.setHasFixedSize(true);
        // A grid with a single column lays rows out as one vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        recylcerview.setLayoutManager(layoutManager);
        recylcerview.setAdapter(offlineComicAdapter);
        data();

        // The listener is set after data has run, but rows can only be tapped later, so it is in
        // place by the first click.
        offlineComicAdapter.setListenner(new OfflineComicAdapter.Listenner() {
            @Override
            public void readOffline(ModelFileDownload modelFileDownload) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("path", modelFileDownload);
                Fragment fragment = new OfflineComicReadFragment();
                fragment.setArguments(bundle);
                // The transaction is added to the back stack under the name off, so the reader's
                // back button or popBackStack undoes the replace and shows this list again.
                getFragmentManager().beginTransaction().addToBackStack("off")
                        .replace(R.id.container, fragment, "off").commit();
            }
        });

    }

    private void data() {
        TinyDB tinyDB = new TinyDB(getContext());
        // getListObject is called twice, once for the null check and once for the loop. When it
        // returns null, the list stays empty and no refresh is issued.
        if (null != tinyDB.getListObject("listmangaoffline", ModelFileDownload.class)) {
            for (Object object : tinyDB.getListObject("listmangaoffline", ModelFileDownload.class)) {
                stringArrayList.add((ModelFileDownload) object);
            }

            // drop downloads whose expiry time has passed
            for (int i = 0; i < stringArrayList.size(); i++) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // An entry is kept only when its time, read as yyyy-MM-dd HH:mm:ss, is
                    // strictly later than now. A time equal to now or earlier removes it.
                    if (!sdf.parse(stringArrayList.get(i).getTime()).after(new Date())) {
                        stringArrayList.remove(i);
                        // Stepping i back keeps the next entry from being skipped. With entries A,
                        // B and C where A has expired, removing A at i=0 shifts B to index 0, i
                        // becomes -1, and the loop increment checks index 0 again.
                        i--;
                    }
                } catch (ParseException e) {
                    // A time that fails to parse only prints the trace, so that entry stays in the
                    // list.
                    e.printStackTrace();
                }
            }
            // One refresh after all removals redraws the list from its final contents.
            offlineComicAdapter.notifyDataSetChanged();
        }

    }

}
