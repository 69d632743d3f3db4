/*
 * Stand-in backend (see Backend): documents (data files and their revisions), as the app's
 * Api.Documents reads them. A data file's details are the stored document with each of its revisions
 * and the last one as the current one; a revision's preview meta is that revision. The app asks for
 * the details through v2/batch.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DocumentsApi {
    private DocumentsApi() {
    }

    static void register() {
        Backend.route("GET", "/api/data/v1/data-files/{id}/details", DocumentsApi::details);
        Backend.route("GET", "/api/content/v1/doc-previews/{id}/{revision}/meta", DocumentsApi::meta);
        Backend.route("GET", "/api/content/v1/doc-previews/{id}/{revision}/PNG", DocumentsApi::pagePreview);
    }

    /** GET api/data/v1/data-files/{id}/details?expand=revisions */
    private static Object details(Backend.Call c) {
        JsonObject document = c.store.get("documents", c.param("id"));
        JsonArray revisions = new JsonArray();
        for (JsonElement revision : document.getAsJsonArray("revisions")) {
            revisions.add(revision(document, revision.getAsJsonObject()));
        }
        JsonObject out = new JsonObject();
        out.add("dataFileId", document.get("id"));
        out.add("name", document.get("name"));
        if ("revisions".equals(c.query("expand"))) {
            out.add("revisions", revisions);
        }
        out.add("currentRevision", revisions.get(revisions.size() - 1));
        return out;
    }

    /** GET api/content/v1/doc-previews/{id}/{revision}/meta: an unknown revision is a 404. */
    private static Object meta(Backend.Call c) {
        JsonObject document = c.store.get("documents", c.param("id"));
        return revision(document, storedRevision(c, document));
    }

    /** GET api/content/v1/doc-previews/{id}/{revision}/PNG?page=&width=: a page the revision hasn't is a 404. */
    private static Object pagePreview(Backend.Call c) {
        JsonObject revision = storedRevision(c, c.store.get("documents", c.param("id")));
        int page = Integer.parseInt(c.query("page"));
        if (page < 1 || page > revision.get("pages").getAsInt()) {
            throw new Backend.Failure(404, "No page " + page + " in revision " + c.param("revision") + " of data file " + c.param("id"));
        }
        int width = Integer.parseInt(c.query("width"));
        int height = width * 11 / 8;
        return Backend.Bytes.solidPng(width, height, 0xFFFFFF);
    }

    /** The stored revision the path names; an unknown one is a 404. */
    private static JsonObject storedRevision(Backend.Call c, JsonObject document) {
        for (JsonElement revision : document.getAsJsonArray("revisions")) {
            if (revision.getAsJsonObject().get("id").getAsString().equals(c.param("revision"))) {
                return revision.getAsJsonObject();
            }
        }
        throw new Backend.Failure(404, "No revision " + c.param("revision") + " of data file " + c.param("id"));
    }

    /** A revision as the app's DocumentRevisionRecord.Adapter reads it. */
    private static JsonObject revision(JsonObject document, JsonObject revision) {
        JsonObject out = new JsonObject();
        out.add("dataFileId", document.get("id"));
        out.add("dataFileRevisionId", revision.get("id"));
        out.addProperty("documentId", Store.id(document) + ":" + Store.id(revision));
        out.add("description", document.get("name"));
        out.add("contentType", document.get("contentType"));
        out.add("sizeBytes", revision.get("sizeBytes"));
        out.add("uploadUserId", revision.get("uploadedBy"));
        out.add("datetimeUploaded", revision.get("uploaded"));
        out.add("pages", revision.get("pages"));
        return out;
    }
}
