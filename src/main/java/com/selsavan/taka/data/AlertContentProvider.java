/*
 * Serves an encrypted SQLite cache through a content provider. openHelper names and opens the
 * database, and its onCreate builds one table per contract class plus four views. query() answers
 * the four view URIs straight from those views and hands every other URI to the base provider.
 * Both paths share mSqLiteOpenHelper, which openHelper sets, so openHelper has to run before any
 * view query.
 */
package com.selsavan.taka.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.cache.naming.DbNameProvider;
import app.chart.ChartJsonParser;

import com.selsavan.taka.data.sqlitehelpers.DbUtils;
import com.selsavan.taka.model.contracts.Alert;
import com.selsavan.taka.model.contracts.AlertConfiguration;
import com.selsavan.taka.model.contracts.AlertEvaluation;
import com.selsavan.taka.model.contracts.AlertSubscription;
import com.selsavan.taka.model.contracts.AlertUniqueSubscriptionsView;
import com.selsavan.taka.model.contracts.AlertWithConfigurationsView;
import com.selsavan.taka.model.contracts.AlertWithEvaluationsView;
import com.selsavan.taka.model.contracts.AlertWithSubscriptionsView;
import com.selsavan.taka.model.contracts.SmartAlert;
import com.tjeannin.provigen.helper.TableBuilder;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

/**
 * The alert cache: alerts with their configurations, evaluations and subscriptions, and smart
 * alerts. The four alert views are served by query() here; AlertService notifies their URIs after
 * each save.
 */
public class AlertContentProvider extends BaseContentProvider {

    public static String AUTHORITY = "com.selsavan.android.alert";

    private static final String ALERT_UNIQUE_SUBSCRIPTIONS_VIEW = "alert_unique_subscriptions_view";
    private static final String ALERT_SUBSCRIPTIONS_VIEW = "alert_subscriptions_view";
    private static final String ALERT_CONFIGURATIONS_VIEW = "alert_configurations_view";
    private static final String ALERT_EVALUATIONS_VIEW = "alert_evaluations_view";

    /**
     * The contract classes handed to the base provider; onCreate creates a table for each of these
     * five classes, so the list and the TableBuilder calls there change together.
     */
    private static final Class[] sContracts = {Alert.class, AlertConfiguration.class, AlertEvaluation.class,
            AlertSubscription.class, SmartAlert.class};

    @Override
    public final Class[] contractClasses() {
        return sContracts;
    }

    @Override
    public final String[] getSQLiteViews() {
        // The same four view names that onCreate creates and that query() maps URIs onto.
        return new String[]{ALERT_UNIQUE_SUBSCRIPTIONS_VIEW, ALERT_SUBSCRIPTIONS_VIEW, ALERT_CONFIGURATIONS_VIEW,
                ALERT_EVALUATIONS_VIEW};
    }

    @Override
    public final SQLiteOpenHelper openHelper(Context context) {
        // The database name comes from the DbNameProvider held in ChartJsonParser's palette, and
        // that one name is passed both to initDb and to the helper.
        String dbName = ((DbNameProvider) ChartJsonParser.getPalette().text9).databaseName(context);
        initDb(context, dbName);
        // The helper is kept in mSqLiteOpenHelper for query() and also returned. The database is
        // opened with the password from DbUtils. 378 is the schema version: when it is higher than
        // the stored version, SQLiteOpenHelper calls onUpgrade.
        return mSqLiteOpenHelper = new BaseOpenHelper(context, dbName, DbUtils.Companion.getDbPassword(context), null, 378) {
            @Override
            public final void onCreate(SQLiteDatabase db) {
                // Alerts, evaluations and smart alerts are saved by inserting and then updating
                // on their key, so a second insert of a key is ignored and the update applies.
                new TableBuilder(Alert.class).addConstraint("id", "UNIQUE", "IGNORE").createTable(db);
                new TableBuilder(AlertEvaluation.class).addConstraint("evaluationId", "UNIQUE", "IGNORE").createTable(db);
                new TableBuilder(SmartAlert.class).addConstraint("resourceId", "UNIQUE", "IGNORE").createTable(db);
                // Configurations and subscriptions are deleted and inserted anew.
                new TableBuilder(AlertConfiguration.class).createTable(db);
                new TableBuilder(AlertSubscription.class).createTable(db);

                // Alerts without rows in the joined table still appear, with its columns null.
                db.execSQL("CREATE VIEW IF NOT EXISTS " + ALERT_SUBSCRIPTIONS_VIEW
                        + " AS SELECT * FROM alert LEFT JOIN alert_subscription ON id=alertId");
                db.execSQL("CREATE VIEW IF NOT EXISTS " + ALERT_CONFIGURATIONS_VIEW
                        + " AS SELECT * FROM alert LEFT JOIN alert_configuration ON id=alertId");
                db.execSQL("CREATE VIEW IF NOT EXISTS " + ALERT_EVALUATIONS_VIEW
                        + " AS SELECT * FROM alert LEFT JOIN alert_evaluation ON id=alertId");
                // Callers group its rows by subscriber themselves.
                db.execSQL("CREATE VIEW IF NOT EXISTS " + ALERT_UNIQUE_SUBSCRIPTIONS_VIEW
                        + " AS SELECT * FROM alert_subscription");
            }

            @Override
            public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade from any older version first lets clearPreviousData act on the old
                // and new version numbers and then reruns onCreate. The view statements use IF NOT
                // EXISTS, so rerunning them does not fail on views that are already there.
                AlertContentProvider.this.clearPreviousData(db, oldVersion, newVersion);
                onCreate(db);
            }
        };
    }

    /**
     * The view URIs read their views; every other URI goes to the base query.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Matching uses Uri.equals, so only the exact view URIs select a view. A view URI with an
        // extra path segment or a query string falls through to the base query.
        String view = null;
        if (uri.equals(AlertUniqueSubscriptionsView.CONTENT_URI)) {
            view = ALERT_UNIQUE_SUBSCRIPTIONS_VIEW;
        } else if (uri.equals(AlertWithSubscriptionsView.CONTENT_URI)) {
            view = ALERT_SUBSCRIPTIONS_VIEW;
        } else if (uri.equals(AlertWithConfigurationsView.CONTENT_URI)) {
            view = ALERT_CONFIGURATIONS_VIEW;
        } else if (uri.equals(AlertWithEvaluationsView.CONTENT_URI)) {
            view = ALERT_EVALUATIONS_VIEW;
        }
        if (view == null) {
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        // The caller's projection, selection, arguments and sort order go to the view unchanged.
        // No grouping or having clause is applied.
        Cursor cursor = mSqLiteOpenHelper.getReadableDatabase().query(view, projection, selection, selectionArgs,
                null, null, sortOrder);
        // The cursor is registered under the requested view URI, so a notifyChange on that URI
        // tells this cursor's observers to requery.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }
}
