/*
 * Declares a Dagger module with no bindings; including it adds nothing to a component.
 */
package com.selsavan.taka.injection.modules;

@dagger.Module
public final class ContentProviderModule {
}
