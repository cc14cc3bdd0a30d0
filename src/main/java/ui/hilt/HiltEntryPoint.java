/*
 * Declares the injection method that BaseHiltFragment calls once through the generated fragment
 * component.
 */
package ui.hilt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for {@link MemberPayDialog}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MemberPayDialog.class)
public interface HiltEntryPoint {

	/**
	 * BaseHiltFragment passes itself here after casting to MemberPayDialog.
	 */
	void injectMemberPayDialog(MemberPayDialog fragment);
}
