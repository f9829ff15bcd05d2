/*
 * Produces HelpCenterViewModel instances for injection by asking the stored provider for a
 * Repository on each get() and passing it to newInstance(), a static wrapper around the
 * constructor.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpCenterViewModel_Factory implements Factory<HelpCenterViewModel> {
  private final Provider<Repository> repositoryProvider;

  public HelpCenterViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HelpCenterViewModel get() {
    // Each call gives a distinct view model, and the Repository is fetched fresh from the
    // provider.
    return newInstance(repositoryProvider.get());
  }

  public static HelpCenterViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new HelpCenterViewModel_Factory(repositoryProvider);
  }

  public static HelpCenterViewModel newInstance(Repository repository) {
    return new HelpCenterViewModel(repository);
  }
}
