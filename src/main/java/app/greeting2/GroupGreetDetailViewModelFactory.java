/*
 * Dagger factory that builds GroupGreetDetailViewModel from a SavedStateHandle. Nothing is cached:
 * every get or newInstance call returns a new view model, and create returns a new factory.
 */
package app.greeting2;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GroupGreetDetailViewModelFactory {

  public static GroupGreetDetailViewModelFactory create() {
    return new GroupGreetDetailViewModelFactory();
  }

  public static GroupGreetDetailViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new GroupGreetDetailViewModel(savedStateHandle);
  }

  public GroupGreetDetailViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }
}
