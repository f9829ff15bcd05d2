/*
 * Lets Dagger build SetProfilePinViewModelClass: get() calls the Repository provider stored by
 * create() or the constructor and passes the result to newInstance, which runs the constructor.
 */
package com.lorrilix.mobileapp.ViewModel;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetProfilePinViewModelClass_Factory implements Factory<SetProfilePinViewModelClass> {
  private final Provider<Repository> repositoryProvider;

  public SetProfilePinViewModelClass_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetProfilePinViewModelClass get() {
    return newInstance(repositoryProvider.get());
  }

  public static SetProfilePinViewModelClass_Factory create(
      Provider<Repository> repositoryProvider) {
    return new SetProfilePinViewModelClass_Factory(repositoryProvider);
  }

  public static SetProfilePinViewModelClass newInstance(Repository repository) {
    // Static, so a caller with a Repository in hand can build the view model without a provider.
    return new SetProfilePinViewModelClass(repository);
  }
}
