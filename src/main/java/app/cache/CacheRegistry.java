/*
 * Holds the application Context, two shared Gson instances, the list of content-provider
 * authorities and one DbNameProvider per cache database, each taken from the LocaleStrings
 * returned by ChartJsonParser.getPalette() in the constructor. Static getContentResolver reads
 * through the static instance field, which the constructor does not set, so it yields null until
 * some caller assigns instance. The per-database providers are ready as soon as the constructor
 * returns.
 */
package app.cache;

import android.content.ContentResolver;
import android.content.Context;

import com.selsavan.taka.data.AlertContentProvider;
import com.selsavan.taka.data.AnalyzerContentProvider;
import com.selsavan.taka.data.ApprovalContentProvider;
import com.selsavan.taka.data.AuthoritiesContentProvider;
import com.selsavan.taka.data.CardContentProvider;
import com.selsavan.taka.data.DailyDomoContentProvider;
import com.selsavan.taka.data.DocumentContentProvider;
import com.selsavan.taka.data.DynamicDataContentProvider;
import com.selsavan.taka.data.InboxContentProvider;
import com.selsavan.taka.data.NotificationSettingsContentProvider;
import com.selsavan.taka.data.PageContentProvider;
import com.selsavan.taka.data.ProjectsContentProvider;
import com.selsavan.taka.data.PropertyContentProvider;
import com.selsavan.taka.data.UserContentProvider;
import com.selsavan.taka.data.ValueContentProvider;
import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.jsonadapters.ColumnFilterTypeAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.chart.ChartJsonParser;
import app.cache.naming.DbNameProvider;
import app.cache.naming.LocaleStrings;

public final class CacheRegistry {
	/**
	 * Kept as given; getContentResolver reads its resolver through this field on the static
	 * instance.
	 */
	public final Context context;

	public static final Gson GSON = new Gson();
	/**
	 * The two registrations for ColumnFilter add a deserializer and a serializer, so this Gson
	 * both reads and writes ColumnFilter through them; other fields use lowercase-with-underscores
	 * keys, e.g. a field pageFilter maps to the key page_filter.
	 */
	public static final Gson GSON_WITH_ADAPTERS =
		new GsonBuilder()
			.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
			.registerTypeAdapter(ColumnFilter.class, new ColumnFilterTypeAdapter.ParcelableAnalyzerFilterJsonDeserializer())
			.registerTypeAdapter(ColumnFilter.class, new ColumnFilterTypeAdapter.ParcelableAnalyzerFilterJsonSerializer())
			.create();

	/**
	 * Fifteen provider authorities, one per content provider imported above, listed in
	 * alphabetical order of the provider class.
	 */
	public static final String[] AUTHORITIES = new String[] {
		AlertContentProvider.AUTHORITY,
		AnalyzerContentProvider.AUTHORITY,
		ApprovalContentProvider.AUTHORITY,
		AuthoritiesContentProvider.AUTHORITY,
		CardContentProvider.AUTHORITY,
		DailyDomoContentProvider.AUTHORITY,
		DocumentContentProvider.AUTHORITY,
		DynamicDataContentProvider.AUTHORITY,
		InboxContentProvider.AUTHORITY,
		NotificationSettingsContentProvider.AUTHORITY,
		PageContentProvider.AUTHORITY,
		ProjectsContentProvider.AUTHORITY,
		PropertyContentProvider.AUTHORITY,
		UserContentProvider.AUTHORITY,
		ValueContentProvider.AUTHORITY
	};

	// all provided DB name providers
	public final DbNameProvider
		approvalNames,
		documentNames,
		featureNames,
		widgetOptionNames,
		dataNames,
		propertyNames,
		valueNames,
		alertNames,
		pageNames,
		inboxNames,
		notificationNames,
		authorityNames,
		searchNames,
		appStoreNames,
		projectNames,
		peopleNames,
		dailyDomoNames,
		cardNames,
		dynamicTableNames,
		authenticatedUserNames,
		pageFilterNames,
		pushNames
	;


	public static ContentResolver getContentResolver() {
		ContentResolver cr = null;
		// Covers the case where instance has not been assigned yet; callers then get null rather
		// than an exception.
		if (instance != null) {
			cr = instance.context.getContentResolver();
		}
		return cr;
	}

	// static instance of this class
	public static CacheRegistry instance;

	public CacheRegistry(Context applicationContext) {
		context = applicationContext;

		// One lookup feeds every field below; each final field must be assigned exactly once here,
		// and the assignments do not follow the numeric order of the textN suffixes.
		LocaleStrings d = ChartJsonParser.getPalette();
		approvalNames = d.text0;
		documentNames = d.text2;
		featureNames = d.text3;
		widgetOptionNames = d.text4;
		dataNames = d.text5;
		propertyNames = d.text6;
		valueNames = d.text7;
		alertNames = d.text9;
		// fetched but not kept
		DbNameProvider approvalRoomNames = d.text1;
		pageNames = d.text10;
		pushNames = d.text8;
		inboxNames = d.text11;
		// fetched but not kept
		DbNameProvider secondaryValueNames = d.text16;
		notificationNames = d.text12;
		authorityNames = d.text13;
		searchNames = d.text14;
		appStoreNames = d.text15;
		projectNames = d.text17;
		peopleNames = d.text18;
		dailyDomoNames = d.text19;
		cardNames = d.text20;
		dynamicTableNames = d.text21;
		authenticatedUserNames = d.text22;
		pageFilterNames = d.text23;
	}

}
