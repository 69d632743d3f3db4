/*
 * Handles the system broadcast for the end of one DownloadManager download, identified by the id
 * passed in at construction, and then unregisters itself so it acts only once. When a matching
 * broadcast arrives and the activity is still alive, it reads the download's status from
 * DownloadManager. It then shows a Snackbar and a notification for success or failure and calls
 * the optional OnCompleteCallback. For a successful ".apk" it may also start the package
 * installer. Both the activity and the callback are held weakly, so this receiver keeps neither of
 * them alive.
 */
package com.selsavan.taka.broadcastreceivers;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.util.DocumentUtils;
import com.selsavan.taka.util.NotificationUtils;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.phrase.Phrase;

import java.lang.ref.WeakReference;

/**
 * Receiver that listens for the completion of a DownloadManager download.
 */

public final class DownloadReceiver extends BroadcastReceiver {
    /**
     * The document name is used in three places: the notification title, the notification id
     * (through its hashCode) and the ".apk" check before installing.
     */
    private final String mDocName;
    /**
     * The id DownloadManager assigned when this download was enqueued; completion broadcasts
     * carrying any other id are ignored.
     */
    private final long mEnqueue;
    /**
     * Held weakly so a pending download does not keep a finished activity in memory; once it is
     * cleared, the next broadcast only unregisters this receiver.
     */
    private final WeakReference<Activity> mActivity;
    private final DownloadManager mDownloadManager;
    /**
     * Stays null until registerCompleteCallback is called, so no callback runs for a download that
     * finishes before then.
     */
    private WeakReference<OnCompleteCallback> mOnCompleteCallback;

