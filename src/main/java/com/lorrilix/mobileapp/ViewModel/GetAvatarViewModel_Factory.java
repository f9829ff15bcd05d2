/*
 * Creates GetAvatarViewModel objects for the injector: get() takes a Repository from the held
 * provider and hands it to newInstance(), which calls the constructor.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAvatarViewModel_Factory implements Factory<GetAvatarViewModel> {
  private final Provider<Repository> repositoryProvider;

  public GetAvatarViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAvatarViewModel get() {
    // A new view model is built on every call, from whatever Repository the provider returns then.
    return newInstance(repositoryProvider.get());
  }

  public static GetAvatarViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new GetAvatarViewModel_Factory(repositoryProvider);
  }

  public static GetAvatarViewModel newInstance(Repository repository) {
    return new GetAvatarViewModel(repository);
  }
}
