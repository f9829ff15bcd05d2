/*
 * Creates AppSettingsViewModel instances for injection. get() resolves a Repository from the held
 * provider and passes it to newInstance(), which simply invokes the constructor.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingsViewModel_Factory implements Factory<AppSettingsViewModel> {
  private final Provider<Repository> repositoryProvider;

  public AppSettingsViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppSettingsViewModel get() {
    // The provider is consulted on every call, so each result is a separate view model instance.
    return newInstance(repositoryProvider.get());
  }

  public static AppSettingsViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new AppSettingsViewModel_Factory(repositoryProvider);
  }

  public static AppSettingsViewModel newInstance(Repository repository) {
    return new AppSettingsViewModel(repository);
  }
}
