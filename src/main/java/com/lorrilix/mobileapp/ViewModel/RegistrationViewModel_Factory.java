/*
 * Builds RegistrationViewModel for Dagger: create() stores a Repository provider, and get()
 * fetches a Repository from it and passes it to newInstance.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  private final Provider<Repository> repositoryProvider;

  public RegistrationViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Fetching inside get() rather than at construction gives each new view model whatever the
    // provider supplies at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static RegistrationViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new RegistrationViewModel_Factory(repositoryProvider);
  }

  public static RegistrationViewModel newInstance(Repository repository) {
    return new RegistrationViewModel(repository);
  }
}
