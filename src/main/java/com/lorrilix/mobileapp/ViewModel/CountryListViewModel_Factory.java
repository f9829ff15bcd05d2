/*
 * Produces CountryListViewModel instances for the injector by taking a Repository from the stored
 * provider on each get() and passing it to the static newInstance() constructor wrapper.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryListViewModel_Factory implements Factory<CountryListViewModel> {
  private final Provider<Repository> repositoryProvider;

  public CountryListViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CountryListViewModel get() {
    // Every call yields a new view model; the Repository is fetched fresh from the provider each
    // time.
    return newInstance(repositoryProvider.get());
  }

  public static CountryListViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new CountryListViewModel_Factory(repositoryProvider);
  }

  public static CountryListViewModel newInstance(Repository repository) {
    return new CountryListViewModel(repository);
  }
}
