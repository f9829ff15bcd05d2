/*
 * Produces UserAuthViewModel instances, each built with the Repository that the stored provider
 * returns at the moment get() runs.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserAuthViewModel_Factory implements Factory<UserAuthViewModel> {
  private final Provider<Repository> repositoryProvider;

  public UserAuthViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserAuthViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static UserAuthViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new UserAuthViewModel_Factory(repositoryProvider);
  }

  // newInstance holds the only constructor call, so get() and any direct caller construct the view
  // model the same way.
  public static UserAuthViewModel newInstance(Repository repository) {
    return new UserAuthViewModel(repository);
  }
}
