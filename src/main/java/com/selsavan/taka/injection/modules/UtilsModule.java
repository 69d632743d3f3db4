/*
 * Declares how the shared utility objects are built; all six providers are marked Singleton. Most
 * construct the object and then member-inject it through the application component fetched from
 * DomoApplication, so that component must exist before any of them runs; RequestCache is the
 * exception and is returned as constructed.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.domoutils.RequestCache;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.util.AuthenticationUtils;
import com.selsavan.taka.util.CardUtils;
import com.selsavan.taka.util.DocumentUtils;
import com.selsavan.taka.util.FileUtils;
import com.selsavan.taka.util.ImageUtils;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class UtilsModule {
    public UtilsModule() {}

    @Provides
    @Singleton
    public final FileUtils provideFileUtils() {
        FileUtils fileUtils = new FileUtils();
        // Injection happens after the constructor returns, so FileUtils members supplied by the
        // graph are not yet set while its constructor runs.
        DomoApplication.getApplicationComponent().inject(fileUtils);
        return fileUtils;
    }

    @Provides
    @Singleton
    public final CardUtils provideCardUtil() {
        // Same construct-then-inject order as provideFileUtils; provideDocumentUtil,
        // provideImageUtils and provideAuthenticationUtils follow it too.
        CardUtils cardUtils = new CardUtils();
        DomoApplication.getApplicationComponent().inject(cardUtils);
        return cardUtils;
    }

    @Provides
    @Singleton
    public final DocumentUtils provideDocumentUtil() {
        DocumentUtils docUtils = new DocumentUtils();
        DomoApplication.getApplicationComponent().inject(docUtils);
        return docUtils;
    }

    @Provides
    @Singleton
    public final ImageUtils provideImageUtils(){
        ImageUtils imageUtils = new ImageUtils();
        DomoApplication.getApplicationComponent().inject(imageUtils);
        return imageUtils;
    }

    @Provides
    @Singleton
    public final RequestCache provideRequestCache(){
        // Built without member injection, unlike the other providers here, so it receives nothing
        // from the application component.
        return new RequestCache();
    }

    @Provides
    @Singleton
    public final AuthenticationUtils provideAuthenticationUtils(){
        AuthenticationUtils authenticationUtils = new AuthenticationUtils();
        DomoApplication.getApplicationComponent().inject(authenticationUtils);
        return authenticationUtils;
    }

    public UtilsModule(int i) {}
}
