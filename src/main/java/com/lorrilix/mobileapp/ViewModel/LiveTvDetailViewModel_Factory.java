/*
 * Supplies LiveTvDetailViewModel objects to the injector. get() obtains a Repository from the held
 * provider and passes it to newInstance(), which invokes the constructor directly.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveTvDetailViewModel_Factory implements Factory<LiveTvDetailViewModel> {
  private final Provider<Repository> repositoryProvider;

  public LiveTvDetailViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LiveTvDetailViewModel get() {
    // The provider is called each time, so every call returns a separately constructed view model.
    return newInstance(repositoryProvider.get());
  }

  public static LiveTvDetailViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new LiveTvDetailViewModel_Factory(repositoryProvider);
  }

  public static LiveTvDetailViewModel newInstance(Repository repository) {
    return new LiveTvDetailViewModel(repository);
  }
}
