/*
 * Empty marker class carrying only the data binding BindingBuildInfo annotation.
 */
package app.di;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
