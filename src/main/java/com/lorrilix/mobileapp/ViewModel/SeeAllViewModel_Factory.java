/*
 * Builds SeeAllViewModel for Dagger from two providers, a Repository and a SavedStateHandle,
 * stored at construction; get() fetches one value from each and passes both to newInstance, which
 * calls the constructor.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.SavedStateHandle;

import com.lorrilix.mobileapp.Network.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeeAllViewModel_Factory implements Factory<SeeAllViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SeeAllViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SeeAllViewModel get() {
    // Argument order matters: repository first, saved state second, matching newInstance and the
    // constructor.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Neither provider is called here; values are only requested when get() runs.
   */
  public static SeeAllViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SeeAllViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static SeeAllViewModel newInstance(Repository repository,
      SavedStateHandle savedStateHandle) {
    return new SeeAllViewModel(repository, savedStateHandle);
  }
}
