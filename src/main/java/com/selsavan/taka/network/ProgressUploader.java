/*
 * Uploads one Uploadable on a background pool thread while showing a progress notification.
 * execute hands the work to BaseService's pool executor, which calls runUploadTask and then
 * uploadFile. That method fixes up the file length, builds a byte-count listener and the
 * notification builder, and passes a wrapped file to the RequestProvider, whose makeRequest
 * performs the request. onProgressUpdate shares mBuilder, mNotifyManager, mId and
 * mLastBroadcastValue with uploadFile, and the notification is cancelled after makeRequest returns
 * or throws.
 */
package com.selsavan.taka.network;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.selsavan.domoutils.FilePicker;
import com.selsavan.domoutils.model.Uploadable;
import com.selsavan.domoutils.model.UploadedableTypedFile;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.services.BaseService;
import com.selsavan.taka.util.DocumentUtils;
import com.selsavan.taka.util.NotificationUtils;
import com.squareup.phrase.Phrase;

import java.io.IOException;
import java.util.UUID;

import timber.log.Timber;

public final class ProgressUploader {
    private final RequestProvider mRequestProvider;

    @NonNull
    private final Uploadable mUploadable;

    /**
     * Holds the last percent posted; starting at -1 makes the first update, even 0, post a
     * notification.
     */
    private Integer mLastBroadcastValue = -1;
    private int mId;
    private NotificationManager mNotifyManager;
    private UploadedableTypedFile.ProgressListener listener;
    private NotificationCompat.Builder mBuilder;

    public ProgressUploader(@NonNull Uploadable uploadable,
                            @NonNull RequestProvider requestProvider) {
        mUploadable = uploadable;
        mRequestProvider = requestProvider;
    }

    public static void runUploadTask(final ProgressUploader progressUploader) {
        progressUploader.uploadFile();
    }

    private void uploadFile() {
        try {
            Uploadable upload = mUploadable;
            Thread.currentThread().setName("ProgressUploader - progressUploader");
            final Context context = DomoApplication.get();
            long contentLength = upload.getLength();
            if (contentLength == 0) {
                FilePicker.FileResult pathAndName = upload.getPathAndName();
                if (!TextUtils.isEmpty(pathAndName.getLocation())
                  && pathAndName.getLocation().startsWith("content://")) {
                    if (upload.getFileDescriptor() != null) {
                        // Content URIs report no length, so copy to a local file first
                        Uploadable localUpload = DocumentUtils.Companion.saveUploadableLocallyToFile(upload);
                        if (localUpload != null) {
                            contentLength = localUpload.getLength();
                            upload = localUpload;
                        }
                    }
                }
            }
            Timber.d("Upload FileSize[%d]", contentLength);
            final long fileLength = contentLength;
            // Converts transferred bytes to a whole percent, truncating the fraction: 512 of 2048
            // bytes gives 0.25*100 = 25.
            listener = (transferredBytes) ->
              onProgressUpdate((int) (((float) transferredBytes / ((float) fileLength)) * 100));

            // The hash of a random UUID gives the notification an id that two uploads are unlikely
            // to share.
            mId = UUID.randomUUID().hashCode();
            mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationUtils.createNotificationChannels();

            mBuilder = new NotificationCompat.Builder(context, "com.selsavan.android.NOTIFICATIONS");
            mBuilder.setContentTitle(Phrase.from(context.getString(R.string.document_upload)).put(
              "name", upload.getPathAndName().getName()).format())
              .setContentText(context.getString(R.string.document_upload_in_progress))
              .setOnlyAlertOnce(true)
              .setSmallIcon(R.drawable.ic_domo_logo_blue);
            UploadedableTypedFile typedFile = new UploadedableTypedFile(upload, listener);
            mRequestProvider.makeRequest(typedFile);
        } catch (Throwable e) {
            // Pass it along.
            mRequestProvider.onRequestError(e);
        }
       // Runs after both success and failure; if an exception came before mNotifyManager was set,
       // it is still null and nothing is cancelled.
       if (mNotifyManager != null) {
           mNotifyManager.cancel(mId);
       }
    }

    public void execute() {
        BaseService.SERVICE_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ProgressUploader.runUploadTask(ProgressUploader.this);
            }
        });
    }

    public void onProgressUpdate(Integer... progress) {
        // Be polite. Don't make too many update calls
        Timber.d("progress[%d]", progress[0]);
        // Integer.equals compares values, so repeated calls with the same percent post nothing
        // new.
        if (!progress[0].equals(mLastBroadcastValue)) {
            mLastBroadcastValue = progress[0];
            mBuilder.setProgress(100, mLastBroadcastValue, false);
            mNotifyManager.notify(mId, mBuilder.build());
        }
    }

    /**
     * Supplied by the caller: makeRequest performs the upload, and any Throwable thrown by it or
     * by the setup before it is passed to onRequestError.
     */
    public interface RequestProvider {
        void makeRequest(UploadedableTypedFile uploadableTypedFile) throws RetrofitError, IOException;
        void onRequestError(Throwable ex);
    }
}
