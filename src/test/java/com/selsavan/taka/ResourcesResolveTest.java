/*
 * Walks every public static field of the four R classes, keeps those whose type and name are
 * declared under src/main/res, and resolves each one through the API that matches its R type,
 * under a context themed with AppTheme. Strings listed in string-reads.txt are also formatted the
 * way their callers do, and styleables are read from the theme with their index fields checked.
 * Errors, including failed assertions, are collected instead of thrown, so one run lists every
 * failure. The test then reads the Firebase options from the same resources.
 */
package com.selsavan.taka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.icu.text.MessageFormat;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.animation.AnimationUtils;
import androidx.core.content.res.ResourcesCompat;
import com.google.firebase.FirebaseOptions;
import com.squareup.phrase.Phrase;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every entry of the app's R classes resolves through Resources as the code reads it: strings (those the code formats
 * with the arguments its callers pass: string-reads.txt, one line a string: Phrase keys, String.format argument
 * types, ICU MessageFormat arguments or a date pattern), colours and colour lists, dimensions, drawables and
 * mipmaps, fonts, animations, bools, integers, styles, theme attributes and styleables.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesResolveTest {

    /**
     * The same resource id can appear in more than one of these classes. The seen set makes sure
     * each id is resolved only once.
     */
    private static final String[] R_CLASSES = {
            "com.selsavan.taka.R", "com.selsavan.buzz.R", "com.selsavan.android.R", "com.selsavan.domoutils.R"};
    private static final File RES = new File("src/main/res");
    /**
     * Group 1 is the tag and group 2 the name. Group 3, the type attribute, is only read for item
     * tags.
     */
    private static final Pattern VALUE = Pattern.compile(
            "<(string|color|dimen|bool|integer|style|attr|declare-styleable|item)\\s+name=\"([\\w.]+)\"(?:\\s+type=\"(\\w+)\")?");

    @Test
    public void everyEntryOfTheAppsRClassesResolvesAsTheCodeReadsIt() throws Exception {
        // The theme of this wrapper is used by the colour, drawable, style and attr lookups below.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Resources res = context.getResources();
        Map<String, List<String[]>> reads = stringReads();
        Set<String> own = ownResources();
        List<String> failures = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        int checked = 0;
        for (String rClass : R_CLASSES) {
            for (Class<?> type : Class.forName(rClass).getClasses()) {
                for (Field field : type.getFields()) {
                    // Everything from the first underscore is dropped. For example, the styleable
                    // field ActionBar_height gives "styleable/ActionBar", so it is kept if
                    // ActionBar is declared here.
                    String key = type.getSimpleName() + "/" + field.getName().replaceAll("_.*", "");
                    // the entries of src/main/res (the libraries' own read theirs); a styleable X_attr goes with X
                    if (!Modifier.isStatic(field.getModifiers()) || !(own.contains(type.getSimpleName() + "/"
                            + field.getName()) || type.getSimpleName().equals("styleable") && own.contains(key))) {
                        // Instance fields and entries declared only by libraries are skipped.
                        continue;
                    }
                    String name = type.getSimpleName() + "." + field.getName();
                    try {
                        Object value = field.get(null);
                        // Only styleables are int arrays. Every other R field holds a single int
                        // id.
                        if (value instanceof int[]) {
                            // a styleable: its attributes read from the theme, and each X_attr index lies inside X
                            int[] attrs = (int[]) value;
                            // The theme must be able to read every attribute in the array.
                            // recycle() returns the TypedArray to its pool.
                            context.obtainStyledAttributes(attrs).recycle();
                            for (Field index : type.getFields()) {
                                if (index.getName().startsWith(field.getName() + "_") && index.getType() == int.class) {
                                    // If X lists three attributes, an X_attr field with index 3 or
                                    // more fails here.
                                    assertTrue(index.getName(), index.getInt(null) < attrs.length);
                                }
                            }
                        } else if (!type.getSimpleName().equals("styleable") && seen.add((Integer) value)) {
                            resolve(context, res, type.getSimpleName(), field.getName(), (Integer) value, reads);
                        }
                        // The count covers every kept field, including styleable indices and ids
                        // skipped as duplicates.
                        checked++;
                    } catch (Throwable e) {
                        // Catching Throwable also catches AssertionError, so one bad entry is
                        // recorded with its full R class and the walk goes on.
                        failures.add(rClass + "." + name + ": " + e);
                    }
                }
            }
        }
        System.out.printf(Locale.ROOT, "R entries checked: %d, failed: %d%n", checked, failures.size());
        // Comparing against an empty list makes the message list every collected failure, one per
        // line.
        assertEquals(String.join("\n", failures), Collections.emptyList(), failures);
        // Firebase and Crashlytics take their settings from the resources
        FirebaseOptions firebase = FirebaseOptions.fromResource(context);
        assertEquals("acme-mobile", firebase.getProjectId());
        // The key must be "A" followed by 38 word characters or hyphens, 39 characters in all.
        assertTrue(firebase.getApiKey().matches("A[\\w-]{38}"));
    }

    /**
     * Picks the check by the R inner class name, such as "string", "color" or "dimen". Each branch
     * throws if the id does not load as that kind.
     */
    private static void resolve(Context context, Resources res, String type, String name, int id,
            Map<String, List<String[]>> reads) throws Exception {
        switch (type) {
            case "string":
                String text = res.getString(id);
                assertTrue(name + " is empty", text.length() > 0);
                // reads is keyed by field name. A string with no line in string-reads.txt only has
                // to load and be non-empty.
                for (String[] read : reads.getOrDefault(name, Collections.emptyList())) {
                    readString(context, id, text, read);
                }
                break;
            case "color":
                res.getColor(id, context.getTheme());
                // A colour id must load both as a single colour and as a colour list, because
                // callers use either form.
                assertTrue(res.getColorStateList(id, context.getTheme()) != null);
                break;
            case "dimen":
                res.getDimension(id);
                break;
            case "drawable":
            case "mipmap":
                // The theme is passed so that theme attribute references inside drawables can
                // resolve.
                Drawable drawable = ResourcesCompat.getDrawable(res, id, context.getTheme());
                assertTrue(name + " gives no drawable", drawable != null);
                break;
            case "font":
                assertTrue(name + " gives no typeface", ResourcesCompat.getFont(context, id) != null);
                break;
            case "anim":
                AnimationUtils.loadAnimation(context, id);
                break;
            case "bool":
                res.getBoolean(id);
                break;
            case "integer":
                res.getInteger(id);
                break;
            case "style":
                // With force set to false, attributes already set in the shared theme keep their
                // AppTheme values, so the attr checks that follow still see AppTheme.
                context.getTheme().applyStyle(id, false);
                break;
            case "attr":
                TypedValue value = new TypedValue();
                // the app's own theme colours are all set by AppTheme
                if (name.startsWith("colorBrand") || name.startsWith("colorText") || name.startsWith("colorContent")
                        || name.equals("colorIcon")) {
                    // resolveAttribute follows references, and the colour resource it ends at must
                    // then load as well.
                    assertTrue(name + " is not in AppTheme", context.getTheme().resolveAttribute(id, value, true));
                    res.getColor(value.resourceId, context.getTheme());
                }
                break;
            default:
                // ids, layouts, menus, navigation: their own tests inflate them; here they only have to exist
                assertTrue(res.getResourceName(id) != null);
        }
    }

    /**
     * read[0] is the kind of formatting, and the rest of the array holds its arguments.
     */
    private static void readString(Context context, int id, String text, String[] read) {
        switch (read[0]) {
            case "phrase":
            case "instance-phrase": {
                // InstancePhrasingUtil.formatPhrase first puts the instance's words for objectives and key results
                Phrase phrase = Phrase.from(read[0].equals("phrase") ? text
                        : text.replaceAll("\\{(objective|okr|key_result)_(singular|plural)\\}", "x"));
                for (int i = 1; i < read.length; i++) {
                    // A leading "~" marks an optional key, so "~count" calls putOptional("count").
                    // Phrase.put throws for a key the text lacks, and format throws if a key in
                    // the text was never given a value.
                    if (read[i].startsWith("~")) phrase.putOptional(read[i].substring(1), "x");
                    else phrase.put(read[i], "x");
                }
                assertTrue(phrase.format().length() > 0);
                break;
            }
            case "format": {
                Object[] args = new Object[read.length - 1];
                // The type letter "d" gets the integer 7 and any other letter gets "x". For
                // example, the arguments "d s" give [7, "x"], and a %d placeholder given a String
                // would throw.
                for (int i = 1; i < read.length; i++) args[i - 1] = read[i].equals("d") ? (Object) 7 : "x";
                assertTrue(context.getString(id, args).length() > 0);
                break;
            }
            case "icu": {
                Map<String, Object> args = new HashMap<>();
                // Each named ICU argument gets the number 2, so plural and number formats receive
                // a numeric value.
                for (int i = 1; i < read.length; i++) args.put(read[i], 2);
                assertTrue(MessageFormat.format(text, args).length() > 0);
                break;
            }
            case "icu-args": {
                Object[] args = new Object[read.length - 1];
                // The positional form fills every argument slot with 2.
                Arrays.fill(args, 2);
                assertTrue(MessageFormat.format(text, args).length() > 0);
                break;
            }
            case "date":
                // forPattern throws on an invalid pattern, and printing a fixed date runs every
                // field of the pattern.
                DateTimeFormat.forPattern(text).print(new DateTime(2024, 3, 5, 14, 30));
                break;
            default:
                // An unknown kind in string-reads.txt fails that string's entry.
                throw new IllegalArgumentException(read[0]);
        }
    }

    /** type/name of every resource that src/main/res declares, as R names it */
    private static Set<String> ownResources() throws IOException {
        Set<String> own = new HashSet<>();
        for (File dir : RES.listFiles()) {
            // Qualifiers are dropped from folder names, so "drawable-hdpi" becomes "drawable" and
            // "values-night" becomes "values".
            String type = dir.getName().replaceAll("-.*", "");
            for (File file : dir.listFiles()) {
                if (!type.equals("values")) {
                    // A file is named by the part before its first dot, so "icon.9.png" becomes
                    // "drawable/icon".
                    own.add(type + "/" + file.getName().replaceAll("\\..*", ""));
                    continue;
                }
                Matcher m = VALUE.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                while (m.find()) {
                    // An item tag takes its kind from its type attribute, and declare-styleable
                    // maps to R's "styleable" class.
                    String kind = m.group(1).equals("item") ? m.group(3)
                            : m.group(1).equals("declare-styleable") ? "styleable" : m.group(1);
                    // R turns the dots in a name into underscores, so the style
                    // "Widget.App.Button" becomes "style/Widget_App_Button".
                    own.add(kind + "/" + m.group(2).replace('.', '_'));
                }
            }
        }
        return own;
    }

    /**
     * Each line gives a string name, then a kind, then that kind's arguments. For example,
     * "greeting phrase name ~count" adds ["phrase", "name", "~count"] under "greeting".
     */
    private static Map<String, List<String[]>> stringReads() throws Exception {
        Map<String, List<String[]>> reads = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ResourcesResolveTest.class.getResourceAsStream("string-reads.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] parts = line.trim().split("\\s+");
                String[] read = new String[parts.length - 1];
                System.arraycopy(parts, 1, read, 0, read.length);
                // A string with several lines gets one entry per line, and resolve checks each of
                // them.
                reads.computeIfAbsent(parts[0], k -> new ArrayList<>()).add(read);
            }
        }
        return reads;
    }
}
