/*
 * Builds an HtmlSpanner in which the span, p, h1, h2 and h3 tags get TagStyleAttributeHandler
 * instances, set up once when the renderer is constructed.
 */
package com.selsavan.taka.util.spannable

import android.content.Context
import net.nightwhistler.htmlspanner.HtmlSpanner

class SpannableHtmlRenderer(context: Context) : HtmlSpanner() {

    init {
        registerHandler("span", TagStyleAttributeHandler(context))

        // init runs after HtmlSpanner's constructor, so getHandlerFor returns the handler already
        // registered for each tag, and that handler is wrapped.
        registerHandler("p", TagStyleAttributeHandler(getHandlerFor("p"), context))
        registerHandler("h1", TagStyleAttributeHandler(getHandlerFor("h1"), context))
        registerHandler("h2", TagStyleAttributeHandler(getHandlerFor("h2"), context))
        registerHandler("h3", TagStyleAttributeHandler(getHandlerFor("h3"), context))
    }
}
