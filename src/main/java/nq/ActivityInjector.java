/*
 * Entry-point interface installed in the activity component. A Hilt base activity casts its
 * generated component to this type and calls the method below to fill SearchFateActivity's
 * injected fields.
 */
package nq;

import com.welvidor.natives.ivp.mainpage.fate.search.SearchFateActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects SearchFateActivity.
 */
@OriginatingElement(topLevelClass = SearchFateActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectSearchFateActivity(SearchFateActivity searchFateActivity);
}
