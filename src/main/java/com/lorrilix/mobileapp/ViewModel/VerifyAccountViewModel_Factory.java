/*
 * Builds VerifyAccountViewModel objects on demand, taking the Repository from the stored provider
 * each time get() is called.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerifyAccountViewModel_Factory implements Factory<VerifyAccountViewModel> {
  private final Provider<Repository> repositoryProvider;

  // Storing the provider instead of a Repository defers obtaining one until get() is called, and
  // lets each get() ask afresh.
  public VerifyAccountViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyAccountViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static VerifyAccountViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new VerifyAccountViewModel_Factory(repositoryProvider);
  }

  public static VerifyAccountViewModel newInstance(Repository repository) {
    return new VerifyAccountViewModel(repository);
  }
}
