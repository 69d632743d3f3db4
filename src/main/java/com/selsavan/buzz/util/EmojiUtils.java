/*
 * Converts message text between emoji characters and colon-wrapped shortcode names, in both
 * directions, through one shared static bidirectional map from name to emoji string. The static
 * initializer fills that map once: from a shortcode loader when the v2 emoji feature is on,
 * otherwise from the hand-built table of names and code points. encodeEmojiNames walks the map's
 * inverse to swap emoji for names. decodeEmojiNames scans for name-shaped tokens and resolves each
 * through getEmoji. searchEmojis filters names by substring. Both conversions copy the input into
 * a SpannableStringBuilder and leave any text covered by a Buzz2TagSpan untouched, so tags and
 * emoji can share one string.
 */
package com.selsavan.buzz.util;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.selsavan.buzz.BuzzFeatures;
import com.selsavan.buzz.views.Buzz2TagSpan;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Utility functions for dealing with Emojis and displaying them
 */
public final class EmojiUtils {
    /*
     * We use a Hashmap here to match the names with corresponding emoji characters.
     */

    /**
     * The message can contain both tags and emoji surrogate sequences.
     * encodeEmojiNames will replace the emoji sequences with their respective readable names
     * (e.g. the smile emoji => ":smile:").
     * The goal was to support both tag and emoji in a single string, to make spans
     * creation easier.
     * */
    public static CharSequence encodeEmojiNames(CharSequence original) {

        // Copying into a SpannableStringBuilder carries over the caller's spans when the input is
        // Spanned, and lets the loop edit in place without touching the argument. The Buzz2TagSpan
        // checks below depend on those copied spans.
        SpannableStringBuilder spannable = new SpannableStringBuilder(original);
        // Keys of the inverse are emoji strings and its values are names, so one lookup gives the
        // name for a found emoji. Values must stay unique in emojiMap for this inverse to exist.
        Map<String, String> emojiMapInverse = getEmojiInverse();
        // Iteration follows the map's hash order, not table order. When one emoji string occurs
        // inside the text of another, whichever is visited first is replaced first, and the other
        // then no longer matches at that spot.
        Set<String> emojis = emojiMapInverse.keySet();

        //Walk through all the emojis in the input text
        for (String emoji : emojis) {
            // A cheap presence test, so the span and index work below runs only for emoji that
            // actually appear in the text. With a large map, most iterations stop here.
            if (StringUtils.contains(spannable, emoji)) {
                //Get the corresponding name for the current emoji
                String name = emojiMapInverse.get(emoji);

                // An empty or null name would turn the replacement into a deletion of the emoji,
                // so such entries are skipped and the emoji is left as it is.
                if (!TextUtils.isEmpty(name)) {
                    // Finds the first occurrence from the beginning of the current text, or -1
                    // when absent, which skips the loop. Example: for 'ab' + a two-char emoji +
                    // 'c' (5 chars) with no tag spans, pos is 2. The two chars become ':smile:',
                    // giving 'ab:smile:c' (10 chars), and the next search returns -1.
                    int pos = TextUtils.indexOf(spannable, emoji);
                    // start is the index where each later search begins. It advances by one only
                    // when an occurrence lies under a tag span. So a covered occurrence at index 5
                    // is found again from 1, 2, 3, 4 and 5, and is left behind once start reaches
                    // 6. Uncovered occurrences are replaced and vanish from later searches.
                    int start = 0;

                    // The loop ends only when no occurrence remains at or after start. This relies
                    // on the inserted name not containing the emoji string itself; if it did, each
                    // replacement would be found again and replaced without end.
                    while (pos != -1) {
                        //If the emoji matches a span, then it shouldn't be replaced
                        Buzz2TagSpan[] check = spannable
                                        .getSpans(pos, pos + emoji.length(), Buzz2TagSpan.class);

                        // Any Buzz2TagSpan overlapping the emoji's range marks the characters as
                        // part of a tag, so they are kept verbatim. Example: with a tag span over
                        // indices 0 to 9, an emoji at 4 to 5 is kept, while one at 12 to 13 gets
                        // an empty array and is replaced.
                        if (check.length > 0) {
                            start++;
                            // Searching from start, not from pos + emoji.length(), means the same
                            // covered occurrence can be returned several more times before start
                            // moves past it.
                            pos = TextUtils.indexOf(spannable, emoji, start);
                        } else {
                            //Otherwise, it should be replaced with its corresponding name
                            spannable.replace(pos, pos + emoji.length(), name);
                            // The search restarts at start rather than after the inserted name, so
                            // earlier text is scanned again; the replaced emoji no longer exists
                            // there. SpannableStringBuilder.replace shifts spans after the edited
                            // range by the change in length, so tag positions stay valid for later
                            // getSpans calls. Example: a two-char emoji replaced by ':smile:'
                            // moves later spans right by 5.
                            pos = TextUtils.indexOf(spannable, emoji, start);
                        }
                    }
                }
            }
        }

        // Returns the builder itself as a Spanned CharSequence that keeps the tag spans; callers
        // who need a plain String call toString() on it.
        return spannable;
    }

    /**
     * Matches emoji names such as ":smile:"
     */
    static final Pattern NAME_PATTERN = Pattern.compile(":\\w+:");

    /**
     * A message might contain both tags and emoji names.
     * decodeEmojiNames will replace the emoji names with their respective surrogate sequences
     * (e.g. ":smile:" => the smile emoji).
     * The messages are limited in the number of emojis they can carry.
     * */
    public static CharSequence decodeEmojiNames(CharSequence original) {

        // Null input returns null rather than an empty builder, so an absent message passes
        // through unchanged.
        if (original == null) {
            return null;
        }

        // Edits go into a copy that carries the input's spans. The matcher below reads the
        // unmodified original, so its match positions are never disturbed by the replacements.
        SpannableStringBuilder spannable = new SpannableStringBuilder(original);
        /*
         * Store the replacements here to avoid replacing the same
         * sequence more than once.
         */
        HashMap<String,String> replacements = new HashMap<>();

        // count includes every name-shaped match, known emoji or not, so unknown tokens also use
        // up the limit. Example: 'hi :smile: :nope: :smile:' gives three matches and count ends at
        // 3. Assuming ':nope:' is not a key, replacements holds only ':smile:', and ':nope:' stays
        // as text.
        int count = 0;
        // The pattern needs a colon, one or more word characters (letters, digits, underscore) and
        // a closing colon. Matches do not overlap: in ':a:b:' only ':a:' is found, because the
        // scan resumes after its second colon. A key containing other characters, such as a
        // hyphen, can never be decoded this way.
        Matcher emojiNames = NAME_PATTERN.matcher(original);

        // find() runs before the limit test, so at most 100 matches are used; a 101st is located
        // but neither counted nor looked up. Example: a message of 150 ':smile:' tokens stops
        // collecting after 100. The replace pass below still converts all 150, because it searches
        // by name, not by match.
        while (emojiNames.find() && count < MAX_EMOJI_PER_MESSAGE) {
            count++;

            // group(0) is the whole match with its colons, which is exactly the key form stored in
            // emojiMap.
            String name = emojiNames.group(0);
            // Every match goes through getEmoji, so each lookup, known or not, is logged at
            // verbose level.
            String emoji = getEmoji(name);

            // Unknown names are dropped here and stay as plain text. A repeated known name is
            // stored only once, since putting it again just overwrites it with the same emoji.
            if (emoji != null) {
                replacements.put(name, emoji);
            }
        }

        // Runs one pass per distinct known name, in the hash order of the map. The emoji values in
        // the built-in table contain no colon, so a replacement never forms a new name for a later
        // pass.
        for (String name : replacements.keySet()) {
            // Searches the builder rather than the original, because earlier names' replacements
            // may already have shifted the text; this keeps indices current.
            int pos = TextUtils.indexOf(spannable, name);
            // As in encodeEmojiNames, start moves forward one character per span-covered
            // occurrence, while uncovered occurrences are replaced and disappear from later
            // searches.
            int start = 0;

            // Besides pos != -1, start is capped by the original's length, even though the
            // builder's length changes as names shrink into emoji. Example: ':smile:' (7 chars)
            // becomes a two-char surrogate pair, shortening the builder by 5.
            while (pos != -1 && start < original.length()) {
                //If the emoji matches a span, then it shouldn't be replaced
                Buzz2TagSpan[] check = spannable
                                .getSpans(pos, pos + name.length(), Buzz2TagSpan.class);

                // A tag span over the name means it belongs to a tag and must not be converted.
                if (check.length > 0) {
                    start++;
                    pos = TextUtils.indexOf(spannable, name, start);
                } else {
                    // Swaps the name for its emoji. Spans after this range shift by the length
                    // difference, keeping later tag checks aligned.
                    spannable.replace(pos, pos + name.length(), replacements.get(name));
                    // Searches again from start. The inserted emoji holds no colon, so the name
                    // cannot match at the same spot again.
                    pos = TextUtils.indexOf(spannable, name, start);
                }
            }
        }

        // Returns the builder with its spans intact; when no known names were found, its text
        // equals the input's.
        return spannable;
    }

    //Limits the number of emoji names decoded per message
    private static final int MAX_EMOJI_PER_MESSAGE = 100;

    /**
     * The name-to-emoji map shared by every method, assigned once in the static initializer below.
     * As a BiMap it maps each emoji string back to exactly one name, which is what lets
     * encodeEmojiNames use its inverse. Java class initialization runs this once before any method
     * can read it.
     */
    static BiMap<String, String> emojiMap;

