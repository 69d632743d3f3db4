/*
 * Lets one BiConsumer class stand in for sixteen different two-argument callbacks. The constructor
 * stores a target object and a kind code. Each accept call switches on that code, casts the stored
 * target and the two arguments to the types that branch expects, and forwards all three to a
 * static helper. Nothing is returned and the fields never change after construction, so an
 * instance can be reused for any number of calls. The kind and the target must still be chosen
 * together, or the target cast fails.
 */
package com.selsavan.taka.util;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringJoiner;
import java.util.Vector;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlin.jvm.functions.Function2;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.stream.LangCollectors;
import org.apache.commons.text.AlphabetConverter;
import org.apache.tools.ant.taskdefs.Execute;
import org.apache.tools.ant.taskdefs.Property;
import org.apache.tools.ant.taskdefs.optional.EchoProperties;
import org.apache.tools.ant.taskdefs.optional.TraXLiaison;
import org.apache.tools.ant.taskdefs.optional.javacc.JJDoc;
import org.apache.tools.ant.taskdefs.optional.javacc.JJTree;
import org.apache.tools.ant.taskdefs.optional.javacc.JavaCC;
import org.apache.tools.ant.taskdefs.optional.unix.Symlink;
import org.apache.tools.mail.MailMessage;
import org.apache.tools.tar.TarInputStream;

/**
 * BiConsumer over a captured target; {@code kind} selects which body {@code accept()} executes.
 */
public final class DispatchBiConsumer implements BiConsumer {
    /**
     * Selects the branch in accept. Codes 0 through 14 have their own case, and any other value,
     * negative or larger, falls to the last branch.
     */
    public final int kind;

    /**
     * Receiver handed to the helper as its first argument. Its runtime type must match the type
     * the chosen kind casts it to, otherwise accept throws ClassCastException.
     */
    public final Object target;

    public DispatchBiConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object first, Object second) {
        // The casts run at call time, not at construction, so a mismatched target or argument only
        // shows up when accept runs. Example: kind 4 expects an Integer first argument, and
        // passing a Long throws ClassCastException before the helper is reached.
        switch (kind) {
        case 0:
            // This branch treats the target as a Kotlin two-argument function and passes both
            // arguments on uncast.
            PageLayoutUtils.Companion.invokeFunction((Function2) target, first, second);
            return;
        case 1:
            Functions.j((Functions.FailableBiConsumer) target, first, second);
            return;
        case 2:
            Failable.o((FailableBiConsumer) target, first, second);
            return;
        case 3:
            LangCollectors.a((Function) target, (StringJoiner) first, second);
            return;
        case 4:
            AlphabetConverter.a((StringBuilder) target, (Integer) first, (String) second);
            return;
        case 5:
            Execute.b((Vector) target, (String) first, (String) second);
            return;
        case 6:
            // Kinds 6 and 8 pass both arguments uncast to a map-like target, while kind 7 casts
            // only the first to String.
            Property.b((Map) target, first, second);
            return;
        case 7:
            Property.c((Property) target, (String) first, second);
            return;
        case 8:
            EchoProperties.b((Properties) target, first, second);
            return;
        case 9:
            TraXLiaison.b((TraXLiaison) target, (String) first, second);
            return;
        case 10:
            JJDoc.b((JJDoc) target, (String) first, second);
            return;
        case 11:
            JJTree.b((JJTree) target, (String) first, second);
            return;
        case 12:
            JavaCC.b((JavaCC) target, (String) first, second);
            return;
        case 13:
            Symlink.b((Symlink) target, (File) first, (List) second);
            return;
        case 14:
            MailMessage.a((MailMessage) target, (String) first, (String) second);
            return;
        // The default catches every kind outside 0 to 14, so an unexpected code reaches the
        // TarInputStream helper rather than failing with an unknown-kind error.
        default:
            TarInputStream.a((TarInputStream) target, (String) first, (String) second);
            return;
        }
    }
}
