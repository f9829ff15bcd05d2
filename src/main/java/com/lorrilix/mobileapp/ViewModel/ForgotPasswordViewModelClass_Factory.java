/*
 * Supplies ForgotPasswordViewModelClass instances to the injector. get() resolves a Repository
 * through the stored provider and passes it to newInstance(), which wraps the constructor so
 * callers that already hold a Repository can skip the provider.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModelClass_Factory implements Factory<ForgotPasswordViewModelClass> {
  private final Provider<Repository> repositoryProvider;

  public ForgotPasswordViewModelClass_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ForgotPasswordViewModelClass get() {
    // The provider is queried on each call, so every result is a separately built view model.
    return newInstance(repositoryProvider.get());
  }

  public static ForgotPasswordViewModelClass_Factory create(
      Provider<Repository> repositoryProvider) {
    return new ForgotPasswordViewModelClass_Factory(repositoryProvider);
  }

  public static ForgotPasswordViewModelClass newInstance(Repository repository) {
    return new ForgotPasswordViewModelClass(repository);
  }
}
