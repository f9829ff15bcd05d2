/*
 * Builds CouponViewModel objects for injection. get() pulls a Repository from the held provider
 * and calls newInstance(), which invokes the constructor.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponViewModel_Factory implements Factory<CouponViewModel> {
  private final Provider<Repository> repositoryProvider;

  public CouponViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CouponViewModel get() {
    // No caching: each call constructs a new view model from the provider's current Repository.
    return newInstance(repositoryProvider.get());
  }

  public static CouponViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new CouponViewModel_Factory(repositoryProvider);
  }

  public static CouponViewModel newInstance(Repository repository) {
    return new CouponViewModel(repository);
  }
}
