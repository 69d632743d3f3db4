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
import naming.DaggerAppComponent;
import app.cache.naming.DbNameProvider;

/**
 * Holds the application context and one DbNameProvider per cache database. All providers are
 * fetched from the component once, in the constructor.
 */
public final class CacheRegistry {
	public final Context context;

	public static final Gson GSON = new Gson();
	/**
	 * With this naming policy a Java field such as columnName maps to the JSON key column_name.
	 * GSON above uses default naming.
	 */
	public static final Gson GSON_WITH_ADAPTERS =
		new GsonBuilder()
			.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
			.registerTypeAdapter(ColumnFilter.class, new ColumnFilterTypeAdapter.ParcelableAnalyzerFilterJsonDeserializer(0))
			.registerTypeAdapter(ColumnFilter.class, new ColumnFilterTypeAdapter.ParcelableAnalyzerFilterJsonSerializer(0))
			.create();

	/**
	 * Fifteen content-provider authorities, in the same order as the provider imports.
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


	/**
	 * Returns null until the static instance is assigned, so callers must handle a null resolver.
	 */
	public static ContentResolver getContentResolver() {
		ContentResolver cr = null;
		if (instance != null) {
			cr = instance.context.getContentResolver();
		}
		return cr;
	}

	// static instance of this class
	public static CacheRegistry instance;

	/**
	 * The context is kept in a field reachable from the static instance for as long as that
	 * instance lives. Passing an application context avoids holding an activity alive.
	 */
	public CacheRegistry(Context applicationContext) {
		context = applicationContext;

		// Every provider field is final, so each must be assigned exactly once here or the class
		// does not compile.
		DaggerAppComponent d = ChartJsonParser.getPalette();
		approvalNames = (DbNameProvider) d.approvalNamesProvider.get();
		documentNames = (DbNameProvider) d.documentNamesProvider.get();
		featureNames = (DbNameProvider) d.featureNamesProvider.get();
		widgetOptionNames = (DbNameProvider) d.widgetOptionNamesProvider.get();
		dataNames = (DbNameProvider) d.dataNamesProvider.get();
		propertyNames = (DbNameProvider) d.propertyNamesProvider.get();
		valueNames = (DbNameProvider) d.valueNamesProvider.get();
		alertNames = (DbNameProvider) d.alertNamesProvider.get();
		// fetched but not kept
		DbNameProvider approvalRoomNames = (DbNameProvider) d.approvalRoomNamesProvider.get();
		pageNames = (DbNameProvider) d.pageNamesProvider.get();
		pushNames = (DbNameProvider) d.pushNamesProvider.get();
		inboxNames = (DbNameProvider) d.inboxNamesProvider.get();
		// fetched but not kept
		DbNameProvider secondaryValueNames = (DbNameProvider) d.secondaryValueNamesProvider.get();
		notificationNames = (DbNameProvider) d.notificationNamesProvider.get();
		authorityNames = (DbNameProvider) d.authorityNamesProvider.get();
		searchNames = (DbNameProvider) d.searchNamesProvider.get();
		appStoreNames = (DbNameProvider) d.appStoreNamesProvider.get();
		projectNames = (DbNameProvider) d.projectNamesProvider.get();
		peopleNames = (DbNameProvider) d.peopleNamesProvider.get();
		dailyDomoNames = (DbNameProvider) d.dailyDomoNamesProvider.get();
		cardNames = (DbNameProvider) d.cardNamesProvider.get();
		dynamicTableNames = (DbNameProvider) d.dynamicTableNamesProvider.get();
		authenticatedUserNames = (DbNameProvider) d.authenticatedUserNamesProvider.get();
		pageFilterNames = (DbNameProvider) d.pageFilterNamesProvider.get();
	}

}