    static {
        // The staging table for the built-in shortcodes. As a plain HashMap, a repeated name would
        // silently keep the last value. A value repeated under two names, however, makes
        // HashBiMap.create throw IllegalArgumentException. That surfaces as
        // ExceptionInInitializerError and leaves the class unusable.
        Map<String, String> emojis = new HashMap<>();
        // A code point above 0xFFFF, like this one, becomes a two-char surrogate pair. The stored
        // value has length 2, and encodeEmojiNames matches both chars together.
        emojis.put(":smile:", EmojiUtils.stringForCodePoint(0x1F604));
        emojis.put(":laughing:", EmojiUtils.stringForCodePoint(0x1F606));
        emojis.put(":blush:", EmojiUtils.stringForCodePoint(0x1F60A));
        // ':smiley:' and ':smile:' share a prefix, but each key includes its closing colon. Exact
        // lookup therefore treats them as different tokens, and neither is mistaken for the other.
        emojis.put(":smiley:", EmojiUtils.stringForCodePoint(0x1F603));
        // A code point at or below 0xFFFF, like 0x263A, yields a single char, so the value has
        // length 1. encodeEmojiNames replaces each appearance of that char, including one followed
        // by another character such as a variation selector, which then stays in the text.
        emojis.put(":relaxed:", EmojiUtils.stringForCodePoint(0x263A));
        emojis.put(":smirk:", EmojiUtils.stringForCodePoint(0x1F60F));
        emojis.put(":heart_eyes:", EmojiUtils.stringForCodePoint(0x1F60D));
        emojis.put(":kissing_heart:", EmojiUtils.stringForCodePoint(0x1F618));
        emojis.put(":kissing_closed_eyes:", EmojiUtils.stringForCodePoint(0x1F61A));
        emojis.put(":flushed:", EmojiUtils.stringForCodePoint(0x1F633));
        emojis.put(":relieved:", EmojiUtils.stringForCodePoint(0x1F625));
        emojis.put(":satisfied:", EmojiUtils.stringForCodePoint(0x1F60C));
        emojis.put(":grin:", EmojiUtils.stringForCodePoint(0x1F601));
        emojis.put(":wink:", EmojiUtils.stringForCodePoint(0x1F609));
        emojis.put(":stuck_out_tongue_winking_eye:",EmojiUtils.stringForCodePoint(0x1F61C));
        emojis.put(":stuck_out_tongue_closed_eyes:", EmojiUtils.stringForCodePoint(0x1F61D));
        emojis.put(":grinning:", EmojiUtils.stringForCodePoint(0x1F600));
        emojis.put(":kissing:", EmojiUtils.stringForCodePoint(0x1F617));
        emojis.put(":kissing_smiling_eyes:",EmojiUtils.stringForCodePoint(0x1F619));
        emojis.put(":stuck_out_tongue:", EmojiUtils.stringForCodePoint(0x1F61B));
        emojis.put(":sleeping:", EmojiUtils.stringForCodePoint(0x1F634));
        emojis.put(":worried:", EmojiUtils.stringForCodePoint(0x1F61F));
        emojis.put(":frowning:", EmojiUtils.stringForCodePoint(0x1F626));
        emojis.put(":anguished:", EmojiUtils.stringForCodePoint(0x1F627));
        emojis.put(":open_mouth:", EmojiUtils.stringForCodePoint(0x1F62E));
        emojis.put(":grimacing:", EmojiUtils.stringForCodePoint(0x1F62C));
        emojis.put(":confused:", EmojiUtils.stringForCodePoint(0x1F615));
        emojis.put(":hushed:", EmojiUtils.stringForCodePoint(0x1F62F));
        emojis.put(":expressionless:", EmojiUtils.stringForCodePoint(0x1F611));
        emojis.put(":unamused:", EmojiUtils.stringForCodePoint(0x1F612));
        emojis.put(":sweat_smile:", EmojiUtils.stringForCodePoint(0x1F605));
        emojis.put(":sweat:", EmojiUtils.stringForCodePoint(0x1F613));
        emojis.put(":weary:", EmojiUtils.stringForCodePoint(0x1F629));
        emojis.put(":pensive:", EmojiUtils.stringForCodePoint(0x1F614));
        emojis.put(":disappointed:", EmojiUtils.stringForCodePoint(0x1F61E));
        emojis.put(":confounded:", EmojiUtils.stringForCodePoint(0x1F616));
        emojis.put(":fearful:", EmojiUtils.stringForCodePoint(0x1F628));
        emojis.put(":cold_sweat:", EmojiUtils.stringForCodePoint(0x1F630));
        emojis.put(":persevere:", EmojiUtils.stringForCodePoint(0x1F623));
        emojis.put(":cry:", EmojiUtils.stringForCodePoint(0x1F622));
        emojis.put(":sob:", EmojiUtils.stringForCodePoint(0x1F62D));
        emojis.put(":joy:", EmojiUtils.stringForCodePoint(0x1F602));
        emojis.put(":astonished:", EmojiUtils.stringForCodePoint(0x1F632));
        emojis.put(":scream:", EmojiUtils.stringForCodePoint(0x1F631));
        emojis.put(":tired_face:", EmojiUtils.stringForCodePoint(0x1F62B));
        emojis.put(":angry:", EmojiUtils.stringForCodePoint(0x1F620));
        emojis.put(":rage:", EmojiUtils.stringForCodePoint(0x1F621));
        emojis.put(":triumph:", EmojiUtils.stringForCodePoint(0x1F624));
        emojis.put(":sleepy:", EmojiUtils.stringForCodePoint(0x1F62A));
        emojis.put(":yum:", EmojiUtils.stringForCodePoint(0x1F60B));
        emojis.put(":mask:", EmojiUtils.stringForCodePoint(0x1F637));
        emojis.put(":sunglasses:", EmojiUtils.stringForCodePoint(0x1F60E));
        emojis.put(":dizzy_face:", EmojiUtils.stringForCodePoint(0x1F635));
        emojis.put(":imp:", EmojiUtils.stringForCodePoint(0x1F47F));
        emojis.put(":smiling_imp:", EmojiUtils.stringForCodePoint(0x1F608));
        emojis.put(":neutral_face:", EmojiUtils.stringForCodePoint(0x1F610));
        emojis.put(":no_mouth:", EmojiUtils.stringForCodePoint(0x1F636));
        emojis.put(":innocent:", EmojiUtils.stringForCodePoint(0x1F607));
        emojis.put(":alien:", EmojiUtils.stringForCodePoint(0x1F47D));
        emojis.put(":yellow_heart:", EmojiUtils.stringForCodePoint(0x1F49B));
        emojis.put(":blue_heart:", EmojiUtils.stringForCodePoint(0x1F499));
        emojis.put(":purple_heart:", EmojiUtils.stringForCodePoint(0x1F49C));
        emojis.put(":heart:", EmojiUtils.stringForCodePoint(0x2764));
        emojis.put(":green_heart:", EmojiUtils.stringForCodePoint(0x1F49A));
        emojis.put(":broken_heart:", EmojiUtils.stringForCodePoint(0x1F494));
        emojis.put(":heartbeat:", EmojiUtils.stringForCodePoint(0x1F493));
        emojis.put(":heartpulse:", EmojiUtils.stringForCodePoint(0x1F497));
        emojis.put(":two_hearts:", EmojiUtils.stringForCodePoint(0x1F495));
        emojis.put(":revolving_hearts:", EmojiUtils.stringForCodePoint(0x1F49E));
        emojis.put(":cupid:", EmojiUtils.stringForCodePoint(0x1F498));
        emojis.put(":sparkling_heart:", EmojiUtils.stringForCodePoint(0x1F496));
        emojis.put(":sparkles:", EmojiUtils.stringForCodePoint(0x2728));
        emojis.put(":star:", EmojiUtils.stringForCodePoint(0x2B50));
        emojis.put(":star2:", EmojiUtils.stringForCodePoint(0x1F31F));
        emojis.put(":dizzy:", EmojiUtils.stringForCodePoint(0x1F4AB));
        emojis.put(":boom:", EmojiUtils.stringForCodePoint(0x1F4A5));
        emojis.put(":anger:", EmojiUtils.stringForCodePoint(0x1F4A2));
        emojis.put(":exclamation:", EmojiUtils.stringForCodePoint(0x2757));
        emojis.put(":question:", EmojiUtils.stringForCodePoint(0x2753));
        emojis.put(":grey_exclamation:", EmojiUtils.stringForCodePoint(0x2755));
        emojis.put(":grey_question:", EmojiUtils.stringForCodePoint(0x2754));
        emojis.put(":zzz:", EmojiUtils.stringForCodePoint(0x1F4A4));
        emojis.put(":dash:", EmojiUtils.stringForCodePoint(0x1F4A8));
        emojis.put(":sweat_drops:", EmojiUtils.stringForCodePoint(0x1F4A6));
        emojis.put(":notes:", EmojiUtils.stringForCodePoint(0x1F3B6));
        emojis.put(":musical_note:", EmojiUtils.stringForCodePoint(0x1F3B5));
        emojis.put(":fire:", EmojiUtils.stringForCodePoint(0x1F525));
        emojis.put(":poop:", EmojiUtils.stringForCodePoint(0x1F4A9));
        emojis.put(":thumbsup:", EmojiUtils.stringForCodePoint(0x1F44D));
        emojis.put(":thumbsdown:", EmojiUtils.stringForCodePoint(0x1F44E));
        emojis.put(":ok_hand:", EmojiUtils.stringForCodePoint(0x1F44C));
        emojis.put(":punch:", EmojiUtils.stringForCodePoint(0x1F44A));
        emojis.put(":fist:", EmojiUtils.stringForCodePoint(0x270A));
        emojis.put(":v:", EmojiUtils.stringForCodePoint(0x270C));
        emojis.put(":wave:", EmojiUtils.stringForCodePoint(0x1F44B));
        emojis.put(":hand:", EmojiUtils.stringForCodePoint(0x270B));
        emojis.put(":open_hands:", EmojiUtils.stringForCodePoint(0x1F450));
        emojis.put(":point_up:", EmojiUtils.stringForCodePoint(0x261D));
        emojis.put(":point_down:", EmojiUtils.stringForCodePoint(0x1F447));
        emojis.put(":point_left:", EmojiUtils.stringForCodePoint(0x1F448));
        emojis.put(":point_right:", EmojiUtils.stringForCodePoint(0x1F449));
        emojis.put(":raised_hands:", EmojiUtils.stringForCodePoint(0x1F64C));
        emojis.put(":pray:", EmojiUtils.stringForCodePoint(0x1F64F));
        emojis.put(":point_up_2:", EmojiUtils.stringForCodePoint(0x1F446));
        emojis.put(":clap:", EmojiUtils.stringForCodePoint(0x1F44F));
        emojis.put(":muscle:", EmojiUtils.stringForCodePoint(0x1F4AA));
        emojis.put(":walking:", EmojiUtils.stringForCodePoint(0x1F6B6));
        emojis.put(":runner:", EmojiUtils.stringForCodePoint(0x1F3C3));
        emojis.put(":couple:", EmojiUtils.stringForCodePoint(0x1F46B));
        emojis.put(":family:", EmojiUtils.stringForCodePoint(0x1F46A));
        emojis.put(":two_men_holding_hands:", EmojiUtils.stringForCodePoint(0x1F46C));
        emojis.put(":two_women_holding_hands:", EmojiUtils.stringForCodePoint(0x1F46D));
        emojis.put(":dancer:", EmojiUtils.stringForCodePoint(0x1F483));
        emojis.put(":dancers:", EmojiUtils.stringForCodePoint(0x1F46F));
        emojis.put(":ok_woman:", EmojiUtils.stringForCodePoint(0x1F646));
        emojis.put(":no_good:", EmojiUtils.stringForCodePoint(0x1F645));
        emojis.put(":information_desk_person:", EmojiUtils.stringForCodePoint(0x1F481));
        emojis.put(":raised_hand:", EmojiUtils.stringForCodePoint(0x1F64B));
        emojis.put(":bride_with_veil:", EmojiUtils.stringForCodePoint(0x1F470));
        emojis.put(":person_with_pouting_face:", EmojiUtils.stringForCodePoint(0x1F64E));
        emojis.put(":person_frowning:", EmojiUtils.stringForCodePoint(0x1F64D));
        emojis.put(":bow:", EmojiUtils.stringForCodePoint(0x1F647));
        emojis.put(":couplekiss:", EmojiUtils.stringForCodePoint(0x1F48F));
        emojis.put(":couple_with_heart:", EmojiUtils.stringForCodePoint(0x1F491));
        emojis.put(":massage:", EmojiUtils.stringForCodePoint(0x1F486));
        emojis.put(":haircut:", EmojiUtils.stringForCodePoint(0x1F487));
        emojis.put(":nail_care:", EmojiUtils.stringForCodePoint(0x1F485));
        emojis.put(":boy:", EmojiUtils.stringForCodePoint(0x1F466));
        emojis.put(":girl:", EmojiUtils.stringForCodePoint(0x1F467));
        emojis.put(":woman:", EmojiUtils.stringForCodePoint(0x1F469));
        emojis.put(":man:", EmojiUtils.stringForCodePoint(0x1F468));
        emojis.put(":baby:", EmojiUtils.stringForCodePoint(0x1F476));
        emojis.put(":older_woman:", EmojiUtils.stringForCodePoint(0x1F475));
        emojis.put(":older_man:", EmojiUtils.stringForCodePoint(0x1F474));
        emojis.put(":person_with_blond_hair:", EmojiUtils.stringForCodePoint(0x1F471));
        emojis.put(":man_with_gua_pi_mao:", EmojiUtils.stringForCodePoint(0x1F472));
        emojis.put(":man_with_turban:", EmojiUtils.stringForCodePoint(0x1F473));
        emojis.put(":construction_worker:", EmojiUtils.stringForCodePoint(0x1F477));
        emojis.put(":cop:", EmojiUtils.stringForCodePoint(0x1F46E));
        emojis.put(":angel:", EmojiUtils.stringForCodePoint(0x1F47C));
        emojis.put(":princess:", EmojiUtils.stringForCodePoint(0x1F478));
        emojis.put(":smiley_cat:", EmojiUtils.stringForCodePoint(0x1F63A));
        emojis.put(":smile_cat:", EmojiUtils.stringForCodePoint(0x1F638));
        emojis.put(":heart_eyes_cat:", EmojiUtils.stringForCodePoint(0x1F63B));
        emojis.put(":kissing_cat:", EmojiUtils.stringForCodePoint(0x1F63D));
        emojis.put(":smirk_cat:", EmojiUtils.stringForCodePoint(0x1F63C));
        emojis.put(":scream_cat:", EmojiUtils.stringForCodePoint(0x1F640));
        emojis.put(":crying_cat_face:", EmojiUtils.stringForCodePoint(0x1F63F));
        emojis.put(":joy_cat:", EmojiUtils.stringForCodePoint(0x1F639));
        emojis.put(":pouting_cat:", EmojiUtils.stringForCodePoint(0x1F63E));
        emojis.put(":japanese_ogre:", EmojiUtils.stringForCodePoint(0x1F479));
        emojis.put(":japanese_goblin:", EmojiUtils.stringForCodePoint(0x1F47A));
        emojis.put(":see_no_evil:", EmojiUtils.stringForCodePoint(0x1F648));
        emojis.put(":hear_no_evil:", EmojiUtils.stringForCodePoint(0x1F649));
        emojis.put(":speak_no_evil:", EmojiUtils.stringForCodePoint(0x1F64A));
        emojis.put(":guardsman:", EmojiUtils.stringForCodePoint(0x1F482));
        emojis.put(":skull:", EmojiUtils.stringForCodePoint(0x1F480));
        emojis.put(":feet:", EmojiUtils.stringForCodePoint(0x1F463));
        emojis.put(":lips:", EmojiUtils.stringForCodePoint(0x1F444));
        emojis.put(":kiss:", EmojiUtils.stringForCodePoint(0x1F48B));
        emojis.put(":droplet:", EmojiUtils.stringForCodePoint(0x1F4A7));
        emojis.put(":ear:", EmojiUtils.stringForCodePoint(0x1F442));
        emojis.put(":eyes:", EmojiUtils.stringForCodePoint(0x1F440));
        emojis.put(":nose:", EmojiUtils.stringForCodePoint(0x1F443));
        emojis.put(":tongue:", EmojiUtils.stringForCodePoint(0x1F445));
        emojis.put(":love_letter:", EmojiUtils.stringForCodePoint(0x1F48C));
        emojis.put(":bust_in_silhouette:", EmojiUtils.stringForCodePoint(0x1F464));
        emojis.put(":busts_in_silhouette:", EmojiUtils.stringForCodePoint(0x1F465));
        emojis.put(":speech_balloon:", EmojiUtils.stringForCodePoint(0x1F4AC));
        emojis.put(":thought_balloon:", EmojiUtils.stringForCodePoint(0x1F4AD));
        emojis.put(":sunny:", EmojiUtils.stringForCodePoint(0x2600));
        emojis.put(":umbrella:", EmojiUtils.stringForCodePoint(0x2614));
        emojis.put(":cloud:", EmojiUtils.stringForCodePoint(0x2601));
        emojis.put(":snowflake:", EmojiUtils.stringForCodePoint(0x2744));
        emojis.put(":snowman:", EmojiUtils.stringForCodePoint(0x26C4));
        emojis.put(":zap:", EmojiUtils.stringForCodePoint(0x26A1));
        emojis.put(":cyclone:", EmojiUtils.stringForCodePoint(0x1F300));
        emojis.put(":foggy:", EmojiUtils.stringForCodePoint(0x1F301));
        emojis.put(":ocean:", EmojiUtils.stringForCodePoint(0x1F30A));
        emojis.put(":cat:", EmojiUtils.stringForCodePoint(0x1F431));
        emojis.put(":dog:", EmojiUtils.stringForCodePoint(0x1F436));
        emojis.put(":mouse:", EmojiUtils.stringForCodePoint(0x1F42D));
        emojis.put(":hamster:", EmojiUtils.stringForCodePoint(0x1F439));
        emojis.put(":rabbit:", EmojiUtils.stringForCodePoint(0x1F430));
        emojis.put(":wolf:", EmojiUtils.stringForCodePoint(0x1F43A));
        emojis.put(":frog:", EmojiUtils.stringForCodePoint(0x1F438));
        emojis.put(":tiger:", EmojiUtils.stringForCodePoint(0x1F42F));
        emojis.put(":koala:", EmojiUtils.stringForCodePoint(0x1F428));
        emojis.put(":bear:", EmojiUtils.stringForCodePoint(0x1F43B));
        emojis.put(":pig:", EmojiUtils.stringForCodePoint(0x1F437));
        emojis.put(":pig_nose:", EmojiUtils.stringForCodePoint(0x1F43D));
        emojis.put(":cow:", EmojiUtils.stringForCodePoint(0x1F42E));
        emojis.put(":boar:", EmojiUtils.stringForCodePoint(0x1F417));
        emojis.put(":monkey_face:", EmojiUtils.stringForCodePoint(0x1F435));
        emojis.put(":monkey:", EmojiUtils.stringForCodePoint(0x1F412));
        emojis.put(":horse:", EmojiUtils.stringForCodePoint(0x1F434));
        emojis.put(":racehorse:", EmojiUtils.stringForCodePoint(0x1F40E));
        emojis.put(":camel:", EmojiUtils.stringForCodePoint(0x1F42B));
        emojis.put(":sheep:", EmojiUtils.stringForCodePoint(0x1F411));
        emojis.put(":elephant:", EmojiUtils.stringForCodePoint(0x1F418));
        emojis.put(":panda_face:", EmojiUtils.stringForCodePoint(0x1F43C));
        emojis.put(":snake:", EmojiUtils.stringForCodePoint(0x1F40D));
        emojis.put(":bird:", EmojiUtils.stringForCodePoint(0x1F426));
        emojis.put(":baby_chick:", EmojiUtils.stringForCodePoint(0x1F424));
        emojis.put(":hatched_chick:", EmojiUtils.stringForCodePoint(0x1F425));
        emojis.put(":hatching_chick:", EmojiUtils.stringForCodePoint(0x1F423));
        emojis.put(":chicken:", EmojiUtils.stringForCodePoint(0x1F414));
        emojis.put(":penguin:", EmojiUtils.stringForCodePoint(0x1F427));
        emojis.put(":turtle:", EmojiUtils.stringForCodePoint(0x1F422));
        emojis.put(":bug:", EmojiUtils.stringForCodePoint(0x1F41B));
        emojis.put(":honeybee:", EmojiUtils.stringForCodePoint(0x1F41D));
        emojis.put(":ant:", EmojiUtils.stringForCodePoint(0x1F41C));
        emojis.put(":beetle:", EmojiUtils.stringForCodePoint(0x1F41E));
        emojis.put(":snail:", EmojiUtils.stringForCodePoint(0x1F40C));
        emojis.put(":octopus:", EmojiUtils.stringForCodePoint(0x1F419));
        emojis.put(":tropical_fish:", EmojiUtils.stringForCodePoint(0x1F420));
        emojis.put(":fish:", EmojiUtils.stringForCodePoint(0x1F41F));
        emojis.put(":whale:", EmojiUtils.stringForCodePoint(0x1F433));
        emojis.put(":whale2:", EmojiUtils.stringForCodePoint(0x1F40B));
        emojis.put(":dolphin:", EmojiUtils.stringForCodePoint(0x1F42C));
        emojis.put(":cow2:", EmojiUtils.stringForCodePoint(0x1F404));
        emojis.put(":ram:", EmojiUtils.stringForCodePoint(0x1F40F));
        emojis.put(":rat:", EmojiUtils.stringForCodePoint(0x1F400));
        emojis.put(":water_buffalo:", EmojiUtils.stringForCodePoint(0x1F403));
        emojis.put(":tiger2:", EmojiUtils.stringForCodePoint(0x1F405));
        emojis.put(":rabbit2:", EmojiUtils.stringForCodePoint(0x1F407));
        emojis.put(":dragon:", EmojiUtils.stringForCodePoint(0x1F409));
        emojis.put(":goat:", EmojiUtils.stringForCodePoint(0x1F410));
        emojis.put(":rooster:", EmojiUtils.stringForCodePoint(0x1F413));
        emojis.put(":dog2:", EmojiUtils.stringForCodePoint(0x1F415));
        emojis.put(":pig2:", EmojiUtils.stringForCodePoint(0x1F416));
        emojis.put(":mouse2:", EmojiUtils.stringForCodePoint(0x1F401));
        emojis.put(":ox:", EmojiUtils.stringForCodePoint(0x1F402));
        emojis.put(":dragon_face:", EmojiUtils.stringForCodePoint(0x1F432));
        emojis.put(":blowfish:", EmojiUtils.stringForCodePoint(0x1F421));
        emojis.put(":crocodile:", EmojiUtils.stringForCodePoint(0x1F40A));
        emojis.put(":dromedary_camel:", EmojiUtils.stringForCodePoint(0x1F42A));
        emojis.put(":leopard:", EmojiUtils.stringForCodePoint(0x1F406));
        emojis.put(":cat2:", EmojiUtils.stringForCodePoint(0x1F408));
        emojis.put(":poodle:", EmojiUtils.stringForCodePoint(0x1F429));
        emojis.put(":paw_prints:", EmojiUtils.stringForCodePoint(0x1F43E));
        emojis.put(":bouquet:", EmojiUtils.stringForCodePoint(0x1F490));
        emojis.put(":cherry_blossom:", EmojiUtils.stringForCodePoint(0x1F338));
        emojis.put(":tulip:", EmojiUtils.stringForCodePoint(0x1F337));
        emojis.put(":four_leaf_clover:", EmojiUtils.stringForCodePoint(0x1F340));
        emojis.put(":rose:", EmojiUtils.stringForCodePoint(0x1F339));
        emojis.put(":sunflower:", EmojiUtils.stringForCodePoint(0x1F33B));
        emojis.put(":hibiscus:", EmojiUtils.stringForCodePoint(0x1F33A));
        emojis.put(":maple_leaf:", EmojiUtils.stringForCodePoint(0x1F341));
        emojis.put(":leaves:", EmojiUtils.stringForCodePoint(0x1F343));
        emojis.put(":fallen_leaf:", EmojiUtils.stringForCodePoint(0x1F342));
        emojis.put(":herb:", EmojiUtils.stringForCodePoint(0x1F33F));
        emojis.put(":mushroom:", EmojiUtils.stringForCodePoint(0x1F344));
        emojis.put(":cactus:", EmojiUtils.stringForCodePoint(0x1F335));
        emojis.put(":palm_tree:", EmojiUtils.stringForCodePoint(0x1F334));
        emojis.put(":evergreen_tree:", EmojiUtils.stringForCodePoint(0x1F332));
        emojis.put(":deciduous_tree:", EmojiUtils.stringForCodePoint(0x1F333));
        emojis.put(":chestnut:", EmojiUtils.stringForCodePoint(0x1F330));
        emojis.put(":seedling:", EmojiUtils.stringForCodePoint(0x1F331));
        emojis.put(":blossom:", EmojiUtils.stringForCodePoint(0x1F33C));
        emojis.put(":ear_of_rice:", EmojiUtils.stringForCodePoint(0x1F33E));
        emojis.put(":shell:", EmojiUtils.stringForCodePoint(0x1F41A));
        emojis.put(":globe_with_meridians:", EmojiUtils.stringForCodePoint(0x1F310));
        emojis.put(":sun_with_face:", EmojiUtils.stringForCodePoint(0x1F31E));
        emojis.put(":full_moon_with_face:", EmojiUtils.stringForCodePoint(0x1F31D));
        emojis.put(":new_moon_with_face:", EmojiUtils.stringForCodePoint(0x1F31A));
        emojis.put(":new_moon:", EmojiUtils.stringForCodePoint(0x1F311));
        emojis.put(":waxing_crescent_moon:", EmojiUtils.stringForCodePoint(0x1F312));
        emojis.put(":first_quarter_moon:", EmojiUtils.stringForCodePoint(0x1F313));
        emojis.put(":waxing_gibbous_moon:", EmojiUtils.stringForCodePoint(0x1F314));
        emojis.put(":full_moon:", EmojiUtils.stringForCodePoint(0x1F315));
        emojis.put(":waning_gibbous_moon:", EmojiUtils.stringForCodePoint(0x1F316));
        emojis.put(":last_quarter_moon:", EmojiUtils.stringForCodePoint(0x1F317));
        emojis.put(":waning_crescent_moon:", EmojiUtils.stringForCodePoint(0x1F318));
        emojis.put(":last_quarter_moon_with_face:", EmojiUtils.stringForCodePoint(0x1F31C));
        emojis.put(":first_quarter_moon_with_face:", EmojiUtils.stringForCodePoint(0x1F31B));
        emojis.put(":moon:", EmojiUtils.stringForCodePoint(0x1F319));
        emojis.put(":earth_africa:", EmojiUtils.stringForCodePoint(0x1F30D));
        emojis.put(":earth_americas:", EmojiUtils.stringForCodePoint(0x1F30E));
        emojis.put(":earth_asia:", EmojiUtils.stringForCodePoint(0x1F30F));
        emojis.put(":volcano:", EmojiUtils.stringForCodePoint(0x1F30B));
        emojis.put(":milky_way:", EmojiUtils.stringForCodePoint(0x1F30C));
        emojis.put(":partly_sunny:", EmojiUtils.stringForCodePoint(0x26C5));
        emojis.put(":bamboo:", EmojiUtils.stringForCodePoint(0x1F38D));
        emojis.put(":gift_heart:", EmojiUtils.stringForCodePoint(0x1F49D));
        emojis.put(":dolls:", EmojiUtils.stringForCodePoint(0x1F38E));
        emojis.put(":school_satchel:", EmojiUtils.stringForCodePoint(0x1F392));
        emojis.put(":mortar_board:", EmojiUtils.stringForCodePoint(0x1F393));
        emojis.put(":flags:", EmojiUtils.stringForCodePoint(0x1F38F));
        emojis.put(":fireworks:", EmojiUtils.stringForCodePoint(0x1F386));
        emojis.put(":sparkler:", EmojiUtils.stringForCodePoint(0x1F387));
        emojis.put(":wind_chime:", EmojiUtils.stringForCodePoint(0x1F390));
        emojis.put(":rice_scene:", EmojiUtils.stringForCodePoint(0x1F391));
        emojis.put(":jack_o_lantern:", EmojiUtils.stringForCodePoint(0x1F383));
        emojis.put(":ghost:", EmojiUtils.stringForCodePoint(0x1F47B));
        emojis.put(":santa:", EmojiUtils.stringForCodePoint(0x1F385));
        // A name may begin with a digit, since \w accepts digits, so ':8ball:' matches the name
        // pattern and decodes like any other.
        emojis.put(":8ball:", EmojiUtils.stringForCodePoint(0x1F3B1));
        emojis.put(":alarm_clock:", EmojiUtils.stringForCodePoint(0x23F0));
        emojis.put(":apple:", EmojiUtils.stringForCodePoint(0x1F34E));
        emojis.put(":art:", EmojiUtils.stringForCodePoint(0x1F3A8));
        emojis.put(":baby_bottle:", EmojiUtils.stringForCodePoint(0x1F37C));
        emojis.put(":balloon:", EmojiUtils.stringForCodePoint(0x1F388));
        emojis.put(":banana:", EmojiUtils.stringForCodePoint(0x1F34C));
        emojis.put(":bar_chart:", EmojiUtils.stringForCodePoint(0x1F4CA));
        emojis.put(":baseball:", EmojiUtils.stringForCodePoint(0x26BE));
        emojis.put(":basketball:", EmojiUtils.stringForCodePoint(0x1F3C0));
        emojis.put(":bath:", EmojiUtils.stringForCodePoint(0x1F6C0));
        emojis.put(":bathtub:", EmojiUtils.stringForCodePoint(0x1F6C1));
        emojis.put(":battery:", EmojiUtils.stringForCodePoint(0x1F50B));
        emojis.put(":beer:", EmojiUtils.stringForCodePoint(0x1F37A));
        emojis.put(":beers:", EmojiUtils.stringForCodePoint(0x1F37B));
        emojis.put(":bell:", EmojiUtils.stringForCodePoint(0x1F514));
        emojis.put(":bento:", EmojiUtils.stringForCodePoint(0x1F371));
        emojis.put(":bicyclist:", EmojiUtils.stringForCodePoint(0x1F6B4));
        emojis.put(":bikini:", EmojiUtils.stringForCodePoint(0x1F459));
        emojis.put(":birthday:", EmojiUtils.stringForCodePoint(0x1F382));
        emojis.put(":black_joker:", EmojiUtils.stringForCodePoint(0x1F0CF));
        emojis.put(":black_nib:", EmojiUtils.stringForCodePoint(0x2712));
        emojis.put(":blue_book:", EmojiUtils.stringForCodePoint(0x1F4D8));
        emojis.put(":bomb:", EmojiUtils.stringForCodePoint(0x1F4A3));
        emojis.put(":bookmark:", EmojiUtils.stringForCodePoint(0x1F516));
        emojis.put(":bookmark_tabs:", EmojiUtils.stringForCodePoint(0x1F4D1));
        emojis.put(":books:", EmojiUtils.stringForCodePoint(0x1F4DA));
        emojis.put(":boot:", EmojiUtils.stringForCodePoint(0x1F462));
        emojis.put(":bowling:", EmojiUtils.stringForCodePoint(0x1F3B3));
        emojis.put(":bread:", EmojiUtils.stringForCodePoint(0x1F35E));
        emojis.put(":briefcase:", EmojiUtils.stringForCodePoint(0x1F4BC));
        emojis.put(":bulb:", EmojiUtils.stringForCodePoint(0x1F4A1));
        emojis.put(":cake:", EmojiUtils.stringForCodePoint(0x1F370));
        emojis.put(":calendar:", EmojiUtils.stringForCodePoint(0x1F4C6));
        emojis.put(":calling:", EmojiUtils.stringForCodePoint(0x1F4F2));
        emojis.put(":camera:", EmojiUtils.stringForCodePoint(0x1F4F7));
        emojis.put(":candy:", EmojiUtils.stringForCodePoint(0x1F36C));
        emojis.put(":card_index:", EmojiUtils.stringForCodePoint(0x1F4C7));
        emojis.put(":cd:", EmojiUtils.stringForCodePoint(0x1F4BF));
        emojis.put(":chart_with_downwards_trend:", EmojiUtils.stringForCodePoint(0x1F4C9));
        emojis.put(":chart_with_upwards_trend:", EmojiUtils.stringForCodePoint(0x1F4C8));
        emojis.put(":cherries:", EmojiUtils.stringForCodePoint(0x1F352));
        emojis.put(":chocolate_bar:", EmojiUtils.stringForCodePoint(0x1F36B));
        emojis.put(":christmas_tree:", EmojiUtils.stringForCodePoint(0x1F384));
        emojis.put(":clapper:", EmojiUtils.stringForCodePoint(0x1F3AC));
        emojis.put(":clipboard:", EmojiUtils.stringForCodePoint(0x1F4CB));
        emojis.put(":closed_book:", EmojiUtils.stringForCodePoint(0x1F4D5));
        emojis.put(":closed_lock_with_key:", EmojiUtils.stringForCodePoint(0x1F510));
        emojis.put(":closed_umbrella:", EmojiUtils.stringForCodePoint(0x1F302));
        emojis.put(":clubs:", EmojiUtils.stringForCodePoint(0x2663));
        emojis.put(":cocktail:", EmojiUtils.stringForCodePoint(0x1F378));
        emojis.put(":coffee:", EmojiUtils.stringForCodePoint(0x2615));
        emojis.put(":computer:", EmojiUtils.stringForCodePoint(0x1F4BB));
        emojis.put(":confetti_ball:", EmojiUtils.stringForCodePoint(0x1F38A));
        emojis.put(":cookie:", EmojiUtils.stringForCodePoint(0x1F36A));
        emojis.put(":corn:", EmojiUtils.stringForCodePoint(0x1F33D));
        emojis.put(":credit_card:", EmojiUtils.stringForCodePoint(0x1F4B3));
        emojis.put(":crown:", EmojiUtils.stringForCodePoint(0x1F451));
        emojis.put(":crystal_ball:", EmojiUtils.stringForCodePoint(0x1F52E));
        emojis.put(":curry:", EmojiUtils.stringForCodePoint(0x1F35B));
        emojis.put(":custard:", EmojiUtils.stringForCodePoint(0x1F36E));
        emojis.put(":dango:", EmojiUtils.stringForCodePoint(0x1F361));
        emojis.put(":dart:", EmojiUtils.stringForCodePoint(0x1F3AF));
        emojis.put(":date:", EmojiUtils.stringForCodePoint(0x1F4C5));
        emojis.put(":diamonds:", EmojiUtils.stringForCodePoint(0x2666));
        emojis.put(":dollar:", EmojiUtils.stringForCodePoint(0x1F4B5));
        emojis.put(":door:", EmojiUtils.stringForCodePoint(0x1F6AA));
        emojis.put(":doughnut:", EmojiUtils.stringForCodePoint(0x1F369));
        emojis.put(":dress:", EmojiUtils.stringForCodePoint(0x1F457));
        emojis.put(":dvd:", EmojiUtils.stringForCodePoint(0x1F4C0));
        // Underscores are word characters, so ':e_mail:' is matched as one token and stays
        // distinct from ':email:'.
        emojis.put(":e_mail:", EmojiUtils.stringForCodePoint(0x1F4E7));
        emojis.put(":egg:", EmojiUtils.stringForCodePoint(0x1F373));
        emojis.put(":eggplant:", EmojiUtils.stringForCodePoint(0x1F346));
        emojis.put(":electric_plug:", EmojiUtils.stringForCodePoint(0x1F50C));
        emojis.put(":email:", EmojiUtils.stringForCodePoint(0x2709));
        emojis.put(":euro:", EmojiUtils.stringForCodePoint(0x1F4B6));
        emojis.put(":eyeglasses:", EmojiUtils.stringForCodePoint(0x1F453));
        emojis.put(":fax:", EmojiUtils.stringForCodePoint(0x1F4E0));
        emojis.put(":file_folder:", EmojiUtils.stringForCodePoint(0x1F4C1));
        emojis.put(":fish_cake:", EmojiUtils.stringForCodePoint(0x1F365));
        emojis.put(":fishing_pole_and_fish:", EmojiUtils.stringForCodePoint(0x1F3A3));
        emojis.put(":flashlight:", EmojiUtils.stringForCodePoint(0x1F526));
        emojis.put(":floppy_disk:", EmojiUtils.stringForCodePoint(0x1F4BE));
        emojis.put(":flower_playing_cards:", EmojiUtils.stringForCodePoint(0x1F3B4));
        emojis.put(":football:", EmojiUtils.stringForCodePoint(0x1F3C8));
        emojis.put(":fork_and_knife:", EmojiUtils.stringForCodePoint(0x1F374));
        emojis.put(":fried_shrimp:", EmojiUtils.stringForCodePoint(0x1F364));
        emojis.put(":fries:", EmojiUtils.stringForCodePoint(0x1F35F));
        emojis.put(":game_die:", EmojiUtils.stringForCodePoint(0x1F3B2));
        emojis.put(":gem:", EmojiUtils.stringForCodePoint(0x1F48E));
        emojis.put(":gift:", EmojiUtils.stringForCodePoint(0x1F381));
        emojis.put(":golf:", EmojiUtils.stringForCodePoint(0x26F3));
        emojis.put(":grapes:", EmojiUtils.stringForCodePoint(0x1F347));
        emojis.put(":green_apple:", EmojiUtils.stringForCodePoint(0x1F34F));
        emojis.put(":green_book:", EmojiUtils.stringForCodePoint(0x1F4D7));
        emojis.put(":guitar:", EmojiUtils.stringForCodePoint(0x1F3B8));
        emojis.put(":gun:", EmojiUtils.stringForCodePoint(0x1F52B));
        emojis.put(":hamburger:", EmojiUtils.stringForCodePoint(0x1F354));
        emojis.put(":hammer:", EmojiUtils.stringForCodePoint(0x1F528));
        emojis.put(":handbag:", EmojiUtils.stringForCodePoint(0x1F45C));
        emojis.put(":headphones:", EmojiUtils.stringForCodePoint(0x1F3A7));
        emojis.put(":hearts:", EmojiUtils.stringForCodePoint(0x2665));
        emojis.put(":high_brightness:", EmojiUtils.stringForCodePoint(0x1F506));
        emojis.put(":high_heel:", EmojiUtils.stringForCodePoint(0x1F460));
        emojis.put(":hocho:", EmojiUtils.stringForCodePoint(0x1F52A));
        emojis.put(":honey_pot:", EmojiUtils.stringForCodePoint(0x1F36F));
        emojis.put(":horse_racing:", EmojiUtils.stringForCodePoint(0x1F3C7));
        emojis.put(":hourglass:", EmojiUtils.stringForCodePoint(0x231B));
        emojis.put(":hourglass_flowing_sand:", EmojiUtils.stringForCodePoint(0x23F3));
        emojis.put(":ice_cream:", EmojiUtils.stringForCodePoint(0x1F368));
        emojis.put(":icecream:", EmojiUtils.stringForCodePoint(0x1F366));
        emojis.put(":inbox_tray:", EmojiUtils.stringForCodePoint(0x1F4E5));
        emojis.put(":incoming_envelope:", EmojiUtils.stringForCodePoint(0x1F4E8));
        emojis.put(":iphone:", EmojiUtils.stringForCodePoint(0x1F4F1));
        emojis.put(":jeans:", EmojiUtils.stringForCodePoint(0x1F456));
        emojis.put(":key:", EmojiUtils.stringForCodePoint(0x1F511));
        emojis.put(":kimono:", EmojiUtils.stringForCodePoint(0x1F458));
        emojis.put(":ledger:", EmojiUtils.stringForCodePoint(0x1F4D2));
        emojis.put(":lemon:", EmojiUtils.stringForCodePoint(0x1F34B));
        emojis.put(":lipstick:", EmojiUtils.stringForCodePoint(0x1F484));
        emojis.put(":lock:", EmojiUtils.stringForCodePoint(0x1F512));
        emojis.put(":lock_with_ink_pen:", EmojiUtils.stringForCodePoint(0x1F50F));
        emojis.put(":lollipop:", EmojiUtils.stringForCodePoint(0x1F36D));
        emojis.put(":loop:", EmojiUtils.stringForCodePoint(0x27BF));
        emojis.put(":loudspeaker:", EmojiUtils.stringForCodePoint(0x1F4E2));
        emojis.put(":low_brightness:", EmojiUtils.stringForCodePoint(0x1F505));
        emojis.put(":mag:", EmojiUtils.stringForCodePoint(0x1F50D));
        emojis.put(":mag_right:", EmojiUtils.stringForCodePoint(0x1F50E));
        emojis.put(":mahjong:", EmojiUtils.stringForCodePoint(0x1F004));
        emojis.put(":mailbox:", EmojiUtils.stringForCodePoint(0x1F4EB));
        emojis.put(":mailbox_closed:", EmojiUtils.stringForCodePoint(0x1F4EA));
        emojis.put(":mailbox_with_mail:", EmojiUtils.stringForCodePoint(0x1F4EC));
        emojis.put(":mailbox_with_no_mail:", EmojiUtils.stringForCodePoint(0x1F4ED));
        emojis.put(":mans_shoe:", EmojiUtils.stringForCodePoint(0x1F45E));
        emojis.put(":meat_on_bone:", EmojiUtils.stringForCodePoint(0x1F356));
        emojis.put(":mega:", EmojiUtils.stringForCodePoint(0x1F4E3));
        emojis.put(":melon:", EmojiUtils.stringForCodePoint(0x1F348));
        emojis.put(":memo:", EmojiUtils.stringForCodePoint(0x1F4DD));
        emojis.put(":microphone:", EmojiUtils.stringForCodePoint(0x1F3A4));
        emojis.put(":microscope:", EmojiUtils.stringForCodePoint(0x1F52C));
        emojis.put(":minidisc:", EmojiUtils.stringForCodePoint(0x1F4BD));
        emojis.put(":money_with_wings:", EmojiUtils.stringForCodePoint(0x1F4B8));
        emojis.put(":moneybag:", EmojiUtils.stringForCodePoint(0x1F4B0));
        emojis.put(":mountain_bicyclist:", EmojiUtils.stringForCodePoint(0x1F6B5));
        emojis.put(":movie_camera:", EmojiUtils.stringForCodePoint(0x1F3A5));
        emojis.put(":musical_keyboard:", EmojiUtils.stringForCodePoint(0x1F3B9));
        emojis.put(":musical_score:", EmojiUtils.stringForCodePoint(0x1F3BC));
        emojis.put(":mute:", EmojiUtils.stringForCodePoint(0x1F507));
        emojis.put(":name_badge:", EmojiUtils.stringForCodePoint(0x1F4DB));
        emojis.put(":necktie:", EmojiUtils.stringForCodePoint(0x1F454));
        emojis.put(":newspaper:", EmojiUtils.stringForCodePoint(0x1F4F0));
        emojis.put(":no_bell:", EmojiUtils.stringForCodePoint(0x1F515));
        emojis.put(":notebook:", EmojiUtils.stringForCodePoint(0x1F4D3));
        emojis.put(":notebook_with_decorative_cover:", EmojiUtils.stringForCodePoint(0x1F4D4));
        emojis.put(":nut_and_bolt:", EmojiUtils.stringForCodePoint(0x1F529));
        emojis.put(":oden:", EmojiUtils.stringForCodePoint(0x1F362));
        emojis.put(":open_file_folder:", EmojiUtils.stringForCodePoint(0x1F4C2));
        emojis.put(":orange_book:", EmojiUtils.stringForCodePoint(0x1F4D9));
        emojis.put(":outbox_tray:", EmojiUtils.stringForCodePoint(0x1F4E4));
        emojis.put(":page_facing_up:", EmojiUtils.stringForCodePoint(0x1F4C4));
        emojis.put(":page_with_curl:", EmojiUtils.stringForCodePoint(0x1F4C3));
        emojis.put(":pager:", EmojiUtils.stringForCodePoint(0x1F4DF));
        emojis.put(":paperclip:", EmojiUtils.stringForCodePoint(0x1F4CE));
        emojis.put(":peach:", EmojiUtils.stringForCodePoint(0x1F351));
        emojis.put(":pear:", EmojiUtils.stringForCodePoint(0x1F350));
        emojis.put(":pencil2:", EmojiUtils.stringForCodePoint(0x270F));
        emojis.put(":phone:", EmojiUtils.stringForCodePoint(0x260E));
        emojis.put(":pill:", EmojiUtils.stringForCodePoint(0x1F48A));
        emojis.put(":pineapple:", EmojiUtils.stringForCodePoint(0x1F34D));
        emojis.put(":pizza:", EmojiUtils.stringForCodePoint(0x1F355));
        emojis.put(":postal_horn:", EmojiUtils.stringForCodePoint(0x1F4EF));
        emojis.put(":postbox:", EmojiUtils.stringForCodePoint(0x1F4EE));
        emojis.put(":pouch:", EmojiUtils.stringForCodePoint(0x1F45D));
        emojis.put(":poultry_leg:", EmojiUtils.stringForCodePoint(0x1F357));
        emojis.put(":pound:", EmojiUtils.stringForCodePoint(0x1F4B7));
        emojis.put(":purse:", EmojiUtils.stringForCodePoint(0x1F45B));
        emojis.put(":pushpin:", EmojiUtils.stringForCodePoint(0x1F4CC));
        emojis.put(":radio:", EmojiUtils.stringForCodePoint(0x1F4FB));
        emojis.put(":ramen:", EmojiUtils.stringForCodePoint(0x1F35C));
        emojis.put(":ribbon:", EmojiUtils.stringForCodePoint(0x1F380));
        emojis.put(":rice:", EmojiUtils.stringForCodePoint(0x1F35A));
        emojis.put(":rice_ball:", EmojiUtils.stringForCodePoint(0x1F359));
        emojis.put(":rice_cracker:", EmojiUtils.stringForCodePoint(0x1F358));
        emojis.put(":ring:", EmojiUtils.stringForCodePoint(0x1F48D));
        emojis.put(":rugby_football:", EmojiUtils.stringForCodePoint(0x1F3C9));
        emojis.put(":running_shirt_with_sash:", EmojiUtils.stringForCodePoint(0x1F3BD));
        emojis.put(":sake:", EmojiUtils.stringForCodePoint(0x1F376));
        emojis.put(":sandal:", EmojiUtils.stringForCodePoint(0x1F461));
        emojis.put(":satellite:", EmojiUtils.stringForCodePoint(0x1F4E1));
        emojis.put(":saxophone:", EmojiUtils.stringForCodePoint(0x1F3B7));
        emojis.put(":scissors:", EmojiUtils.stringForCodePoint(0x2702));
        emojis.put(":scroll:", EmojiUtils.stringForCodePoint(0x1F4DC));
        emojis.put(":seat:", EmojiUtils.stringForCodePoint(0x1F4BA));
        emojis.put(":shaved_ice:", EmojiUtils.stringForCodePoint(0x1F367));
        emojis.put(":shirt:", EmojiUtils.stringForCodePoint(0x1F455));
        emojis.put(":shower:", EmojiUtils.stringForCodePoint(0x1F6BF));
        emojis.put(":ski:", EmojiUtils.stringForCodePoint(0x1F3BF));
        emojis.put(":smoking:", EmojiUtils.stringForCodePoint(0x1F6AC));
        emojis.put(":snowboarder:", EmojiUtils.stringForCodePoint(0x1F3C2));
        emojis.put(":soccer:", EmojiUtils.stringForCodePoint(0x26BD));
        emojis.put(":sound:", EmojiUtils.stringForCodePoint(0x1F509));
        emojis.put(":space_invader:", EmojiUtils.stringForCodePoint(0x1F47E));
        emojis.put(":spades:", EmojiUtils.stringForCodePoint(0x2660));
        emojis.put(":spaghetti:", EmojiUtils.stringForCodePoint(0x1F35D));
        emojis.put(":speaker:", EmojiUtils.stringForCodePoint(0x1F50A));
        emojis.put(":stew:", EmojiUtils.stringForCodePoint(0x1F372));
        emojis.put(":straight_ruler:", EmojiUtils.stringForCodePoint(0x1F4CF));
        emojis.put(":strawberry:", EmojiUtils.stringForCodePoint(0x1F353));
        emojis.put(":surfer:", EmojiUtils.stringForCodePoint(0x1F3C4));
        emojis.put(":sushi:", EmojiUtils.stringForCodePoint(0x1F363));
        emojis.put(":sweet_potato:", EmojiUtils.stringForCodePoint(0x1F360));
        emojis.put(":swimmer:", EmojiUtils.stringForCodePoint(0x1F3CA));
        emojis.put(":syringe:", EmojiUtils.stringForCodePoint(0x1F489));
        emojis.put(":tada:", EmojiUtils.stringForCodePoint(0x1F389));
        emojis.put(":tanabata_tree:", EmojiUtils.stringForCodePoint(0x1F38B));
        emojis.put(":tangerine:", EmojiUtils.stringForCodePoint(0x1F34A));
        emojis.put(":tea:", EmojiUtils.stringForCodePoint(0x1F375));
        emojis.put(":telephone_receiver:", EmojiUtils.stringForCodePoint(0x1F4DE));
        emojis.put(":telescope:", EmojiUtils.stringForCodePoint(0x1F52D));
        emojis.put(":tennis:", EmojiUtils.stringForCodePoint(0x1F3BE));
        emojis.put(":toilet:", EmojiUtils.stringForCodePoint(0x1F6BD));
        emojis.put(":tomato:", EmojiUtils.stringForCodePoint(0x1F345));
        emojis.put(":tophat:", EmojiUtils.stringForCodePoint(0x1F3A9));
        emojis.put(":triangular_ruler:", EmojiUtils.stringForCodePoint(0x1F4D0));
        emojis.put(":trophy:", EmojiUtils.stringForCodePoint(0x1F3C6));
        emojis.put(":tropical_drink:", EmojiUtils.stringForCodePoint(0x1F379));
        emojis.put(":trumpet:", EmojiUtils.stringForCodePoint(0x1F3BA));
        emojis.put(":tv:", EmojiUtils.stringForCodePoint(0x1F4FA));
        emojis.put(":unlock:", EmojiUtils.stringForCodePoint(0x1F513));
        emojis.put(":vhs:", EmojiUtils.stringForCodePoint(0x1F4FC));
        emojis.put(":video_camera:", EmojiUtils.stringForCodePoint(0x1F4F9));
        emojis.put(":video_game:", EmojiUtils.stringForCodePoint(0x1F3AE));
        emojis.put(":violin:", EmojiUtils.stringForCodePoint(0x1F3BB));
        emojis.put(":watch:", EmojiUtils.stringForCodePoint(0x231A));
        emojis.put(":watermelon:", EmojiUtils.stringForCodePoint(0x1F349));
        emojis.put(":wine_glass:", EmojiUtils.stringForCodePoint(0x1F377));
        emojis.put(":womans_clothes:", EmojiUtils.stringForCodePoint(0x1F45A));
        emojis.put(":womans_hat:", EmojiUtils.stringForCodePoint(0x1F452));
        emojis.put(":wrench:", EmojiUtils.stringForCodePoint(0x1F527));
        emojis.put(":yen:", EmojiUtils.stringForCodePoint(0x1F4B4));
        emojis.put(":aerial_tramway:", EmojiUtils.stringForCodePoint(0x1F6A1));
        emojis.put(":airplane:", EmojiUtils.stringForCodePoint(0x2708));
        emojis.put(":ambulance:", EmojiUtils.stringForCodePoint(0x1F691));
        emojis.put(":anchor:", EmojiUtils.stringForCodePoint(0x2693));
        emojis.put(":articulated_lorry:", EmojiUtils.stringForCodePoint(0x1F69B));
        emojis.put(":atm:", EmojiUtils.stringForCodePoint(0x1F3E7));
        emojis.put(":bank:", EmojiUtils.stringForCodePoint(0x1F3E6));
        emojis.put(":barber:", EmojiUtils.stringForCodePoint(0x1F488));
        emojis.put(":beginner:", EmojiUtils.stringForCodePoint(0x1F530));
        emojis.put(":bike:", EmojiUtils.stringForCodePoint(0x1F6B2));
        emojis.put(":blue_car:", EmojiUtils.stringForCodePoint(0x1F699));
        emojis.put(":boat:", EmojiUtils.stringForCodePoint(0x26F5));
        emojis.put(":bridge_at_night:", EmojiUtils.stringForCodePoint(0x1F309));
        emojis.put(":bullettrain_front:", EmojiUtils.stringForCodePoint(0x1F685));
        emojis.put(":bullettrain_side:", EmojiUtils.stringForCodePoint(0x1F684));
        emojis.put(":bus:", EmojiUtils.stringForCodePoint(0x1F68C));
        emojis.put(":busstop:", EmojiUtils.stringForCodePoint(0x1F68F));
        emojis.put(":car:", EmojiUtils.stringForCodePoint(0x1F697));
        emojis.put(":carousel_horse:", EmojiUtils.stringForCodePoint(0x1F3A0));
        emojis.put(":checkered_flag:", EmojiUtils.stringForCodePoint(0x1F3C1));
        emojis.put(":church:", EmojiUtils.stringForCodePoint(0x26EA));
        emojis.put(":circus_tent:", EmojiUtils.stringForCodePoint(0x1F3AA));
        emojis.put(":city_sunrise:", EmojiUtils.stringForCodePoint(0x1F307));
        emojis.put(":city_sunset:", EmojiUtils.stringForCodePoint(0x1F306));
        emojis.put(":construction:", EmojiUtils.stringForCodePoint(0x1F6A7));
        emojis.put(":convenience_store:", EmojiUtils.stringForCodePoint(0x1F3EA));
        emojis.put(":crossed_flags:", EmojiUtils.stringForCodePoint(0x1F38C));
        emojis.put(":department_store:", EmojiUtils.stringForCodePoint(0x1F3EC));
        emojis.put(":european_castle:", EmojiUtils.stringForCodePoint(0x1F3F0));
        emojis.put(":european_post_office:", EmojiUtils.stringForCodePoint(0x1F3E4));
        emojis.put(":factory:", EmojiUtils.stringForCodePoint(0x1F3ED));
        emojis.put(":ferris_wheel:", EmojiUtils.stringForCodePoint(0x1F3A1));
        emojis.put(":fire_engine:", EmojiUtils.stringForCodePoint(0x1F692));
        emojis.put(":fountain:", EmojiUtils.stringForCodePoint(0x26F2));
        emojis.put(":fuelpump:", EmojiUtils.stringForCodePoint(0x26FD));
        emojis.put(":helicopter:", EmojiUtils.stringForCodePoint(0x1F681));
        emojis.put(":hospital:", EmojiUtils.stringForCodePoint(0x1F3E5));
        emojis.put(":hotel:", EmojiUtils.stringForCodePoint(0x1F3E8));
        emojis.put(":hotsprings:", EmojiUtils.stringForCodePoint(0x2668));
        emojis.put(":house:", EmojiUtils.stringForCodePoint(0x1F3E0));
        emojis.put(":house_with_garden:", EmojiUtils.stringForCodePoint(0x1F3E1));
        emojis.put(":japan:", EmojiUtils.stringForCodePoint(0x1F5FE));
        emojis.put(":japanese_castle:", EmojiUtils.stringForCodePoint(0x1F3EF));
        emojis.put(":light_rail:", EmojiUtils.stringForCodePoint(0x1F688));
        emojis.put(":love_hotel:", EmojiUtils.stringForCodePoint(0x1F3E9));
        emojis.put(":minibus:", EmojiUtils.stringForCodePoint(0x1F690));
        emojis.put(":monorail:", EmojiUtils.stringForCodePoint(0x1F69D));
        emojis.put(":mount_fuji:", EmojiUtils.stringForCodePoint(0x1F5FB));
        emojis.put(":mountain_cableway:", EmojiUtils.stringForCodePoint(0x1F6A0));
        emojis.put(":mountain_railway:", EmojiUtils.stringForCodePoint(0x1F69E));
        emojis.put(":moyai:", EmojiUtils.stringForCodePoint(0x1F5FF));
        emojis.put(":office:", EmojiUtils.stringForCodePoint(0x1F3E2));
        emojis.put(":oncoming_automobile:", EmojiUtils.stringForCodePoint(0x1F698));
        emojis.put(":oncoming_bus:", EmojiUtils.stringForCodePoint(0x1F68D));
        emojis.put(":oncoming_police_car:", EmojiUtils.stringForCodePoint(0x1F694));
        emojis.put(":oncoming_taxi:", EmojiUtils.stringForCodePoint(0x1F696));
        emojis.put(":performing_arts:", EmojiUtils.stringForCodePoint(0x1F3AD));
        emojis.put(":police_car:", EmojiUtils.stringForCodePoint(0x1F693));
        emojis.put(":post_office:", EmojiUtils.stringForCodePoint(0x1F3E3));
        emojis.put(":railway_car:", EmojiUtils.stringForCodePoint(0x1F683));
        emojis.put(":rainbow:", EmojiUtils.stringForCodePoint(0x1F308));
        emojis.put(":rocket:", EmojiUtils.stringForCodePoint(0x1F680));
        emojis.put(":roller_coaster:", EmojiUtils.stringForCodePoint(0x1F3A2));
        emojis.put(":rotating_light:", EmojiUtils.stringForCodePoint(0x1F6A8));
        emojis.put(":round_pushpin:", EmojiUtils.stringForCodePoint(0x1F4CD));
        emojis.put(":rowboat:", EmojiUtils.stringForCodePoint(0x1F6A3));
        emojis.put(":school:", EmojiUtils.stringForCodePoint(0x1F3EB));
        emojis.put(":ship:", EmojiUtils.stringForCodePoint(0x1F6A2));
        emojis.put(":slot_machine:", EmojiUtils.stringForCodePoint(0x1F3B0));
        emojis.put(":speedboat:", EmojiUtils.stringForCodePoint(0x1F6A4));
        emojis.put(":stars:", EmojiUtils.stringForCodePoint(0x1F303));
        emojis.put(":station:", EmojiUtils.stringForCodePoint(0x1F689));
        emojis.put(":statue_of_liberty:", EmojiUtils.stringForCodePoint(0x1F5FD));
        emojis.put(":steam_locomotive:", EmojiUtils.stringForCodePoint(0x1F682));
        emojis.put(":sunrise:", EmojiUtils.stringForCodePoint(0x1F305));
        emojis.put(":sunrise_over_mountains:", EmojiUtils.stringForCodePoint(0x1F304));
        emojis.put(":suspension_railway:", EmojiUtils.stringForCodePoint(0x1F69F));
        emojis.put(":taxi:", EmojiUtils.stringForCodePoint(0x1F695));
        emojis.put(":tent:", EmojiUtils.stringForCodePoint(0x26FA));
        emojis.put(":ticket:", EmojiUtils.stringForCodePoint(0x1F3AB));
        emojis.put(":tokyo_tower:", EmojiUtils.stringForCodePoint(0x1F5FC));
        emojis.put(":tractor:", EmojiUtils.stringForCodePoint(0x1F69C));
        emojis.put(":traffic_light:", EmojiUtils.stringForCodePoint(0x1F6A5));
        emojis.put(":train2:", EmojiUtils.stringForCodePoint(0x1F686));
        emojis.put(":tram:", EmojiUtils.stringForCodePoint(0x1F68A));
        emojis.put(":triangular_flag_on_post:", EmojiUtils.stringForCodePoint(0x1F6A9));
        emojis.put(":trolleybus:", EmojiUtils.stringForCodePoint(0x1F68E));
        emojis.put(":truck:", EmojiUtils.stringForCodePoint(0x1F69A));
        emojis.put(":vertical_traffic_light:", EmojiUtils.stringForCodePoint(0x1F6A6));
        emojis.put(":warning:", EmojiUtils.stringForCodePoint(0x26A0));
        emojis.put(":wedding:", EmojiUtils.stringForCodePoint(0x1F492));
        // A flag value joins two code points, each above 0xFFFF, into a four-char string. Encoding
        // matches only the full four chars. Where flags sit next to each other, the search is a
        // plain substring match and can also see pairs that straddle two flags.
        emojis.put(":jp:", EmojiUtils.stringForCodePoint(0x1F1EF) + EmojiUtils.stringForCodePoint(0x1F1F5));
        emojis.put(":kr:", EmojiUtils.stringForCodePoint(0x1F1F0) + EmojiUtils.stringForCodePoint(0x1F1F7));
        emojis.put(":cn:", EmojiUtils.stringForCodePoint(0x1F1E8) + EmojiUtils.stringForCodePoint(0x1F1F3));
        emojis.put(":us:", EmojiUtils.stringForCodePoint(0x1F1FA) + EmojiUtils.stringForCodePoint(0x1F1F8));
        emojis.put(":fr:", EmojiUtils.stringForCodePoint(0x1F1EB) + EmojiUtils.stringForCodePoint(0x1F1F7));
        emojis.put(":es:", EmojiUtils.stringForCodePoint(0x1F1EA) + EmojiUtils.stringForCodePoint(0x1F1F8));
        emojis.put(":it:", EmojiUtils.stringForCodePoint(0x1F1EE) + EmojiUtils.stringForCodePoint(0x1F1F9));
        emojis.put(":ru:", EmojiUtils.stringForCodePoint(0x1F1F7) + EmojiUtils.stringForCodePoint(0x1F1FA));
        emojis.put(":gb:", EmojiUtils.stringForCodePoint(0x1F1EC) + EmojiUtils.stringForCodePoint(0x1F1E7));
        emojis.put(":de:", EmojiUtils.stringForCodePoint(0x1F1E9) + EmojiUtils.stringForCodePoint(0x1F1EA));
        // All-digit names such as ':100:' and ':1234:' fit the pattern too, because the pattern
        // asks only for word characters between the colons.
        emojis.put(":100:", EmojiUtils.stringForCodePoint(0x1F4AF));
        emojis.put(":1234:", EmojiUtils.stringForCodePoint(0x1F522));
        // One-letter names such as ':a:' decode wherever a single word character sits between two
        // colons, for example in the middle of 'x:a:y'.
        emojis.put(":a:", EmojiUtils.stringForCodePoint(0x1F170));
        emojis.put(":ab:", EmojiUtils.stringForCodePoint(0x1F18E));
        emojis.put(":abc:", EmojiUtils.stringForCodePoint(0x1F524));
        emojis.put(":abcd:", EmojiUtils.stringForCodePoint(0x1F521));
        emojis.put(":accept:", EmojiUtils.stringForCodePoint(0x1F251));
        emojis.put(":aquarius:", EmojiUtils.stringForCodePoint(0x2652));
        emojis.put(":aries:", EmojiUtils.stringForCodePoint(0x2648));
        emojis.put(":arrow_backward:", EmojiUtils.stringForCodePoint(0x25C0));
        emojis.put(":arrow_double_down:", EmojiUtils.stringForCodePoint(0x23EC));
        emojis.put(":arrow_double_up:", EmojiUtils.stringForCodePoint(0x23EB));
        emojis.put(":arrow_down:", EmojiUtils.stringForCodePoint(0x2B07));
        emojis.put(":arrow_down_small:", EmojiUtils.stringForCodePoint(0x1F53D));
        emojis.put(":arrow_forward:", EmojiUtils.stringForCodePoint(0x25B6));
        emojis.put(":arrow_heading_down:", EmojiUtils.stringForCodePoint(0x2935));
        emojis.put(":arrow_heading_up:", EmojiUtils.stringForCodePoint(0x2934));
        emojis.put(":arrow_left:", EmojiUtils.stringForCodePoint(0x2B05));
        emojis.put(":arrow_lower_left:", EmojiUtils.stringForCodePoint(0x2199));
        emojis.put(":arrow_lower_right:", EmojiUtils.stringForCodePoint(0x2198));
        emojis.put(":arrow_right:", EmojiUtils.stringForCodePoint(0x27A1));
        emojis.put(":arrow_right_hook:", EmojiUtils.stringForCodePoint(0x21AA));
        emojis.put(":arrow_up:", EmojiUtils.stringForCodePoint(0x2B06));
        emojis.put(":arrow_up_down:", EmojiUtils.stringForCodePoint(0x2195));
        emojis.put(":arrow_up_small:", EmojiUtils.stringForCodePoint(0x1F53C));
        emojis.put(":arrow_upper_left:", EmojiUtils.stringForCodePoint(0x2196));
        emojis.put(":arrow_upper_right:", EmojiUtils.stringForCodePoint(0x2197));
        emojis.put(":arrows_clockwise:", EmojiUtils.stringForCodePoint(0x1F503));
        emojis.put(":arrows_counterclockwise:", EmojiUtils.stringForCodePoint(0x1F504));
        emojis.put(":b:", EmojiUtils.stringForCodePoint(0x1F171));
        emojis.put(":baby_symbol:", EmojiUtils.stringForCodePoint(0x1F6BC));
        emojis.put(":baggage_claim:", EmojiUtils.stringForCodePoint(0x1F6C4));
        emojis.put(":ballot_box_with_check:", EmojiUtils.stringForCodePoint(0x2611));
        emojis.put(":bangbang:", EmojiUtils.stringForCodePoint(0x203C));
        emojis.put(":black_circle:", EmojiUtils.stringForCodePoint(0x26AB));
        emojis.put(":black_square_button:", EmojiUtils.stringForCodePoint(0x1F532));
        emojis.put(":cancer:", EmojiUtils.stringForCodePoint(0x264B));
        emojis.put(":capital_abcd:", EmojiUtils.stringForCodePoint(0x1F520));
        emojis.put(":capricorn:", EmojiUtils.stringForCodePoint(0x2651));
        emojis.put(":chart:", EmojiUtils.stringForCodePoint(0x1F4B9));
        emojis.put(":children_crossing:", EmojiUtils.stringForCodePoint(0x1F6B8));
        emojis.put(":cinema:", EmojiUtils.stringForCodePoint(0x1F3A6));
        emojis.put(":cl:", EmojiUtils.stringForCodePoint(0x1F191));
        // Names ending in digits, such as ':clock1:' and ':clock10:', are separate keys, and exact
        // lookup with the colons keeps them apart.
        emojis.put(":clock1:", EmojiUtils.stringForCodePoint(0x1F550));
        emojis.put(":clock10:", EmojiUtils.stringForCodePoint(0x1F559));
        emojis.put(":clock1030:", EmojiUtils.stringForCodePoint(0x1F565));
        emojis.put(":clock11:", EmojiUtils.stringForCodePoint(0x1F55A));
        emojis.put(":clock1130:", EmojiUtils.stringForCodePoint(0x1F566));
        emojis.put(":clock12:", EmojiUtils.stringForCodePoint(0x1F55B));
        emojis.put(":clock1230:", EmojiUtils.stringForCodePoint(0x1F567));
        emojis.put(":clock130:", EmojiUtils.stringForCodePoint(0x1F55C));
        emojis.put(":clock2:", EmojiUtils.stringForCodePoint(0x1F551));
        emojis.put(":clock230:", EmojiUtils.stringForCodePoint(0x1F55D));
        emojis.put(":clock3:", EmojiUtils.stringForCodePoint(0x1F552));
        emojis.put(":clock330:", EmojiUtils.stringForCodePoint(0x1F55E));
        emojis.put(":clock4:", EmojiUtils.stringForCodePoint(0x1F553));
        emojis.put(":clock430:", EmojiUtils.stringForCodePoint(0x1F55F));
        emojis.put(":clock5:", EmojiUtils.stringForCodePoint(0x1F554));
        emojis.put(":clock530:", EmojiUtils.stringForCodePoint(0x1F560));
        emojis.put(":clock6:", EmojiUtils.stringForCodePoint(0x1F555));
        emojis.put(":clock630:", EmojiUtils.stringForCodePoint(0x1F561));
        emojis.put(":clock7:", EmojiUtils.stringForCodePoint(0x1F556));
        emojis.put(":clock730:", EmojiUtils.stringForCodePoint(0x1F562));
        emojis.put(":clock8:", EmojiUtils.stringForCodePoint(0x1F557));
        emojis.put(":clock830:", EmojiUtils.stringForCodePoint(0x1F563));
        emojis.put(":clock9:", EmojiUtils.stringForCodePoint(0x1F558));
        emojis.put(":clock930:", EmojiUtils.stringForCodePoint(0x1F564));
        emojis.put(":congratulations:", EmojiUtils.stringForCodePoint(0x3297));
        emojis.put(":cool:", EmojiUtils.stringForCodePoint(0x1F192));
        emojis.put(":copyright:", EmojiUtils.stringForCodePoint(0x00A9));
        emojis.put(":curly_loop:", EmojiUtils.stringForCodePoint(0x27B0));
        emojis.put(":currency_exchange:", EmojiUtils.stringForCodePoint(0x1F4B1));
        emojis.put(":customs:", EmojiUtils.stringForCodePoint(0x1F6C3));
        emojis.put(":diamond_shape_with_a_dot_inside:", EmojiUtils.stringForCodePoint(0x1F4A0));
        emojis.put(":do_not_litter:", EmojiUtils.stringForCodePoint(0x1F6AF));
        emojis.put(":eight:", "8\u20e3");
        emojis.put(":eight_pointed_black_star:", EmojiUtils.stringForCodePoint(0x2734));
        emojis.put(":eight_spoked_asterisk:", EmojiUtils.stringForCodePoint(0x2733));
        emojis.put(":end:", EmojiUtils.stringForCodePoint(0x1F51A));
        emojis.put(":fast_forward:", EmojiUtils.stringForCodePoint(0x23E9));
        emojis.put(":five:", "5\u20e3");
        emojis.put(":four:", "4\u20e3");
        emojis.put(":free:", EmojiUtils.stringForCodePoint(0x1F193));
        emojis.put(":gemini:", EmojiUtils.stringForCodePoint(0x264A));
        // The same two-char keycap shape, with '#' as the first char instead of a digit.
        emojis.put(":hash:", "#\u20e3");
        emojis.put(":heart_decoration:", EmojiUtils.stringForCodePoint(0x1F49F));
        emojis.put(":heavy_check_mark:", EmojiUtils.stringForCodePoint(0x2714));
        emojis.put(":heavy_division_sign:", EmojiUtils.stringForCodePoint(0x2797));
        emojis.put(":heavy_dollar_sign:", EmojiUtils.stringForCodePoint(0x1F4B2));
        emojis.put(":heavy_minus_sign:", EmojiUtils.stringForCodePoint(0x2796));
        emojis.put(":heavy_multiplication_x:", EmojiUtils.stringForCodePoint(0x2716));
        emojis.put(":heavy_plus_sign:", EmojiUtils.stringForCodePoint(0x2795));
        emojis.put(":id:", EmojiUtils.stringForCodePoint(0x1F194));
        emojis.put(":ideograph_advantage:", EmojiUtils.stringForCodePoint(0x1F250));
        emojis.put(":information_source:", EmojiUtils.stringForCodePoint(0x2139));
        emojis.put(":interrobang:", EmojiUtils.stringForCodePoint(0x2049));
        emojis.put(":keycap_ten:", EmojiUtils.stringForCodePoint(0x1F51F));
        emojis.put(":koko:", EmojiUtils.stringForCodePoint(0x1F201));
        emojis.put(":large_blue_circle:", EmojiUtils.stringForCodePoint(0x1F535));
        emojis.put(":large_blue_diamond:", EmojiUtils.stringForCodePoint(0x1F537));
        emojis.put(":large_orange_diamond:", EmojiUtils.stringForCodePoint(0x1F536));
        emojis.put(":left_luggage:", EmojiUtils.stringForCodePoint(0x1F6C5));
        emojis.put(":left_right_arrow:", EmojiUtils.stringForCodePoint(0x2194));
        emojis.put(":leftwards_arrow_with_hook:", EmojiUtils.stringForCodePoint(0x21A9));
        emojis.put(":leo:", EmojiUtils.stringForCodePoint(0x264C));
        emojis.put(":libra:", EmojiUtils.stringForCodePoint(0x264E));
        emojis.put(":link:", EmojiUtils.stringForCodePoint(0x1F517));
        emojis.put(":m:", EmojiUtils.stringForCodePoint(0x24C2));
        emojis.put(":mens:", EmojiUtils.stringForCodePoint(0x1F6B9));
        emojis.put(":metro:", EmojiUtils.stringForCodePoint(0x1F687));
        emojis.put(":mobile_phone_off:", EmojiUtils.stringForCodePoint(0x1F4F4));
        emojis.put(":negative_squared_cross_mark:", EmojiUtils.stringForCodePoint(0x274E));
        emojis.put(":new:", EmojiUtils.stringForCodePoint(0x1F195));
        emojis.put(":ng:", EmojiUtils.stringForCodePoint(0x1F196));
        emojis.put(":nine:", "9\u20e3");
        emojis.put(":no_bicycles:", EmojiUtils.stringForCodePoint(0x1F6B3));
        emojis.put(":no_entry:", EmojiUtils.stringForCodePoint(0x26D4));
        emojis.put(":no_entry_sign:", EmojiUtils.stringForCodePoint(0x1F6AB));
        emojis.put(":no_mobile_phones:", EmojiUtils.stringForCodePoint(0x1F4F5));
        emojis.put(":no_pedestrians:", EmojiUtils.stringForCodePoint(0x1F6B7));
        emojis.put(":no_smoking:", EmojiUtils.stringForCodePoint(0x1F6AD));
        emojis.put(":non_potable_water:", EmojiUtils.stringForCodePoint(0x1F6B1));
        emojis.put(":o:", EmojiUtils.stringForCodePoint(0x2B55));
        emojis.put(":o2:", EmojiUtils.stringForCodePoint(0x1F17E));
        emojis.put(":ok:", EmojiUtils.stringForCodePoint(0x1F197));
        emojis.put(":on:", EmojiUtils.stringForCodePoint(0x1F51B));
        emojis.put(":one:", "1\u20e3");
        emojis.put(":ophiuchus:", EmojiUtils.stringForCodePoint(0x26CE));
        emojis.put(":parking:", EmojiUtils.stringForCodePoint(0x1F17F));
        emojis.put(":part_alternation_mark:", EmojiUtils.stringForCodePoint(0x303D));
        emojis.put(":passport_control:", EmojiUtils.stringForCodePoint(0x1F6C2));
        emojis.put(":pisces:", EmojiUtils.stringForCodePoint(0x2653));
        emojis.put(":potable_water:", EmojiUtils.stringForCodePoint(0x1F6B0));
        emojis.put(":put_litter_in_its_place:", EmojiUtils.stringForCodePoint(0x1F6AE));
        emojis.put(":radio_button:", EmojiUtils.stringForCodePoint(0x1F518));
        emojis.put(":recycle:", EmojiUtils.stringForCodePoint(0x267B));
        emojis.put(":red_circle:", EmojiUtils.stringForCodePoint(0x1F534));
        emojis.put(":registered:", EmojiUtils.stringForCodePoint(0x00AE));
        emojis.put(":repeat:", EmojiUtils.stringForCodePoint(0x1F501));
        emojis.put(":repeat_one:", EmojiUtils.stringForCodePoint(0x1F502));
        emojis.put(":restroom:", EmojiUtils.stringForCodePoint(0x1F6BB));
        emojis.put(":rewind:", EmojiUtils.stringForCodePoint(0x23EA));
        emojis.put(":sa:", EmojiUtils.stringForCodePoint(0x1F202));
        emojis.put(":sagittarius:", EmojiUtils.stringForCodePoint(0x2650));
        emojis.put(":scorpius:", EmojiUtils.stringForCodePoint(0x264F));
        emojis.put(":secret:", EmojiUtils.stringForCodePoint(0x3299));
        emojis.put(":seven:", "7\u20e3");
        emojis.put(":signal_strength:", EmojiUtils.stringForCodePoint(0x1F4F6));
        emojis.put(":six:", "6\u20e3");
        emojis.put(":six_pointed_star:", EmojiUtils.stringForCodePoint(0x1F52F));
        emojis.put(":small_blue_diamond:", EmojiUtils.stringForCodePoint(0x1F539));
        emojis.put(":small_orange_diamond:", EmojiUtils.stringForCodePoint(0x1F538));
        emojis.put(":small_red_triangle:", EmojiUtils.stringForCodePoint(0x1F53A));
        emojis.put(":small_red_triangle_down:", EmojiUtils.stringForCodePoint(0x1F53B));
        emojis.put(":soon:", EmojiUtils.stringForCodePoint(0x1F51C));
        emojis.put(":sos:", EmojiUtils.stringForCodePoint(0x1F198));
        emojis.put(":symbols:", EmojiUtils.stringForCodePoint(0x1F523));
        emojis.put(":taurus:", EmojiUtils.stringForCodePoint(0x2649));
        emojis.put(":three:", "3\u20e3");
        emojis.put(":tm:", EmojiUtils.stringForCodePoint(0x2122));
        emojis.put(":top:", EmojiUtils.stringForCodePoint(0x1F51D));
        emojis.put(":trident:", EmojiUtils.stringForCodePoint(0x1F531));
        emojis.put(":twisted_rightwards_arrows:", EmojiUtils.stringForCodePoint(0x1F500));
        emojis.put(":two:", "2\u20e3");
        // Names mixing a letter with digits and letters, such as ':u5272:', still fit the name
        // pattern and are looked up exactly like the rest.
        emojis.put(":u5272:", EmojiUtils.stringForCodePoint(0x1F239));
        emojis.put(":u5408:", EmojiUtils.stringForCodePoint(0x1F234));
        emojis.put(":u55b6:", EmojiUtils.stringForCodePoint(0x1F23A));
        emojis.put(":u6307:", EmojiUtils.stringForCodePoint(0x1F22F));
        emojis.put(":u6708:", EmojiUtils.stringForCodePoint(0x1F237));
        emojis.put(":u6709:", EmojiUtils.stringForCodePoint(0x1F236));
        emojis.put(":u6e80:", EmojiUtils.stringForCodePoint(0x1F235));
        emojis.put(":u7121:", EmojiUtils.stringForCodePoint(0x1F21A));
        emojis.put(":u7533:", EmojiUtils.stringForCodePoint(0x1F238));
        emojis.put(":u7981:", EmojiUtils.stringForCodePoint(0x1F232));
        emojis.put(":u7a7a:", EmojiUtils.stringForCodePoint(0x1F233));
        emojis.put(":underage:", EmojiUtils.stringForCodePoint(0x1F51E));
        emojis.put(":up:", EmojiUtils.stringForCodePoint(0x1F199));
        emojis.put(":vibration_mode:", EmojiUtils.stringForCodePoint(0x1F4F3));
        emojis.put(":virgo:", EmojiUtils.stringForCodePoint(0x264D));
        emojis.put(":vs:", EmojiUtils.stringForCodePoint(0x1F19A));
        emojis.put(":wavy_dash:", EmojiUtils.stringForCodePoint(0x3030));
        emojis.put(":wc:", EmojiUtils.stringForCodePoint(0x1F6BE));
        emojis.put(":wheelchair:", EmojiUtils.stringForCodePoint(0x267F));
        emojis.put(":white_check_mark:", EmojiUtils.stringForCodePoint(0x2705));
        emojis.put(":white_circle:", EmojiUtils.stringForCodePoint(0x26AA));
        emojis.put(":white_flower:", EmojiUtils.stringForCodePoint(0x1F4AE));
        emojis.put(":white_square_button:", EmojiUtils.stringForCodePoint(0x1F533));
        emojis.put(":womens:", EmojiUtils.stringForCodePoint(0x1F6BA));
        emojis.put(":x:", EmojiUtils.stringForCodePoint(0x274C));
        emojis.put(":zero:", "0\u20e3");
        //This one uses surrogates
        emojis.put(":athletic_shoe:", stringForCodePoint(0x1F45F));

        //Use the v2 shortcodes when enabled, else create the bimap from the table above
        if (BuzzFeatures.isV2EmojisEnabled()) {
            // With the v2 flag on, the shortcodes come from EmojiLoader instead of the table
            // above. The rules noted for the table (colon-wrapped word-character names, distinct
            // values, colon-free values) then apply to whatever that loader returns.
            emojiMap = EmojiLoader.Companion.loadEmojiShortcodes();
        } else {
            // HashBiMap.create copies the staging map's entries into a new bidirectional map and
            // checks that every value is distinct, throwing IllegalArgumentException otherwise.
            emojiMap = HashBiMap.create(emojis);
        }
    }

