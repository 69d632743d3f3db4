/*
 * Holds one list of Glide image header parsers, which is empty when created.
 */
package app.jobs.parsers;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ParserRegistry {
    public final List<ImageHeaderParser> parsers = new ArrayList<>();
}
