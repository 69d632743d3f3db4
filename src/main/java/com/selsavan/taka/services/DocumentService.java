/*
 * Fetches document revision lists and single-revision metadata from the documents API and writes
 * them into the DocumentRevision content provider table, and also downloads document bytes and
 * uploads new documents, replacement files and custom thumbnails. Revision loads go out as one
 * batch request with one GET per non-empty id. Each usable entry in the reply is turned into
 * records that are flagged current, given a display number and handed to
 * saveUpdateDeleteInBackgroundDocs. Downloads run through executeInBackground, uploads through
 * ProgressUploader with a RequestProvider, and caller callbacks for both are posted to the main
 * looper. Every network call goes through mDocumentsApi, so injection must happen before any
 * method is called.
 */
package com.selsavan.taka.services;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selsavan.buzz.model.response.AttachmentUploadResponse;
import com.selsavan.domoutils.Action1;
import com.selsavan.domoutils.model.BatchRequest;
import com.selsavan.domoutils.model.BatchResponse;
import com.selsavan.domoutils.model.Uploadable;
import com.selsavan.domoutils.model.UploadedableTypedFile;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.data.DocumentContentProvider;
import com.selsavan.taka.model.contracts.DocumentRevision;
import com.selsavan.taka.model.contracts.DocumentRevisionRecord;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.selsavan.taka.model.networkresponse.DocumentRevisionResponse;
import com.selsavan.taka.model.networkresponse.DocumentUploadResponse;
import com.selsavan.taka.network.Api;
import com.selsavan.taka.network.ProgressUploader;
import com.selsavan.taka.network.RetrofitError;
import com.selsavan.taka.util.DocumentUtils;
import com.squareup.phrase.Phrase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public final class DocumentService extends BaseService {
   /**
    * Assigned by DocumentService_MembersInjector.injectMDocumentsApi; it is null until injection
    * has run.
    */
   @Inject
   Api.Documents mDocumentsApi;
   /**
    * loadDocumentMeta builds its cache key from this same text followed by the cleaned
    * id-and-revision string.
    */
   private static final String CACHE_DOCUMENT_META = "CardService_documentMETA";
   /**
    * The revision loaders append the document id to this text, so id "42" gives the cache key
    * "CardService_documentRevisions42".
    */
   public static final String CACHE_DOCUMENT_REVISIONS = "CardService_documentRevisions";

   public DocumentService() {
   }

   public DocumentService(int i) {
   }

   /**
    * Nothing is requested, and the callback never runs, when returnIfCacheEnforced returns true
    * for this id's revisions key. Otherwise the callback later receives a current revision id, or
    * null.
    */
   public final void loadDocumentRevisions(String documentId, String documentPreviewUrl, boolean deltaSync, Action1<String> callbackNoCurrentVersion) {
      if (!this.returnIfCacheEnforced(deltaSync, "CardService_documentRevisions" + documentId)) {
         this.loadDocumentRevisions(new String[]{documentId}, documentPreviewUrl, callbackNoCurrentVersion);
      }

   }

   /**
    * Same cache check as the overload above, but no callback is passed, so the caller learns
    * nothing about the current revision.
    */
   public final void loadDocumentRevisions(String documentId, String documentPreviewUrl, boolean deltaSync) {
      if (!this.returnIfCacheEnforced(deltaSync, "CardService_documentRevisions" + documentId)) {
         this.loadDocumentRevisions(new String[]{documentId}, documentPreviewUrl, null);
      }

   }

   /**
    * Builds a single batch request for all the ids. Each 200 entry in the reply is saved as
    * revision rows for the data file id that the reply itself reports. The callback runs once for
    * each entry that has a current revision. It runs once with null if no entry had one, or if the
    * call failed.
    */
   public final void loadDocumentRevisions(String[] documentIds, String previewUrl, final Action1<String> callbackNoCurrentVersion) {
      BatchRequest.BatchRequestBuilder builder = new BatchRequest.BatchRequestBuilder();

      for (String documentid : documentIds) {
         if (!TextUtils.isEmpty(documentid)) {
            // For id "abc" this yields "/api/data/v1/data-files/abc/details?expand=revisions".
            builder.add(Phrase.from("/api/data/v1/data-files/{documentid}/details?expand=revisions").put("documentid", documentid).format().toString(), "GET");
         }
      }

      final BatchRequest[] requests = builder.build();
      // With no ids, or only empty ones, no request is sent and the callback is never invoked, not
      // even with null.
      if (requests.length == 0) {
      } else {
         this.mDocumentsApi.requestDocumentRevisions(requests).enqueue(new Callback<BatchResponse<DocumentRevisionResponse>[]>() {
            @Override
            public final void onResponse(Call<BatchResponse<DocumentRevisionResponse>[]> call, Response<BatchResponse<DocumentRevisionResponse>[]> response) {
               // Set once any entry has delivered a current revision id, so the null fallback
               // below is skipped.
               boolean consumed = false;
               if (response.isSuccessful()) {
                  BatchResponse<DocumentRevisionResponse>[] responses = response.body();
                  BatchResponse<DocumentRevisionResponse>[] batchResponses = responses;
                  int responseCount = responses.length;
                  int responseIndex = 0;

                  for(; responseIndex < responseCount; ++responseIndex) {
                     BatchResponse<DocumentRevisionResponse> batchResponse = batchResponses[responseIndex];
                     // Entries with any other status are skipped without logging.
                     if (batchResponse.getStatus() == 200) {
                        DocumentRevisionResponse dataFile = (DocumentRevisionResponse)batchResponse.getResponse();
                        if (dataFile != null) {
                           String documentId = dataFile.getDataFieldId();
                           DocumentRevisionRecord.Adapter currentRevision = dataFile.getCurrentRevision();
                           Long currentRevisionId = null;
                           if (currentRevision != null) {
                              currentRevisionId = currentRevision.dataFileRevisionId();
                              // With several ids this can fire several times, once per entry that
                              // has a current revision. String.valueOf turns a null revision id
                              // into the text "null".
                              if (callbackNoCurrentVersion != null) {
                                 callbackNoCurrentVersion.run(String.valueOf(currentRevisionId));
                                 consumed = true;
                              }
                           }

                           DocumentRevisionRecord.Adapter[] revisions = dataFile.getRevisions();
                           if (revisions != null) {
                              ArrayList<DocumentRevisionRecord.Adapter> drr = new ArrayList<>(revisions.length);
                              // The counter also advances for deleted revisions, so numbering
                              // follows position in the array. For [A, B deleted, C], A gets "1"
                              // and C gets "3", while B gets no display version.
                              int counter = 1;
                              DocumentRevisionRecord.Adapter[] revisionArray = revisions;
                              int revisionCount = revisions.length;

                              for(int revisionIndex = 0; revisionIndex < revisionCount; ++revisionIndex) {
                                 DocumentRevisionRecord.Adapter documentRevisionRecord = revisionArray[revisionIndex];
                                 if (documentRevisionRecord.datetimeDeleted() == null) {
                                    // Only a record whose id equals the current revision id is
                                    // flagged. If there is no current revision, none is.
                                    documentRevisionRecord.setIsCurrentVersion(documentRevisionRecord.dataFileRevisionId() != null && documentRevisionRecord.dataFileRevisionId().equals(currentRevisionId));
                                    // An empty description falls back to the data file's name.
                                    if (TextUtils.isEmpty(documentRevisionRecord.description())) {
                                       documentRevisionRecord.setDescription(dataFile.getName());
                                    }

                                    // An empty preview URL leaves each record's own preview URL
                                    // untouched.
                                    if (!TextUtils.isEmpty(previewUrl)) {
                                       documentRevisionRecord.setDocumentPreviewUrl(previewUrl);
                                    }

                                    documentRevisionRecord.setDisplayVersion(String.valueOf(counter++));
                                 } else {
                                    ++counter;
                                 }

                                 // Deleted revisions are added as well, without the current flag,
                                 // description or display version being set.
                                 drr.add(documentRevisionRecord);
                              }

                              // A fresh random value is generated for each batch entry and passed
                              // as the type argument.
                              String type = UUID.randomUUID().toString();
                              // Rows are scoped by the "dataFileId" column to this document. The
                              // ArgumentProvider then matches each record to its row by data file
                              // id and revision id.
                              DocumentService.this.saveUpdateDeleteInBackgroundDocs(drr, type, documentId, "dataFileId", DocumentRevision.CONTENT_URI, DocumentContentProvider.AUTHORITY, new ArgumentProvider<DocumentRevisionRecord.Adapter>() {
                                 @Override
                                 public final String getSelection(DocumentRevisionRecord.Adapter resp) {
                                    return "dataFileId=? and dataFileRevisionId=?";
                                 }

                                 @Override
                                 public final String[] getSelectionArgs(DocumentRevisionRecord.Adapter resp) {
                                    return new String[]{resp.dataFileId(), String.valueOf(resp.dataFileRevisionId())};
                                 }
                              }, null, null);
                           }
                        }
                     }
                  }
               } else {
                  // The batch as a whole failed. It is only logged here, and the callback then
                  // gets null below.
                  Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "Failed loadDocumentRevisions!");
               }

               // Runs when the call was unsuccessful, or when no 200 entry carried a current
               // revision.
               if (callbackNoCurrentVersion != null && !consumed) {
                  callbackNoCurrentVersion.run(null);
               }

            }

            @Override
            public final void onFailure(Call<BatchResponse<DocumentRevisionResponse>[]> call, Throwable e) {
               Timber.wtf(e, "Failed loadDocumentRevisions!");
               if (null != callbackNoCurrentVersion) {
                  callbackNoCurrentVersion.run(null);
               }

            }
         });
      }
   }

   /**
    * The blocking download runs on the background executor. Success, error and a missing body all
    * end up on the main thread through onComplete or onError. A null callback still performs the
    * download, then discards the body.
    */
   public final void downloadDocument(String documentId, String revisionId, DownloadDocumentCallback callback) {
      this.executeInBackground(new Runnable() {
         // Posts onError to the main thread. Nothing happens when there is no callback.
         private void runError() {
            if (callback != null) {
               (new Handler(Looper.getMainLooper())).post(callback::onError);
            }

         }

         @Override
         public final void run() {
            try {
               // execute() blocks until the response headers arrive, which is why this runs inside
               // executeInBackground.
               Response<ResponseBody> response = DocumentService.this.mDocumentsApi.requestDocumentDownload(documentId, revisionId).execute();
               if (response.isSuccessful()) {
                  if (callback != null) {
                     (new Handler(Looper.getMainLooper())).post(() -> {
                        try {
                           // The stream is handed over open; it is closed here only if this block
                           // throws. Anything thrown here, including by onComplete itself, becomes
                           // onError on the same thread.
                           callback.onComplete(((ResponseBody)response.body()).byteStream());
                        } catch (Throwable e) {
                           if (response.body() != null) {
                              response.body().close();
                           }
                           callback.onError();
                        }

                     });
                  } else if (response.body() != null) {
                     response.body().close();
                  }
               } else {
                  // A non-2xx status is logged with its code and error body, then reported as
                  // onError.
                  Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "Failed to download document");
                  runError();
               }
            } catch (Throwable e) {
               Timber.wtf(e, "Failed to download document");
               runError();
            }

         }
      }, null);
   }

   /**
    * Cleans the combined id-and-revision string, checks its cache key, then splits it into a
    * document id and a revision id. If the split yields fewer than two parts, nothing is requested
    * and no change is signalled.
    */
   public final void loadDocumentMeta(final String documentIdAndRevision, boolean deltaSync) {
      String cleanedIdAndRevision = DocumentUtils.Companion.cleanDocumentAndRevision(documentIdAndRevision);
      if (!this.returnIfCacheEnforced(deltaSync, "CardService_documentMETA" + cleanedIdAndRevision)) {
         String[] idAndRevision = DocumentUtils.Companion.splitDocumentIdAndRevision(cleanedIdAndRevision);
         if (idAndRevision != null && idAndRevision.length >= 2) {
            this.mDocumentsApi.requestDocumentMeta(idAndRevision[0], idAndRevision[1]).enqueue(new Callback<DocumentRevisionRecord.Adapter>() {
               // Signals observers of the revision URI on every path except a non-empty write, so
               // they can react even when the call failed or returned nothing.
               private void notifyChange() {
                  DomoApplication.get().getContentResolver().notifyChange(DocumentRevision.CONTENT_URI, null);
               }

               @Override
               public final void onResponse(Call<DocumentRevisionRecord.Adapter> call, Response<DocumentRevisionRecord.Adapter> response) {
                  if (response.isSuccessful()) {
                     DocumentRevisionRecord.Adapter drr = (DocumentRevisionRecord.Adapter)response.body();
                     if (drr != null) {
                        ArrayList<ContentProviderOperation> ops = new ArrayList(1);
                        ContentValues values = drr.getContentValues();
                        if (values.size() > 0) {
                           // This is an update only: when no row already matches the data file id
                           // and revision id, nothing is inserted.
                           ops.add(ContentProviderOperation.newUpdate(DocumentRevision.CONTENT_URI).withSelection("dataFileId=? and dataFileRevisionId=?", new String[]{idAndRevision[0], idAndRevision[1]}).withValues(values).build());
                           // The operation is applied off the callback thread.
                           DocumentService.this.executeInBackground(() -> DocumentService.this.submitContentProviderOperations(DocumentContentProvider.AUTHORITY, ops), null);
                        } else {
                           this.notifyChange();
                        }
                     } else {
                        this.notifyChange();
                     }
                  } else {
                     Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "Failed loadDocumentMeta : %s", cleanedIdAndRevision);
                     this.notifyChange();
                  }
               }

               @Override
               public final void onFailure(Call<DocumentRevisionRecord.Adapter> call, Throwable e) {
                  Timber.wtf(e, "Failed loadDocumentMeta : %s", cleanedIdAndRevision);
                  this.notifyChange();
               }
            });
         }
      }

   }

   /**
    * Replaces the file of an existing document. A null mime type on the caller's own doc object is
    * overwritten with "multipart/form-data". Unlike the other two uploads, any response is passed
    * to onResponse, non-2xx included, so the caller must check isSuccessful itself.
    */
   public final void updateDocument(String documentId, Uploadable doc, final Callback<DocumentUploadResponse> responseCallback) {
      if (doc.getPathAndName().getMimeType() == null) {
         doc.getPathAndName().setMimeType("multipart/form-data");
      }
      
      ProgressUploader.RequestProvider provider = new ProgressUploader.RequestProvider() {
         @Override
         public final void makeRequest(UploadedableTypedFile file) throws RetrofitError, IOException {
            String fileName = doc.getPathAndName().getName();
            // The multipart field is named "file" and carries the document's own name as its
            // filename.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, file);
            Call<DocumentUploadResponse> requestCall = DocumentService.this.mDocumentsApi.updateDocument(documentId, fileName, part);
            Response<DocumentUploadResponse> response = requestCall.execute();
            if (responseCallback != null) {
               notifyResponse(responseCallback, requestCall, response);
            }

         }

         @Override
         public final void onRequestError(Throwable e) {
            Timber.wtf(e, "Failed to updateDocument");
            if (responseCallback != null) {
               notifyFailure(responseCallback, e);
            }

         }

         private void notifyResponse(Callback callback, Call requestCall, Response response) {
            (new Handler(Looper.getMainLooper())).post(() -> {
               callback.onResponse(requestCall, response);
            });
         }

         private void notifyFailure(Callback callback, Throwable e) {
            (new Handler(Looper.getMainLooper())).post(() -> {
               // The Call passed to onFailure is null, so a callback must not touch it.
               callback.onFailure((Call)null, e);
            });
         }
      };
      ProgressUploader sender = new ProgressUploader(doc, provider);
      sender.execute();
   }

   /**
    * Sets a custom preview image for one revision of a document. A non-2xx response is thrown as a
    * RetrofitError instead of being passed on, so onResponse only ever receives a successful
    * response.
    */
   public final void uploadCustomThumbnail(String documentId, String documentRevision, Uploadable document, Callback<ResponseBody> responseCallback) {
      ProgressUploader.RequestProvider provider = new ProgressUploader.RequestProvider() {
         @Override
         public final void makeRequest(UploadedableTypedFile file) throws RetrofitError, IOException {
            Call<ResponseBody> requestCall = DocumentService.this.mDocumentsApi.setDocumentPreview(documentId, documentRevision, file);
            Response<ResponseBody> response = requestCall.execute();
            if (!response.isSuccessful()) {
               throw new RetrofitError(response.code(), response.errorBody());
            } else {
               if (responseCallback != null) {
                  this.notifyResponse(responseCallback, requestCall, response);
               }

            }
         }
   
         @Override
         public final void onRequestError(Throwable e) {
            Timber.wtf(e, "failed to uploadAttachment : %s", document.getPathAndName().getName());
            if (responseCallback != null) {
               this.notifyFailure(responseCallback, e);
            }
   
         }
   
         private void notifyResponse(Callback callback, Call requestCall, Response response) {
            (new Handler(Looper.getMainLooper())).post(() -> {
               callback.onResponse(requestCall, response);
            });
         }
   
         private void notifyFailure(Callback callback, Throwable e) {
            (new Handler(Looper.getMainLooper())).post(() -> {
               callback.onFailure((Call)null, e);
            });
         }
      };
      ProgressUploader sender = new ProgressUploader(document, provider);
      sender.execute();
   }

   /**
    * Uploads a new document under its own file name, with the isPublic flag. As with the thumbnail
    * upload, a non-2xx response is thrown rather than passed to onResponse.
    */
   public final void uploadNewDocument(Uploadable document, boolean isPublic, Callback<AttachmentUploadResponse> responseCallback) {
      ProgressUploader.RequestProvider provider = new ProgressUploader.RequestProvider() {
         @Override
         public final void makeRequest(UploadedableTypedFile file) throws RetrofitError, IOException {
            String filename = document.getPathAndName().getName();
            Call<AttachmentUploadResponse> requestCall = DocumentService.this.mDocumentsApi.uploadDocument(filename, file, isPublic);
            Response<AttachmentUploadResponse> response = requestCall.execute();
            if (!response.isSuccessful()) {
               throw new RetrofitError(response.code(), response.errorBody());
            } else {
               if (responseCallback != null) {
                  this.notifyResponse(responseCallback, requestCall, response);
               }

            }
         }

         @Override
         public final void onRequestError(Throwable e) {
            Timber.wtf(e, "failed to uploadAttachment : %s", document.getPathAndName().getName());
            if (responseCallback != null) {
               this.notifyFailure(responseCallback, e);
            }

         }

         private void notifyResponse(Callback callback, Call requestCall, Response response) {
            (new Handler(Looper.getMainLooper())).post(() -> {
               callback.onResponse(requestCall, response);
            });
         }

         private void notifyFailure(Callback callback, Throwable e) {
            (new Handler(Looper.getMainLooper())).post(() -> {
               callback.onFailure((Call)null, e);
            });
         }
      };
      ProgressUploader sender = new ProgressUploader(document, provider);
      sender.execute();
   }

   public interface ProgressListener {
      void transferred(long bytes);
   }

   /**
    * Both methods are called on the main thread. onComplete receives a still-open stream that the
    * receiver must close, and onError carries no detail about the cause.
    */
   public interface DownloadDocumentCallback {
      void onComplete(InputStream inputStream);

      void onError();
   }
}
