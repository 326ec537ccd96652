/*
 * Builds the search screen in two stages. First, onCreateView reads the kept category id and tag,
 * seeds the tab list with the local "All" entry, wires the controls and asks the server for
 * categories. Then the callback appends those categories and calls start(), which picks the first
 * tab and calls pages(). Every later control, whether search, editor action, style or sort, calls
 * pages() with the current tab. pages() swaps in a new PageAdapter, and the adapter reads the
 * shared fields categoryListModelArrayList, filterid and stylechange to build each result page.
 */
package com.telnerex.mangavamos.app.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.menu.CategoryListModel;
import com.telnerex.mangavamos.app.menu.CategoryListPOST;
import com.telnerex.mangavamos.app.menu.MenuFragment;
import com.telnerex.mangavamos.init.CallBackRetrofit;
import com.telnerex.mangavamos.init.Key;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search screen: one page of results per category, "0" (all) first. It opens on the category kept
 * by Key's setKeySearch and searches for the tag kept by Key's setTag. A new keyword, sort or style
 * rebuilds the pages.
 */
public class SearchFragment extends Fragment {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.sort)
    Spinner sort;
    @BindView(R.id.style)
    Button style;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Sort names; the sort_type sent is the position plus one: 1 newest, 2 last updated, 3 most
     * viewed, 4 most favourite.
     */
    static final String[] SORTS = {"Más nuevos", "Actualizados", "Más vistos", "Más favoritos"};
    /**
     * sort_type of the current pages, kept as a string. It starts at "1" so that it equals the
     * spinner's first item.
     */
    String filterid = "1";
    /**
     * 1 shows results as a grid, 2 as a list.
     */
    int stylechange = 1;
    /**
     * Tab order: index 0 is the "All" entry with id "0", and category() appends the server's
     * categories after it. PageAdapter reads this list for its count, titles and pages.
     */
    ArrayList<CategoryListModel> categoryListModelArrayList;
    /**
     * Read once from Key. It is "" when no id was kept, and then it matches no entry, so start()
     * opens on "All".
     */
    String categoryid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        categoryid = new Key(getContext()).getKeySearch();
        keyword.setText(new Key(getContext()).getTag());
        categoryListModelArrayList = new ArrayList<>();
        // Added before the request, so "All" stays at index 0 even when the request fails.
        categoryListModelArrayList.add(new CategoryListModel("0", "Todos", "", "", "", "", ""));
        sort.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, SORTS));
        // Listeners are set before categories arrive. A search tapped that early builds pages from
        // "All" alone.
        setListenner();
        category();
        return view;
    }

    private void setListenner() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back by replacing the container with a new MenuFragment tagged "home". No
                // back-stack entry is involved.
                getFragmentManager().beginTransaction().replace(R.id.container, new MenuFragment(), "home").commit();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilding with the current index keeps the user on the same tab.
                pages(viewpager.getCurrentItem());
            }
        });
        keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts the search, and returning true consumes it.
                pages(viewpager.getCurrentItem());
                return true;
            }
        });
        style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 1 and 2: a grid (1) becomes a list (2) and back again.
                stylechange = stylechange == 1 ? 2 : 1;
                // The text names the style the next tap switches to. With 2 (list) shown, it reads
                // "Cuadrícula".
                style.setText(stylechange == 1 ? "Lista" : "Cuadrícula");
                pages(viewpager.getCurrentItem());
            }
        });
        sort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its first item once it is laid out; that changes nothing.
                String sortid = String.valueOf(position + 1);
                // Example: picking "Más vistos" at position 2 gives "3". Pages rebuild only when
                // this differs from the sort already in use.
                if (!sortid.equals(filterid)) {
                    filterid = sortid;
                    pages(viewpager.getCurrentItem());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void category() {
        // The callback runs on the main thread because of CallBackRetrofit's executor, so it may
        // touch views.
        CallBackRetrofit.apiService().list_category(new CategoryListPOST("list_category", new CategoryListPOST.Params("0")))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The body is re-serialised with Gson and parsed with org.json, so its
                            // declared type does not matter here.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            // Only is_success 1 adds categories. Any other value leaves just
                            // "All".
                            if (jsonObject.getInt("is_success") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    categoryListModelArrayList.add(new CategoryListModel(
                                            object.getString("category_id"),
                                            object.getString("category_name"),
                                            object.getString("category_description"),
                                            object.getString("category_slug"),
                                            object.getString("category_level"),
                                            object.getString("category_parent"),
                                            object.getString("category_status")));
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key lands here, and the categories read
                            // before the failing element stay in the list.
                            e.printStackTrace();
                        }
                        // start() runs whether or not parsing succeeded, just as it does on
                        // failure, so the pages always appear.
                        start();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        start();
                    }
                });
    }

    /**
     * Shows the pages, opening on the category whose id Key holds ("All" when none matches).
     */
    private void start() {
        // The response can arrive after the fragment has left its activity. This stops it from
        // touching the pager then.
        if (!isAdded()) return;
        int position = 0;
        for (int i = 0; i < categoryListModelArrayList.size(); i++)
            if (categoryListModelArrayList.get(i).getCategory_id().equals(categoryid)) position = i;
        pages(position);
    }

    /**
     * A new adapter makes new pages that search with the current keyword, sort and style.
     */
    private void pages(int position) {
        // A fresh adapter captures the keyword text as it is now, so the new pages search for it.
        viewpager.setAdapter(new PageAdapter(getFragmentManager(), keyword.getText().toString()));
        // Rebuilds the tabs from the new adapter's page titles.
        tab.setupWithViewPager(viewpager);
        // Moves to the wanted tab once the new pages exist.
        viewpager.setCurrentItem(position);
    }

    class PageAdapter extends FragmentStatePagerAdapter {
        /**
         * The keyword when this adapter was built. A new search needs a new adapter.
         */
        String key;

        PageAdapter(FragmentManager fm, String key) {
            super(fm);
            this.key = key;
        }

        @Override
        public Fragment getItem(int position) {
            // filterid and stylechange are read each time a page is built, unlike key, which stays
            // fixed for the adapter.
            return new Search_Item_Fragment(categoryListModelArrayList.get(position), key, filterid, stylechange);
        }

        @Override
        public int getCount() {
            // One page per entry, and each page's title is that entry's category name.
            return categoryListModelArrayList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryListModelArrayList.get(position).getCategory_name();
        }
    }
}
