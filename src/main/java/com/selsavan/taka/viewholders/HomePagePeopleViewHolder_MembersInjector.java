/*
 * Gives a HomePagePeopleViewHolder its userService field through Dagger's MembersInjector
 * interface: each injectMembers call draws one UserService from the stored provider and the static
 * setter writes it into the holder.
 */
package com.selsavan.taka.viewholders;

import com.selsavan.taka.services.UserService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HomePagePeopleViewHolder_MembersInjector implements MembersInjector<HomePagePeopleViewHolder> {
    /**
     * Queried once for each instance injected.
     */
    private final Provider<UserService> userServiceProvider;

  public HomePagePeopleViewHolder_MembersInjector(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Static factory that just calls the constructor.
   */
  public static MembersInjector<HomePagePeopleViewHolder> create(
      Provider<UserService> userServiceProvider) {
    return new HomePagePeopleViewHolder_MembersInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(HomePagePeopleViewHolder instance) {
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Writes the field directly; the annotation records its full name.
   */
  @InjectedFieldSignature("com.selsavan.taka.viewholders.HomePagePeopleViewHolder.userService")
  public static void injectUserService(HomePagePeopleViewHolder instance,
      UserService userService) {
    instance.userService = userService;
  }
}
