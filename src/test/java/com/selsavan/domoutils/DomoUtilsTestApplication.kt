package com.selsavan.domoutils

import java.lang.reflect.Proxy

/**
 * The Application the domoutils tests run in: a DomoUtilsApplication, subclassed as the app does,
 * whose adapter answers as an app with no one signed in (null, or false).
 */
class DomoUtilsTestApplication : DomoUtilsApplication() {
    override var domoUtilsApplicationAdapter: DomoUtilsApplicationAdapter = Proxy.newProxyInstance(
        DomoUtilsApplicationAdapter::class.java.classLoader,
        arrayOf(DomoUtilsApplicationAdapter::class.java)
    ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as DomoUtilsApplicationAdapter
}
