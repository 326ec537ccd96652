/*
 * Downloads each selected chapter's cover image and then its page images into fileOutput on a
 * background thread, copying each through a 1024-byte buffer. A chapter that finishes without an
 * exception gets one ModelFileDownload. That record holds the cover path and one MangaRowModel per
 * page, all keyed by chapter id plus name. The records collect in modelFileDownloads. When the
 * task ends, the listener receives code 200 and then that list.
 */
package com.telnerex.mangavamos.app.downloadmanga;

import android.content.Context;
import android.os.AsyncTask;

import com.telnerex.mangavamos.app.db.MangaDownloadModel;
import com.telnerex.mangavamos.app.db.MangaRowModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AsycDownloadManager extends AsyncTask<Void,Integer,List<File>>{
    Context context;
    File fileOutput;
    File nameOfFile;
    ArrayList<MangaDownloadModel> chapters;
    Listenner listenner;
    /**
     * Filled on the worker thread in doInBackground and read on the main thread in onPostExecute,
     * after the loop has finished.
     */
    ArrayList<ModelFileDownload> modelFileDownloads=new ArrayList<>();
    public AsycDownloadManager(Context context, File fileOutput, ArrayList<MangaDownloadModel> chapters, Listenner listenner) {
        this.fileOutput=fileOutput;
        this.context=context;
        this.chapters=chapters;
        this.listenner=listenner;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<File> doInBackground(Void... voids) {
        // Each chapter has its own try block, so a bad URL or an I/O error skips only that chapter
        // and the loop moves on to the next; the failed chapter gets no record.
        for (int i=0;i<chapters.size();i++){
            ArrayList<MangaRowModel> list=new ArrayList<>();
            try {
                URL url=new URL(chapters.get(i).getImage());
                HttpURLConnection connection= (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                // The cover name joins index, id and name: for example i=2, id "15" and name "Ch1"
                // give image000215Ch1.jpg. nameOfFile is a field that each pass overwrites.
                nameOfFile=new File(fileOutput,"image000"+i+chapters.get(i).getId()+chapters.get(i).getName()+".jpg");
                FileOutputStream fileOutputStream=new FileOutputStream(nameOfFile);
                InputStream inputStream=connection.getInputStream();
                byte[] data=new byte[1024];
                int count;
                while ((count=inputStream.read(data))!=-1){
                    fileOutputStream.write(data,0,count);
                }
                //loop download child
                for (int j=0;j<chapters.get(i).getList().size();j++){
                    URL urlChild=new URL(chapters.get(i).getList().get(j).getImage());
                    URLConnection urlConnectionChild=urlChild.openConnection();
                    urlConnectionChild.connect();
                    // Page files put id plus name first and the page index last, for example
                    // 15Ch1imagechild0003.jpg for page 3 of the chapter above.
                    File imageFile=new File(fileOutput,chapters.get(i).getId()+chapters.get(i).getName()+"imagechild000"+j+".jpg");
                    FileOutputStream fileOutputStreamChild=new FileOutputStream(imageFile);
                    InputStream inputStreamChild = urlConnectionChild.getInputStream();
                    byte[] dataChild=new byte[1024];
                    int countChild;
                    while ((countChild=inputStreamChild.read(dataChild))!=-1){
                        fileOutputStreamChild.write(dataChild,0,countChild);
                    }
                    // The row key id+name ties each page to the chapter record added below; the
                    // page id comes from the chapter's page list.
                    list.add(new MangaRowModel(chapters.get(i).getId()+chapters.get(i).getName(),chapters.get(i).getList().get(j).getId()
                            ,imageFile.getPath()));
                    fileOutputStreamChild.flush();
                    fileOutputStreamChild.close();
                    inputStreamChild.close();
                }
                // Reached only after every page has downloaded, so a chapter that fails partway
                // leaves its page files on disk but adds no record.
                modelFileDownloads.add(new ModelFileDownload(chapters.get(i).getId()+chapters.get(i).getName(),chapters.get(i).getName()
                        ,timenow(),nameOfFile.getPath(),list));
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The result is always null; the downloads reach callers through the listener, not through
        // this return value.
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(List<File> files) {
        super.onPostExecute(files);
        // The code is delivered before the list, so a listener that reacts to the code alone has
        // not yet received the records.
        listenner.setOnCallBackListenner(200);
        listenner.setONReBackList(modelFileDownloads);
    }

    /**
     * Returns the current time moved forward one day, formatted yyyy-MM-dd HH:mm:ss; a run at
     * 10:00 gives 10:00 on the following day.
     */
    public String timenow(){
        Calendar calendar=Calendar.getInstance();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date datenow=new Date();
        calendar.setTime(datenow);
        calendar.add(Calendar.DATE,1);
        datenow=calendar.getTime();
        String dateend=simpleDateFormat.format(datenow);
        return dateend;
    }
    /**
     * Both callbacks run on the main thread, in the order set in onPostExecute.
     */
    public interface Listenner{
        void setOnCallBackListenner(int code);
        void setONReBackList(ArrayList<ModelFileDownload> modelFileDownloads);
    }
}
