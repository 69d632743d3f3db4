/*
 * Declares the fields of a URL preview: column-name constants plus accessors, where urlId and
 * imageId use the JSON names "id" and "image".
 */
package com.selsavan.taka.model.contracts;

import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;

@Record
public interface Buzz2AttachmentUrlPreview {

    String URL_ID = "urlId";
    String URL = "url";
    String TITLE = "title";
    String DESCRIPTION = "description";
    String IMAGE_ID = "imageId";

    @GsonName("id")
    String urlId();

    String url();

    String title();

    String description();

    @GsonName("image")
    String imageId();
}
