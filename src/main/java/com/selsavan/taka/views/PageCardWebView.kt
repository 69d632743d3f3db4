package com.selsavan.taka.views

import android.content.Context

/**
 * The web view CardWebViewCache keeps for an app card shown on a page (cards outside a page get a
 * plain CardWebView).
 */
class PageCardWebView(context: Context) : CardWebView(context)
