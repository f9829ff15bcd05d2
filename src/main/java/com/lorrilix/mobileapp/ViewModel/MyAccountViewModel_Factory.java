/*
 * Lets Dagger build MyAccountViewModel: create() wraps a Repository provider, and get() passes a
 * freshly obtained Repository to newInstance, which calls the constructor.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAccountViewModel_Factory implements Factory<MyAccountViewModel> {
  private final Provider<Repository> repositoryProvider;

  public MyAccountViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyAccountViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MyAccountViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new MyAccountViewModel_Factory(repositoryProvider);
  }

  /**
   * Static, so a caller that already holds a Repository can build the view model without a
   * factory.
   */
  public static MyAccountViewModel newInstance(Repository repository) {
    return new MyAccountViewModel(repository);
  }
}
