/*
 * An Android started service that posts a single resume or watch notification for an asset passed
 * in an Intent. onStartCommand dispatches on the action. The main action reads a serialized
 * AssetResponseModel and calls showNotificationForResume, which fills a NotificationResumeModel
 * and starts ShowNotificationTask to download the image off the main thread. onPostExecute then
 * builds the notification and posts it under id 151. Its Dismiss button sends the stop action back
 * to this service, which stops itself, cancels notification 151 and cancels the pending download.
 * These steps share instance fields, so a new main intent overwrites the model that a task still
 * in flight will read.
 */
package com.lorrilix.nexgtv.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.lorrilix.nexgtv.R;
import com.lorrilix.nexgtv.activities.MainActivity;
import com.lorrilix.nexgtv.models.AssetResponseModel;
import com.lorrilix.nexgtv.models.NotificationResumeModel;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ResumeNotificationService extends Service {

    /**
     * This holds the most recently started download task, kept so that the stop action can cancel
     * it.
     */
    ShowNotificationTask showNotificationTask;
    AssetResponseModel assetResponseModel;
    NotificationResumeModel notificationResumeModel;
    Notification resumeNotificationStatus;
    /**
     * Read as milliseconds by getTimeInDisplayFormat. Non-live items use it as the resume
     * duration, while live items get 0.
     */
    long notificationRemainingTime;
    /**
     * doInBackground writes this on a background thread and onPostExecute reads it. It stays null
     * when the download fails, and the notification is then built with a null large icon.
     */
    Bitmap bitmapNotificationImage = null;


    private final String myBlog = "http://www.blog.example/course.html";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        showMessage("onCreate()");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showMessage("onStartCommand()");

        // A null intent, a null action or a missing extra only logs a message and then falls
        // through to the superclass return value.
        if (intent!=null){
            showMessage("onStartCommand intent found");
            if (intent.getAction()!=null){
                showMessage("onStartCommand action found");
                // Actions are compared case-insensitively. The main action needs an "ITEM" extra
                // holding an AssetResponseModel, because the cast expects exactly that type.
                if (intent.getAction().equalsIgnoreCase("RESUME_NOTIFICATION_MAIN")){
                    if (intent.hasExtra("ITEM")) {
                        showMessage("onStartCommand ITEM found");
                        assetResponseModel= (AssetResponseModel) intent.getSerializableExtra("ITEM");
                        if (assetResponseModel!=null){
                            showMessage("onStartCommand assetResponseModel is not null");
                            showNotificationForResume();
                        }else {
                            showMessage("onStartCommand assetResponseModel is null");
                        }
                    }else {
                        showMessage("onStartCommand ITEM not found");
                    }
                }
                else if (intent.getAction().equalsIgnoreCase("RESUME_NOTIFICATION_STOP")){
                    showMessage("onStartCommand action AppConstants.RESUME_NOTIFICATION_STOP");
                    // stopSelf only requests the stop, so the rest of this call still runs and
                    // removes the notification and the task.
                    stopSelf();

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // Only the resume notification with id 151 is removed.
                    notificationManager.cancel(151);

                    // Cancelling the download stops a late onPostExecute from posting the
                    // notification that was just removed.
                    removeNotificationTask();

                }else if (intent.getAction().equalsIgnoreCase("RESUME_NOTIFICATION_PLAY")){
                    // The play action only logs here; the play PendingIntent itself opens
                    // MainActivity directly.
                    showMessage("onStartCommand action AppConstants.RESUME_NOTIFICATION_PLAY");
                }
            }else {
                showMessage("onStartCommand action null");
            }

        }else {
            showMessage("onStartCommand intent null");
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void showNotificationForResume(){
        try {
            notificationResumeModel= new NotificationResumeModel();

            // The type match ignores case, so "LiveTV" takes this branch. A null type or a null
            // assetData throws inside the try block, and the catch below ends the attempt without
            // posting anything.
            if (assetResponseModel.assetData.type.equalsIgnoreCase("livetv")){
                notificationResumeModel.setNotificationTitle(this.assetResponseModel.assetData.channel_name);
                notificationResumeModel.setImage(this.assetResponseModel.assetData.image);
                notificationResumeModel.setTotalDuration("Live");
                notificationResumeModel.setNotificationText(this.assetResponseModel.assetData.title);
                notificationResumeModel.setNotificationSubText("Tap to watch live");
                notificationResumeModel.setResumeDuration(0L);
            }else if (assetResponseModel.assetData.type.equalsIgnoreCase("movie")){
                // The title joins the name and the duration with a pipe, for example "Name | 2h".
                notificationResumeModel.setNotificationTitle(this.assetResponseModel.assetData.name +" | "+ this.assetResponseModel.assetData.getDuration());
                notificationResumeModel.setTotalDuration(this.assetResponseModel.assetData.getDuration());
                notificationResumeModel.setImage(this.assetResponseModel.assetData.image);
                notificationResumeModel.setNotificationSubText("Tap to resume");
                notificationResumeModel.setNotificationText(getTimeInDisplayFormat(notificationRemainingTime)+" Remaining");
                notificationResumeModel.setResumeDuration(notificationRemainingTime);
            }
            else{
                // A non-blank category_name becomes the title, with the item name as the text.
                // Otherwise the name becomes the title and the synopsis the text.
                if (this.assetResponseModel.assetData.category_name!=null && this.assetResponseModel.assetData.category_name.trim().length()>0){
                    notificationResumeModel.setNotificationTitle(this.assetResponseModel.assetData.category_name);
                    notificationResumeModel.setNotificationText(this.assetResponseModel.assetData.name);
                }else {
                    notificationResumeModel.setNotificationTitle(this.assetResponseModel.assetData.name);
                    notificationResumeModel.setNotificationText(this.assetResponseModel.assetData.synopsis);
                }
                notificationResumeModel.setTotalDuration(this.assetResponseModel.assetData.getDuration());
                notificationResumeModel.setImage(this.assetResponseModel.assetData.image);
                notificationResumeModel.setNotificationSubText("Tap to resume");
                notificationResumeModel.setResumeDuration(notificationRemainingTime);
            }
            notificationResumeModel.setCode(this.assetResponseModel.assetData.code);



            // The download task starts only when an image URL exists. Without one, no notification
            // is posted at all.
            if (this.notificationResumeModel!=null && this.notificationResumeModel.getImage()!=null){
                showMessage("showNotificationForResume : notification shown");
                showMessage("Android version : "+Build.VERSION.SDK_INT);


                showNotificationTask=new ShowNotificationTask();
                showNotificationTask.execute(this.notificationResumeModel.getImage());


            }

        }catch (Exception e){
            // Any exception here is logged and swallowed, so onStartCommand still returns
            // normally.
            e.printStackTrace();
            showMessage("showNotificationForResume : Exception");
        }

    }

    // Formats a duration given in milliseconds
    private String getTimeInDisplayFormat(long seconds){

        // Zero or negative input returns this default string unchanged.
        String time = "0 hrs 0 mins";

        if (seconds>0){
            long remainingSeconds = seconds;

            // Worked example: 3,725,000 ms is 3725 s, giving 5 secs; 3,725,000 / 60,000 = 62, and
            // 62 % 60 = 2 mins; 3,725,000 / 3,600,000 = 1 hrs. The result is "1 hrs 2 mins 5 secs
            // " with a trailing space. Hours wrap at 24, so whole days are dropped, and
            // zero-valued parts are left out, so exactly 60,000 gives "1 mins ".
            long secondsL = (int) (remainingSeconds / 1000) % 60;
            long minutes = ((remainingSeconds / (1000 * 60)) % 60);
            long hours = ((remainingSeconds / (1000 * 60 * 60)) % 24);
            String timeS = secondsL>0 ? secondsL+" secs " : "";
            String timeM = minutes>0 ? minutes+" mins " : "";
            String timeH = hours>0 ? hours+" hrs " : "";
            time = timeH+timeM+timeS;
        }

        return time;
    }

    /**
     * Downloads the image at the URL given as its only argument in the background, then builds and
     * posts the notification on the UI thread in onPostExecute.
     */
    class ShowNotificationTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            HttpURLConnection connection = null;
            InputStream input = null;
            try {
                // A malformed URL raises MalformedURLException, which is an IOException, so the
                // catch below handles it as a failed download.
                URL url = new URL(strings[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                // The bitmap is stored in the outer field instead of being returned. On
                // IOException the field is set to null.
                bitmapNotificationImage= BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
                bitmapNotificationImage = null;


            } finally {
                // The finally block closes the stream and disconnects whether or not decoding
                // succeeded.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {

            // Tapping the notification body opens MainActivity with the play action and both
            // extras set.
            Intent notificationIntent = new Intent(ResumeNotificationService.this, MainActivity.class);
            notificationIntent.putExtra("RESUME_NOTIFICATION_INTENT", "RESUME_NOTIFICATION_INTENT");
            notificationIntent.putExtra("NOTIFICATION_ACTION", "PLAY");
            notificationIntent.setAction("RESUME_NOTIFICATION_PLAY");
            // FLAG_IMMUTABLE is added only from API 23, where it exists. FLAG_UPDATE_CURRENT
            // refreshes the extras of an existing PendingIntent with the same request code 151.
            int flagsPlay = Util.SDK_INT >= 23 ?  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent pendingIntentResumeNotificationPlay = PendingIntent.getActivity(ResumeNotificationService.this, 151, notificationIntent, flagsPlay);


            // The Dismiss intent targets this service with the stop action, which onStartCommand
            // handles.
            Intent resumeNotificationStopIntent = new Intent(ResumeNotificationService.this, ResumeNotificationService.class);
            resumeNotificationStopIntent.putExtra("RESUME_NOTIFICATION_INTENT", "RESUME_NOTIFICATION_INTENT");
            resumeNotificationStopIntent.putExtra("NOTIFICATION_ACTION", "STOP");
            resumeNotificationStopIntent.setAction("RESUME_NOTIFICATION_STOP");
            int flagsStop = Util.SDK_INT >= 23 ?  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent pendingIntentResumeNotificationStop =  PendingIntent.getService(ResumeNotificationService.this, 151, resumeNotificationStopIntent, flagsStop);


            Notification.Builder builder = null;
            NotificationManager notificationManager = null;


            // From Android O onward a notification must name a channel. Creating a channel with
            // the same id on every post does not make duplicates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = null;
                notificationManager = (NotificationManager) ResumeNotificationService.this.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationChannel = new NotificationChannel("DefaultChannel", "General", NotificationManager.IMPORTANCE_DEFAULT);

                notificationManager.createNotificationChannel(notificationChannel);
                builder = new Notification.Builder(ResumeNotificationService.this, "DefaultChannel");
            }
            else {
                notificationManager = (NotificationManager) ResumeNotificationService.this.getSystemService(Context.NOTIFICATION_SERVICE);
                builder = new Notification.Builder(ResumeNotificationService.this);
            }

            builder.setSmallIcon(R.mipmap.icon_other);
            builder.setContentTitle(notificationResumeModel.getNotificationTitle());
            builder.setContentText(notificationResumeModel.getNotificationText());
            builder.setSubText(notificationResumeModel.getNotificationSubText());
            builder.addAction(-1, "Dismiss", pendingIntentResumeNotificationStop);
            builder.setLargeIcon(bitmapNotificationImage);
            // Auto-cancel removes the notification once it is tapped, and setOngoing(false) lets
            // the user swipe it away.
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntentResumeNotificationPlay);
            builder.setPriority(Notification.PRIORITY_DEFAULT);
            builder.setWhen(System.currentTimeMillis());
            builder.setShowWhen(true);
            builder.setOngoing(false);
            resumeNotificationStatus = builder.build();

            // Id 151 matches the cancel call in the stop branch. Posting again under this id
            // replaces the current notification instead of adding a second one.
            notificationManager.notify(151, resumeNotificationStatus);


        }
    }

    public void removeNotificationTask(){
        // cancel(true) may interrupt the download. A cancelled AsyncTask skips onPostExecute, so
        // no notification is posted. If the task has already finished, this call has no effect.
        if (showNotificationTask!=null)
            showNotificationTask.cancel(true);
    }

    public void showMessage(String message){
        // Every message is logged at debug level under the tag "Resume Notification".
        Log.d("Resume Notification", message);
    }

}
