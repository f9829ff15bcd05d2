/*
 * Creates WatchListViewModel instances from a Repository provider. Every get() call draws from the
 * provider and constructs a new view model.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchListViewModel_Factory implements Factory<WatchListViewModel> {
  private final Provider<Repository> repositoryProvider;

  public WatchListViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WatchListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  // create and the public constructor do the same thing: either yields a new factory bound to the
  // given provider.
  public static WatchListViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new WatchListViewModel_Factory(repositoryProvider);
  }

  public static WatchListViewModel newInstance(Repository repository) {
    return new WatchListViewModel(repository);
  }
}
