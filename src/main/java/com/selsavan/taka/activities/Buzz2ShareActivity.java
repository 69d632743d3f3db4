/*
 * Receives share intents. A logged-in user gets a NewChatActivity compose screen, tied to a card
 * when bCardId names one. Any other user gets a system chooser limited to other apps. Both paths
 * finish this activity. The compose intent carries over the action, MIME type, EXTRA_STREAM and
 * EXTRA_TEXT.
 */
package com.selsavan.taka.activities;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selsavan.buzz.activities.NewChatActivity;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.contracts.Card;
import com.selsavan.taka.util.ModelUtils;
import com.selsavan.taka.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class Buzz2ShareActivity extends BaseActivity {
    /**
     * Starts the compose screen and ends this activity, and the result is always true.
     */
    private boolean serveViaUniversalCompose(Intent intent) {
        Intent newIntent;
        String cardId = intent.getStringExtra("bCardId");
        // A missing or empty bCardId passes -1 and no card; otherwise 1 is passed with the card id
        // and its title.
        if (TextUtils.isEmpty(cardId)) {
            newIntent = NewChatActivity.Companion.newIntent(this, null, null, -1, null, null, null, true);
        } else {
            Card card = ModelUtils.getCard(cardId);
            // The title stays empty when ModelUtils.getCard finds no card, so compose still opens
            // with the id alone.
            String cardTitle = "";
            if (card != null) {
                cardTitle = card.title();
            }
            newIntent = NewChatActivity.Companion.newIntent(this, null, null, 1, cardId, null, cardTitle, true);
        }
        newIntent.putExtra("bAction", intent.getAction());
        newIntent.putExtra("bType", intent.getType());
        // Stream and text are copied only when present, so the compose intent gets no null extras.
        Parcelable parcelableExtra = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (parcelableExtra != null) {
            newIntent.putExtra(Intent.EXTRA_STREAM, parcelableExtra);
        }
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            newIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
        }
        startActivity(newIntent);
        // The transition call follows startActivity and precedes finish, so it applies to the
        // switch into compose.
        ViewUtils.defaultEnterTransition(this);
        finish();
        return true;
    }

    private void showChooserForIntent(Intent intent) {
        // The copy keeps action, data, type and extras, so the shared stream or text is carried to
        // the other apps.
        Intent shareIntent = new Intent();
        shareIntent.setAction(intent.getAction());
        shareIntent.setDataAndType(intent.getData(), intent.getType());
        shareIntent.putExtras(intent);
        // Flags 0 list every activity that can take the copied intent, this app's own ones
        // included.
        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(shareIntent, 0);
        String packageName = getApplication().getPackageName();
        ArrayList targetIntents = new ArrayList();
        for (ResolveInfo resolveInfo : resolveInfos) {
            String targetPackage = resolveInfo.activityInfo.packageName;
            // Skipping this app's package keeps the chooser from offering this app back to the
            // user.
            if (!packageName.equals(targetPackage)) {
                Intent targetIntent = new Intent(shareIntent);
                targetIntent.setPackage(targetPackage);
                targetIntents.add(targetIntent);
            }
        }
        // With no other app able to handle the intent, nothing is shown. Otherwise the first
        // target becomes the chooser's base and the rest go in EXTRA_INITIAL_INTENTS: three apps
        // give one base and two initial intents.
        if (targetIntents.size() > 0) {
            Intent chooser = Intent.createChooser((Intent) targetIntents.remove(0), null);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) targetIntents.toArray(new Parcelable[0]));
            startActivity(chooser);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // When not logged in, this activity only relays the share elsewhere and closes at once.
        if (!DomoApplication.isLoggedIn()) {
            showChooserForIntent(intent);
            finish();
            return;
        }
        serveViaUniversalCompose(intent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A share arriving while the activity already exists takes the compose path without the
        // login check.
        if (serveViaUniversalCompose(intent)) {
            finish();
        }
    }
}
