/*
 * Shows a dialog-style screen telling the user that an external account needs authorization, built
 * from an error body carried in the launching intent. onCreate copies the provider type and config
 * id out of that body, inflates the binding, then calls setContent to render a Compose layout into
 * the binding's compose view. The layout fetches provider info through loadProviders and shows a
 * sign-in button that asks for an OAuth URL and opens OAuthActivity via ssoLauncher. When that
 * activity returns RESULT_OK, success is set and setContent runs again, so the row shows a check
 * mark instead of the button.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.room.entity.ConnectorDataProvider
import com.selsavan.taka.databinding.ActivityAuthNeededPromptDialogBinding
import com.selsavan.taka.model.ExternalAuthenticationErrorBody
import com.selsavan.taka.util.ImageUtils
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

class AuthNeededPromptDialogActivity : BaseActivity() {

    private lateinit var binding: ActivityAuthNeededPromptDialogBinding
    /**
     * Read during composition but not Compose state, so a change only shows up when setContent is
     * called again, as the ssoLauncher callback does.
     */
    var success = false
    /**
     * Lazy, so the intent is read on first use; the safe cast yields null if the extra is missing
     * or is another Parcelable type.
     */
    private val errorBody: ExternalAuthenticationErrorBody? by lazy {
        intent.getParcelableExtra<Parcelable>(EXTRA_ERROR_BODY) as? ExternalAuthenticationErrorBody
    }
    /**
     * Both ids default to empty strings when the error body or its details are absent, and those
     * empty values are still passed on to the image and OAuth requests.
     */
    private var providerType = ""
    private var authorizationConfigId = ""

    // Marks the account as authorized once the OAuth flow returns successfully
    private val ssoLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Set before setContent so the rebuilt layout takes the success branch and swaps the
            // sign-in button for the check mark.
            success = true
            setContent()
        }
    }

    /**
     * Passes the OAuth URL plus three https addresses, the last built from the current server's
     * oauthlanding path, which is the same address given as the redirect when the URL is requested
     * in setContent.
     */
    private fun openSSOActivity(oAuthUrl: String) {
        val intent = OAuthActivity.newIntent(
            this@AuthNeededPromptDialogActivity,
            null,
            true,
            oAuthUrl,
            arrayListOf(
                "https://oauth.vendor.example",
                "https://oauth.dev.vendor.example",
                "https://" + DomoApplication.getApplicationComponent().authManager.server + "/connectors/config/oauthlanding"
            )
        )
        // Launching through ssoLauncher is what routes the finished activity's result back to the
        // callback above.
        ssoLauncher.launch(intent)
    }

    /**
     * Suspends until getDataProviderInfo completes, then calls value exactly once: with the
     * provider on Ok, and with null for both an error response and an exception, so callers see
     * every failure as null.
     */
    suspend fun loadProviders(id:String, value: (ConnectorDataProvider?) -> Unit) {
        val result = DomoApplication.getApplicationComponent().appStoreApi.getDataProviderInfo(id).awaitResult()
        result.let {
            when (it) {
                is Result.Ok -> {
                    value(it.value)
                }
                is Result.Error -> {
                    value(null)
                }
                is Result.Exception -> {
                    value(null)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features have to be requested before content is added, so this runs ahead of
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // Returning here skips inflating the binding, so setContent must not run on this path.
        if (finishIfLoggingOut()) {
            return
        }

        val inflater: LayoutInflater = layoutInflater
        binding = ActivityAuthNeededPromptDialogBinding.inflate(inflater, null, false)
        setContentView(binding.root)

        // The provider type drives the provider lookup, the image URL and the OAuth URL request
        // below.
        providerType = errorBody?.details?.authorizationType ?: ""
        authorizationConfigId = errorBody?.details?.authorizationConfigId ?: ""

        setContent()
    }

    fun setContent() {
        binding.composeView.setContent {
            val scope = rememberCoroutineScope()
            var options: ConnectorDataProvider? by remember { mutableStateOf<ConnectorDataProvider?>(null) }
            // Runs in the composable body, so each recomposition starts a coroutine; once a
            // provider is stored the null check skips the fetch, but a null result leaves the
            // state unset and the next recomposition fetches again.
            scope.launch {
                if (options == null) {
                    loadProviders(providerType) { p ->
                        options = p
                    }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) lets the title take the remaining width, pushing the close button
                    // to the row's end.
                    Text(
                        stringResource(R.string.external_authorization_required),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
                        fontSize = 20.sp,
                        textAlign = TextAlign.Left
                    )
                    // Closing discards the prompt without returning a result to the caller.
                    IconButton(
                        onClick = {
                            finish()
                        },
                        modifier = Modifier.align(Alignment.CenterVertically)
                    ) {
                        Icon(painterResource(R.drawable.ic_phosphor_x), contentDescription = null)
                    }
                }
                Divider()
                Text(
                    stringResource(R.string.external_required_message),
                    modifier = Modifier
                        .padding(16.dp)
                )
                Divider()
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Loads the provider's medium-size image, sending the current auth token as a
                    // Bearer header; if the load fails the database icon is drawn instead.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(
                                DomoApplication.getApplicationComponent().getImageUtils().createDataSourceSizedUrl(
                                    providerType,
                                    ImageUtils.DATA_SOURCE_IMAGE_SIZE.MEDIUM
                                )
                            )
                            .addHeader(
                                "Authorization", "Bearer " + DomoApplication.getApplicationComponent().getAuthManager().token
                            )
                            .build(),
                        contentDescription = stringResource(R.string.provider_image),
                        modifier = Modifier
                            .size(48.dp)
                            .padding(start = 16.dp)
                            .align(Alignment.CenterVertically),
                        error = painterResource(id = R.drawable.ic_phosphor_database),
                    )
                    // Prefers the config's display name; otherwise formats the account_id string
                    // with the config id, e.g. an id of "42" fills that string's placeholder with
                    // 42, or with an empty string when the id is missing.
                    val label = errorBody?.details?.authorizationConfigDisplayName ?: stringResource(
                        R.string.account_id,
                        errorBody?.details?.authorizationConfigId ?: "",
                    )
                    Text(
                        text = label,
                        modifier = Modifier
                            .padding(start = 8.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                    )
                    // success picks between a tinted check mark and the sign-in button; it stays
                    // false until the OAuth activity returns RESULT_OK.
                    if (success) {
                        Image(
                            painterResource(R.drawable.ic_phosphor_check),
                            contentDescription = stringResource(R.string.success),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(8.dp),
                            colorFilter = ColorFilter.tint(colorResource(R.color.success)),
                        )
                    } else {
                        TextButton(
                            onClick = {
                                launch {
                                    // Requests the OAuth URL for this provider type and config id,
                                    // passing the server's oauthlanding address so it matches the
                                    // one handed to OAuthActivity.
                                    val oAuthUrl = DomoApplication.getApplicationComponent().appStoreService.getExternalOauthUrl(providerType, authorizationConfigId, "https://${DomoApplication.getApplicationComponent().authManager.server}/connectors/config/oauthlanding")
                                    // A null URL leaves the screen unchanged, with no activity
                                    // started and no message shown.
                                    oAuthUrl?.let {
                                        openSSOActivity(it)
                                    }
                                }
                            },
                            modifier = Modifier
                                .padding(16.dp)
                        ) {
                            Text(
                                stringResource(R.string.sign_in)
                            )
                        }
                    }
                }
                Divider()
                // A second close action, aligned to the end with the brand background; like the
                // header button it just finishes the activity.
                TextButton(
                    onClick = {
                        finish()
                    },
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.End)
                        .background(
                            colorResource(R.color.brandAction),
                            RoundedCornerShape(4.dp)
                        )
                ) {
                    Text(
                        text = stringResource(R.string.close),
                        modifier = Modifier
                            .padding(8.dp),
                        color = Color.White
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Key shared by newIntent when storing the body and by the errorBody lazy read when
         * fetching it back.
         */
        private const val EXTRA_ERROR_BODY = "errorBody"

        /**
         * Stores the error body as a Parcelable extra under EXTRA_ERROR_BODY; starting the
         * activity without it leaves errorBody null and both ids empty.
         */
        @JvmStatic
        fun newIntent(context: Context, errorBody: ExternalAuthenticationErrorBody): Intent {
            val intent = Intent(context, AuthNeededPromptDialogActivity::class.java)
            intent.putExtra(EXTRA_ERROR_BODY, errorBody)
            return intent
        }
    }
}
