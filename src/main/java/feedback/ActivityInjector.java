/*
 * Declares member injection for ReportActivity. Because it is installed in ActivityComponent, that
 * component implements the method and carries out injection for the activity passed in.
 */
package feedback;

import com.welvidor.rongim.report.ReportActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects the report screen (ReportActivity);
 * the component injects no fields into it.
 */
@OriginatingElement(topLevelClass = ReportActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectReportActivity(ReportActivity reportActivity);
}
