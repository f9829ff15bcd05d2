/*
 * Supplies AddProfileViewModel objects to the injector: get() asks the stored provider for a
 * Repository and hands it to newInstance(), which calls the constructor.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddProfileViewModel_Factory implements Factory<AddProfileViewModel> {
  private final Provider<Repository> repositoryProvider;

  public AddProfileViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddProfileViewModel get() {
    // Each call builds a new view model around the Repository the provider returns at that moment,
    // and nothing is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static AddProfileViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new AddProfileViewModel_Factory(repositoryProvider);
  }

  public static AddProfileViewModel newInstance(Repository repository) {
    return new AddProfileViewModel(repository);
  }
}
