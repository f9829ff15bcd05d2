/*
 * Lets Dagger construct RazorpayViewModel: get() calls the stored Repository provider and passes
 * the result to newInstance, which calls the constructor.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RazorpayViewModel_Factory implements Factory<RazorpayViewModel> {
  private final Provider<Repository> repositoryProvider;

  public RazorpayViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RazorpayViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only wraps the provider; no Repository is requested until get() is called.
   */
  public static RazorpayViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new RazorpayViewModel_Factory(repositoryProvider);
  }

  public static RazorpayViewModel newInstance(Repository repository) {
    return new RazorpayViewModel(repository);
  }
}
