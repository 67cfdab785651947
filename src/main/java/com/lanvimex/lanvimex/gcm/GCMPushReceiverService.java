/*
 * Turns each incoming GCM message into a single status-bar notification that opens HomeActivity.
 * onMessageReceived copies the optional bundle keys into locals and fields, and sendNotification
 * then logs an analytics event and picks intent extras from the message type and from whether a
 * post id has been seen. On Android O and later it also creates a high-importance channel before
 * posting the notification. Because the notify tag and id are fixed, each new message replaces the
 * notification already shown instead of adding another.
 */
package com.lanvimex.lanvimex.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.lanvimex.lanvimex.HomeActivity;
import com.lanvimex.lanvimex.R;
import com.lanvimex.lanvimex.utils.FireBaseEvents;
import com.lanvimex.lanvimex.utils.LanviMexUtils;
import com.lanvimex.lanvimex.utils.Utils;

public class GCMPushReceiverService extends GcmListenerService {

    /**
     * The channel id is used both to create the channel and to build the notification, and the two
     * must match for the notification to appear in that channel.
     */
    private String CHANNEL_ID = "latest_id";
    private String CHANNEL_NAME = "latest_name";
    private String TAG = "verifyNotification";
    private String postId, premium;

    public GCMPushReceiverService() {
    }

    @Override
    public void onMessageReceived(String from, Bundle bundle) {

        String type = "", message = null, category_id = null;
        // Every key is optional; a missing one leaves its value null, or type empty.
        if (bundle.containsKey("type"))
            type = bundle.getString("type");
        if (bundle.containsKey("message"))
            message = bundle.getString("message");
        if (bundle.containsKey("category_id"))
            category_id = bundle.getString("category_id");
        // post_id overrides category_id, so a message with category_id 4 and post_id 12 passes 12
        // on as categoryId.
        if (bundle.containsKey("post_id")) {
            category_id = bundle.getString("post_id");
            // postId is a field, so it keeps its value from earlier messages on this service
            // instance; premium is cleared when a message has none.
            postId = category_id;
        }
        if (bundle.containsKey("premium"))
            premium = bundle.getString("premium");
        else
            premium = null;

        sendNotification(type, message, category_id, premium);
    }

    private void sendNotification(String type, String message, String category_id, String premium) {
        // An analytics event is logged for every message before any notification work is done.
        Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.notification);

        Intent intent = new Intent(this, HomeActivity.class);

        // A message without "type" has an empty type, so its notification opens home alone.
        if (type.equalsIgnoreCase("Generic")) {
            intent.putExtra("Generic", true);
            intent.putExtra("message", message);

        } else if (type.equalsIgnoreCase("Category")) {
            intent.putExtra("Category", true);
            intent.putExtra("categoryId", category_id);

        }
        // This branch adds to whatever the Generic or Category branch already set, so a Generic
        // message arriving after a post id was stored also gets type, categoryId and premium, and
        // its message extra is written again.
        if (!LanviMexUtils.getAppUtils(getApplicationContext()).isNullOrEmpty(postId)) {
            if (type.equalsIgnoreCase("text")) {
                intent.putExtra("text", true);

            } else if (type.equalsIgnoreCase("image")) {
                intent.putExtra("image", true);

            } else if (type.equalsIgnoreCase("video")) {
                intent.putExtra("video", true);

            }
            intent.putExtra("type", type);
            intent.putExtra("message", message);
            intent.putExtra("categoryId", category_id);
            intent.putExtra("premium", premium);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26; calling createNotificationChannel again for
        // an existing id updates it, so the channel description follows the latest message.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(message);
            channel.setBypassDnd(true);
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);

        // CLEAR_TOP removes any activities above an existing HomeActivity in the task when the
        // notification is opened.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Seconds since the epoch give each second its own PendingIntent; two messages in the same
        // second share one, and FLAG_UPDATE_CURRENT gives it the newer extras, while the action
        // uses requestCode plus one so it never matches the content intent.
        int requestCode = (int) (System.currentTimeMillis() / 1000L);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(getBaseContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .addAction(0, "", PendingIntent.getActivity(getBaseContext(), requestCode + 1, intent, PendingIntent.FLAG_ONE_SHOT))
                .setCategory(Notification.CATEGORY_STATUS)
                .setVibrate(new long[]{200, 100, 200})
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLights(Color.parseColor("#00BFA5"), 500, 500)
                .setStyle(bigTextStyle)
                .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorAccent)).build();
        // The ongoing and no-clear flags stop the notification from being swiped or cleared with
        // the others, leaving setAutoCancel's removal on tap as the way it goes away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        notificationManager.notify(TAG, 69420666, notification);


    }

}
