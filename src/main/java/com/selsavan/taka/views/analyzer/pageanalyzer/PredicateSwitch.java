package com.selsavan.taka.views.analyzer.pageanalyzer;

import android.view.textservice.SpellCheckerInfo;

import com.selsavan.taka.model.FilterGroup;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerPdpChooserSheet;
import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;
import com.fasterxml.jackson.databind.introspect.AnnotatedAndMetadata;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.fasterxml.jackson.databind.ser.BeanSerializerFactory;

import io.flutter.embedding.android.FlutterView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.text.WordUtils;
import org.apache.commons.text.translate.CharSequenceTranslator;
import org.apache.tools.ant.attribute.BaseIfAttribute;
import org.apache.tools.ant.filters.util.ChainReaderHelper;
import org.apache.tools.ant.taskdefs.condition.Condition;
import org.apache.tools.ant.taskdefs.condition.IsSigned;
import org.apache.tools.ant.taskdefs.modules.Jmod;
import org.apache.tools.ant.types.Resource;
import org.apache.tools.zip.ZipEntry;

// Predicate whose test is chosen by the selector value.
public final class PredicateSwitch implements Predicate {
    /**
     * Fixed at construction, so each instance always applies the same test.
     */
    public final int selector;

    public PredicateSwitch(final int selector) {
        this.selector = selector;
    }

    @Override
    public final boolean test(final Object t) {
        // Any selector not listed below, including negative values, falls to the File test. The
        // argument must match the cast of its branch or a ClassCastException is thrown.
        switch (selector) {
            default:
                return ((File) t).exists();
            case 28:
                return Jmod.b((Resource) t);
            case 27:
                return Jmod.b((Resource) t);
            case 26:
                return Jmod.b((Resource) t);
            case 25:
                return Jmod.b((Resource) t);
            case 24:
                return Jmod.b((Resource) t);
            case 23:
                return Jmod.b((Resource) t);
            case 22:
                return Jmod.b((Resource) t);
            case 21:
                return ((Resource) t).isExists();
            case 20:
                return ((Condition) t).eval();
            case 19:
                return IsSigned.b((ZipEntry) t);
            case 18:
                return ((Condition) t).eval();
            case 17:
                return Objects.nonNull((String) t);
            case 16:
                return ChainReaderHelper.a((Constructor) t);
            case 15:
                return BaseIfAttribute.c((Map.Entry) t);
            case 14:
                return Objects.nonNull((CharSequenceTranslator) t);
            case 13:
                return WordUtils.a((Integer) t);
            case 12:
                return Character.isWhitespace(((Integer) t).intValue());
            case 11:
                return Objects.nonNull(t);
            case 10:
                return Objects.nonNull(t);
            case 9:
                return Objects.nonNull(t);
            case 8:
                return Objects.nonNull(t);
            case 7:
                return Objects.nonNull((Throwable) t);
            case 6:
                return ((BackgroundInitializer) t).isInitialized();
            case 5:
                return FlutterView.a((SpellCheckerInfo) t);
            case 4:
                return BeanSerializerFactory.a((BeanPropertyDefinition) t);
            case 3:
                return StdKeyDeserializers.a((AnnotatedAndMetadata) t);
            // AnalyzerPdpChooserSheet uses selector 2 to keep only closed groups for its list
            // rows.
            case 2:
                return AnalyzerPdpChooserSheet.isClosedGroup((FilterGroup) t);
            // AnalyzerPdpChooserSheet uses selector 1 to find the open group.
            case 1:
                return ((FilterGroup) t).isOpen();
            case 0:
                return ((FilterGroup) t).isSelected();
        }
    }
}