    // generate a Java string from a Unicode code point
    private static String stringForCodePoint(int codePoint) {
        // Character.toChars returns one char for code points up to 0xFFFF and a surrogate pair
        // above it; for example, 0x1F604 gives two chars. An invalid code point, such as a
        // negative one, throws IllegalArgumentException, which here would fail the static
        // initializer.
        char[] c = Character.toChars(codePoint);
        // Wraps the chars in a new String; the array goes no further than this call.
        return new String(c);
    }

    /**
     * Gives callers emoji-to-name lookups. Any put or remove through the returned map alters
     * emojiMap too, and putting a name already bound to another emoji throws
     * IllegalArgumentException.
     */
    public static Map<String, String> getEmojiInverse() {
        /*
         * Calling .inverse() only creates a view of the original map.
         */
        return emojiMap.inverse();
    }

    /**
     * Collects the emoji whose names contain the query as a substring, ignoring case, and returns
     * them as an array. The colons are part of each stored name, so 'smile' matches ':smile:',
     * ':smiley:', ':smile_cat:' and ':sweat_smile:', while ':' matches every entry. Following
     * StringUtils, an empty query matches every name and a null query matches none.
     */
    public static String[] searchEmojis(String name) {
        List<String> emojis = new ArrayList<>();
        // Entries come in the map's hash order, so results are neither alphabetical nor in table
        // order; callers wanting a stable order must sort them.
        Set<Map.Entry<String,String>> entryValues = emojiMap.entrySet();

        for (Map.Entry<String, String> emoji : entryValues) {
            String emojiName = emoji.getKey();

            // containsIgnoreCase ignores case on both sides, so 'SMILE' finds the same entries as
            // 'smile'.
            if (StringUtils.containsIgnoreCase(emojiName, name)) {
                // Only the emoji value is kept. The matched name is dropped, so a caller cannot
                // tell which name produced each result.
                emojis.add(emoji.getValue());
            }
        }

        // Sizing the array exactly to the list lets toArray fill it and return it directly. No
        // matches give a zero-length array, never null.
        String[] out = new String[emojis.size()];
        return emojis.toArray(out);
    }

    /**
     * Looks up a full colon-wrapped name such as ':smile:'; a bare 'smile' is not a key and
     * returns null. Matching is exact and case-sensitive, unlike searchEmojis.
     */
    public static String getEmoji(String name) {
        String emoji;
        // The log message is built by string concatenation on every call, whether or not any
        // logging tree is planted. decodeEmojiNames makes this call for each match, up to 100 per
        // message.
        Timber.v("Looking up emoji \"" + name + "\"");
        // Null here marks an unknown name, which decodeEmojiNames relies on to leave unknown
        // tokens as text.
        emoji = emojiMap.get(name);

        if (emoji == null) {
            Timber.v("No emoji found with name \"" + name + "\"");
        } else {
            Timber.v("Found emoji: " + emoji);
        }

        // Returns the emoji string or null; no fallback or default value is substituted.
        return emoji;
    }
}
