/*
 * Shows a comic's chapters page by page, lets the user tick single chapters or all of them, and
 * hands the ticked ones to DownloadService. Chapters load ten at a time through data, and another
 * page is requested when the last row scrolls into view. Ticking a chapter pulls all its image
 * URLs through dataChild, which adds one MangaDownloadModel to mangaDownloadModels. On download,
 * chapters that TinyDB already records offline are dropped. The rest go into ControllHandler's
 * statics before the service is started or, if it is already running, signalled.
 */
package com.telnerex.mangavamos.app.downloadmanga;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.db.MangaDownloadModel;
import com.telnerex.mangavamos.app.detailchapter.DetailChapterPOST;
import com.telnerex.mangavamos.app.detailmanga.ListChapterModel;
import com.telnerex.mangavamos.app.detailmanga.ListChapterPOST;
import com.telnerex.mangavamos.init.CallBackRetrofit;
import com.telnerex.mangavamos.init.TinyDB;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadMangaActivity extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recylcerview)
    RecyclerView recylcerview;
    @BindView(R.id.btndownload)
    Button btndownload;
    @BindView(R.id.selectall)
    Button selectall;
    DownloadMangaAdapter downloadMangaAdapter;
    ArrayList<ListChapterModel> listChapterModelArrayList;
    String idcommic;
    String userID;
    String style;
    /**
     * The last chapter-list page requested; it goes up before each further request and back down
     * when a request fails.
     */
    int page=1;
    /**
     * This is the inner Handler class below; it is created in onCreate on the main thread.
     */
    Handler handler;
    /**
     * Reset before each fetch, but dataChild's parameter of the same name is what carries the page
     * number through its recursion.
     */
    int pagechild=1;
    /**
     * Paging guard: true while a page request is pending, or after the server returns an empty
     * page.
     */
    Boolean check=false;
    /**
     * One entry per ticked chapter whose images have all been fetched; this very list is handed to
     * ControllHandler.chapters.
     */
    ArrayList<MangaDownloadModel> mangaDownloadModels=new ArrayList<>();
    ArrayList<MangaDownloadModel.Params> params=new ArrayList<>();
    ProgressDialog progressDialog;
    Activity activity=this;
    /**
     * A value of 1 means the next select-all tap ticks every chapter; 2 means it unticks them all.
     */
    int select=1;
    ArrayList<Object> arrayList=new ArrayList<>();
    /**
     * Records of chapters already downloaded, loaded from TinyDB by checkOffline.
     */
    ArrayList<ModelFileDownload> savedDownloads=new ArrayList<>();
    /**
     * The TinyDB key under which ModelFileDownload records are stored.
     */
    public static final String Key="listmangaoffline";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manga);
        ButterKnife.bind(this);
        handler=new Handler();
        progressDialog=new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // Runs before init so savedDownloads already holds the saved records.
        checkOffline();
        init();
    }
    /**
     * Rebuilds savedDownloads from TinyDB on each call; if nothing is stored under Key, the
     * previous list stays.
     */
    private void checkOffline(){
        if (new TinyDB(activity).getListObject(Key,ModelFileDownload.class)!=null){
            savedDownloads=new ArrayList<>();
            arrayList=new TinyDB(activity).getListObject(Key,ModelFileDownload.class);
            for (Object ob:arrayList ) {
                ModelFileDownload modelFileDownload= (ModelFileDownload) ob;
                savedDownloads.add(modelFileDownload);
            }

        }
    }
    /**
     * Reads the comic id and user id from the launching intent; both must be set before
     * setupRecyclerview, whose first data call sends them.
     */
    private void init(){
        idcommic=getIntent().getStringExtra("idcommic");
        userID=getIntent().getStringExtra("userid");
        setupRecyclerview();
        setOnClickDownLoadListenner();
    }
    private void setupRecyclerview(){
        listChapterModelArrayList=new ArrayList<>();
        downloadMangaAdapter=new DownloadMangaAdapter(listChapterModelArrayList,this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recylcerview.setLayoutManager(linearLayoutManager);
        recylcerview.setHasFixedSize(true);
        recylcerview.setAdapter(downloadMangaAdapter);
        data(page);
        downloadMangaAdapter.setOnCheckBoxEventClickListenner(new DownloadMangaAdapter.Listenner() {
            @Override
            public void setOnAddListenner(int pos) {
                //load the pages of the checked chapter
                progressDialog.show();
                // Starts at page 1 with a fresh params list, so this chapter's images never mix
                // with another chapter's.
                pagechild=1;
                params=new ArrayList<>();
                dataChild(pagechild,listChapterModelArrayList.get(pos),progressDialog,params);
                // The fetch is asynchronous, so this size does not yet count the chapter just
                // ticked.
                Log.e("sizechapter",""+mangaDownloadModels.size());
            }

            @Override
            public void setOnRemoveListenner(int pos) {
                //removecheck
                for (int i=0;i<mangaDownloadModels.size();i++){
                    // Matches the model id against the chapter's story_id and removes the first
                    // match only. If the chapter's fetch is still running, nothing matches here;
                    // when it completes it sees getCheck() false and adds nothing.
                    if (mangaDownloadModels.get(i).getId().equals(listChapterModelArrayList.get(pos).getStory_id())){
                        mangaDownloadModels.remove(i);
                        break;
                    }
                }
                Log.e("sizechapter2",""+mangaDownloadModels.size());
            }
        });
        recylcerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastitem=linearLayoutManager.findLastVisibleItemPosition();
                int totalItem=linearLayoutManager.getItemCount();
                // The last row is visible when lastitem equals count-1. check is true while a
                // page is on its way, and stays true once a page comes back empty, which stops
                // further page requests.
                if (--totalItem==lastitem){
                    if (!check){
                        check=true;
                        // This is the inner Thread class, which waits three seconds before asking
                        // for the next page.
                        new Thread().start();
                    }
                }
            }
        });
    }
    /**
     * currentPage is the chapter-list page to load.
     */
    private void data(int currentPage){
       // Asks list_story for ten chapters of page currentPage for idcommic and userID.
       CallBackRetrofit.apiService().list_story(new ListChapterPOST("list_story",
                new ListChapterPOST.Params(userID,idcommic,"10",String.valueOf(currentPage))))
               .enqueue(new Callback() {
                   @Override
                   public void onResponse(Call call, Response response) {
                       // Cleared on any response so that scrolling can request again; an empty
                       // page below sets it back to true.
                       check=false;
                       if (response!=null){
                           try {
                               // The body is turned back into JSON text with Gson and parsed again
                               // with org.json; a missing key throws JSONException and ends
                               // parsing of this page.
                               JSONObject jsonObject=new JSONObject(new Gson().toJson(response.body()));
                               // Any is_success other than 1 adds no rows and leaves check false.
                               if (jsonObject.getInt("is_success")==1){
                                   JSONArray jsonArray=jsonObject.getJSONArray("data");
                                   if (jsonArray.length()>0){
                                       for (int i=0;i<jsonArray.length();i++){
                                           JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                           listChapterModelArrayList.add(new ListChapterModel(jsonObject1.getString("story_id"),
                                                   jsonObject1.getString("story_title"),jsonObject1.getString("story_slug"),
                                                   jsonObject1.getString("story_number"),jsonObject1.getString("story_image"),
                                                   jsonObject1.getString("story_page_count"),jsonObject1.getString("story_value_point"),
                                                   jsonObject1.getString("story_add_time"),jsonObject1.getString("comic_id"),
                                                   String.valueOf(jsonObject1.getInt("comment_count")),
                                                   jsonObject1.getString("story_content")));
                                       }
                                       downloadMangaAdapter.notifyDataSetChanged();
                                   }else {
                                       check=true;
                                   }
                               }
                           } catch (JSONException e) {
                               e.printStackTrace();
                           }
                       }
                   }
                   @Override
                   public void onFailure(Call call, Throwable t) {
                       // Lets a later scroll ask for the same page again.
                       page--;
                       check=false;
                       Toast.makeText(activity,"Can not load the chapter list",Toast.LENGTH_SHORT).show();
                   }
               });
    }
    /**
     * Fetches a chapter's images 50 per page, calling itself until an empty page arrives. The
     * params accumulated for this chapter then become one MangaDownloadModel.
     */
    public void dataChild(int pagechild, ListChapterModel listChapterModel, final ProgressDialog progressDialog, final ArrayList<MangaDownloadModel.Params> params){
        // Requests page pagechild of this chapter's images, fifty at a time. For example, 120
        // images arrive as 50, 50 and 20, and then an empty fourth page builds the model with all
        // 120 params.
        CallBackRetrofit.apiService().list_story_page(new DetailChapterPOST("list_story_page",
                new DetailChapterPOST.Params(userID, listChapterModel.getStory_id(),"50",String.valueOf(pagechild))))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(new Gson().toJson(response.body()));
                                if (jsonObject.getInt("is_success")==1){
                                    JSONArray array=jsonObject.getJSONArray("data");
                                    if (array.length()>0){
                                        for (int i=0;i<array.length();i++){
                                            JSONObject jsonObject1=array.getJSONObject(i);
                                            // Each entry keeps the story_id and image URL of one
                                            // page.
                                            params.add(new MangaDownloadModel.Params(jsonObject1.getString("story_id"),
                                                    jsonObject1.getString("image")));
                                        }
                                        // Each chapter's fetch carries its own page number and
                                        // params list.
                                        dataChild(pagechild+1,listChapterModel,progressDialog,params);
                                    }else {
                                        Log.e("paramsize",""+params.size());
                                        // A chapter with zero images, or unticked meanwhile, adds
                                        // no model. The dialog closes either way.
                                        if (params.size()>0 && listChapterModel.getCheck()){
                                            mangaDownloadModels.add(new MangaDownloadModel(listChapterModel.getStory_id(),listChapterModel.getStory_title(),
                                                    listChapterModel.getStory_image(),params));
                                        }
                                        // The dialog is null when the call comes from select-all,
                                        // which shows no dialog per chapter.
                                        if (progressDialog!=null){
                                            progressDialog.dismiss();
                                        }

                                    }
                                }else if (progressDialog!=null){
                                    // The server reported failure, so the dialog closes and no
                                    // model is added for this chapter.
                                    progressDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // The params gathered so far for this chapter are discarded, and no model
                        // is added.
                        if (progressDialog!=null){
                            progressDialog.dismiss();
                        }
                        Toast.makeText(activity,"Can not get the chapter images, try again",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Only what 1 loads the next chapter page; the what 0 message that Thread sends first falls
     * through the switch.
     */
    class Handler extends android.os.Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Pre-increments page so the next page is requested: page 1 becomes 2.
                    data(++page);
                    break;
            }
        }
    }
    class Thread extends java.lang.Thread{
        @Override
        public void run() {
            super.run();
            // Posts a what 0 message, which handleMessage ignores.
            handler.sendEmptyMessage(0);
            try {
                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Calls handleMessage directly instead of sending the message, so data(++page) runs on
            // this worker thread; the Retrofit enqueue inside returns at once.
            handler.handleMessage(handler.obtainMessage(1));
        }
    }
    public void setOnClickDownLoadListenner(){
        btndownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // downloadStatus is read from the shared static, and while it is true no new
                // download starts.
                if (ControllHandler.downloadStatus){
                    Toast.makeText(DownloadMangaActivity.this,"Manga still download please wait",Toast.LENGTH_LONG).show();
                }else {
                    // Reloads the saved records so that downloads finished since onCreate are
                    // counted.
                    checkOffline();
                    if (savedDownloads.size()>0){
                        for (int i=0;i<savedDownloads.size();i++){
                            if (mangaDownloadModels.size()>0){
                                for (int j=0;j<mangaDownloadModels.size();j++){
                                    // A saved record's id is chapter id plus name, the same key
                                    // that AsycDownloadManager builds; for example id "15" and
                                    // name "Ch1" match saved id "15Ch1".
                                    if ((mangaDownloadModels.get(j).getId()+mangaDownloadModels.get(j).getName()).equals(savedDownloads.get(i).getId())){
                                        Log.e("i am here","i am here");
                                        mangaDownloadModels.remove(j);
                                    }
                                }
                            }
                        }
                        // Both branches end in downloadMangaChapter; the filtering above is the
                        // only difference.
                        downloadMangaChapter();
                    }else {
                        downloadMangaChapter();
                    }
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ProgressDialog progressDialog=new ProgressDialog(activity);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The first tap ticks every unticked chapter and fetches its images; the next tap
                // unticks all of them and drops every built model.
                if (select==1){
                    select=2;
                    for (int i=0;i<listChapterModelArrayList.size();i++){
                        // A chapter ticked before has its own fetch already.
                        if (listChapterModelArrayList.get(i).getCheck()){
                            continue;
                        }
                        downloadMangaAdapter.selectall(true,i);
                        //get all file
                        pagechild=1;
                        params=new ArrayList<>();
                        // Requests for every other chapter start together, each with its own
                        // params. A null dialog means none is dismissed per chapter. The outer
                        // dialog closes as soon as the requests are queued.
                        dataChild(pagechild,listChapterModelArrayList.get(i),null,params);
                    }
                }else {
                    select=1;
                    for (int i=0;i<listChapterModelArrayList.size();i++){
                        downloadMangaAdapter.selectall(false,i);
                    }
                    // Clears every model, including those from chapters ticked one by one.
                    mangaDownloadModels.clear();
                }
                progressDialog.dismiss();
            }
        });
    }
    private void downloadMangaChapter(){
        // An empty list after filtering means every choice was already saved or nothing was
        // ticked.
        if (mangaDownloadModels.size()>0){
            //create file download
            File file=new File(Environment.getExternalStorageDirectory()+"/mangavamosimage");
            if (!file.exists()){
                if (file.mkdirs()){
                    // Calls itself once the folder exists, which then takes the else branch; if
                    // mkdirs returns false, nothing further happens.
                    downloadMangaChapter();
                }
            }else {
                // The service gets the folder and chapters through these statics, not through the
                // intent, and chapters refers to this activity's own list.
                ControllHandler.fileOutput=file;
                //send data to service download call back
                ControllHandler.chapters=mangaDownloadModels;
                //if the service is already running, send data to it
                if (ControllHandler.isMyServiceRunning(DownloadService.class,this)){
                    //send data to a service
                    ControllHandler.SendHandler("start");
                }else {
                    //start the download service
                    Intent intentService = new Intent(getApplicationContext(),DownloadService.class);
                    // From Android O on, startForegroundService is used, and the service must then
                    // call startForeground promptly.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                        startForegroundService(intentService);
                    }else {
                        startService(intentService);
                    }
                }
            }
        }else{
            Toast.makeText(activity,"File is ready exits or you not select file",Toast.LENGTH_SHORT).show();
        }
    }

}
