/*
 * Creates a TrendingSearchViewModel by pulling a Repository from the stored provider on each get()
 * call. Each call therefore returns a separate view model.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrendingSearchViewModel_Factory implements Factory<TrendingSearchViewModel> {
  private final Provider<Repository> repositoryProvider;

  public TrendingSearchViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TrendingSearchViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  // Each call to create wraps the given provider in a new factory. The factory keeps no other
  // state.
  public static TrendingSearchViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new TrendingSearchViewModel_Factory(repositoryProvider);
  }

  public static TrendingSearchViewModel newInstance(Repository repository) {
    return new TrendingSearchViewModel(repository);
  }
}
