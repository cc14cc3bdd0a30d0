/*
 * Creates CustomGreetingViewModel instances from a SavedStateHandle for Dagger. create returns a
 * new factory that holds no state, and get and newInstance both just call the view model's
 * constructor.
 */
package app.greeting;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomGreetingViewModel_Factory {
  public static CustomGreetingViewModel_Factory create() {
    return new CustomGreetingViewModel_Factory();
  }

  public static CustomGreetingViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CustomGreetingViewModel(savedStateHandle);
  }

  public CustomGreetingViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }
}
