/*
 * Hilt entry point installed in the activity component; SearchBaseActivity casts its generated
 * component to this type and calls inject to fill SearchActivity's fields.
 */
package app.dating;

import com.welvidor.natives.ivp.mainpage.search.SearchActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SearchActivity.class)
@GeneratedEntryPoint
public interface SearchActivityEntryPoint {
  void inject(SearchActivity activity);
}