    /**
     * Constructor.
     *
     * @param activity       Activity this receiver can be called from.
     * @param doc            The name of the file being downloaded.
     * @param enqueue        The identifier for this download.
     * @param dm             The download manager object used to
     *                       enqueue this download.
     */
    public DownloadReceiver(@NonNull final Activity activity,
                            @NonNull final String doc,
                            final long enqueue,
                            @NonNull final DownloadManager dm) {

        mDocName = doc;
        mEnqueue = enqueue;
        mDownloadManager = dm;
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Handles the {@link DownloadManager#ACTION_DOWNLOAD_COMPLETE} event of our download:
     * unregisters this receiver and reports the result.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        final Activity activity = mActivity.get();

        // A cleared, finishing or destroyed activity cannot host a Snackbar, so the receiver drops
        // out without reporting anything.
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            // If the activity has been detached or is finishing,
            // just unregister this receiver since we no longer need it.
            DomoApplication.get().unregisterReceiver(this);
        } else {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // If the extra is missing, the default 0 is used, which matches only when mEnqueue
                // is also 0.
                final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                // Broadcasts for other downloads fall through, and the receiver stays registered
                // until its own download reports.
                if (downloadId == mEnqueue) {

                    // The receiver unregisters before doing any work, so a later exception still
                    // leaves it unregistered. The unregister call goes to the object returned by
                    // DomoApplication.get(), so registration must use that same object.
                    DomoApplication.get().unregisterReceiver(this);

                    final DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(mEnqueue);
                    // Try-with-resources closes the query cursor on every path, including the
                    // early exit when no row is found.
                    try (final Cursor cursor = mDownloadManager.query(query)) {
                        final NotificationManager notificationManager =
                                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                        final Intent notificationIntent = new Intent();
                        notificationIntent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                        // Tapping the notification opens the system downloads list. The same
                        // request code 0 and intent give the same PendingIntent for every
                        // download.
                        final PendingIntent pendingIntent = PendingIntent.getActivity(activity,  0,
                                notificationIntent, PendingIntent.FLAG_IMMUTABLE);

                        // If DownloadManager has no row for the id, nothing is shown and no
                        // callback fires.
                        if (cursor.moveToFirst()) {
                            final int statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            final int status = cursor.getInt(statusColumn);
                            // Any status other than successful, such as failed, paused or pending,
                            // takes the error branch below.
                            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                                Snackbar.make(activity.findViewById(android.R.id.content),
                                        activity.getString(R.string.document_saved),
                                        Snackbar.LENGTH_LONG).show();

                                // The channels are created before the builder is used, because on
                                // Android 8 and later a notification posted to a channel that does
                                // not exist is not shown.
                                NotificationUtils.createNotificationChannels();

                                final NotificationCompat.Builder builder = new NotificationCompat.Builder(activity,
                                        "com.selsavan.android.NOTIFICATIONS");
                                // Phrase fills the "name" key of the string resource with the
                                // document name to build the title.
                                builder.setContentTitle(Phrase.from(activity.getString(R.string.document_downloaded)).put("name", mDocName).format())
                                        .setContentText(activity.getString(R.string.document_download_complete))
                                        .setSmallIcon(R.drawable.ic_domo_logo_blue)
                                        .setAutoCancel(true)
                                        .setContentIntent(pendingIntent);

                                // The id comes from the name's hash, so a later download with the
                                // same name, whether it succeeds or fails, replaces this
                                // notification.
                                notificationManager.notify(mDocName.hashCode(), builder.build());

                                if (null != mOnCompleteCallback) {
                                    final OnCompleteCallback callback = mOnCompleteCallback.get();
                                    if (null != callback) {
                                        // The callback runs after the Snackbar and the
                                        // notification, and before any install screen is started.
                                        callback.complete(downloadId);
                                    }
                                }

                                // If the downloaded file was an apk install, show the install procedure.
                                if (mDocName.toLowerCase().endsWith(".apk")
                                        && DocumentUtils.Companion.checkIfMissingPermissions(activity, 10)) {
                                    // The local URI column is where DownloadManager stored the
                                    // file; the installer is only started when this value is
                                    // present.
                                    final String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                    if (!TextUtils.isEmpty(uri)) {
                                        final Intent installIntent = new Intent(Intent.ACTION_VIEW);
                                        installIntent.setDataAndType(Uri.parse(uri), "application/vnd.android.package-archive");
                                        // NEW_TASK is set because the context received in
                                        // onReceive is not guaranteed to be an activity.
                                        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        try {
                                            context.startActivity(installIntent);
                                        } catch (ActivityNotFoundException e) {
                                            // Unfortunately we can't launch the new activity.
                                            // No other option than to just eat the error.
                                        }
                                    }

                                }
                            } else {
                                // Creating the channels before the builder here has the same
                                // effect as in the success branch.
                                NotificationUtils.createNotificationChannels();
                                Snackbar.make(activity.findViewById(android.R.id.content),
                                        activity.getString(R.string.document_save_error),
                                        Snackbar.LENGTH_LONG).show();

                                final NotificationCompat.Builder builder = new NotificationCompat.Builder(activity,
                                        "com.selsavan.android.NOTIFICATIONS");
                                builder.setContentTitle(Phrase.from(activity.getString(R.string.document_downloaded_failed)).put("name", mDocName).format())
                                        .setContentText(activity.getString(R.string.document_download_failed))
                                        .setSmallIcon(R.drawable.ic_domo_logo_blue)
                                        .setAutoCancel(true)
                                        .setContentIntent(pendingIntent);

                                // This notification shares its id with the success notification,
                                // so it replaces one shown earlier for the same name.
                                notificationManager.notify(mDocName.hashCode(), builder.build());

                                if (null != mOnCompleteCallback) {
                                    final OnCompleteCallback callback = mOnCompleteCallback.get();
                                    if (null != callback) {
                                        callback.error();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call replaces the previous listener. The caller must keep its own strong reference to
     * the listener, or it may be collected before the download ends.
     */
    public void registerCompleteCallback(final OnCompleteCallback onCompleteCallback) {
        mOnCompleteCallback = new WeakReference<>(onCompleteCallback);
    }

    /**
     * Callback interface used to notify a global or local listener that a download has completed.
     */

    public interface OnCompleteCallback {
        /**
         * Completed save.
         *
         * @param downloadId The id representing this download.
         */
        void complete(long downloadId);

        /**
         * Error trying to save document.
         */
        void error();
    }
}
