/*
 * Lists a comic's chapters, lets the user pick some, and saves each picked chapter's page images
 * as JPEG files under external storage. onCreateView waits for the login callback, which sets the
 * user model, comic model, comic id and database helpers before init wires the back button, builds
 * the progress dialog and loads the first ten chapters. Tapping download runs downloaddata for
 * each picked chapter; it creates the folders and then calls dataURL, which fetches page URLs 15
 * at a time. Each batch goes to a DownloadTask that fetches the bitmaps off the main thread,
 * writes them, and asks dataURL for the next batch until an empty batch puts the chapter id into
 * checkloadmore. The picked-chapter list, checkloadmore and the one progress dialog are shared by
 * every chapter's fetch chain.
 */
package com.telnerex.mangavamos.app.download;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.MainContainerActivity;
import com.telnerex.mangavamos.app.db.DBRowManga;
import com.telnerex.mangavamos.app.db.DBSaveManga;
import com.telnerex.mangavamos.app.detailchapter.DetailChapterPOST;
import com.telnerex.mangavamos.app.detailmanga.DetailMangaFragment;
import com.telnerex.mangavamos.app.detailmanga.DetailMangaModel;
import com.telnerex.mangavamos.app.detailmanga.ListChapterModel;
import com.telnerex.mangavamos.app.detailmanga.ListChapterPOST;
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.init.CallBackRetrofit;
import com.telnerex.mangavamos.init.Key;
import com.telnerex.mangavamos.init.TinyDB;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadManagerFragment extends Fragment {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.download)
    ImageView download;
    /**
     * Set only in the login callback; data and dataURL read the user id from it, so neither may
     * run before that callback fires.
     */
    LoginModel model;
    DetailMangaModel detailMangaModel;
    /**
     * Comic id read from Key.getKeySearch and sent with every chapter list request.
     */
    String idcommic;
    ArrayList<ListChapterModel> listChapterModelArrayList;
    DownloadListAdapter downloadListAdapter;
    /**
     * Only its starting value 1 is passed to data here, so only the first ten chapters are
     * requested.
     */
    int page = 1;
    ProgressDialog progressDialog;
    Boolean check = false;
    /**
     * Chapters the user has ticked, filled and trimmed by the adapter listener; downloaddata reads
     * an entry by its index in this list.
     */
    ArrayList<DownloadChapter> downloadChapterArrayList = new ArrayList<>();
    /**
     * Replaced by a new list on each non-empty batch, so a task already running keeps the list it
     * was given.
     */
    ArrayList<DownloadPage> downloadPageArrayList = new ArrayList<>();
    /**
     * Ids of chapters whose latest page request came back empty; DownloadTask.onPostExecute stops
     * that chapter's fetch loop when its id is here.
     */
    ArrayList<String> checkloadmore = new ArrayList<>();
    DBRowManga dbRowManga;
    DBSaveManga dbSaveManga;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapter_download, container, false);
        ButterKnife.bind(this, view);
        // The view is returned before this callback fires, so the fields it sets stay null until
        // then and init runs only from inside it.
        new LoginCallBack(getContext(), "2").setOnListennerCallBack(new LoginCallBack.Listenner() {
            @Override
            public void setListenner(LoginModel loginModel) {
                model = loginModel;
                dbRowManga = new DBRowManga(getContext());
                dbSaveManga = new DBSaveManga(getContext());
                // The caller must pass a DetailMangaModel under "mangamodel"; its comic title
                // names the download folder.
                detailMangaModel = (DetailMangaModel) getArguments().getSerializable("mangamodel");
                idcommic = new Key(getContext()).getKeySearch();
                init();
            }
        });
        return view;
    }

    private void init() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps in a DetailMangaFragment only while the fragment tagged "download" is
                // visible, tagging it with the string stored in TinyDB under "tagdownload".
                if (getFragmentManager().findFragmentByTag("download").isVisible()) {
                    getFragmentManager().beginTransaction().replace
                            (R.id.container, new DetailMangaFragment(), new TinyDB(getContext()).getString("tagdownload")).commit();
                }
            }
        });

        loading();
        setup();
    }

    /**
     * The dialog is determinate, shows 0 to 100 from DownloadTask progress, and cannot be
     * cancelled by the user; DownloadTask.onPreExecute shows it.
     */
    private void loading() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("Downloading");
        progressDialog.setMessage("Downloading manga please wait download");
        progressDialog.setCancelable(false);
    }

    private void setup() {
        listChapterModelArrayList = new ArrayList<>();
        downloadListAdapter = new DownloadListAdapter(listChapterModelArrayList, getContext());
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(downloadListAdapter);
        // Loads chapter page 1, at ten chapters per request, into the adapter's list.
        data(page);

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected chapter starts its own folder setup and page fetch, with its own
                // page lists and page numbers. All of them share the progress dialog.
                if (downloadChapterArrayList.size() > 0) {
                    for (int i = 0; i < downloadChapterArrayList.size(); i++) {
                        downloaddata(i);
                    }
                }
            }
        });
    }

    /**
     * Converts the Retrofit body back to JSON text with Gson and reads it with org.json; a missing
     * key throws JSONException, which ends the loop and skips notifyDataSetChanged, though rows
     * already added stay in the list.
     */
    private void data(int page) {
        CallBackRetrofit.apiService().list_story(new ListChapterPOST("list_story", new ListChapterPOST.Params(model.getUser_id(), idcommic, "10", String.valueOf(page)))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        if (jsonObject.getInt("is_success") == 1) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // comment_count is read as an int and stored as a string;
                                    // every other field is read as a string.
                                    listChapterModelArrayList.add(new ListChapterModel(jsonObject1.getString("story_id"), jsonObject1.getString("story_title"), jsonObject1.getString("story_slug"), jsonObject1.getString("story_number"), jsonObject1.getString("story_image"), jsonObject1.getString("story_page_count"), jsonObject1.getString("story_value_point"), jsonObject1.getString("story_add_time"), jsonObject1.getString("comic_id"), String.valueOf(jsonObject1.getInt("comment_count")), jsonObject1.getString("story_content")));
                                }
                                downloadListAdapter.notifyDataSetChanged();
                                // The selection listener is set again on every non-empty response,
                                // replacing the earlier one.
                                downloadListAdapter.setOnClickListenner(new DownloadListAdapter.Listenner() {
                                    @Override
                                    public void setAdd(ListChapterModel listChapterModel) {
                                        // Keeps the chapter title, which later names the chapter
                                        // folder, the current date and time, and the story id; the
                                        // list itself does not prevent a chapter from being added
                                        // twice.
                                        downloadChapterArrayList.add(new DownloadChapter(listChapterModel.getStory_title(), DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime()), listChapterModel.getStory_id()));
                                    }

                                    @Override
                                    public void setRemove(ListChapterModel listChapterModel) {
                                        // Matches on the chapter id and removes only the first
                                        // match (DownloadChapter has no equality of its own).
                                        for (int i = 0; i < downloadChapterArrayList.size(); i++) {
                                            if (downloadChapterArrayList.get(i).getId().equals(listChapterModel.getStory_id())) {
                                                downloadChapterArrayList.remove(i);
                                                break;
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request shows nothing, and the list keeps whatever it already held.
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }


    /**
     * Builds the folders <storage>/<vamos>/<comic title>/<chapter name> one level per call. After
     * each successful mkdirs it calls itself again, so the existence check runs again before going
     * deeper; if mkdirs fails, nothing happens. It fetches pages only once the chapter folder
     * exists, and it stops if a title or chapter name would resolve outside its parent folder.
     */
    private void downloaddata(int position) {
        // Base folder used for the containment check, so a comic title such as "../x" that
        // resolves above it stops the download.
        File base = new File(Environment.getExternalStorageDirectory() +
                File.separator + MainContainerActivity.vamos);
        File folder = new File(Environment.getExternalStorageDirectory() +
                File.separator + MainContainerActivity.vamos + "/" + detailMangaModel.getComic_title());
        if (!isInsideFolder(base, folder)) {
            return;
        }
        if (!folder.exists()) {
            if (folder.mkdirs()) {
                downloaddata(position);
            }
        } else {
            // An index that no longer fits the list, for example after an entry was removed, does
            // nothing.
            if (downloadChapterArrayList.size() > 0 && position < downloadChapterArrayList.size()) {
                File chapterFolder = new File(Environment.getExternalStorageDirectory() +
                        File.separator + MainContainerActivity.vamos + "/" + detailMangaModel.getComic_title() + "/" + downloadChapterArrayList.get(position).getNamechaper());
                if (!isInsideFolder(folder, chapterFolder)) {
                    return;
                }
                if (!chapterFolder.exists()) {
                    if (chapterFolder.mkdirs()) {
                        downloaddata(position);
                    }
                } else {
                    // Clears an end marker left by an earlier download of this chapter; if it
                    // stayed, onPostExecute would stop the chapter after its first batch.
                    checkloadmore.remove(downloadChapterArrayList.get(position).getId());
                    // Each chapter's fetch starts at page 1 and writes into this chapter folder.
                    dataURL(chapterFolder, String.valueOf(downloadChapterArrayList.get(position).getId()), 1);
                }
            }
        }

    }


    /**
     * Compares canonical paths, so ".." and links are resolved first. For example, base /sdcard/v
     * and target /sdcard/v/../w give /sdcard/w, which fails. Appending the separator keeps
     * /sdcard/vx from matching base /sdcard/v. If a canonical path cannot be read, the result is
     * false and the caller stops.
     */
    private boolean isInsideFolder(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void dataURL(File chapterFolder, String idchapter, int page) {
        // Asks for 15 pages per call. Each chapter's fetch carries its own page number, advanced
        // by its DownloadTask.onPostExecute.
        CallBackRetrofit.apiService().list_story_page(new DetailChapterPOST("list_story_page", new DetailChapterPOST.Params(model.getUser_id(), idchapter, "15", String.valueOf(page)))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        if (jsonObject.getInt("is_success") == 1) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                // A new list for each batch, so the earlier task's list is not
                                // changed under it.
                                downloadPageArrayList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    downloadPageArrayList.add(new DownloadPage(jsonObject1.getString("id"), jsonObject1.getString("image")));
                                }
                                // The task gets this batch's own page list and its page number.
                                DownloadTask downloadTask = new DownloadTask(chapterFolder, downloadPageArrayList, idchapter, page);
                                downloadTask.execute();
                            } else {
                                // An empty batch marks the end of this chapter only; the list is
                                // what stops its fetch loop in onPostExecute.
                                checkloadmore.add(idchapter);
                                // The dialog is shared, so this closes it for every chapter that
                                // is still downloading.
                                progressDialog.dismiss();
                            }
                        } else {
                            // A response with is_success other than 1 ends this chapter's loop
                            // without asking for another batch.
                            progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure ends this chapter's chain: no further batch is requested for
                // it.
                progressDialog.dismiss();
                Toast.makeText(getContext(), "Download failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches and decodes one batch of page images on a background thread. onPostExecute then
     * writes them on the main thread and starts the next batch.
     */
    private class DownloadTask extends AsyncTask<URL, Integer, List<Bitmap>> {
        File chapterFolder;
        ArrayList<DownloadPage> pages;
        String idchapter;
        int page;

        public DownloadTask(File folder, ArrayList<DownloadPage> downloadPageArrayList, String idchapter, int page) {
            chapterFolder = folder;
            pages = downloadPageArrayList;
            this.idchapter = idchapter;
            this.page = page;
        }


        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setProgress(0);
        }

        @Override
        protected List<Bitmap> doInBackground(URL... urls) {
            int count = pages.size();
            List<Bitmap> bitmaps = new ArrayList<>();
            HttpURLConnection connection = null;
            for (int i = 0; i < count; i++) {
                // Each page gets its own connection, which is closed in finally before the next
                // page is read.
                URL url = stringToURL(pages.get(i).getUrl());
                try {
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    // decodeStream gives null for data it cannot decode; the null is still added,
                    // so the indexes keep matching the pages list and onPostExecute skips it.
                    bitmaps.add(BitmapFactory.decodeStream(bufferedInputStream));
                    // Percent of this batch done. For example, with count 15 and i 4 the value is
                    // 5/15*100 = 33.33, which is cut to 33.
                    publishProgress((int) (((i + 1) / (float) count) * 100));
                    // On cancellation AsyncTask calls onCancelled instead of onPostExecute, so the
                    // bitmaps fetched so far are not written.
                    if (isCancelled())
                        break;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    connection.disconnect();
                }
            }
            return bitmaps;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the 0 to 100 percent published by doInBackground.
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onCancelled() {
            Toast.makeText(getContext(), "Download finish", Toast.LENGTH_SHORT).show();

        }

        @Override
        protected void onPostExecute(List<Bitmap> bitmaps) {
            // File names come from each bitmap's position in the chapter (15 per earlier batch plus
            // its place in this task's result list), not from the page id. A page that did not
            // decode is skipped.
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap != null) {
                    // Page index in the chapter: batch 2 with i 3 gives (2-1)*15+3 = 18, which is
                    // saved as page0018.jpg.
                    saveImageToInternalStorage(bitmap, (page - 1) * 15 + i, chapterFolder);
                }
            }
            // If this chapter's end has not been reached, it requests its next batch into the same
            // folder. Otherwise it closes the dialog.
            if (!checkloadmore.contains(idchapter)) {
                // Advances this task's own page count, so each chapter follows its own position.
                page++;
                dataURL(chapterFolder, idchapter, page);
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * A malformed string gives null after printing the stack trace.
     */
    protected URL stringToURL(String urlString) {
        try {
            return new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Uri file url of image
    protected Uri saveImageToInternalStorage(Bitmap bitmap, int pageIndex, File folder) {
        File file = null;
        // Create a file to save the image
        if (String.valueOf(pageIndex).length() == 1) {
            file = new File(folder, "page000" + pageIndex + ".jpg");
        } else if (String.valueOf(pageIndex).length() == 2) {
            file = new File(folder, "page00" + pageIndex + ".jpg");
        } else if (String.valueOf(pageIndex).length() == 3) {
            file = new File(folder, "page0" + pageIndex + ".jpg");
        } else if (String.valueOf(pageIndex).length() == 4) {
            file = new File(folder, "page" + pageIndex + ".jpg");
        } else {
            file = folder;
        }
        try {
            // Initialize a new OutputStream
            OutputStream stream;
            // If the output file exists, it is replaced
            stream = new FileOutputStream(file);
            // Compress bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            // Flushes the stream
            stream.flush();
            // Closes the stream
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Parse the file path to a uri
        return Uri.parse(file.getAbsolutePath());
    }

    private void downloadManga(DownloadChapter downloadChapter) {

    }
}
