/*
 * Grant preview response: an array of previews plus two flags about the share limit and trial
 * availability, which stay false when absent.
 */
package com.selsavan.buzz.model.response

import com.selsavan.buzz.model.Buzz2GrantPreview
import com.google.gson.annotations.SerializedName

class Buzz2GrantPreviewResponse {
    @SerializedName("grantPreviews")
    var previews: Array<Buzz2GrantPreview>? = null
    @SerializedName("shareLimitExceeded")
    var isShareLimitExceeded = false
    @SerializedName("isTrialAvailable")
    var isTrialAvailable = false
}
