/*
 * Builds RazorpayLogsViewModel for Dagger from a Repository provider held since construction;
 * get() calls the provider and passes the result to the static newInstance.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RazorpayLogsViewModel_Factory implements Factory<RazorpayLogsViewModel> {
  private final Provider<Repository> repositoryProvider;

  public RazorpayLogsViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RazorpayLogsViewModel get() {
    // Returns a new view model on every call; whether the Repository is shared depends on its
    // provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static RazorpayLogsViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new RazorpayLogsViewModel_Factory(repositoryProvider);
  }

  public static RazorpayLogsViewModel newInstance(Repository repository) {
    return new RazorpayLogsViewModel(repository);
  }
}
