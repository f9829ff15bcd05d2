/*
 * Builds LoginOtpVerifyViewModel instances for Dagger: get() pulls a Repository from the stored
 * provider and hands it to the static newInstance, which calls the constructor.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginOtpVerifyViewModel_Factory implements Factory<LoginOtpVerifyViewModel> {
  private final Provider<Repository> repositoryProvider;

  public LoginOtpVerifyViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginOtpVerifyViewModel get() {
    // The provider is asked again on every call, so each get() returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static LoginOtpVerifyViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new LoginOtpVerifyViewModel_Factory(repositoryProvider);
  }

  public static LoginOtpVerifyViewModel newInstance(Repository repository) {
    return new LoginOtpVerifyViewModel(repository);
  }
}
